/*
 * Describes a table as a name plus an ordered list of columns and turns it into a CREATE TABLE IF
 * NOT EXISTS statement. DBManager.open runs that statement.
 */
package in.caltetor.code.android.yajan.database;

import java.util.ArrayList;
import java.util.List;

public class DBTable {

    public String name = "";
    public List<DBColumn> columns = new ArrayList<DBColumn>();

    public DBTable(String name) {
        this.name = name;
    }

    public void addColumn(String name, String type, Integer len) {
        DBColumn c = new DBColumn(name,type,len);
        this.columns.add(c);
    }

    public String createSql() {
        String sql = "create table IF NOT EXISTS "+this.name+"(";
        for(int i=0;i<this.columns.size(); i++) {
            DBColumn c = this.columns.get(i);
            // Only name and type reach the SQL, so the len given to addColumn has no effect here.
            // Columns id INTEGER and body TEXT on table notes give "create table IF NOT EXISTS
            // notes(id INTEGER,body TEXT);".
            sql += c.name + " " + c.type;
            if(i<this.columns.size()-1){
                sql += ",";
            }
        }
        sql += ");";
        return sql;
    }

}
