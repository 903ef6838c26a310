/*
 * Holds a table of string rows with named columns and a forward-only cursor. All rows share this
 * recordset's columns list, so columns added later apply to every row. A value is found at the
 * position in its row that matches its column's position in that list.
 */
package in.caltetor.yajan.data;

import java.util.ArrayList;

public class Recordset {
    ArrayList<RecordsetRow> rows;
    ArrayList<RecordsetColumn> columns;
    public int selectedRowIndex;

    public Recordset() {
        this.rows = new ArrayList<>();
        this.columns = new ArrayList<>();
        // -1 means no row has been read yet; nextRow advances the index before reading.
        this.selectedRowIndex = -1;
    }

    public void addRow(RecordsetRow row) {
        row.columns = this.columns;
        this.rows.add(row);
    }

    public void add(String... values) {
        RecordsetRow row = new RecordsetRow();
        row.columns = this.columns;
        row.addValues(values);
        this.rows.add(row);
    }

    /**
     * Only the name is stored.
     */
    public void addColumn(String name, String type, String flag) {
        RecordsetColumn col = new RecordsetColumn();
        col.name = name;
        this.columns.add(col);
    }

    public RecordsetRow nextRow() {
        // With 3 rows, calls return rows 0, 1, 2, then null.
        if ((this.selectedRowIndex + 1) < this.rows.size()) {
            this.selectedRowIndex++;
            return this.rows.get(this.selectedRowIndex);
        }
        return null;
   }

   /**
    * Returns "" when no column has that name.
    */
   public String get(int rowIndex, String columnName) {
        return this.rows.get(rowIndex).get(columnName);
   }
}
