/*
 * Robolectric tests walk the video library from a logged-in home through groups, subgroups, a
 * video with its siblings, and live darshan. They check the URL each WebView last loaded, titles,
 * the toast for a withdrawn video and the share text. Every tap goes through tap, which first
 * empties the started-activity queue, so TestSupport.next sees only the screen that tap opened.
 * pravachan opens the first group after the library's rows are in and its dialog is gone, and most
 * tests start from there.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;

/** A3 the video library and A4 live darshan, from home's menus 2702 and 2703. YouTube's part is the page URL. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * Last URL loaded into the screen's myWebView, or null before any load.
     */
    static String loaded(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadedUrl();
    }

    /**
     * grid is a view id and row an adapter position; the click goes to a freshly built row view.
     */
    static void tap(android.app.Activity a, int grid, int row) {
        while (shadowOf(a).getNextStartedActivity() != null) ; // what was started before (home's permission request)
        GridView g = a.findViewById(grid);
        g.getAdapter().getView(row, null, g).performClick();
    }

    Video_Liberary_List pravachan() {
        Video_Liberary lib = AudioLibraryTest.openMenu(TestSupport.logIn(), 2702, Video_Liberary.class);
        GridView grid = lib.findViewById(R.id.myGridView);
        // Three rows and no dialog of this screen still showing together mean the library has
        // finished loading.
        waitFor(() -> grid.getAdapter().getCount() == 3 && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.getOwnerActivity() == lib && d.isShowing())); // the container's rows are in
        // Row 0 is the Pravachan group.
        tap(lib, R.id.myGridView, 0);
        return TestSupport.next(lib, Video_Liberary_List.class);
    }

    @Test
    public void groupsOpenAVideoWithItsSiblingsWhichShare() {
        Video_Liberary_List group = pravachan();
        assertEquals("Pravachan", ((TextView) group.findViewById(R.id.name)).getText().toString());
        GridView list = group.findViewById(R.id.myGridView);
        assertEquals(3, list.getAdapter().getCount());

        tap(group, R.id.myGridView, 0);
        YouTubePlayerWIndow video = TestSupport.next(group, YouTubePlayerWIndow.class);
        // A video loads its YouTube embed page with rel=0 and autoplay=1.
        assertEquals("https://www.youtube.com/embed/awgpPrav011?rel=0&autoplay=1", loaded(video));
        assertEquals("Jeevan Jeene Ki Kala", ((TextView) video.findViewById(R.id.title)).getText().toString());
        GridView siblings = video.findViewById(R.id.videoList);
        assertEquals(3, siblings.getAdapter().getCount());

        // Tapping a sibling finishes the current player and opens a new one, rather than reloading
        // the same screen.
        tap(video, R.id.videoList, 1);
        assertTrue(video.isFinishing());
        YouTubePlayerWIndow next = TestSupport.next(video, YouTubePlayerWIndow.class);
        assertEquals("https://www.youtube.com/embed/awgpPrav012?rel=0&autoplay=1", loaded(next));
        assertEquals("Gayatri Mahima", ((TextView) next.findViewById(R.id.title)).getText().toString());

        // Shares from the siblings grid of the first player; row 1 is video 12.
        String text = AudioLibraryTest.share(siblings.getAdapter(), 1, siblings);
        assertTrue(text, text.contains("Title: Gayatri Mahima") && text.contains("https://erp.example/share/video/12"));
    }

    @Test
    public void subgroupsOpenOneLevelDeeperAndAWithdrawnVideoOnlySaysSo() {
        Video_Liberary_List group = pravachan();
        // Row 2 of the group is a subgroup, which opens another list.
        tap(group, R.id.myGridView, 2);
        Video_Liberary_List series = TestSupport.next(group, Video_Liberary_List.class);
        assertEquals("Series", ((TextView) series.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((GridView) series.findViewById(R.id.myGridView)).getAdapter().getCount());

        // Row 1 of the series is a withdrawn video: it shows a toast and starts nothing.
        tap(series, R.id.myGridView, 1);
        assertEquals("Invalid video ID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(series).getNextStartedActivity());

        tap(series, R.id.myGridView, 0);
        YouTubePlayerWIndow video = TestSupport.next(series, YouTubePlayerWIndow.class);
        // Reset, so the toast checked below can only come from the next tap.
        ShadowToast.reset();
        tap(video, R.id.videoList, 1);
        assertEquals("Invalid video ID", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void aSubgroupAmongAVideosSiblingsOpensAsAList() {
        Video_Liberary_List group = pravachan();
        tap(group, R.id.myGridView, 0);
        YouTubePlayerWIndow video = TestSupport.next(group, YouTubePlayerWIndow.class);
        // Row 2 among the siblings is the subgroup, which opens as a list instead of a player.
        tap(video, R.id.videoList, 2);
        Video_Liberary_List series = TestSupport.next(video, Video_Liberary_List.class);
        assertEquals("Series", ((TextView) series.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void liveDarshanPlaysTheServedStream() {
        YouTubePlayerWIndowLiveDarshan live = AudioLibraryTest.openMenu(TestSupport.logIn(), 2703, YouTubePlayerWIndowLiveDarshan.class);
        // The stream's id comes from the server, so the page loads only after the response.
        waitFor(() -> loaded(live) != null);
        assertEquals("https://www.youtube.com/embed/awgpLive001?rel=0&autoplay=1", loaded(live));
    }
}
