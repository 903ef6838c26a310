/*
 * Hosts a bundled HTML page in a WebView through a WebBrowser wrapper and passes Android events to
 * it. onCreate wires the wrapper to the WebView and an option menu and sets its two salts. It then
 * loads the local index.html with app, device and request ids in the query string. Back presses,
 * menu events, activity results and lifecycle steps are forwarded to the wrapper, the lifecycle
 * ones as JavaScript calls on dev.app.callback.
 */
package in.caltetor.apps.awgpparijans.screens.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.yajan.ui.OptionMenu;
import in.caltetor.yajan.ui.WebBrowser;

import java.util.Random;

public class KarmakandBhaskar extends AppCompatActivity {

    /**
     * The browser of this instance's own WebView, set in onCreate.
     */
    public WebBrowser wb ;

    /**
     * Option menu handed to wb in onCreate, kept in a field for the life of the activity.
     */
    OptionMenu op;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karmakand_bhaskar);
        op = new OptionMenu(this);
        WebView webView = (WebView) findViewById(R.id.myWebView);
        wb = new WebBrowser(this,webView);
          wb.setOptionMenu(op);
        wb.setHashingSalt("HASHING_SALT_PLACEHOLDER");
        wb.setEncryptionSalt("ENCRYPTION_SALT_PLACEHOLDER");


        String url = "file:///android_asset/index.html?";
        Random r = new Random();
        // The ANDROID_ID value from secure settings becomes the deviceId parameter.
        String androidId = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);

        url += "appId="+getApplication().getPackageName()+"&";
        url += "deviceId="+androidId+"&";
        // This is string concatenation, not addition: nextInt gives 0 to 9998888 and "1111" is
        // appended as text, so a draw of 42 yields requestId=421111.
        url += "requestId="+ r.nextInt(9998889)+"1111";

        wb.load(url);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether back leaves the screen is left entirely to wb.
        wb.onClickBackButton();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        wb.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        wb.onOptionsItemSelected(item);
        // wb sees every selected item first; the returned boolean comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void onContextualMenuItemClicked(MenuItem item){
        wb.onContextualMenuItemClicked(item);
    }

    /**
     * Start
     */
    @Override
    public void onStart(){
        super.onStart();

        // Each lifecycle hook calls super first and then calls into the page script through wb,
        // which must already have been created in onCreate.
        wb.runJs("dev.app.callback._onStart()");
    }

    /**
     * Resume
     */
    @Override
    public void onResume(){
        super.onResume();
        wb.runJs("dev.app.callback._onResume()");

    }


    @Override
    public void onPause(){
        super.onPause();
        wb.runJs("dev.app.callback._onPouse()");

    }

    @Override
    public void onStop(){
        super.onStop();
        wb.runJs("dev.app.callback._onStop()");

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        wb.runJs("dev.app.callback._onStop()");

    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // The result is handed to wb alone, without calling the superclass.
        wb.onActivityResult(requestCode,resultCode,data);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
}
