/*
 * Wraps one SQLite database, opened through DatabaseHelper, for a single DBTable. open(table)
 * stores the table, opens a writable database and runs the table's create statement, so the table
 * exists before anything uses table.name. open() reopens with the table already stored. The write
 * methods each run in a transaction and log a failure instead of throwing it. select hands back a
 * raw cursor that the caller must close.
 */
package in.caltetor.code.android.yajan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBManager {

    private DatabaseHelper dbHelper;

    private Context context;

    private SQLiteDatabase database;
    /**
     * Set by open(DBTable); open(), insertValues and callers using table.name all rely on it.
     */
    public DBTable table;

    public DBManager(Context c) {
        context = c;
    }

    public DBManager open(DBTable table) throws SQLException {
        this.table = table;
        dbHelper = new DatabaseHelper(context, this.table);
        database = dbHelper.getWritableDatabase();
        String sql = table.createSql();
        System.out.println(sql);
        // The statement uses IF NOT EXISTS, so opening an existing table again does not fail.
        database.execSQL(sql);
        return this;
    }

    /**
     * This needs an earlier open(DBTable); without one, the helper is built with a null table.
     */
    public DBManager open() {
        dbHelper = new DatabaseHelper(context, table);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    public void insertValues(ContentValues mNewValues) {
        database.beginTransaction();
                try{
            // insertOrThrow turns a failed insert into an exception, so setTransactionSuccessful
            // is skipped and endTransaction rolls the insert back.
            database.insertOrThrow(table.name, null, mNewValues);
            database.setTransactionSuccessful();
        } catch( Exception e) {
            Log.d("DB_MANAGER", "Error while trying to add post to database");
        } finally {
            database.endTransaction();
        }
    }
    // Runs each statement of a ";\n"-separated script; a failing statement is logged and skipped
    public void importSql(String query) {
        // "A;\nB;\n" splits to ["A","B"], since Java's split drops trailing empty strings.
        // Statements separated only by ";" without a newline stay together in one piece.
        String sql[] = query.split(";\n");
        try{
            database.beginTransaction();
            for(int i=0;i<sql.length;i++) {
                // Empty pieces, such as those between consecutive ";\n" separators, are skipped.
                if(!sql[i].equals("")){
                    try{
                        database.execSQL(sql[i]);
                    }catch (Exception e) {
                        Log.d("DB_MANAGER", "Sql error"+e.toString());
                    }
                }
            }
            // This is reached even when some statements failed, so all the statements that
            // succeeded are committed together.
            database.setTransactionSuccessful();
        } catch( Exception e) {
            Log.d("DB_MANAGER", "Error while trying to add post to database");
        } finally {
            database.endTransaction();
        }
    }

    public Cursor select(String query) {

        // The caller owns the cursor and must close it, as countTotalRows does.
        return database.rawQuery(query, null);
    }

    public void rawSql(String sql){
            database.beginTransaction();
        try{
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch( Exception e) {
            Log.d("DB_MANAGER", "Error while trying to add post to database");
        } finally {
            database.endTransaction();
        }
    }
}
