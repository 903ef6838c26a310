/*
 * SQLiteOpenHelper for the file USER_DATA.DB at version 1. onCreate only logs, because tables are
 * created by DBManager.open running DBTable.createSql. onUpgrade drops just the table this helper
 * was built with and then calls onCreate, which creates nothing. That table therefore returns only
 * on the next DBManager.open(table).
 */
package in.caltetor.code.android.yajan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "USER_DATA.DB";

    static final int DB_VERSION = 1;

    /**
     * This is the table onUpgrade drops; only the two-argument constructor sets it.
     */
    public DBTable table;


    public DatabaseHelper(Context c, DBTable table) {
        super(c, DB_NAME, null, DB_VERSION);
        this.table = table;
        Log.println(Log.INFO, "DB_HELPER", "init");

    }
    public DatabaseHelper(Context c) {
        super(c, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.println(Log.INFO, "DB_HELPER", "on create");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + this.table.name);
        onCreate(db);
    }
}
