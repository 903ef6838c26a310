/*
 * Keeps a local audio_content table of songs and reads it back as JSONObject rows: all rows into
 * the in-memory list, the rows for one parent_id as a fresh JSONArray, or one row by id. builtData
 * fills the table in bulk by downloading an SQL script and passing it to importSql, and it does so
 * only when the table is empty. The three row readers select the same eleven columns in the same
 * order, so the index positions used when building objects must stay in step with those select
 * lists.
 */
package in.caltetor.apps.awgpparijans.models;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class audio_content extends Models {

    public int size;
    AppCompatActivity act = null;
    public List<JSONObject> list = new ArrayList<>();
    public audio_content(AppCompatActivity act) {
        super(act);
        this.act = act;
        DBTable tb = new DBTable("audio_content");
        tb.addColumn("name", "text",0);
        tb.addColumn("url", "text",0);
        tb.addColumn("thumb", "text",0);
        tb.addColumn("category", "text",0);
        tb.addColumn("tag", "text", 0);
        tb.addColumn("language", "text", 0);
        tb.addColumn("link_time", "text", 0);
        tb.addColumn("viewed", "text", 0);
        tb.addColumn("site", "text", 0);
        tb.addColumn("type", "text", 0);
        // id is declared as text, so the queries compare it with quoted string literals while the
        // readers convert it with getInt.
        tb.addColumn("id", "text", 0);
        tb.addColumn("info", "text",0);
        tb.addColumn("attrib", "text",0);
        tb.addColumn("rating", "text" ,0);
        tb.addColumn("short_desc", "text",0);
        tb.addColumn("data_url", "text",0);
        tb.addColumn("specification","text",0);
        tb.addColumn("context_description","text",0);
        tb.addColumn("projects","text",0);
        tb.addColumn("json_data", "text", 0);
        tb.addColumn("parent_id", "text", 0);



        open(tb);
        this.populate();
    }

    // Escapes single quotes for use inside an SQL string literal
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Called by the constructor and by getJSONArray; it rebuilds list from every row sorted by
     * name, with short_desc exposed under the key description.
     */
    private void populate() {
        try {
            String sql = "select id,name,url,thumb,category,tag,language,short_desc,data_url,json_data,parent_id from "+table.name+" order by name";
            Cursor cur = manager.select(sql);
            // list is cleared only after the select succeeds; if select throws, the previous
            // contents stay.
            list.clear();
            JSONObject j;
            if(cur.moveToFirst()){
                do{
                    j = new JSONObject();
                    j.put("id",cur.getInt(0));
                    j.put("name",cur.getString(1));
                    j.put("url",cur.getString(2));
                    j.put("thumb",cur.getString(3));
                    j.put("category",cur.getString(4));
                    j.put("tag",cur.getString(5));
                    j.put("language",cur.getString(6));
                    j.put("description",cur.getString(7));
                    j.put("data_url",cur.getString(8));
                    j.put("json_data",cur.getString(9));
                    j.put("parent_id",cur.getString(10));
                    this.list.add(j);
                }while(cur.moveToNext());
            }
            cur.close();

        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns one album's songs as a new JSONArray and leaves list untouched. An album with no
     * songs gives an empty array, and only a thrown error gives null. parent_id is matched as
     * text, e.g. '12'.
     */
    public JSONArray populate(String parent_id){
        try {
            String sql = "select id,name,url,thumb,category,tag,language,short_desc,data_url,json_data,parent_id from "+table.name+" where parent_id = '"+quote(parent_id)+"' order by name";
            Cursor cur = manager.select(sql);
            JSONObject j;
            JSONArray ar = new JSONArray();
            try {
                cur.moveToFirst();
            }catch(Exception e){
                System.out.println(e);
            }
            if(cur.moveToFirst()){
                do{
                    j = new JSONObject();
                    j.put("id",cur.getInt(0));
                    j.put("name",cur.getString(1));
                    j.put("url",cur.getString(2));
                    j.put("thumb",cur.getString(3));
                    j.put("category",cur.getString(4));
                    j.put("tag",cur.getString(5));
                    j.put("language",cur.getString(6));
                    j.put("description",cur.getString(7));
                    j.put("data_url",cur.getString(8));
                    j.put("json_data",cur.getString(9));
                    j.put("parent_id",cur.getString(10));
                    ar.put(j);
                }while(cur.moveToNext());
            }
            cur.close();
            return ar;
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the first row whose id equals the given text, or null when there is none or the read
     * fails; the cursor is closed on both the found and the not-found path.
     */
    public JSONObject populateById(String id){
        try {
            String sql = "select id,name,url,thumb,category,tag,language,short_desc,data_url,json_data,parent_id from "+table.name+" where id = '"+quote(id)+"' order by name";
            Cursor cur = manager.select(sql);
            JSONObject j;
            if(cur.moveToFirst()){
                j = new JSONObject();
                j.put("id",cur.getInt(0));
                j.put("name",cur.getString(1));
                j.put("url",cur.getString(2));
                j.put("thumb",cur.getString(3));
                j.put("category",cur.getString(4));
                j.put("tag",cur.getString(5));
                j.put("language",cur.getString(6));
                j.put("description",cur.getString(7));
                j.put("data_url",cur.getString(8));
                j.put("json_data",cur.getString(9));
                j.put("parent_id",cur.getString(10));

                cur.close();
                return j;
            }
            cur.close();
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
        return null;
    }
    /**
     * Passes a whole SQL script to the inherited _import; builtData calls it with the text sent by
     * the server.
     */
    public void importSql(String sql){
        this._import(sql);
    }
    public void removeAll(){
        String sql = "delete from "+this.table.name;
        rawSql(sql);
    }
    public boolean isEmpty(){
        String sql = "select count(*) as total from "+this.table.name;
        Cursor cur = manager.select(sql);
        cur.moveToFirst();
        int total = cur.getInt(0);
        cur.close();
        return total <= 0;
    }
    /**
     * The int is written as a quoted string so it compares against the text id column, e.g. 42
     * becomes where id = '42'.
     */
    public boolean isExist(int id){
        String sql = "select count(*) as total from "+this.table.name+" where id = '"+String.valueOf(id)+"'";
        Cursor cur = manager.select(sql);
        cur.moveToFirst();
        int total = cur.getInt(0);
        cur.close();
        return total > 0;
    }
    /**
     * Does nothing if any row exists. The given progress goes to the request itself, while the
     * response handler shows a separate Preloader on act during the import.
     */
    public void builtData(Preloader progress){
        if(!isEmpty()){
            return;
        }
       final audio_content obj = this;

        HttpRequest http = new HttpRequest(progress){
            public void onResponse(HttpResponse response){
                try{
                    Preloader progress = new Preloader(audio_content.this.act);
                    progress.show("Data importing...");
                    Response res = new Response();
                    res.parse(response.data);
                    // Only a non-error Response is imported, and its extra field is treated as SQL
                    // text. On error nothing is written and the table stays empty, so a later call
                    // requests the data again.
                    if(!res.isError()) {
                        String sql = res.getExtraAsString();
                        obj.importSql(sql);
                    }
                    progress.hide();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
        http.setUrl(Globals.ApiEndPoint + "multimedia/getData/audioContent");
        http.setMethod("GET");
        http.execute();
    }

    /**
     * Reloads list from the database first, so the result includes rows imported after
     * construction.
     */
    public JSONArray getJSONArray(){
        this.populate();
        JSONArray ar = new JSONArray();
        for(int i = 0; i < this.list.size();i++){
            ar.put(this.list.get(i));
        }
        return ar;
    }
}
