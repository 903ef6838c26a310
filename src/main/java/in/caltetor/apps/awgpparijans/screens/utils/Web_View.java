/*
 * Opens the URL passed in the extras inside a WebBrowser that wraps the layout's WebView. Before
 * loading, it appends query parameters that identify the user, device and app. A Preloader appears
 * while the page loads. Back closes the browser and finishes the activity.
 */
package in.caltetor.apps.awgpparijans.screens.utils;

import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.yajan.ui.WebBrowser;

import java.util.Random;

public class Web_View extends AppCompatActivity {
    AppCompatActivity ctx;
    public static WebBrowser wb;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx=this;
        setContentView(R.layout.activity_web_view);
        Bundle extras = getIntent().getExtras();

        setTitle(extras.getString("menuName"));

        String url=extras.getString("url");

        final Preloader pl=new Preloader(ctx);




            WebChromeClient webChomeClient=new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // show runs on every progress update, and hide runs only when progress reaches
                // 100.
                pl.show();
                if (progress == 100) {
                    pl.hide();
                }
            }
        };


        WebView myWebView = (WebView) findViewById(R.id.myWebViwe);



        wb = new WebBrowser(this,myWebView);
        wb.setChomeClient(webChomeClient);
        wb.setHashingSalt("HASHING_SALT_PLACEHOLDER");
        wb.setEncryptionSalt("ENCRYPTION_SALT_PLACEHOLDER");




        Random r=new Random();
        final String  deviceId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // "?" is appended directly, so the URL must not already have a query string. The requestId
        // is a random number from 0 to 9998888 followed by the literal "1111", so a draw of 42
        // gives "421111".
        wb.load(url+"?ax="+ Globals.user.uid+"&bx="+ Globals.getDeviceId()+"&appId="+getApplication().getPackageName()+"&deviceId="+deviceId+"&requestId="+r.nextInt(9998889)+"1111");

    }

    /**
     * Closes the static browser before finishing, so it is released along with this screen.
     */
    public void onBackPressed() {
        wb.close();
        ctx.finish();
    }

}
