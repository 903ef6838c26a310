/*
 * Uses a DbCollection through its SQL calls. With no database added, jsExecute returns an error
 * entry. After two are added, changeDb chooses which one later statements run on and refuses a
 * name that was never added. importSql reads a script from a URL, and jsExecute returns rows as a
 * JSON array in which every value is a string and SQL null is empty.
 */
package in.caltetor.yajan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L1: SQLDb databases in a DbCollection, as a caller (a page's data layer) uses them; nothing in the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class DbCollectionTest {
    /**
     * Writes the script to a temp file that is deleted when the JVM exits, and returns its file:
     * URI, the form importSql is given.
     */
    static String script(String text) throws Exception {
        File f = File.createTempFile("import", ".sql");
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.toURI().toString();
    }

    @Test
    public void sqlRunsOnTheChosenDatabaseAndImportsAScriptFromAUrl() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        DbCollection dbs = new DbCollection(ctx);
        assertEquals("[{type:\"error\",message:\"no database open\"}]", dbs.jsExecute("select 1"));
        dbs.addDb("notes", "");
        dbs.addDb("other", "");
        assertFalse(dbs.changeDb("missing"));
        assertTrue(dbs.changeDb("notes"));
        dbs.execSql("create table note(id integer, body text)");
        // An empty message here means the create statement succeeded.
        assertEquals("", dbs.getMessage());

        assertTrue(dbs.importSql(script("insert into note values(1,'first');\ninsert into note values(2,null);\n")));
        assertEquals("[{\"id\":\"1\",\"body\":\"first\"},{\"id\":\"2\",\"body\":\"\"}]",
                dbs.jsExecute("select * from note order by id"));
        // A failing line stops the import and says why; the lines before it stay
        assertFalse(dbs.importSql(script("insert into note values(3,'third');\ninsert into nowhere values(4);\ninsert into note values(5,'x');\n")));
        assertTrue(dbs.getMessage(), dbs.getMessage().contains("no such table"));
        // There are three rows: the two from the first script and row 3, which ran before the
        // failing line. Row 5, after it, never ran.
        assertEquals("[{\"n\":\"3\"}]", dbs.jsExecute("select count(*) as n from note"));
        // A host that cannot be resolved also makes the import return false.
        assertFalse(dbs.importSql("https://no-such-host.example/data.sql"));

        assertTrue(dbs.changeDb("other"));
        dbs.execSql("insert into note values(9,'elsewhere')");
        // The table exists only in notes, so the same insert fails on other, which shows each name
        // is a separate database.
        assertTrue(dbs.getMessage().contains("no such table"));
    }
}
