package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;

public class Users extends Models {

    /*
    This Class is used for Handling User Information
     */
    public String fullname;
    public String sessionId;
    public String name;
    public String uid;
    public String server_key;

    // Constructor to initialize user_info table and
    // to make a database object of this class
    public Users(AppCompatActivity act) {
        super(act);

        /*
        Created a table definition
         */
        DBTable tb = new DBTable("user_info");

        /*
        Here we are defining all columns
        of a table
         */

        tb.addColumn("id", "integer", 0);
        tb.addColumn("name", "text",0);
        tb.addColumn("username", "text", 0);
        tb.addColumn("session_id", "text", 0);
        tb.addColumn("server_key", "text", 0);

        // open table
        open(tb);

        // fetching data into properties
        populate();
        System.out.println("UID");
        System.out.println(uid);

    }

    // Escapes single quotes for use inside an SQL string literal
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public void setServerKey(String key, String userId) {
        String sql = "update user_info set server_key = '" + quote(key) + "' where id = '" + quote(userId) + "'";
        manager.importSql(sql);
        this.server_key = key;
    }

    public void populate() {
        try {
            String sql = "select * from user_info";
            Cursor cur = manager.select(sql);
            cur.moveToFirst();
            this.uid = String.valueOf(cur.getInt(0));
            this.name = cur.getString(1);
            this.fullname = cur.getString(2);
            this.sessionId = cur.getString(3);
            this.server_key = cur.getString(4);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    // Inserting user after login
    public void insert(int uid, String fullname, String name, String sessionId)  {
        ContentValues cv = new ContentValues();
        cv.put("id", uid);
        cv.put("name",fullname);
        cv.put("username", name);
        cv.put("session_id", sessionId);
        _insert(cv);
        Log.println(Log.INFO,"USERS","User created");
    }

    // removing user after logout
    public void logout() {
        // deleting all rows
        String sql = "delete from user_info";
        rawSql(sql);
        this.uid = null;
        this.name = null;
        this.sessionId = null;
        this.fullname = null;
    }
}
