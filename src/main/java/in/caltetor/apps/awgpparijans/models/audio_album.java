/*
 * Keeps a local audio_album table and an in-memory list of JSONObject rows built from it, which
 * callers read through getJSONArray and get. The constructor opens the table and loads every album
 * sorted by name. filter replaces the list with matching albums and songs from audio_content, and
 * builtData fills an empty table from the server's AudioAlbum endpoint. populate and filter both
 * clear and refill the same list, so whichever ran last decides what getJSONArray returns and what
 * get can find.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This is a child class of base class Models
public class audio_album extends Models {

    public int size;
    public List<JSONObject> list = new ArrayList<>();
/**
 * Kept so builtData can create its Preloader on the same activity.
 */
AppCompatActivity act = null;
    public audio_album(AppCompatActivity act) {
        super(act);
        this.act = act;
        DBTable tb = new DBTable("audio_album");
        tb.addColumn("id", "number", 0);
        tb.addColumn("album_id", "number", 0);
        tb.addColumn("name", "text", 0);
        tb.addColumn("url", "text", 0);
        tb.addColumn("thumb", "text", 0);
        tb.addColumn("category", "text", 0);
        tb.addColumn("tag", "text", 0);
        tb.addColumn("language", "text", 0);
        tb.addColumn("description", "text", 0);
        tb.addColumn("type", "text", 0);
        open(tb);
        populate();
    }

    /**
     * Rebuilds list from two case-insensitive substring searches: first the albums whose name
     * contains p, then the audio_content songs whose name contains p. Each group is sorted by
     * name, albums come before songs, and p = "gay" matches both "Gayatri" and "GAYATRI MANTRA".
     */
    public void filter(CharSequence p) {
        try {
            // single quotes escaped for use inside the SQL string literal
            String p_ = p.toString().replace("'", "''");
            // The loop below reads select * by index 0 to 8, which matches the column order
            // declared in the constructor.
            String sql = "select * from " + table.name + " where upper(name) like upper('%" + p_ + "%') order by name";
            this.list.clear();
            Cursor cur = manager.select(sql);
            JSONObject j;
            if (cur.moveToFirst()) {
                do {
                    j = new JSONObject();
                    j.put("id", cur.getInt(0));
                    j.put("album_id", cur.getInt(1));
                    j.put("name", cur.getString(2));
                    j.put("url", cur.getString(3));
                    j.put("thumb", cur.getString(4));
                    j.put("category", cur.getString(5));
                    j.put("tag", cur.getString(6));
                    j.put("language", cur.getString(7));
                    j.put("description", cur.getString(8));
                    // The stored type column is not read; every row from this table is tagged
                    // album, which sets it apart from the song rows added below.
                    j.put("type", "album");
                    list.add(j);
                } while (cur.moveToNext());
            }
            cur.close();

            // A song takes its album's thumb through the join on parent_id, and column 10
            // (a.parent_id) is stored as its album_id.
            sql = "select a.id,a.name,a.url,b.thumb,a.category,a.tag,a.language,a.short_desc,a.data_url,a.json_data,a.parent_id  from audio_content a, audio_album b where a.parent_id = b.id and upper(a.name) like upper('%" + p_ + "%') order by a.name";
            cur = manager.select(sql);
            if (cur.moveToFirst()) {
                do {
                    j = new JSONObject();
                    j.put("id", cur.getInt(0));
                    j.put("album_id", cur.getInt(10));
                    j.put("name", cur.getString(1));
                    j.put("url", cur.getString(2));
                    j.put("thumb", cur.getString(3));
                    j.put("category", cur.getString(4));
                    j.put("tag", cur.getString(5));
                    j.put("language", cur.getString(6));
                    j.put("description", cur.getString(7));
                    j.put("type", "song");
                    list.add(j);
                } while (cur.moveToNext());
            }
            cur.close();
        }catch(Exception exp){
            System.out.println(exp.getMessage());
        }
    }
    public void populate(){
        try {
            String sql = "select * from " + this.table.name + " order by name";
            Cursor cur = manager.select(sql);
            this.list.clear();
            JSONObject j;
            if (cur.moveToFirst()) {
                do {
                    j = new JSONObject();
                    j.put("id", cur.getInt(0));
                    j.put("album_id", cur.getInt(1));
                    j.put("name", cur.getString(2));
                    j.put("url", cur.getString(3));
                    j.put("thumb", cur.getString(4));
                    j.put("category", cur.getString(5));
                    j.put("tag", cur.getString(6));
                    j.put("language", cur.getString(7));
                    j.put("description", cur.getString(8));
                    j.put("type", "album");
                    list.add(j);
                } while (cur.moveToNext());
            }
            cur.close();
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * id and album_id both receive the same id, and the type column is not set.
     */
    public void insert(int id, String name, String url, String thumb, String category, String tag, String language, String description){
        ContentValues cv = new ContentValues();
        cv.put("id",id);
        cv.put("album_id",id);
        cv.put("name",name);
        cv.put("url",url);
        cv.put("thumb",thumb);
        cv.put("category",category);
        cv.put("tag",tag);
        cv.put("language",language);
        cv.put("description",description);
        this._insert(cv);
    }

    public void removeAll(){
        String sql = "delete from "+this.table.name;
        this.rawSql(sql);
    }
    /**
     * count(*) always yields one row, so moveToFirst succeeds even on an empty table.
     */
    public boolean isEmpty(){
        String sql = "select count(*) as total from "+this.table.name;
        Cursor cur = manager.select(sql);
        cur.moveToFirst();
        int total = cur.getInt(0);
        cur.close();
        return total <= 0;
    }

    /**
     * Fetches only when the table is empty, and cb is not called when rows already exist. The
     * response is parsed as a JSON array of objects with upper-case keys such as ID and NAME, and
     * each object is inserted as one row. list is not reloaded here, so new rows appear in it only
     * after populate or filter runs.
     */
    public void builtData(CallbackListener cb){
        if(!isEmpty()){
            return;
        }
        final audio_album obj = this;
        Preloader progress = new Preloader(act);

        HttpRequest http = new HttpRequest(progress){
            public void onResponse(HttpResponse response){
                try{
                    JSONArray ar = new JSONArray(response.data);
                    JSONObject json;
                    for(int i=0;i<ar.length();i++){
                        json = ar.getJSONObject(i);
                        obj.insert(
                                json.getInt("ID"),
                                json.getString("NAME"),
                                json.getString("URL"),
                                json.getString("THUMB"),
                                json.getString("CATEGORY"),
                                json.getString("TAG"),
                                json.getString("LANGUAGE"),
                                json.getString("SHORT_DESC")
                        );
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // cb runs even if parsing failed part-way, and it receives the HttpRequest
                // instance rather than this model.
                cb.onCallback(this);
            }
        };
        http.setUrl(Globals.ApiEndPoint + "multimedia/AudioAlbum");
        http.setMethod("GET");
        http.execute();
    }
    public JSONArray getJSONArray(){
        JSONArray ar = new JSONArray();
        for(int i=0;i<list.size();i++){
            ar.put(list.get(i));
        }
        return ar;
    }
    /**
     * Linear search of list by id that returns null when nothing matches. After filter, song
     * entries share the list, so a song with that id can be returned.
     */
    public JSONObject get(int id) throws JSONException {
        for(int i=0;i<list.size();i++){
            if(list.get(i).getInt("id") == id){
                return list.get(i);
            }
        }
        return null;
    }
}
