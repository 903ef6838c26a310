/*
 * Builds a two-column Recordset with rows from add and addRow, reads values by row index and
 * column name, then walks the rows with nextRow. An unknown column gives an empty string, and
 * nextRow returns null once the rows are used up, or at once on an empty set.
 */
package in.caltetor.yajan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** L1: a Recordset read by column name, as a caller uses it; nothing in the app calls it. */
public class RecordsetTest {
    @Test
    public void rowsAreReadByColumnNameAndNextRowGoesThroughEachOnce() {
        Recordset people = new Recordset();
        people.addColumn("id", "int", "");
        people.addColumn("name", "text", "");
        people.add("1", "Ram");
        people.add("2", "Sita");
        // A prebuilt RecordsetRow counts the same as the rows from add, as the reads of row 2
        // show.
        people.addRow(new RecordsetRow("3", "Mohan"));

        assertEquals("Sita", people.get(1, "name"));
        assertEquals("3", people.get(2, "id"));
        assertEquals("", people.get(0, "city"));
        assertEquals("Ram", people.nextRow().get("name"));
        assertEquals("Sita", people.nextRow().get("name"));
        // A row can also be read by column position; index 1 is name.
        assertEquals("Mohan", people.nextRow().get(1));
        assertNull(people.nextRow());
        assertNull(new Recordset().nextRow());
    }
}
