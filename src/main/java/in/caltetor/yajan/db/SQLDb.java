/*
 * Opens one SQLite database file in the app's data folder and runs SQL on it. On first use the
 * file is copied from the assets folder "database/". The constructor checks whether the file
 * exists, copies or creates it if not, then opens it into the field db, which every query method
 * uses. DB_PATH and DB_NAME are static, so each new instance overwrites them for all instances.
 * execSql and impoerSql report errors as text in message instead of throwing.
 */
package in.caltetor.yajan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class SQLDb extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH ;

    private static String DB_NAME = "(datbasename).sqlite";

    public static final int DATABASE_VERSION = 1;
    public String name;
    String message;
    Context ctx;
    SQLiteDatabase db,wdb,rdb;

  public SQLDb(Context ctx,String name,String fileName,String packageName) {

        super(ctx, fileName, null, DATABASE_VERSION);
        this.ctx = ctx;
      this.name=name;
      // An empty fileName selects the name-based path: checkdatabase looks for name + ".db", and
      // createdatabase opens a database called name instead of copying an asset.
      DB_NAME=fileName;

        // With package name p and fileName x.sqlite, the file that is checked, copied to and
        // opened is /data/data/p/x.sqlite.
        DB_PATH = "/data/data/" + packageName + "/";
      if(checkdatabase()) {
          System.out.println("Database exists");
          opendatabase();

      } else {
          System.out.println("Database doesn't exist");

          try {
              createdatabase();
              // An IOException from the copy skips opendatabase, leaving db null for this
              // instance.
              opendatabase();
          } catch (IOException e) {
              e.printStackTrace();
          }
      }
    }
   /**
    * Reads the text at the URL one line at a time and runs each line as one statement, so every
    * statement must sit on its own line. It returns true only if all lines run. The first failing
    * line stops the import, stores the error in message and returns false, and earlier lines stay
    * applied.
    */
   public boolean impoerSql(String url1){
        try {
            URL url = new URL(url1);
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

            String sql;
            message="";
            while ((sql = in.readLine()) != null) {
                // Every semicolon is removed, including any inside string literals, because
                // execSQL runs a single statement; for example INSERT INTO t VALUES(1); becomes
                // INSERT INTO t VALUES(1).
                sql = sql.replace(";", "");
              try{
                db.execSQL(sql);
              }catch (Exception e){
                message=e.getMessage();
                return  false;
              }

            }
            in.close();
            return  true;
        } catch (MalformedURLException e) {
            message=e.getMessage();
        } catch (IOException e) {
            message=e.getMessage();
        }
        return false;
    }
    public Cursor execute(String query) {

       // The caller owns the returned Cursor and must close it; getJSONFromCursor does so.
       return db.rawQuery(query,null);


   }
    public void execSql(String query) {
        message="";
        try {
            // Errors are not passed to the caller: message stays empty on success and holds the
            // error text otherwise.
            db.execSQL(query);
        }catch (Exception e){
            message=e.getMessage();
        }

    }
    //reteive json from cursor
    public JSONArray getJSONFromCursor(Cursor c) {
        // Each row becomes one JSON object keyed by column name, with every value as a string and
        // SQL NULL as an empty string; columns id and note with the row (1, NULL) give
        // [{"id":"1","note":""}]. An empty result gives []. A repeated column name keeps the last
        // value, and a column whose read throws is left out. The cursor is closed before
        // returning.
        JSONArray resultSet = new JSONArray();
        JSONObject rowObject = new JSONObject();
        int totalColumn;
        c.moveToFirst();
        while (!c.isAfterLast()) {

            totalColumn = c.getColumnCount();
            rowObject = new JSONObject();

            for (int i = 0; i < totalColumn; i++) {
                if (c.getColumnName(i) != null) {

                    try {
                        if (c.getString(i) != null) {
                            rowObject.put(c.getColumnName(i), c.getString(i));
                        } else {
                            rowObject.put(c.getColumnName(i), "");
                        }

                    } catch (Exception e) {

                    }
                }
            }
            resultSet.put(rowObject);
            c.moveToNext();
        }
        c.close();

        return resultSet;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keeps the database that SQLiteOpenHelper passes in when it creates the file, so query
        // methods use it.
        this.db=db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //Creates a empty database on the system and rewrites it with your own database.
    public void createdatabase() throws IOException {

        boolean dbexist = checkdatabase();
        if(dbexist) {
            System.out.println(" Database exists.");
        } else {
            try {
                // A non-empty file name means the database ships as an asset and is copied;
                // otherwise an empty database is created under name.
                if(!DB_NAME.equals("")){
                    copydatabase();
                }else {
                    this.db=ctx.openOrCreateDatabase(name,SQLiteDatabase.OPEN_READWRITE,null);
                }


            } catch(IOException e) {
                throw new IOException("Error copying database", e);
            }
        }
    }

    //Check if the database already exist to avoid re-copying the file each time you open the application.
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {  String myPath = "";
            if(DB_NAME.equals("")) {
               myPath = DB_PATH + name + ".db";
            }else {myPath=DB_PATH+DB_NAME;}
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();

        } catch(SQLiteException e) {

            System.out.println("Database doesn't exist");

        }
        return checkdb;
    }

    //Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    //This is done by transferring byte stream.
    private void copydatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myinput = ctx.getAssets().open("database/"+DB_NAME);
        // The target is overwritten byte for byte in 1024-byte blocks, so the asset must be a
        // complete SQLite file.
        String outfilename = DB_PATH+DB_NAME;
        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }
        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();

    }

    public void opendatabase() throws SQLException {
        //Open the database
        if(!DB_NAME.equals("")){
            // For an empty file name nothing is opened here, and db is set only by
            // createdatabase's openOrCreateDatabase or by onCreate.
            String myPath = DB_PATH + DB_NAME;
            try {
                db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            }catch (Exception e){
                // A failed open is only printed, and db stays null.
                System.out.print(e.getMessage());
            }
        }

    }

    @Override
    public synchronized void close() {

        // db is closed first because it may have been opened directly rather than through the
        // helper, and super.close only closes the helper's own database.
        if(db != null)
            db.close();

        super.close();

    }


}
