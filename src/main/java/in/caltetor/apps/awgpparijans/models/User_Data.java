/*
 * Stores string key/value pairs in a local user_data table with columns key and val, and copies
 * the first row's pair into the public key and value fields during construction. get, set and the
 * delete methods go straight to the database through the inherited manager, and quote is applied
 * to keys and values before they are placed in SQL literals. set picks a delete, an insert or an
 * update from the value it is given and from what get finds.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;

public class User_Data extends Models {

    public String key;
    public String value;
    public User_Data(AppCompatActivity act) {
        super(act);
        DBTable tb = new DBTable("user_data");
        tb.addColumn("key", "text", 0);
        tb.addColumn("val", "text", 0);
        open(tb);
        populate();
    }

    // Escapes single quotes for use inside an SQL string literal
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * Reads only the first row; on an empty table the cursor read throws, the message is printed
     * and key and value stay null.
     */
    public void populate(){
        try {
            String sql = "select * from user_data";
            Cursor cur = manager.select(sql);
            cur.moveToFirst();
            this.key = cur.getString(0);
            this.value = cur.getString(1);
            cur.close();
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
    }

    public String get(String key){

        String sql = "select val from user_data where key = '"+quote(key)+"'";
        Cursor cur = manager.select(sql);

        if(cur.getCount() == 0){
            cur.close();
            return null;
        }
        cur.moveToFirst();
        String val = cur.getString(0);
        cur.close();
        return val;
    }

    /**
     * A null value deletes the key. Otherwise an existing key is updated and a missing one is
     * inserted, e.g. the first set("theme","dark") inserts and later calls rewrite val.
     */
    public void set(String key,String value){

        if(value == null){
            String sql = "delete from user_data where key = '"+quote(key)+"'";
            manager.rawSql(sql);
            return;
        }

        if(get(key) == null){
            insert(key, value);
        }else{
            String sql = "update user_data set val = '"+quote(value)+"' where key = '"+quote(key)+"'";
            manager.rawSql(sql);
        }
    }

    public void insert(String key,String val) {
        ContentValues cv = new ContentValues();
        cv.put("key",key);
        cv.put("val", val);
        _insert(cv);
    }

    public void removeAll() {
        String sql = "delete from user_data";
        rawSql(sql);
    }

    public void logout() {
        String sql = "delete from user_data";
        rawSql(sql);
    }
}
