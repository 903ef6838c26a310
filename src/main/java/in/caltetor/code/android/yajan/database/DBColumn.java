package in.caltetor.code.android.yajan.database;

/**
 * One column of a DBTable: its name, SQL type and size (0 when the type needs none).
 */
public class DBColumn {
    public String name;
    public String type;
    public Integer size;

    public DBColumn(String name, String type, Integer size) {
        this.name = name;
        this.type = type;
        this.size = size;
    }
}
