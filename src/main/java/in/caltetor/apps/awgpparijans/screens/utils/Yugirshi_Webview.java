/*
 * Logs the user in through a token exchange, then opens a page in a full-screen WebView. onCreate
 * hides the title and action bar and posts the encrypted user id to user/getLoginToken. On success
 * it passes the returned token, the device id and the encoded target URL to user/verifyLoginToken.
 * That address is loaded by LaunchWebView, so the target is reached through the verification
 * endpoint. On error, the first message from the response is shown as a toast.
 */
package in.caltetor.apps.awgpparijans.screens.utils;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;

public class Yugirshi_Webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getSupportActionBar returns null when the theme has no action bar; the empty catch lets
        // the screen continue either way.
        try {
            this.getSupportActionBar().hide();
        } catch (NullPointerException e){
        }
        setContentView(R.layout.activity_yugirshi_webview);
        Bundle extras = getIntent().getExtras();

        setTitle(extras.getString("menuName"));

        final String url=extras.getString("url");



        // Requests a login token for the user, then opens the target page through the token verification endpoint
        HttpRequest h=new HttpRequest() {
            @Override
            public void onResponse(HttpResponse hres) throws JSONException {

                Response res=new Response();

                res.parse(hres.data);

                if (res.isError()) {

                    Screen.toast(Globals.ctx,res.getMessageText(0));;
                } else {
                   // Uri.encode escapes the target's own reserved characters, so its query does
                   // not merge into this one; for example "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2"
                   // in nx.
                   LaunchWebView(Globals.ApiEndPoint+"user/verifyLoginToken?tk="+res.getExtraAsString()+"&d="+Globals.getDeviceId()+"&nx="+Uri.encode(url));
                }
            }
        };

        // The user id is sent as "data", after encryption through Globals.dsa.
        h.setParam("data",Globals.dsa.ecnryptShr(Globals.user.uid));
        h.setUrl(Globals.ApiEndPoint+"user/getLoginToken");
        h.execute();


    }
    public WebView LaunchWebView(String url){
        String privateCookieString = "name";
        String privateCookie = "jordan";
        WebView myWebView = (WebView) findViewById(R.id.myWebViwe);
        CookieManager cookieManager = CookieManager.getInstance();

        // From API 21, cookies are cleared with the callback-based methods; older versions need
        // CookieSyncManager started around the removal calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
        }else{
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
        }
        cookieManager.setCookie(privateCookieString,privateCookie);




        myWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(url);

        return myWebView;

    }
}
