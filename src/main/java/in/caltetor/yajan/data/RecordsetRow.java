/*
 * A row of string values read by position or by column name; the owning Recordset supplies the
 * column list.
 */
package in.caltetor.yajan.data;

import java.util.ArrayList;
import java.util.Objects;

public class RecordsetRow {
    public ArrayList<RecordsetColumn> columns;
    String[] data;

    public RecordsetRow(String... args) {
        this.data = args;
    }

    public RecordsetRow() {
        super();
    }

    public String get(int index) {
        return this.data[index];
    }


    /**
     * Add row values
     * @param args
     */
    public void addValues(String[] args) {
        this.data = args;
    }

    /**
     * Linear scan for the first column with this name; Objects.equals also lets a null name match
     * a null column name.
     */
    private int getColumnToIndex(String name) {
        RecordsetColumn column = null;
        for (int i=0; i<this.columns.size(); i++) {
            column = this.columns.get(i);
            if (Objects.equals(column.name, name)) {
                return i;
            }
        }
        return -1;
    }

    public String get(String columnName) {
        int index = this.getColumnToIndex(columnName);
        // -1 means not found; a found index beyond the end of data throws.
        if (index >= 0) {
            return this.get(index);
        }
        // Unknown column names yield an empty string rather than an error.
        return "";
    }
}
