/*
 * Stores file records attached to messages in the local "message_files" table. insert adds a
 * record, populate returns the records of one message as a JSON array, and count and isEmpty
 * report how many rows the table holds. Unlike the other models, the constructors only open the
 * table and load nothing.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Message_Service_Files extends Models {

    public int size;
    public List<JSONObject> list = new ArrayList<JSONObject>();

    public int pageSize=20;
    //Constructor
    public Message_Service_Files(Context ctx){
        super(ctx);
        DBTable table = new DBTable("message_files");
        table.addColumn("id","number",0);
        table.addColumn("code","text",0);
        table.addColumn("message_id","number",0);
        table.addColumn("data_size","number",0);
        table.addColumn("type","text",0);
        table.addColumn("filename","text",0);
        this.open(table);
    }

    public Message_Service_Files(AppCompatActivity ctx){
        super(ctx);
        DBTable table = new DBTable("message_files");
        table.addColumn("id","number",0);
        table.addColumn("code","text",0);
        table.addColumn("message_id","number",0);
        table.addColumn("data_size","number",0);
        table.addColumn("type","text",0);
        table.addColumn("filename","text",0);
        this.open(table);
    }

    /**
     * distinct collapses rows that are identical in every selected column, so a file inserted
     * twice for the same message is returned once. Every column, numeric ones included, is put
     * into the JSON as a string. The result is the returned array, which is empty when nothing
     * matches or the query fails.
     */
    public JSONArray populate(int message_id){
        JSONArray jsonArray = new JSONArray();
        try{
            String sql = "select " +
                    "distinct id,code," +
                    "message_id," +
                    "data_size," +
                    "type," +
                    "filename " +
                    "from message_files a where message_id = " + String.valueOf(message_id);
            Cursor data = this.manager.select(sql);

            this.list.clear();
            if (data.moveToFirst()) {
                do {
                    JSONObject object = new JSONObject();
                    object.put("id", data.getString(0));
                    object.put("code", data.getString(1));
                    object.put("message_id", data.getString(2));
                    object.put("data_size", data.getString(3));
                    object.put("type", data.getString(4));
                    object.put("filename", data.getString(5));
                    jsonArray.put(object);
                } while (data.moveToNext());
            }
            data.close();
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
        return jsonArray;
    }

    /**
     * All values arrive as strings, including those for the numeric id, message_id and data_size
     * columns.
     */
    public void insert(String id, String code, String message_id, String data_size, String type, String filename){
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("message_id", message_id);
        cv.put("type", type);
        cv.put("code", code);
        cv.put("data_size", data_size);
        cv.put("filename", filename);
        this._insert(cv);
    }

    public void removeAll(){
        this.rawSql("delete from " + this.table.name);
    }

    /**
     * The count is read and the cursor closed before returning. The result is true only when the
     * table has no rows.
     */
    public boolean isEmpty(){
        String sql = "select count(*) as total from " + this.table.name+"";
        Cursor g = this.manager.select(sql);
        g.moveToFirst();
        int total = g.getInt(0);
        g.close();
        return (total > 0 ? false : true);
    }

    /**
     * Copies whatever the public list holds into a new array.
     */
    public JSONArray getJSONArray(){
        JSONArray jArray = new JSONArray();
        for(int i = 0; i < this.list.size(); i++)
            jArray.put(this.list.get(i));
        return jArray;
    }

    /**
     * Counts every file record in the table, across all messages.
     */
    public int count(){
        String sql = "select count(*) as total from " + this.table.name+"";
        Cursor g = this.manager.select(sql);
        g.moveToFirst();
        int total = g.getInt(0);
        g.close();
        return total;
    }
}
