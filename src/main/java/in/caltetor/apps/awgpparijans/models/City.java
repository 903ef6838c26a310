/*
 * Caches a city list in the local "city_master" table and in memory. builtData downloads the list
 * from the server only when the table is empty, numbering cities by their position, and then
 * reloads the cache; otherwise it just reloads. populate fills the public list ordered by name,
 * and getJSONArray copies that list out, while getById and filter query the table directly. The
 * constructor opens the table and runs populate at once, so list holds whatever is stored at that
 * moment.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class City extends Models{
    public int size;
    public List<JSONObject> list = new ArrayList<>();

    //Constructor
    public City(AppCompatActivity ctx){
        super(ctx);
        DBTable table = new DBTable("city_master");
        table.addColumn("id","number",0);
        table.addColumn("code","text",0);
        table.addColumn("name","text",0);
        table.addColumn("state","text",0);

        this.open(table);
        this.populate();
    }

    /**
     * Returns an array with every row that has this id, or an empty array when none match. It
     * returns null only if the query or the JSON building throws.
     */
    public JSONArray getById(int id){
        try{
            String sql = "select id,code,name,state from city_master where id = '" + String.valueOf(id) + "'";
            Cursor data = this.manager.select(sql);
            JSONArray jsonArray = new JSONArray();
            if(data.moveToFirst()) {
                do {
                    JSONObject object = new JSONObject();
                    object.put("id", data.getInt(0));
                    object.put("code", data.getString(1));
                    object.put("name", data.getString(2));
                    object.put("state", data.getString(3));
                    jsonArray.put(object);

                } while (data.moveToNext());
            }
            return jsonArray;
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
        return null;
    }

    public void populate(){
        try{
            Cursor data = this.manager.select("select id,code,name,state from city_master order by name");
            // Clearing happens after the select, so a failing query leaves the previous list in
            // place.
            this.list.clear();
            if(data.moveToFirst()) {
                do {
                    JSONObject object = new JSONObject();
                    object.put("id", data.getInt(0));
                    object.put("code", data.getString(1));
                    object.put("name", data.getString(2));
                    object.put("state", data.getString(3));
                    this.list.add(object);
                } while (data.moveToNext());
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Case-insensitive substring match on the name, sorted by name: for "pur", both "Jaipur" and
     * "Purnia" match. A % or _ in the search text still acts as a LIKE wildcard. On failure the
     * rows gathered so far are returned.
     */
    public JSONArray filter(CharSequence search){
        JSONArray jsonArray = new JSONArray();
        try{
            // Quotes are doubled so the search text stays inside the SQL literal
            String sql = "select id,code,name,state from city_master where upper(name) like upper('%"+String.valueOf(search).replace("'", "''")+"%') order by name";
            Cursor data = this.manager.select(sql);

            if(data.moveToFirst()) {
                do {
                    JSONObject object = new JSONObject();
                    object.put("id", data.getInt(0));
                    object.put("code", data.getString(1));
                    object.put("name", data.getString(2));
                    object.put("state", data.getString(3));
                    jsonArray.put(object);
                } while (data.moveToNext());
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
        return jsonArray;
    }

    public void insert(int id, String code, String name, String state){
        ContentValues c = new ContentValues();
        c.put("id", id);
        c.put("code", code);
        c.put("name", name);
        c.put("state", state);
        this._insert(c);
    }

    public void removeAll(){
        this.rawSql("delete from " + this.table.name);
    }

    public boolean isEmpty(){
        String sql = "select count(*) as total from " + this.table.name+"";
        Cursor g = this.manager.select(sql);
        g.moveToFirst();
        return (g.getInt(0) > 0 ? false : true);
    }

    /**
     * When the table is empty this runs asynchronously: the method returns before the list is
     * filled, and populate runs later in the response handler.
     */
    public void builtData() {
        if(!this.isEmpty()){
            this.populate();
            return;
        }
        // Named reference to this for use inside the anonymous request class.
        City outer = this;
        HttpRequest request = new HttpRequest(){
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // The response body must be a bare JSON array. If it does not parse, the
                    // exception is caught before removeAll runs, so stored rows survive.
                    JSONArray jsonArray = new JSONArray(response.data);
                    outer.removeAll();
                    for(int i=0; i< jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Ids come from the array position, not from the server, so three cities
                        // get ids 1, 2 and 3. A missing CODE, NAME or STATE key stops the loop and
                        // leaves only the rows inserted so far.
                        outer.insert(i+1,
                                    object.getString("CODE"),
                                object.getString("NAME"),
                                object.getString("STATE"));
                    }
                    // Reloads the list; an empty answer is not asked for again
                    outer.populate();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        request.setUrl(Globals.ApiEndPoint + "master/city");
        request.setMethod("POST");
        request.execute();

    }

    /**
     * Calls populate only when the cached list is empty. Rows added later through insert do not
     * appear until the list is populated again.
     */
    public JSONArray getJSONArray(){
        if(this.list.isEmpty())
            this.populate();
        JSONArray jArray = new JSONArray();
        for(int i = 0; i < this.list.size(); i++)
            jArray.put(this.list.get(i));
        return jArray;
    }
}
