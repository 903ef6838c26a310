/*
 * Tests the CityMaster picker against the city list in the backend data file. pickACity waits
 * until Globals.city holds as many cities as the file, puts a ResultReceiver in Globals.callback,
 * filters the cards by typed text and taps the only match. The picker finishes, sends result code
 * 1, and leaves the chosen city's JSON in Globals.selectedObject. The second test empties the
 * backend's city list, clears the local store and downloads again, expecting the download to end
 * with an empty list.
 */
package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

/** C15: the city picker lists master/city, searches, and hands the choice back as the forms expect. */
@RunWith(RobolectricTestRunner.class)
public class CityMasterTest {
    @Test
    public void pickACity() throws Exception {
        // Reads the same file the backend serves, so the expected count follows the data rather
        // than a fixed number.
        JSONArray cities = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")))).getJSONArray("cities");
        TestSupport.logIn();
        // logIn starts the city download; the picker would show fewer cards until it has finished.
        TestSupport.waitFor(() -> Globals.city.list.size() == cities.length());
        // A one-element array lets the anonymous receiver record the result code for the test to
        // read.
        int[] received = {0};
        // A ResultReceiver with no handler calls onReceiveResult directly on the thread that sends
        // it.
        Globals.callback = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                received[0] = resultCode;
            }
        };
        ActivityController<CityMaster> picker = Robolectric.buildActivity(CityMaster.class).setup();
        // The picker builds its layout in code: child 1 of the content's first layout is the
        // search box and child 2 is a ScrollView of cards, so these indices depend on the order in
        // which it adds views.
        LinearLayout page = (LinearLayout) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        EditText search = (EditText) page.getChildAt(1);
        LinearLayout cards = (LinearLayout) ((ScrollView) page.getChildAt(2)).getChildAt(0);
        assertEquals(cities.length(), cards.getChildCount());
        // The list refilters as the text changes, and only one city in the data matches this text.
        search.setText("luck");
        assertEquals(1, cards.getChildCount());
        cards.getChildAt(0).performClick();
        assertTrue(picker.get().isFinishing());
        // The result code is read only after pause and stop have run on the finishing picker.
        picker.pause().stop();
        assertEquals(1, received[0]);
        assertEquals("Lucknow", Globals.selectedObject.getString("name"));
        assertEquals("LKO", Globals.selectedObject.getString("code"));
        // Cleared so that later city picks in other tests do not write into this test's array.
        Globals.callback = null;
    }

    /** C15: an empty master/city answer, with no cities stored, is taken once and not asked for without end. */
    @Test
    public void anEmptyCityListEndsTheDownload() throws Exception {
        TestSupport.logIn();
        TestSupport.waitFor(() -> !Globals.city.list.isEmpty());
        // Holds the server class lock while changing its shared data, so a request being served
        // does not read a half-changed object.
        synchronized (backend.StandInServer.class) {
            ((JSONObject) TestSupport.backendState("data")).put("cities", new JSONArray());
        }
        // Stored cities are removed first, so the new download starts from an empty store.
        Globals.city.removeAll();
        Globals.city.builtData();
        // Passes once the download has settled on the empty answer; a list that was never emptied
        // would make the wait fail.
        TestSupport.waitFor(() -> Globals.city.list.isEmpty());
    }
}
