/*
 * Keeps a list of named SQLDb databases and one current database, which every query method uses.
 * addDb builds, opens and selects a database, and changeDb switches to another listed one by name.
 * execute, execSql, jsExecute, importSql and getMessage all act on the current database, so addDb
 * must run first. jsExecute turns query rows into a JSON array string.
 */
package in.caltetor.yajan.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbCollection {
    SQLDb db;
    Context ctx;
    ArrayList<SQLDb> dbList;
 public DbCollection(Context ctx){
  this.ctx=ctx;
     dbList=new ArrayList<SQLDb>();
 }
 public void addDb(String name,String fileName){
  // The new SQLDb becomes current even when the name is already listed; it is then used but not
  // stored, so changeDb cannot return to it.
  db=new SQLDb(ctx,name,fileName,ctx.getPackageName());
  if(!isExist(name)){
   dbList.add(db);
  }
 }
 public boolean isExist(String name){

  for(int i=0;i<dbList.size();i++){
   if(Objects.equals(dbList.get(i).name,name)){
    return true;
   }
  }
  return false;
 }

 public boolean changeDb(String name){
  for(int i=0;i<dbList.size();i++){
   if(Objects.equals(dbList.get(i).name,name)){
    db=dbList.get(i);
    return true;
   }
  }
  return false;
 }
    public Cursor execute(String query) {
        return db.execute(query);

    }
    public void execSql(String query) {
     db.execSql(query);
    }
    public String jsExecute(String query) throws JSONException {

      if(dbList.size()>0){
       return toJSONString(execute(query));
      }else {
       return "[{type:\"error\",message:\"no database open\"}]";
      }


    }
 public boolean importSql(String tableDataUrl){
        return db.impoerSql(tableDataUrl);
    }
    public String getMessage(){
        return db.message;
    }
    public String toJSONString(Cursor result) throws JSONException {
        JSONArray r=db.getJSONFromCursor(result);
        JSONObject data=new JSONObject();
        // Putting the array into an object and reading it back with optString yields the array's
        // JSON text, for example [{"id":"1"}].
        data.put("data",r);
        return data.optString("data");

    }
}
