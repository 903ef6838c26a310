/*
 * Checks, under Robolectric, that the KarmakandBhaskar screen opened from the home menu loads the
 * index.html bundled in its assets, with app, device and request ids in the query. It also checks
 * that each lifecycle step, activity result and back press reaches the page as a javascript: URL
 * that names one callback on dev.app.callback. The second test keeps two instances alive and
 * checks that the one brought back still calls its own WebView after the other is destroyed.
 */
package in.caltetor.apps.awgpparijans.screens.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.screens.multimedia.AudioLibraryTest;

/** A7: KarmakandBhaskar (home's menu 2705) runs its local page and tells it of each event. */
@RunWith(RobolectricTestRunner.class)
public class KarmakandBhaskarTest {
    @Test
    public void localPageLoadsAndHearsEachEventTheScreenPasses() throws Exception {
        Intent open = AudioLibraryTest.tapMenu(TestSupport.logIn(), 2705);
        ActivityController<KarmakandBhaskar> c = Robolectric.buildActivity(KarmakandBhaskar.class, open).create();
        WebView view = c.get().findViewById(R.id.myWebView);
        // The URL is read straight after create, so loading the page must not wait for start or
        // resume; the deviceId part may be empty, but requestId must be digits ending in 1111.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.matches("file:///android_asset/index\\.html\\?appId=in\\.caltetor\\.apps\\.awgpparijans&deviceId=[^&]*&requestId=\\d+1111"));

        List<String> calls = new ArrayList<>();
        // The page call may be posted to the main looper, so the looper is drained before the last
        // loaded URL is noted. An event that loaded nothing would note the previous URL again, and
        // the list below would then fail.
        Runnable heard = () -> { shadowOf(Looper.getMainLooper()).idle(); calls.add(shadowOf(view).getLastLoadedUrl()); };
        c.start(); heard.run();
        c.resume().visible(); heard.run();
        KarmakandBhaskar screen = c.get();
        screen.onActivityResult(1, Activity.RESULT_OK, null); heard.run();
        screen.onBackPressed(); heard.run();
        c.pause(); heard.run();
        c.stop(); heard.run();
        // The -1 is Activity.RESULT_OK as passed to onActivityResult above, and the order matches
        // the order in which the events were sent.
        assertEquals(List.of("javascript:dev.app.callback._onStart()", "javascript:dev.app.callback._onResume()",
                "javascript:dev.app.callback._onActivityResult(1,-1)",
                "javascript:dev.app.callback._clickBackButton()", "javascript:dev.app.callback._onPouse()",
                "javascript:dev.app.callback._onStop()"), calls);

        // The page ships with the app and has each of those callbacks
        try (InputStream in = screen.getAssets().open("index.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String call : calls) {
                // Cuts each URL down to its callback name, e.g.
                // "javascript:dev.app.callback._onStop()" gives "_onStop", which the page must
                // then define as "_onStop: function".
                String name = call.replaceAll(".*callback\\.(\\w+)\\(.*", "$1");
                assertTrue(name, page.contains(name + ": function"));
            }
        }
    }

    @Test
    public void anOlderScreenKeepsTellingItsOwnPageOnceANewerOneIsLeft() {
        Intent open = AudioLibraryTest.tapMenu(TestSupport.logIn(), 2705);
        ActivityController<KarmakandBhaskar> older = Robolectric.buildActivity(KarmakandBhaskar.class, open).setup();
        // Both instances come from the same intent, so the only difference between them is which
        // one was created last.
        ActivityController<KarmakandBhaskar> newer = Robolectric.buildActivity(KarmakandBhaskar.class, open).setup();
        older.pause().stop();
        newer.pause().stop().destroy(); // Back from the newer one
        // The older screen is brought back after the newer one is destroyed; its back press must
        // still load into its own view, checked below.
        older.start().resume();
        older.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = older.get().findViewById(R.id.myWebView);
        assertEquals("javascript:dev.app.callback._clickBackButton()", shadowOf(view).getLastLoadedUrl());
    }
}
