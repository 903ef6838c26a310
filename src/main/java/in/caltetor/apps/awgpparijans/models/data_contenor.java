/*
 * Keeps a local database table of items linked by parent_id and contenor_id, and returns its rows
 * as JSON. The constructor declares the columns, opens the table through the Models base and loads
 * every row into list. The populate variants and populateById each run their own select over the
 * same eleven columns, sorted by order_by then title, and build one JSONObject per row. The
 * builtData methods fetch SQL from the API and apply it to the table. builtData imports once into
 * an empty table, while the group and contenor-root variants first delete the matching rows and
 * then run each returned statement.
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
import in.caltetor.code.android.yajan.http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class data_contenor extends Models {

    /**
     * Filled by populate() with every row of the table; it is cleared first, so repeated calls
     * don't duplicate entries.
     */
    public List<JSONObject> list = new ArrayList();
    public JSONArray data;
    public int size;
    AppCompatActivity act;

    /**
     * The schema is declared before open(tb), so the table exists before the first query;
     * populate() then fills list during construction.
     */
    public data_contenor(AppCompatActivity act) {
        super(act);
        this.act = act;
        DBTable tb = new DBTable("data_contenor");
        tb.addColumn("id", "int", 0);
        tb.addColumn("contenor", "text", 0);
        tb.addColumn("contenor_id", "text", 0);
        tb.addColumn("parent", "text", 0);
        tb.addColumn("parent_id", "text", 0);
        tb.addColumn("type", "text", 0);
        tb.addColumn("type_id", "text", 0);
        tb.addColumn("icon", "text", 0);
        tb.addColumn("title", "text", 0);
        tb.addColumn("text", "text", 0);
        tb.addColumn("description", "text", 0);

        tb.addColumn("order_by", "int", 0);
        open(tb);
        populate();
    }

    // Escapes single quotes so a value can be placed inside a quoted SQL literal.
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void populate() {
        try {
            // Columns are read by position, so this select list fixes the indexes below: id is 0,
            // parent_id is 7 and description is 10. Rows come sorted by order_by, with ties broken
            // by title.
            String sql = "select id,contenor,parent,type,icon,title,text,parent_id,contenor_id,type_id,description from " + table.name + " order by order_by,title";
            Cursor cursor = manager.select(sql);
            // Cleared only after the select returns, so if the select throws, list keeps its
            // previous rows.
            list.clear();
            // moveToFirst is false on an empty result, which leaves list empty.
            if (cursor.moveToFirst()) {
                do {
                    JSONObject js = new JSONObject();
                    js.put("id", cursor.getInt(0));
                    js.put("contenor", cursor.getString(1));
                    js.put("parent", cursor.getString(2));
                    js.put("type", cursor.getString(3));
                    js.put("icon", cursor.getString(4));
                    js.put("title", cursor.getString(5));
                    js.put("text", cursor.getString(6));
                    js.put("parent_id", cursor.getString(7));
                    js.put("contenor_id", cursor.getString(8));
                    js.put("type_id", cursor.getString(9));
                    js.put("description", cursor.getString(10));
                    list.add(js);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Failures are only printed; callers then see whatever list already holds.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the direct children of parent_id as a new array. It is empty when no row matches and
     * null when the query or a JSON put throws. The value is escaped first, so a'b becomes a''b
     * inside the literal.
     */
    public JSONArray populate(String parent_id) {
        try {
            String sql = "select id,contenor,parent,type,icon,title,text,parent_id,contenor_id,type_id,description from " + table.name + " where parent_id = '" + escape(parent_id) + "' order by order_by,title";
            Cursor cursor = manager.select(sql);
            JSONArray data = new JSONArray();
            if (cursor.moveToFirst()) {
                do {
                    JSONObject js = new JSONObject();
                    js.put("id", cursor.getInt(0));
                    js.put("contenor", cursor.getString(1));
                    js.put("parent", cursor.getString(2));
                    js.put("type", cursor.getString(3));
                    js.put("icon", cursor.getString(4));
                    js.put("title", cursor.getString(5));
                    js.put("text", cursor.getString(6));
                    js.put("parent_id", cursor.getString(7));
                    js.put("contenor_id", cursor.getString(8));
                    js.put("type_id", cursor.getString(9));
                    js.put("description", cursor.getString(10));
                    data.put(js);
                } while (cursor.moveToNext());
            }
            return data;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the first row whose id matches, or null when no row matches or an exception occurs.
     * The id is compared as a quoted string literal.
     */
    public JSONObject populateById(String id) {
        try {
            String sql = "select id,contenor,parent,type,icon,title,text,parent_id,contenor_id,type_id,description from " + table.name + " where id = '" + escape(id) + "' order by order_by,title";
            Cursor cursor = manager.select(sql);
            if (cursor.moveToFirst()) {
                JSONObject js = new JSONObject();
                js.put("id", cursor.getInt(0));
                js.put("contenor", cursor.getString(1));
                js.put("parent", cursor.getString(2));
                js.put("type", cursor.getString(3));
                js.put("icon", cursor.getString(4));
                js.put("title", cursor.getString(5));
                js.put("text", cursor.getString(6));
                js.put("parent_id", cursor.getString(7));
                js.put("contenor_id", cursor.getString(8));
                js.put("type_id", cursor.getString(9));
                js.put("description", cursor.getString(10));
                return js;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Like populate(parent_id), but selects rows whose parent_id is stored as an empty string;
     * rows whose parent_id is NULL don't match this condition.
     */
    public JSONArray populateRoot() {
        try {
            String sql = "select id,contenor,parent,type,icon,title,text,parent_id,contenor_id,type_id,description from " + table.name + " where parent_id = '' order by order_by,title";
            Cursor cursor = manager.select(sql);
            JSONArray data = new JSONArray();
            if (cursor.moveToFirst()) {
                do {
                    JSONObject js = new JSONObject();
                    js.put("id", cursor.getInt(0));
                    js.put("contenor", cursor.getString(1));
                    js.put("parent", cursor.getString(2));
                    js.put("type", cursor.getString(3));
                    js.put("icon", cursor.getString(4));
                    js.put("title", cursor.getString(5));
                    js.put("text", cursor.getString(6));
                    js.put("parent_id", cursor.getString(7));
                    js.put("contenor_id", cursor.getString(8));
                    js.put("type_id", cursor.getString(9));
                    js.put("description", cursor.getString(10));
                    data.put(js);
                } while (cursor.moveToNext());
            }
            return data;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Passes a whole SQL text to the base class import; builtData uses it for the server response.
     */
    public void importSql(String sql) {
        _import(sql);
    }


    public void insert(String id, String contenor, String parent, String type, String contenor_id, String parent_id,String type_id, String icon, String title, String text,String description, int order_by) {
        ContentValues dt = new ContentValues();
        dt.put("id", id);
        dt.put("contenor", contenor);
        dt.put("parent", parent);
        dt.put("type", type);
        dt.put("contenor_id", contenor_id);
        dt.put("parent_id", parent_id);
        dt.put("type_id", type_id);
        dt.put("icon", icon);
        dt.put("title", title);
        dt.put("text", text);
        dt.put("description", description);
        dt.put("order_by", order_by);
        _insert(dt);
    }

    public void removeAll() {
        String sql = "delete from " + table.name;
        rawSql(sql);
    }

    /**
     * Deletes every row whose parent_id equals group_id; builtDataByGroup calls it before it
     * replays the server statements.
     */
    public void removeByGroup(String group_id) {
        String sql = "delete from " + table.name + " where parent_id = '" + escape(group_id) + "'";
        rawSql(sql);
    }
    /**
     * Deletes every row whose contenor_id matches; builtDataByContenorRoot calls it before it
     * replays the server statements.
     */
    public void removeByContenorRoot(String contenor_id) {
        String sql = "delete from " + table.name + " where contenor_id = '" + escape(contenor_id) + "'";
        rawSql(sql);
    }

    /**
     * count(*) always yields one row, so column 0 is present after moveToFirst.
     */
    public boolean isEmpty() {
        String sql = "select count(*) as total from " + table.name;
        Cursor cursor = manager.select(sql);
        cursor.moveToFirst();
        return cursor.getInt(0) <= 0;
    }

    /**
     * True when at least one row has this id; the number is compared as a quoted literal.
     */
    public boolean isExist(int id) {
        String sql = "select count(*) as total from " + table.name + " where id = '" + String.valueOf(id) + "'";
        Cursor cursor = manager.select(sql);
        cursor.moveToFirst();
        return cursor.getInt(0) > 0;
    }

    /**
     * Downloads the full data set only when the table has no rows; a non-empty table returns at
     * once with no request. On a non-error response, the extra payload is a SQL string passed to
     * importSql. Any exception while parsing or importing is printed and dropped.
     */
    public void builtData(Preloader preloader) {
        if(!isEmpty())return;
        // Captured because this, inside the anonymous request, refers to the HttpRequest rather
        // than to the model.
        final data_contenor owner = this;
        HttpRequest http = new HttpRequest(preloader) {
            @Override
            public void onResponse(HttpResponse re) {
                try {
                    Response rse = new Response();
                    rse.parse(re.data);
                    if(!rse.isError()){
                        String sql=rse.getExtraAsString();
                        owner.importSql(sql);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.setUrl(Globals.ApiEndPoint+"user/gettContenorData");
        http.setMethod("GET");
        http.execute();
    }

    /**
     * Refreshes one group. On a non-error response it deletes the rows whose parent_id equals
     * groupId, then runs each string of the returned array as a statement, in array order.
     */
    public void builtDataByGroup(final String groupId,final CallbackListener callback) {
        HttpRequest http = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse re) {
                try {
                    Response rse = new Response();
                    rse.parse(re.data);
                    if(!rse.isError()){
                        JSONArray sql=rse.getExtraAsArray();
                        // The delete must come first; running it after the loop would wipe out the
                        // rows the statements just wrote.
                        removeByGroup(groupId);
                        for (int i=0;i<sql.length();i++){
                            String st=sql.getString(i);
                            rawSql(st);
                        }
                    }
                    // Called after both error and success responses, but skipped if parsing or a
                    // statement throws, because the exception jumps past it.
                    callback.onCallback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.setUrl(Globals.ApiEndPoint+"user/gettContenorDataGroup");
        http.setParam("groupId",groupId);
        http.setMethod("GET");
        http.execute();
    }

    /**
     * Refreshes all rows of one contenor_id and sends the highest local id for it as lastId.
     * max(id) returns one row even when nothing matches, so moveToFirst and getInt(0) always have
     * a row to read.
     */
    public void builtDataByContenorRoot(final String contenorId,final CallbackListener callback)
    {
        String sql="select max(id) as id from data_contenor where contenor_id = '"+escape(contenorId)+"'";
        Cursor cursor = manager.select(sql);
        cursor.moveToFirst();
        int lastId = cursor.getInt(0);

        Preloader preloader = new Preloader(Globals.ctx);
        HttpRequest http = new HttpRequest(preloader) {
            @Override
            public void onResponse(HttpResponse re) {
                try {
                    Response rse = new Response();
                    rse.parse(re.data);
                    if(!rse.isError()){
                        JSONArray sql=rse.getExtraAsArray();
                        // Delete-then-replay, as in builtDataByGroup but keyed on contenor_id;
                        // lastId was read before this delete.
                        removeByContenorRoot(contenorId);
                        for (int i=0;i<sql.length();i++){
                            String st=sql.getString(i);
                            rawSql(st);
                        }
                    }
                    callback.onCallback(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.setUrl(Globals.ApiEndPoint+"user/gettContenorDataContenorRoot");
        http.setParam("contenorId",contenorId);
        http.setMethod("GET");
        http.setParam("lastId",String.valueOf(lastId));
        http.execute();
    }

    /**
     * Re-queries the table through populate() and copies list into a new JSONArray, so the result
     * reflects the table at call time; the JSONObjects themselves are shared with list.
     */
    public JSONArray getJSONArray() {
        populate();
        JSONArray dt = new JSONArray();
        for (int i=0;i<list.size();i++) {
            dt.put(list.get(i));
        }
        return dt;
    }
}
