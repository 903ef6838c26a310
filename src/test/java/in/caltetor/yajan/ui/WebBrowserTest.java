/*
 * Robolectric tests that build the KarmakandBhaskar activity and reach its WebView, the "devctl"
 * JavaScript interface registered on it, and its WebBrowser field. They check the bridge's file,
 * cookie, hash, encrypt/decrypt and close calls, and the round trip of cookies through
 * exportCookieOffline and restoreOfflineCookie. They also check that file access is off in the
 * WebView settings, how the WebViewClient routes links, and the file chooser path from
 * WebChromeClient through onActivityResult back to the page. Each test builds and sets up its own
 * activity, so no state carries from one test to the next.
 */
package in.caltetor.yajan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.screens.apps.KarmakandBhaskar;

/** L3: WebBrowser in KarmakandBhaskar, its "devctl" bridge as the page calls it, its client and chrome client. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    /** The WebView provider's part, which is not here: the chooser's answer as the URIs it picked. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Yields a one-element array only for RESULT_OK with an Intent that carries data; a
            // cancelled or empty result gives null, which is what the chooser's callback then
            // receives.
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    public void bridgeKeepsFilesAndCookiesHashesWithTheSaltAndCloses() {
        KarmakandBhaskar screen = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get();
        WebView view = screen.findViewById(R.id.myWebView);
        WebAppInterface devctl = (WebAppInterface) shadowOf(view).getJavascriptInterface("devctl");

        devctl.fileWrite("notes.txt", "नमस्ते 1");
        assertEquals("नमस्ते 1", devctl.fileRead("notes.txt"));
        // A name with parent-directory steps must reach the same stored file as the plain name, so
        // a path given to the bridge cannot lead out of its storage.
        assertEquals("नमस्ते 1", devctl.fileRead("../../notes.txt"));
        // A file that was never written reads as an empty string, not null and not an exception.
        assertEquals("", devctl.fileRead("missing.txt"));

        screen.wb.setCookie("sid", "42");
        assertEquals("42", screen.wb.getCookie("sid"));
        // An unknown cookie name likewise reads as an empty string.
        assertEquals("", screen.wb.getCookie("none"));
        screen.wb.exportCookieOffline();
        // The export writes name=value pairs into a file named offlineCookieData, which the bridge
        // can read like any other file.
        assertTrue(devctl.fileRead("offlineCookieData").contains("sid=42"));

        // md5 hex of the screen's hashing salt followed by the text
        assertEquals("312a82f6e3b810d35b65845c4c5d80a6", devctl.hash("abc"));
        // The salt is set before the round trip; the assertion only requires decrypt to invert
        // encrypt under the same salt.
        screen.wb.setEncryptionSalt("0123456789abcdef");
        assertEquals("Gayatri", devctl.decrypt(devctl.encrypt("Gayatri")));

        devctl.close();
        // close() finishes the activity through work posted to the main looper, so the looper must
        // run before isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everySavedCookieComesBack() {
        WebBrowser wb = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get().wb;
        wb.setCookie("sid", "42");
        wb.setCookie("lang", "hi");
        wb.exportCookieOffline();
        // Clearing the cookie store first means the values read afterwards can only come from the
        // exported file.
        CookieManager.getInstance().removeAllCookies(null);
        wb.restoreOfflineCookie();
        assertEquals("42", wb.getCookie("sid"));
        assertEquals("hi", wb.getCookie("lang"));
    }

    @Test
    public void pagesReachNoLocalFilesNorOtherOriginsFromFiles() {
        WebSettings settings = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get().wb.myWebView.getSettings();
        // All three file-access switches must be off.
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void webLinksStayOtherLinksGoOutAndAChosenFileReachesThePage() {
        KarmakandBhaskar screen = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get();
        WebView view = screen.findViewById(R.id.myWebView);
        ShadowActivity shadow = shadowOf(screen);

        // false lets the WebView load the https page itself; true for a tel: link means the client
        // handled it by starting an ACTION_VIEW intent, checked next.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://portal.example/page"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:9999999999"));
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:9999999999", dial.getDataString());

        // A one-element array lets the anonymous callback store the URIs it receives.
        Uri[][] chosen = {null};
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // The intent that the chrome client starts for a result; the test sees it again
            // through getNextStartedActivityForResult.
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result goes back with the chooser's own request code; the shadowed parseResult turns
        // the Intent into {photo} for the callback.
        screen.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
        // Once the looper runs, the page is told of the result through a javascript: URL holding
        // the request code and RESULT_OK (-1).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:dev.app.callback._onActivityResult(" + chooser.requestCode + ",-1)",
                shadowOf(view).getLastLoadedUrl());
    }
}
