/*
 * Keeps a local table of messages and mirrors the server's message list into it. The constructor
 * declares the columns, opens the table and loads every row into list, newest id first. builtData
 * posts the current user's uid to the API and inserts each returned record whose ID is not yet
 * stored. getJSONArray re-reads the table into a fresh array. Records already present locally are
 * skipped, not updated.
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
import org.json.JSONObject;

public class write_to_us_message extends Models {

    /**
     * Rebuilt by populate(), ordered by id from highest to lowest.
     */
    public List<JSONObject> list = new ArrayList();
    public int size;

    public write_to_us_message(AppCompatActivity act) {
        super(act);
        DBTable tb = new DBTable("write_to_us_message");
        tb.addColumn("id", "number", 0);
        tb.addColumn("subject", "text", 0);
        tb.addColumn("text", "text", 0);
        tb.addColumn("status", "text", 0);
        tb.addColumn("reply_text", "text", 0);
        tb.addColumn("reply_date", "date", 0);
        tb.addColumn("on_date", "date", 0);
        tb.addColumn("files", "text", 0);
        tb.addColumn("owner_name", "text", 0);
        tb.addColumn("owner_id", "text", 0);
        tb.addColumn("reply_id", "text", 0);
        tb.addColumn("reply_name", "text", 0);
        tb.addColumn("category", "text", 0);
        tb.addColumn("type", "text", 0);
        open(tb);
        populate();
    }

    public void populate() {
        try {
            // select * is read by position, assuming the columns come in the order the constructor
            // declares them. There owner_name (8) comes before owner_id (9), which is why those
            // two reads are swapped relative to insert's parameter order.
            String sql = "select * from " + table.name + " order by id desc";
            Cursor cursor = manager.select(sql);
            list.clear();
            if (cursor.moveToFirst()) {
                do {
                    JSONObject js = new JSONObject();
                    js.put("id", cursor.getInt(0));
                    js.put("subject", cursor.getString(1));
                    js.put("text", cursor.getString(2));
                    js.put("status", cursor.getString(3));
                    js.put("reply_text", cursor.getString(4));
                    js.put("reply_date", cursor.getString(5));
                    js.put("on_date", cursor.getString(6));
                    js.put("files", cursor.getString(7));
                    js.put("owner_id", cursor.getString(9));
                    js.put("owner_name", cursor.getString(8));
                    js.put("reply_id", cursor.getString(10));
                    js.put("reply_name", cursor.getString(11));
                    js.put("category", cursor.getString(12));
                    js.put("type", cursor.getString(13));
                    list.add(js);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Each value is put under its column name, so the parameter order here need not match the
     * table's column order.
     */
    public void insert(int id, String subject, String text, String status, String reply_text, String reply_date, String on_date, String files, String owner_id, String owner_name, String reply_id, String reply_name, String category, String type) {
        ContentValues dt = new ContentValues();
        dt.put("id", id);
        dt.put("subject", subject);
        dt.put("text", text);
        dt.put("status", status);
        dt.put("reply_text", reply_text);
        dt.put("reply_date", reply_date);
        dt.put("on_date", on_date);
        dt.put("files", files);
        dt.put("owner_id", owner_id);
        dt.put("owner_name", owner_name);
        dt.put("reply_id", reply_id);
        dt.put("reply_name", reply_name);
        dt.put("category", category);
        dt.put("type", type);
        _insert(dt);
    }

    public void removeAll() {
        String sql = "delete from " + table.name;
        rawSql(sql);
    }

    /**
     * count(*) yields exactly one row, so column 0 is read after moveToFirst; the cursor is closed
     * before the result is returned.
     */
    public boolean isEmpty() {
        String sql = "select count(*) as total from " + table.name;
        Cursor cursor = manager.select(sql);
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();
        return total <= 0;
    }

    public boolean isExist(int id) {
        String sql = "select count(*) as total from " + table.name + " where id = '" + String.valueOf(id) + "'";
        Cursor cursor = manager.select(sql);
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();
        return total > 0;
    }

    /**
     * Posts uid to the message-list endpoint; the response extra is an array of records with
     * upper-case keys such as ID and SUBJECT.
     */
    public void builtData() {
        final write_to_us_message owner = this;
        HttpRequest http = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse re) {
                try {
                    Response rse = new Response();
                    rse.parse(re.data);
                    // Any exception from a missing array or key is printed and stops the loop;
                    // records inserted before it remain in the table.
                    JSONArray db = rse.getExtraAsArray();
                    for (int i = 0; i < db.length(); i++) {
                        JSONObject rec = db.getJSONObject(i);
                        // Inserts only when the ID is new, so calling builtData twice doesn't
                        // create duplicate rows.
                        if (!owner.isExist(rec.getInt("ID"))) {
                            owner.insert(rec.getInt("ID"), rec.getString("SUBJECT"), rec.getString("TEXT"), rec.getString("STATUS"), rec.getString("REPLY_TEXT"), rec.getString("REPLY_DATE"), rec.getString("ON_DATE"), rec.getString("FILES"), rec.getString("OWNER_ID"), rec.getString("OWNER_NAME"), rec.getString("REPLY_ID"), rec.getString("REPLY_NAME"), rec.getString("CATEGORY"), rec.getString("TYPE"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.setUrl(Globals.ApiEndPoint + "writeToUs/getMessageList");
        http.setParam("uid", Globals.user.uid);
        http.setMethod("POST");
        http.execute();
    }

    /**
     * Re-runs populate() so the array reflects the table now; the JSONObjects are the same
     * instances held in list.
     */
    public JSONArray getJSONArray() {
        populate();
        JSONArray dt = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            dt.put(list.get(i));
        }
        return dt;
    }
}
