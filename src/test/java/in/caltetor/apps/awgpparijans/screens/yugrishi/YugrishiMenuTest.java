/*
 * Robolectric tests cover the Yugrishi menu reached from home's menu 2704: its grid holds three
 * entries that a search box filters, and tapping one opens a web view screen. The loaded URL goes
 * through the API's verifyLoginToken endpoint with the target page passed as a URL-encoded nx
 * parameter, and fetching it returns a page that greets the user and links on to that target. A
 * second test swaps Globals.user.uid for an unknown one, expects neither a menu nor a loaded page,
 * and restores the uid afterwards.
 */
package in.caltetor.apps.awgpparijans.screens.yugrishi;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.screens.multimedia.AudioLibraryTest;
import in.caltetor.apps.awgpparijans.screens.utils.Yugirshi_Webview;

/** A6: the Yugrishi menu (home's menu 2704), its search, and a page opened signed in through a login token. */
@RunWith(RobolectricTestRunner.class)
public class YugrishiMenuTest {
    /**
     * The shadow's last URL given to the screen's WebView, or null while nothing has been loaded.
     */
    static String loaded(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.myWebViwe)).getLastLoadedUrl();
    }

    @Test
    public void menuSearchesAndOpensItsPageSignedIn() throws Exception {
        YugrishiMenu menu = AudioLibraryTest.openMenu(TestSupport.logIn(), 2704, YugrishiMenu.class);
        GridView grid = menu.findViewById(R.id.myGridView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        EditText search = menu.findViewById(R.id.search);
        // The grid filters as the text changes: AKHAND leaves one entry, and clearing the box
        // brings back all three.
        search.setText("AKHAND");
        assertEquals(1, grid.getAdapter().getCount());
        search.setText("");
        assertEquals(3, grid.getAdapter().getCount());

        // Builds row 1 through getView and clicks it; that entry's target is the akhand-jyoti
        // page.
        grid.getAdapter().getView(1, null, grid).performClick();
        Yugirshi_Webview page = TestSupport.next(menu, Yugirshi_Webview.class);
        // The page loads only after the login token reply arrives, so the test waits for any URL
        // at all.
        waitFor(() -> loaded(page) != null);
        String url = loaded(page);
        // The URL must start at the API's token check and end with the encoded target, where %3A
        // is a colon and %2F a slash.
        assertTrue(url, url.startsWith(Globals.ApiEndPoint + "user/verifyLoginToken?tk="));
        assertTrue(url, url.endsWith("&nx=https%3A%2F%2Fportal.example%3A8111%2Fyugrishi%2Fakhand-jyoti"));
        // The WebView's part: the stand-in signs the user in and forwards to the page
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole reply as UTF-8 text so the greeting and the onward link can be
            // checked.
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Welcome Ram Kumar Sharma") && html.contains("href=\"https://portal.example:8111/yugrishi/akhand-jyoti\""));
        }
    }

    @Test
    public void anUnknownUserGetsNoMenuAndNoSignedInPage() {
        TestSupport.logIn();
        // The real uid is saved here and put back in finally, because Globals.user is shared with
        // later tests.
        String uid = Globals.user.uid;
        Globals.user.uid = "424242";
        try {
            // setup() runs each activity through create, start and resume, so both screens send
            // their requests straight away.
            YugrishiMenu menu = Robolectric.buildActivity(YugrishiMenu.class).setup().get();
            Yugirshi_Webview page = Robolectric.buildActivity(Yugirshi_Webview.class,
                    new Intent().putExtra("url", "https://portal.example:8111/yugrishi/literature")).setup().get();
            // Waits for the Invalid request toast and for the menu's dialog to close, so both
            // replies have been handled before the checks run.
            waitFor(() -> "Invalid request".equals(ShadowToast.getTextOfLatestToast()) && ShadowDialog.getShownDialogs().stream()
                    .noneMatch(d -> d.getOwnerActivity() == menu && d.isShowing())); // the menu's reply is in too
            // A refused menu request leaves the grid without an adapter.
            assertNull(((GridView) menu.findViewById(R.id.myGridView)).getAdapter());
            assertNull(loaded(page));
        } finally {
            Globals.user.uid = uid;
        }
    }
}
