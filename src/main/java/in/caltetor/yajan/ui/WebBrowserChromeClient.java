package in.caltetor.yajan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets pages pick files (<input type="file">): the chooser is started for a result, and the
 * activity must pass its onActivityResult on to this client.
 */
public class WebBrowserChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 7001;

    AppCompatActivity fa;
    WebView wv;
    ValueCallback<Uri[]> filePathCallback;

    public WebBrowserChromeClient(AppCompatActivity fa, WebView wv) {
        this.fa = fa;
        this.wv = wv;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser still open gets an empty answer, so the page is not left waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            fa.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
