/*
 * Keeps string settings as key/value rows in a local "app_data" table, with columns key and val.
 * get reads one value, set writes or deletes one, and getFromServer fills the table from the
 * server's list of key/value pairs when it has no rows. The constructor opens the table and then
 * calls populate, which copies the first stored row into the public key and value fields.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App_Data extends Models {
    public String key;
    public String value;

    public App_Data(AppCompatActivity ctx){
        super(ctx);
        DBTable table = new DBTable("app_data");
        table.addColumn("key","text",0);
        table.addColumn("val","text",0);

        this.open(table);
        this.populate();
    }

    /**
     * Reads only the first row in table order. On an empty table the cursor read throws, the
     * message is printed, and key and value keep their earlier values.
     */
    public void populate(){
        try{
            Cursor appData = this.manager.select("select * from app_data");
            appData.moveToFirst();
            this.key = appData.getString(0);
            this.value = appData.getString(1);
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns null when the key is absent. With duplicate keys the first matching row wins.
     */
    public String get(String key){
        // Quotes are doubled so the key stays inside the SQL literal
        String sql = "select val from app_data where key = '" + String.valueOf(key).replace("'", "''") + "'";
        Cursor g = this.manager.select(sql);
        if(g.getCount() == 0)
            return null;
        g.moveToFirst();
        return g.getString(0);
    }

    /**
     * A null value removes the key. Otherwise the row is updated when get finds it and inserted
     * when it does not, so keys stay unique through this method. Example: set("lang","hi")
     * inserts, a later set("lang","en") updates, and set("lang", null) deletes.
     */
    public void set(String key, String value){
        String safeKey = String.valueOf(key).replace("'", "''");
        if(value==null){
            String sql = "delete from app_data where key = '" + safeKey + "'";
            this.manager.rawSql(sql);
        } else {
            if (this.get(key) == null)
                this.insert(key, value);
            else {
                String sql = "update app_data set val = '" + value.replace("'", "''") + "' where key = '" + safeKey + "'";
                this.manager.rawSql(sql);
            }
        }
    }

    /**
     * count(*) always yields one row, so moveToFirst succeeds. The result is true only when the
     * count is 0.
     */
    public boolean isEmpty(){
        String sql = "select count(*) as total from " + this.table.name+"";
        Cursor g = this.manager.select(sql);
        g.moveToFirst();
        return (g.getInt(0) > 0 ? false : true);
    }

    public void insert(String key, String value){
        ContentValues c = new ContentValues();
        c.put("key", key);
        c.put("val", value);
        this._insert(c);
    }

    /**
     * The shortcut needs a non-null callback, so a call with null always clears the table and
     * fetches again.
     */
    public void getFromServer(CallbackListener cb){
        // Local data already present: skip the server call
        if(cb != null && !isEmpty()) {
            cb.onCallback(null);
            return;
        }
        // Rows are deleted before the request is sent, so if the request or parse fails the table
        // stays empty until a later call.
        this.removeAll();
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                Response apiResponse = new Response();
                apiResponse.parse(response.data);
                // On an error response nothing is inserted and cb is not called.
                if(!apiResponse.isError()) {
                    JSONArray data = apiResponse.getExtraAsArray();
                    for(int i = 0; i < data.length(); i++){
                        JSONObject c = data.getJSONObject(i);
                        App_Data.this.insert(c.getString("key"),c.getString("value"));
                    }
                    if(cb != null)
                        cb.onCallback(null);
                }
            }
        };
        request.setUrl(Globals.ApiEndPoint + "user/appData");
        request.setMethod("POST");
        request.execute();
    }

    public void removeAll(){
        this.rawSql("delete from " + this.table.name);
    }

    /**
     * Clears the same table as removeAll, dropping every stored setting.
     */
    public void logout(){
        this.rawSql("delete from " + this.table.name);
    }
}
