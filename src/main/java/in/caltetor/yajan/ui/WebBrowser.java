/*
 * Sets up a WebView as an app shell. It configures JavaScript and storage settings, exposes a
 * WebAppInterface to page scripts as devctl, and installs its own view and chrome clients. Host
 * events are forwarded either to that interface or to the page through runJs. These events include
 * menus, action modes, navigation, activity results and lifecycle. Cookies are read and written
 * for the single domain in cookieDomain and can be saved to or restored from a file through the
 * interface.
 */
package in.caltetor.yajan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.yajan.media.AudioPlayer;
import in.caltetor.yajan.media.VideoPlayer;
import in.caltetor.yajan.media.YoutubeVideo;

public class WebBrowser {
    public WebView myWebView;
    public WebAppInterface ap;
    Context mContext;
    WebSettings webSettings;
    String initUrl;
    AppCompatActivity fa;
    WebBrowserChromeClient wbcc;
    WebBrowserClient wbc;
    CookieManager cookieManager;
    String cookieDomain;
    public WebBrowser(AppCompatActivity fa, WebView wv){
        this.fa=fa;
        mContext=fa.getApplicationContext();
        myWebView=wv;
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // Pages loaded from file URLs get no file or cross-origin access, while content URIs
        // remain readable.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Cached resources are used even when stale, and the network is used only when the cache
        // has no copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The same interface object later receives the menus, media players and salts passed to
        // this class.
        ap=new WebAppInterface(this.fa, this.myWebView,this.fa,this);
        myWebView.addJavascriptInterface(ap,"devctl");
        // A transparent background lets the activity show through until the page paints.
        myWebView.setBackgroundColor(0x00000000);
        wbc=new WebBrowserClient(this.fa,myWebView);
        myWebView.setWebViewClient(wbc);
        wbcc=new WebBrowserChromeClient(this.fa,myWebView);
        myWebView.setWebChromeClient(wbcc);
        // Each construction starts with empty history and form data. clearCache(true) also removes
        // cached files on disk.
        myWebView.clearHistory();
        myWebView.clearFormData();
        myWebView.clearCache(true);
        cookieDomain = "https://portal.example";
        cookieManager = CookieManager.getInstance();
        // Before Lollipop, cookies reach storage only through CookieSyncManager, and it must exist
        // before setCookie calls sync.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            CookieSyncManager.createInstance(mContext);
            CookieSyncManager.getInstance().startSync();
        }
        cookieManager.setAcceptCookie(true);
    }
    /**
     * Replaces wbcc as the chrome client, but onActivityResult still forwards to wbcc.
     */
    public void setChomeClient(WebChromeClient wc){
        myWebView.setWebChromeClient(wc);

    }
    /**
     * initUrl remembers the last URL given to load, so reloadView returns there rather than to a
     * page reached through links.
     */
    public void load(String url){
        initUrl=url;
        myWebView.loadUrl(url);
    }
    public void reloadView(){
        myWebView.loadUrl(initUrl);
    }
    /**
     * Evaluates js through a javascript: URL, and any result is discarded.
     */
    public void runJs(String js){
        myWebView.loadUrl("javascript:"+js);
    }
    public void onOptionsItemSelected(MenuItem item){
        ap.onOptionsItemSelected(item);
    }
    public void onCreateOptionsMenu(Menu menu){
        ap.onCreateOptionsMenu(menu);
    }
    public void onActionModeStarted(ActionMode mode){
        ap.onActionModeStarted(mode);
    }
    public void onContextualMenuItemClicked(MenuItem item){
        ap.onContextualMenuItemClicked(item);
    }
    public void onActionModeFinished(ActionMode mode){
        ap.onActionModeFinished(mode);
    }
    public void onNavigationItemSelected(MenuItem item){
        ap.onNavigationItemSelected(item);
    }
    /**
     * Results go to both the interface and the chrome client, so either one can handle a request
     * it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        ap.onActivityResult(requestCode,resultCode,  data);
        wbcc.onActivityResult(requestCode,resultCode,  data);
    }
    public void setEncryptionSalt(String key){
        ap.setEncSalt(key);
    }
    public void setHashingSalt(String hSalt){
        ap.setHashSalt(hSalt);
    }
    public void debug(boolean x){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Acts only when x is true, so passing false leaves an earlier enabled state in place.
            // The flag is set on the app's ApplicationInfo object held in memory.
            if(x)fa.getApplicationInfo().flags|=ApplicationInfo.FLAG_DEBUGGABLE;
            if(x)WebView.setWebContentsDebuggingEnabled(true);
        }
    }
    public void setNavigationDrawer(NavigationDrawer navigationDrawer) {
        ap.setNavigationMenu( navigationDrawer);
    }
    public void setOptionMenu(OptionMenu optionMenu) {
        ap.setOptionMenu(optionMenu);
    }
    public void clearCache(){
        // Posted to the view's thread, because WebView methods must run on the UI thread.
        myWebView.post(new Runnable() {
            @Override
            public void run() {
                myWebView.clearCache(true);
            }
        });
    }
    public void setCookie(String cookieName,String cookieValue){
        // Builds one cookie string; for example, name "sid" and value "42" give "sid=42;
        // expires=86400000; path=/".
        String value=cookieName + "=" + cookieValue + "; expires=86400000; path=/";
        cookieManager.setCookie(cookieDomain,value);
        // Flushing writes the cookie to storage immediately instead of waiting for the WebView's
        // periodic write.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().flush();
        }else{
            CookieSyncManager.getInstance().sync();
        }
    }
    /**
     * Parses the "a=1; b=2" string returned by CookieManager, splitting each pair on '=' and
     * returning the first name that matches. Returns "" when there are no cookies, the name is
     * absent or the cookie has no value. A value that contains '=' is cut at that sign, so "t=x=y"
     * gives "x".
     */
    public String getCookie(String cookieName){
        String entireCookieString = cookieManager.getCookie(cookieDomain);
        String cookieArr[],tmpcookieArr[];
        if(entireCookieString!=null) {
            cookieArr = entireCookieString.split(";");
            for (int i = 0; i < cookieArr.length; i++) {
                tmpcookieArr = cookieArr[i].trim().split("=");
                if (tmpcookieArr[0].trim().equals(cookieName)) {
                    if (tmpcookieArr.length > 1) {
                        return tmpcookieArr[1];
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }
    public void exportCookieOffline(){
        String entireCookieString = cookieManager.getCookie(cookieDomain);
        // getCookie returns null when the domain has no cookies, and that value is what reaches
        // fileWrite.
        ap.fileWrite("offlineCookieData",entireCookieString);
    }
    public void restoreOfflineCookie(){
        String entireCookieString =ap.fileRead("offlineCookieData");
        // Each ';'-separated pair is set on its own, because setCookie takes one cookie per call.
        for(String cookie:entireCookieString.split(";")) {
            cookieManager.setCookie(cookieDomain,cookie.trim());
        }
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        ap.audioPlayer=audioPlayer;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        ap.videoPlayer=videoPlayer;
    }
    public void setYoutubePlayer(YoutubeVideo youtube) {
        ap.youtubePlayer=youtube;
    }

    /**
     * These hooks only notify the page, so the host activity must call each one from its matching
     * callback. The page must define the dev.app.callback functions.
     */
    public void onResume() {
        runJs("dev.app.callback._onResume()");
    }
    public void onStart(){
        runJs("dev.app.callback._onStart()");
    }
    public void onPouse(){
        runJs("dev.app.callback._onPouse()");
    }
    public void onStop(){
        runJs("dev.app.callback._onStop()");
    }
    public void onClickBackButton(){
        runJs("dev.app.callback._clickBackButton()");
    }
    public void close() {
        ap.close();
    }
}
