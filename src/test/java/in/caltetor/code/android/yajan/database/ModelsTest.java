/*
 * Robolectric tests exercise the local database through two models: App_Data as a key-value store
 * and audio_content's SQL import. The first test checks that setting a key twice keeps one row,
 * that a second model on the same activity sees that row, and that setting null deletes it. The
 * second checks that a failing statement in an import script is skipped while the statements
 * around it still run.
 */
package in.caltetor.code.android.yajan.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.apps.awgpparijans.models.App_Data;
import in.caltetor.apps.awgpparijans.models.audio_content;

/** L1: the local database as the app's models use it (DBTable, DBManager, DatabaseHelper, Models). */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @Test
    public void aModelKeepsOneRowPerKeyAcrossOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        App_Data settings = new App_Data(activity);
        int before = settings.countTotalRows();
        // nanoTime keeps the key unique across runs that share the database, and the apostrophes
        // in the key and the value test how quotes are handled.
        String key = "it's " + System.nanoTime();
        assertNull(settings.get(key));
        settings.set(key, "first");
        settings.set(key, "Ram's");
        // Two sets of one key add one row, not two: a count of 3 before becomes 4.
        assertEquals(before + 1, settings.countTotalRows());

        // A second open runs "create table IF NOT EXISTS" again and finds the row
        App_Data again = new App_Data(activity);
        assertEquals("Ram's", again.get(key));
        // Setting null removes the row, and the first model sees this too, so the count returns to
        // its starting value.
        again.set(key, null);
        assertNull(settings.get(key));
        assertEquals(before, settings.countTotalRows());
    }

    @Test
    public void importSqlSkipsAFailingStatementAndKeepsTheOthers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        audio_content audio = new audio_content(activity);
        // The script places a bad table name and an empty statement between two good inserts, and
        // both good rows must still land.
        audio.importSql("insert into audio_content(id,name) values('x1','Gayatri');\n"
                + "insert into no_such_table values(1);\n;\n"
                + "insert into audio_content(id,name) values('x2','Pragya');\n");
        // manager.select returns a raw Cursor that the test closes itself; ordering by id puts x1
        // before x2.
        Cursor rows = audio.manager.select("select name from audio_content where id in ('x1','x2') order by id");
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("Gayatri", rows.getString(0));
        rows.moveToNext();
        assertEquals("Pragya", rows.getString(0));
        rows.close();
    }
}
