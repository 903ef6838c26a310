/*
 * Robolectric tests open the web page, Mission activities and Documents screens from home's menu
 * through AudioLibraryTest.openMenu. They check the title, the loaded URL and the shown text.
 */
package in.caltetor.apps.awgpparijans.screens.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.screens.activities.MissionActivities;
import in.caltetor.apps.awgpparijans.screens.multimedia.AudioLibraryTest;

/** A5 a web page from a menu's url (home's menu 2706), and A8 the Mission activities and Documents screens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void menuUrlOpensWithTheUserAndDeviceAndBackCloses() {
        // Menu 2706's title becomes the screen title.
        Web_View web = AudioLibraryTest.openMenu(TestSupport.logIn(), 2706, Web_View.class);
        assertEquals("About AWGP", web.getTitle().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.myWebViwe)).getLastLoadedUrl();
        // The URL is the menu's page with ax=1 and a bx, the app id, a device id and a request id
        // that ends in 1111 appended.
        assertTrue(url, url.matches("https://portal\\.example/pages/about\\?ax=1&bx=[^&]*"
                + "&appId=in\\.caltetor\\.apps\\.awgpparijans&deviceId=[^&]*&requestId=\\d+1111"));
        // Back finishes the screen rather than going back in page history.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void missionActivitiesAndDocumentsShowTheirScreens() {
        MainActivity home = TestSupport.logIn();
        MissionActivities mission = AudioLibraryTest.openMenu(home, 2707, MissionActivities.class);
        // innerText gathers all text under the content view, so the screen shows only its title.
        assertEquals("Mission activities", shadowOf((android.view.View) mission.findViewById(android.R.id.content)).innerText().trim());
        PDFViewer pdf = AudioLibraryTest.openMenu(home, 2708, PDFViewer.class);
        assertEquals("PDF", shadowOf((android.view.View) pdf.findViewById(android.R.id.content)).innerText().trim());
    }
}
