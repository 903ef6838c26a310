/*
 * Base for table-backed models that holds a DBManager built from an application context.
 * open(table) stores the table and creates it through the manager. The protected helpers pass
 * inserts, raw statements and imported scripts on to that manager. open must be called first,
 * because countTotalRows and the helpers use the stored table and the open database.
 */
package in.caltetor.code.android.yajan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

public class Models {

    public DBManager manager;
    public Context context;
    public AppCompatActivity ctx;
    public DBTable table;
    /**
     * The activity is kept in ctx, but the manager gets the application context.
     */
    public Models(AppCompatActivity c) {
        ctx = c;
        context = ctx.getApplicationContext();
        manager = new DBManager(context);
    }

    /**
     * ctx stays null with this constructor.
     */
    public Models(Context c) {
        context = c;
        manager = new DBManager(context);
    }

    public void open(DBTable table) {
        this.table = table;
        this.manager.open(this.table);
    }

    /**
     * It counts by selecting every row and reading the cursor's count, and closes the cursor
     * before returning.
     */
    public int countTotalRows(){
        String cols = "select * from "+table.name;
        Cursor cur = this.manager.select(cols);
        int count = cur.getCount();
        cur.close();
        return count;
    }

    protected void _insert(ContentValues mNewValues) {
        this.manager.insertValues(mNewValues);
    }

    protected void rawSql(String sql){
        this.manager.rawSql(sql);
    }
    protected void _import(String query) {
        this.manager.importSql(query);
    }
}
