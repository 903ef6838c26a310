/*
 * Connects a WebView page with its hosting activity in both directions. The page calls the
 * annotated methods to close the activity, to read and write files in the activity's files dir, to
 * hash or encrypt text with the salts set earlier, and to start whichever media players were
 * assigned. Events forwarded from WebBrowser become javascript: URLs, built by callPage and loaded
 * on the WebView's thread. The salts, menus and players are all set after construction.
 */
package in.caltetor.yajan.ui;

import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.yajan.data.Encription;
import in.caltetor.yajan.media.AudioPlayer;
import in.caltetor.yajan.media.VideoPlayer;
import in.caltetor.yajan.media.YoutubeVideo;
import in.caltetor.yajan.security.PHPEncruption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The JavaScript bridge WebBrowser registers as "devctl". Pages call the @JavascriptInterface
 * methods; the activity's menu, action mode and result events go to the page as calls of
 * dev.app.callback._on...() functions, like WebBrowser's lifecycle calls.
 */
public class WebAppInterface {
    /**
     * These are assigned from outside; while a field is null, its play call returns without doing
     * anything.
     */
    public AudioPlayer audioPlayer;
    public VideoPlayer videoPlayer;
    public YoutubeVideo youtubePlayer;

    AppCompatActivity ctx;
    WebView wv;
    AppCompatActivity fa;
    WebBrowser wb;
    OptionMenu optionMenu;
    NavigationDrawer navigationDrawer;
    /**
     * Both salts stay empty until their setters run, and each hash or encrypt call uses whatever
     * value is set at that moment.
     */
    String encSalt = "";
    String hashSalt = "";

    public WebAppInterface(AppCompatActivity ctx, WebView wv, AppCompatActivity fa, WebBrowser wb) {
        this.ctx = ctx;
        this.wv = wv;
        this.fa = fa;
        this.wb = wb;
    }

    public void setEncSalt(String key) {
        this.encSalt = key;
    }

    public void setHashSalt(String hSalt) {
        this.hashSalt = hSalt;
    }

    public void setNavigationMenu(NavigationDrawer navigationDrawer) {
        this.navigationDrawer = navigationDrawer;
    }

    public void setOptionMenu(OptionMenu optionMenu) {
        this.optionMenu = optionMenu;
    }

    // Called by the page

    /**
     * Closes the activity showing the page.
     */
    @JavascriptInterface
    public void close() {
        // Bridge methods run off the UI thread, so finish() is posted to it through runOnUiThread.
        fa.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fa.finish();
            }
        });
    }

    /**
     * Content of a file in the app's files dir, "" when it does not exist. Only the file name
     * part of name is used.
     */
    @JavascriptInterface
    public String fileRead(String name) {
        File file = appFile(name);
        if (!file.isFile()) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file length at open time. The loop is needed
                // because one read may return fewer bytes. If the file shrinks meanwhile, the
                // break keeps only the bytes actually read.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new String(bytes, 0, read, StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes data (null as "") to a file in the app's files dir, replacing it.
     */
    @JavascriptInterface
    public void fileWrite(String name, String data) {
        try {
            // Opening without append truncates an existing file, and appFile keeps the write
            // inside the files dir.
            FileOutputStream out = new FileOutputStream(appFile(name));
            try {
                out.write((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MD5 (hex) of the hashing salt followed by text.
     */
    @JavascriptInterface
    public String hash(String text) {
        // For example, hashSalt "ab" and text "cd" hash "abcd"; a null text is concatenated as
        // "null".
        return new Encription().md5(hashSalt + text);
    }

    /**
     * AES with the encryption salt as key (PHPEncruption); "" when the salt is not a valid key.
     */
    @JavascriptInterface
    public String encrypt(String text) {
        try {
            return new PHPEncruption(encSalt).encode(text);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @JavascriptInterface
    public String decrypt(String text) {
        String result = new PHPEncruption(encSalt).decode(text);
        // The page always gets a string back, never null.
        return result == null ? "" : result;
    }

    @JavascriptInterface
    public void playAudio(String title, String url) {
        if (audioPlayer != null) {
            if (audioPlayer.ma == null) audioPlayer.ma = fa;
            audioPlayer.show(title, url);
        }
    }

    @JavascriptInterface
    public void playVideo(String url, String title) {
        if (videoPlayer != null) {
            if (videoPlayer.fa == null) videoPlayer.fa = fa;
            videoPlayer.show(url, title);
        }
    }

    @JavascriptInterface
    public void playYoutube(String videoId, String title) {
        if (youtubePlayer != null) {
            if (youtubePlayer.ma == null) youtubePlayer.ma = fa;
            youtubePlayer.show(videoId, title);
        }
    }

    // Forwarded by WebBrowser

    public void onCreateOptionsMenu(Menu menu) {
        if (optionMenu != null) {
            optionMenu.onCreateOptionsMenu(menu);
        }
    }

    public void onOptionsItemSelected(MenuItem item) {
        // JSONObject.quote turns the title into a JavaScript string literal, escaping quotes and
        // backslashes, so a title Say "Hi" arrives as "Say \"Hi\"".
        callPage("_onOptionsItemSelected", JSONObject.quote(String.valueOf(item.getTitle())));
    }

    public void onNavigationItemSelected(MenuItem item) {
        callPage("_onNavigationItemSelected", JSONObject.quote(String.valueOf(item.getTitle())));
    }

    public void onContextualMenuItemClicked(MenuItem item) {
        callPage("_onContextualMenuItemClicked", JSONObject.quote(String.valueOf(item.getTitle())));
    }

    public void onActionModeStarted(ActionMode mode) {
        // Empty args produce a call with no arguments, such as
        // dev.app.callback._onActionModeStarted().
        callPage("_onActionModeStarted", "");
    }

    public void onActionModeFinished(ActionMode mode) {
        callPage("_onActionModeFinished", "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two codes reach the page, for example _onActivityResult(5,-1); the result
        // Intent is not passed on.
        callPage("_onActivityResult", requestCode + "," + resultCode);
    }

    File appFile(String name) {
        // getName() strips any directory part, so "../x/notes.txt" maps to notes.txt in the files
        // dir; a null name becomes the file "null".
        return new File(fa.getFilesDir(), new File(String.valueOf(name)).getName());
    }

    /**
     * Runs dev.app.callback.<function>(<args>) in the page, on the UI thread.
     */
    void callPage(String function, String args) {
        // args is spliced in as raw JavaScript, so callers must pass ready-made literals or an
        // empty string.
        final String js = "javascript:dev.app.callback." + function + "(" + args + ")";
        // post queues the load on the WebView's own thread, which is needed because callers may be
        // on another thread.
        wv.post(new Runnable() {
            @Override
            public void run() {
                wv.loadUrl(js);
            }
        });
    }
}
