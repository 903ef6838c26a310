/*
 * Runs Screen's static helpers and the CityMaster picker in Robolectric activities. The alert test
 * clicks the positive button, idles the main looper so anything the click queued can run, then
 * checks what the listener received and that the dialog closed. The picker test fills the shared
 * Globals.city before it opens CityMaster, because the picker builds its cards from that global.
 * Typing in the search box then shrinks the card list, and tapping a card puts the row in
 * Globals.selectedObject and finishes the activity.
 */
package in.caltetor.code.android.yajan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.models.City;

/** L2: Screen's toast and alert, and ListOfValue as the city picker (CityMaster) uses it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    @Test
    public void toastShowsTheTextAndTheAlertsOkReachesTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Screen.toast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the anonymous listener store a value that the test reads
        // afterwards.
        Object[] clicked = {null};
        Screen.Alert(activity, "Receipt sent", new CallbackListener() {
            @Override
            public void onCallback(Object object) {
                clicked[0] = object;
            }

            @Override
            public void onPlaybackComplite(Object object) {
            }
        });
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Receipt sent", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener's object is the id of the clicked button.
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(alert.isShowing());
    }

    @Test
    public void cityPickerFiltersByTypedTextInAnyCaseAndHandsBackTheTappedRow() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        Globals.city = new City(host);
        // Clears rows left from an earlier run, so the card counts below start from exactly three.
        Globals.city.removeAll();
        Globals.city.insert(1, "DL", "Delhi", "Delhi");
        Globals.city.insert(2, "DH", "Dhanbad", "Jharkhand");
        Globals.city.insert(3, "RP", "Raipur", "Chhattisgarh");
        Globals.city.populate();

        CityMaster picker = Robolectric.buildActivity(CityMaster.class).setup().get();
        // The layout is walked by position: child 1 of the page is the search field and child 2 is
        // a ScrollView that wraps the card list. Reordering the layout would break these casts.
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        EditText search = (EditText) page.getChildAt(1);
        LinearLayout cards = (LinearLayout) ((ScrollView) page.getChildAt(2)).getChildAt(0);
        assertEquals(3, cards.getChildCount());
        // Lowercase d matches Delhi and Dhanbad, and nothing in Raipur's row, which leaves two
        // cards.
        search.setText("d");
        assertEquals(2, cards.getChildCount());
        // The mixed-case dHAN still matches Dhanbad, so matching ignores case.
        search.setText("dHAN");
        assertEquals(1, cards.getChildCount());
        CardView card = (CardView) cards.getChildAt(0);
        assertEquals("Dhanbad", ((TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0)).getText().toString());
        card.performClick();
        // The tapped row comes back through the shared Globals.selectedObject, here with code DH.
        assertEquals("DH", Globals.selectedObject.getString("code"));
        assertTrue(picker.isFinishing());
    }
}
