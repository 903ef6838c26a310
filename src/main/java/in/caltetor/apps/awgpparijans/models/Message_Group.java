/*
 * Keeps message groups in the local "message_group" table and exposes them as JSON objects that
 * carry an unread count taken from the message table. builtData downloads the user's group list
 * and replaces the stored rows, get reads a single group by code, and populate loads the groups
 * flagged for display into the public list, ordered by their latest message. getJSONArray and
 * getWritableJSONArray both call populate first, so they reflect the table and the message counts
 * at call time. The second keeps only ADMIN groups and MEMBER groups whose management is MEMBER.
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
import in.caltetor.code.android.yajan.http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message_Group extends Models {

    public int size;
    public List<JSONObject> list = new ArrayList<JSONObject>();

    //Constructor
    public Message_Group(AppCompatActivity ctx){
        super(ctx);
        DBTable table = new DBTable("message_group");
        table.addColumn("code","text",0);
        table.addColumn("name","text",0);
        table.addColumn("icon","text",0);
        table.addColumn("last_view_id","number",0);
        table.addColumn("access_level","text",0);
        table.addColumn("type","text",0);
        table.addColumn("management","text",0);
        table.addColumn("description","text",0);
        table.addColumn("security_flag","text",0);
        table.addColumn("message_group","number",0);

        this.open(table);
        this.populate();
    }

    /**
     * unread counts rows in message whose group_id equals this code and whose viewed is 0. Returns
     * null when no group has the code or the query fails. If several rows share the code, the
     * first by name is returned.
     */
    public JSONObject get(String code) throws JSONException {
        try{
            // Quotes are doubled so the code stays inside the SQL literal
            String sql = "select a.code," +
                    "a.name," +
                    "a.icon," +
                    "a.last_view_id," +
                    "a.access_level," +
                    "a.type," +
                    "a.management," +
                    "a.description," +
                    "security_flag," +
                    "(select count(*) from message b where b.group_id = a.code and b.viewed=0) as unread " +
                "from message_group a where code = '"+ String.valueOf(code).replace("'", "''") + "' order by name";
            Cursor data = this.manager.select(sql);
            if(data.moveToFirst()) {
                    JSONObject object = new JSONObject();
                    object.put("code", data.getString(0));
                    object.put("name", data.getString(1));
                    object.put("icon", data.getString(2));
                    object.put("last_view_id", data.getInt(3));
                    object.put("access_level", data.getString(4));
                    object.put("type", data.getString(5));
                    object.put("management", data.getString(6));
                    object.put("description", data.getString(7));
                    object.put("security_flag", data.getString(8));
                object.put("unread", data.getInt(9));

                return object;
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
        return null;
    }

    public void populate(){
        try{
            // Only groups whose message_group column is 1 are listed, and builtData fills that
            // column from SHOW_IN_MESSAGE_CENTER. max_date is the highest message id in the group,
            // so groups are ordered by their latest message. A group with no messages gets null,
            // which SQLite sorts last in descending order.
            String sql ="select * from " +
                            "(select a.code," +
                            "a.name," +
                            "a.icon," +
                            "a.last_view_id," +
                            "a.access_level," +
                            "a.type," +
                            "a.management," +
                            "a.description," +
                            "security_flag," +
                            "(select count(*) from message b where b.group_id = a.code and b.viewed=0) as unread,"+
                            "(select max(id) from message b where b.group_id = a.code) as max_date "+
                        "from message_group a " +
                        "where message_group = 1) x order by max_date desc";
            // max_date, the eleventh column, is used only for sorting and is not copied into the
            // objects.
            Cursor data = this.manager.select(sql);
            this.list.clear();
            if(data.moveToFirst()) {
                do {
                    JSONObject object = new JSONObject();
                    object.put("code", data.getString(0));
                    object.put("name", data.getString(1));
                    object.put("icon", data.getString(2));
                    object.put("last_view_id", data.getInt(3));
                    object.put("access_level", data.getString(4));
                    object.put("type", data.getString(5));
                    object.put("management", data.getString(6));
                    object.put("description", data.getString(7));
                    object.put("security_flag", data.getString(8));
                    object.put("unread", data.getInt(9));
                    this.list.add(object);
                } while (data.moveToNext());
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * message_group decides whether populate lists the group: only the value 1 is shown.
     */
    public void insert(String code, String name, String icon, int last_view_id, String access_level, String type, String management, String description, String security_flag, int message_group){
        ContentValues cv = new ContentValues();
        cv.put("code", code);
        cv.put("name", name);
        cv.put("icon", icon);
        cv.put("access_level", access_level);
        cv.put("last_view_id", last_view_id);
        cv.put("type", type);
        cv.put("management", management);
        cv.put("description", description);
        cv.put("security_flag", security_flag);
        cv.put("message_group", message_group);
        this._insert(cv);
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
     * Asynchronous and sends the current user's uid. The method returns at once, and the response
     * handler replaces the table and reloads list later.
     */
    public void builtData() {
        this.isEmpty();
        Message_Group outer = this;
        HttpRequest request = new HttpRequest(){
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    Response apiResponse = new Response();
                    apiResponse.parse(response.data);
                    if(!apiResponse.isError()) {
                        // The group array sits under groupList in the response's extra object. The
                        // table is cleared only after that array is found, so a response without
                        // it keeps the stored groups.
                        JSONArray jsonArray = apiResponse.getExtra().getJSONArray("groupList");
                        outer.removeAll();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Server keys are upper case. LAST_VIEW_ID and SHOW_IN_MESSAGE_CENTER
                            // must convert to int, or getInt throws and stops the loop with only
                            // the earlier groups stored.
                            outer.insert(object.getString("CODE"),
                                    object.getString("NAME"),
                                    object.getString("ICON"),
                                    object.getInt("LAST_VIEW_ID"),
                                    object.getString("ACCESS_LEVEL"),
                                    object.getString("TYPE"),
                                    object.getString("MANAGEMENT"),
                                    object.getString("DESCRIPTION"),
                                    object.getString("SECURITY_FLAG"),
                                    object.getInt("SHOW_IN_MESSAGE_CENTER"));
                        }
                        outer.populate();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        request.setUrl(Globals.ApiEndPoint + "master/messageGroup");
        request.setMethod("POST");
        request.setParam("uid",Globals.user.uid);
        request.execute();

    }

    public JSONArray getJSONArray(){
        this.populate();
        JSONArray jArray = new JSONArray();
        for(int i = 0; i < this.list.size(); i++)
            jArray.put(this.list.get(i));
        return jArray;
    }

    /**
     * Keeps a group when access_level is ADMIN, or when both access_level and management are
     * MEMBER; a MEMBER group with management ADMIN is left out. A null access_level or management
     * in the table leaves that key out of the object, so getString throws JSONException to the
     * caller.
     */
    public JSONArray getWritableJSONArray() throws JSONException {
        this.populate();
        JSONArray jArray = new JSONArray();
        for(int i = 0; i < this.list.size(); i++) {
            if(this.list.get(i).getString("access_level").equals("ADMIN"))
                jArray.put(this.list.get(i));
            else if(this.list.get(i).getString("access_level").equals("MEMBER") &&
                       this.list.get(i).getString("management").equals("MEMBER"))
                jArray.put(this.list.get(i));
        }
        return jArray;
    }
}
