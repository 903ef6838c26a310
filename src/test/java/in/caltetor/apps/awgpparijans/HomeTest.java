/*
 * Robolectric tests for the signed-in home activity: its title, the menu grid built from menu
 * group 0 of the backend data, the notice list, the version label, the options menu, links that
 * open a target, and the loading screen. open is shared with other test classes; it clicks a grid
 * cell by menu id and returns the intent that click started. Tests change global state such as
 * Globals.ApiEndPoint, Globals.userData and the stored user, and they check or reset it within the
 * same test.
 */
package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.screens.about_me.About_Me;
import in.caltetor.apps.awgpparijans.screens.donation.MyDonation;
import in.caltetor.apps.awgpparijans.screens.message_center.Message_POST_Window;
import in.caltetor.apps.awgpparijans.ui.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** C9 home, C10 its options menu, C11 opening a target, C16 app_loading. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Clicks the grid cell of a menu id and returns the intent it starts. */
    static Intent open(MainActivity home, int menuId) {
        // Cells are rebuilt through the adapter rather than taken from the screen, so their click
        // listeners run even if the grid has not been laid out.
        GridView grid = home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            // The adapter gives each cell its menu id as view id; the first match is clicked.
            if (cell.getId() == menuId) {
                cell.performClick();
                // The returned intent is consumed, so the next call sees only the start caused by
                // its own click.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Reached when group 0 has no menu with this id.
        throw new AssertionError("no menu " + menuId);
    }

    /** C9: title, the menu grid of group 0 opening screens by menu code, the notices, the version label. */
    @Test
    public void home() throws Exception {
        MainActivity home = TestSupport.logIn();
        assertEquals("AWGP Parijans - Ram Kumar Sharma", home.getTitle().toString());

        // Counts the menus in the data file whose menu_group is "0"; the grid must show exactly
        // that many cells.
        JSONArray menus = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")))).getJSONArray("menus");
        int group0 = 0;
        for (int i = 0; i < menus.length(); i++) if (menus.getJSONObject(i).getString("menu_group").equals("0")) group0++;
        assertEquals(group0, ((GridView) home.findViewById(R.id.gridview)).getAdapter().getCount());
        Intent about = open(home, 2675);
        assertEquals(About_Me.class.getName(), about.getComponent().getClassName());
        // Menu ids are passed on as strings, not ints.
        assertEquals("2675", about.getStringExtra("menuId"));
        assertEquals("About Me", about.getStringExtra("menuName"));
        Intent news = open(home, 2687);
        assertEquals(Message_POST_Window.class.getName(), news.getComponent().getClassName());
        // The news cell opens the message window for group 163 instead of a screen of its own.
        assertEquals("163", news.getStringExtra("groupId"));

        LinearLayout notice = home.findViewById(R.id.notice);
        // Notices arrive asynchronously; the three children are a text notice, an update notice
        // and a web notice, in that order.
        TestSupport.waitFor(() -> notice.getChildCount() == 3);
        assertEquals("Gayatri Jayanti celebrations this Sunday.",
                ((TextView) notice.getChildAt(0).findViewById(R.id.content)).getText().toString());
        TextView update = notice.getChildAt(1).findViewById(R.id.close);
        assertEquals("Update", update.getText().toString());
        // The update notice's close view reads "Update" and opens the app's store page instead of
        // closing.
        update.performClick();
        assertEquals("market://details?id=in.caltetor.apps.awgpparijans", shadowOf(home).getNextStartedActivity().getDataString());
        WebView adds = notice.getChildAt(2).findViewById(R.id.webview);
        assertEquals("https://erp.example/pages/adds", shadowOf(adds).getLastLoadedUrl());
        // Closing the first notice removes its view, leaving two.
        notice.getChildAt(0).findViewById(R.id.close).performClick();
        assertEquals(2, notice.getChildCount());

        TextView version = home.findViewById(R.id.versionDisplayCode);
        assertEquals("Version 5.5 from ", version.getText().toString());
        version.performClick(); // uid 1 switches to the beta endpoint and back
        assertEquals("Beta Version 5.5 from ", version.getText().toString());
        assertEquals("https://erp.example:8111/api/app/", Globals.ApiEndPoint);
        version.performClick();
        assertEquals("https://erp.example/api/app/", Globals.ApiEndPoint);
        // After the two toggles the endpoint is set to a fixed value, because Globals.ApiEndPoint
        // is shared with later tests.
        Globals.ApiEndPoint = "https://erp.example/api/awgp_parijan/";
    }

    /** C9: the user leaves home before the notices arrive; the late reply, with its ADDS notice, does not crash. */
    @Test
    public void noticesArrivingAfterHomeIsLeft() {
        MainActivity home = TestSupport.logIn();
        // A second HomeFragment is added and removed, while the notice view is kept, to have a
        // fragment whose reply comes after it is gone.
        HomeFragment late = new HomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(late, null).commitNow();
        LinearLayout notice = late.getView().findViewById(R.id.notice);
        home.getSupportFragmentManager().beginTransaction().remove(late).commitNow();
        // Passes only if the late reply still fills the detached view without throwing.
        TestSupport.waitFor(() -> notice.getChildCount() == 3);
    }

    /** C10: invite friends, refresh, lock (back to the PIN login) and logout (confirmed, back to the contact screen). */
    @Test
    public void optionsMenu() {
        MainActivity home = TestSupport.logIn();
        shadowOf(home).clickMenuItem(R.id.invite_frinds);
        // The invite item starts a chooser that wraps the share intent with the store link in its
        // text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=in.caltetor.apps.awgpparijans"));

        shadowOf(home).clickMenuItem(R.id.refresh);
        // Refresh finishes this home and starts a new MainActivity, which TestSupport.next builds.
        TestSupport.waitFor(home::isFinishing);
        MainActivity again = TestSupport.next(home, MainActivity.class);

        shadowOf(again).clickMenuItem(R.id.action_lock);
        MainActivity login = TestSupport.next(again, MainActivity.class);
        assertNotNull(login.findViewById(R.id.forgatePassword));
        // Locking keeps the username, so only the PIN has to be entered again.
        assertEquals(TestSupport.CONTACT, Globals.userData.get("username"));
        SignInTest.signIn(login, TestSupport.PIN);
        MainActivity back = TestSupport.next(login, MainActivity.class);

        shadowOf(back).clickMenuItem(R.id.action_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Logout acts only after the positive button of the confirmation dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(back::isFinishing);
        MainActivity setup = TestSupport.next(back, MainActivity.class);
        assertNotNull(setup.findViewById(R.id.contact));
        // Logout clears the username in memory and every row of the stored user table.
        assertNull(Globals.userData.get("username"));
        assertEquals(0, Globals.user.countTotalRows());
    }

    /** C11: a link with ?target= opens the screen user/openTarget names; extras className and data open that class. */
    @Test
    public void openTarget() {
        MainActivity home = TestSupport.logIn();
        // A link as a browser or a tapped URLSpan sends it: with the sender's application id as an extra
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://erp.example/app?target=news"))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The target lookup is an asynchronous request, so this polls with peek, which does not
        // consume the intent read next.
        TestSupport.waitFor(() -> shadowOf(linked).peekNextStartedActivity() != null);
        Intent news = shadowOf(linked).getNextStartedActivity();
        assertEquals(Message_POST_Window.class.getName(), news.getComponent().getClassName());
        assertEquals("AWGP News", news.getStringExtra("groupName"));

        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("https://erp.example/app?target=nothing"))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
        Robolectric.buildActivity(MainActivity.class, unknown).setup();
        // A target the server does not know starts no screen and only shows a toast that names it.
        TestSupport.waitFor(() -> "Unknown target nothing".equals(ShadowToast.getTextOfLatestToast()));

        // The data extra is a JSON array of key/value pairs; each pair must come out as a string
        // extra of the started screen, here menuName.
        Intent extras = new Intent(home, MainActivity.class)
                .putExtra("className", MyDonation.class.getName())
                .putExtra("data", "[{\"key\":\"menuName\",\"value\":\"My Donation\"}]");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, extras).setup().get();
        Intent donation = shadowOf(opened).getNextStartedActivity();
        assertEquals(MyDonation.class.getName(), donation.getComponent().getClassName());
        assertEquals("My Donation", donation.getStringExtra("menuName"));
    }

    /** C16: app_loading's button (android:onClick openHome) opens MainActivity. */
    @Test
    public void appLoadingOpensHome() {
        app_loading loading = Robolectric.buildActivity(app_loading.class).setup().get();
        loading.findViewById(R.id.getOtpButton).performClick();
        Intent home = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The loading screen opens home with FLAG_ACTIVITY_NO_HISTORY, checked by masking the
        // flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }
}
