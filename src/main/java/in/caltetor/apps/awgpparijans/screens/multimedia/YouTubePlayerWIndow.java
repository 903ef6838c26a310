/*
 * Plays a YouTube video by loading its embed URL into a WebView, using the video id, group id and
 * group name from the launching Intent's extras. A WebChromeClient puts the page's custom
 * (fullscreen) view over the window's decor view, and restores the saved system UI visibility and
 * requested orientation when that view is hidden. Below the player, a GridView lists the entries
 * of the same group taken from Globals.dataContenor. Tapping an entry either shows a toast, opens
 * a subgroup list, or relaunches this activity for the chosen video, finishing the current screen
 * first.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouTubePlayerWIndow extends AppCompatActivity {
    private YouTubePlayerView youTubePlayerView;
    AppCompatActivity act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous callback below can pass this activity as a Context and use it for
        // toasts.
        act=this;
        setContentView(R.layout.activity_you_tube_player);

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the Intent carries no extras, so this screen needs an
        // Intent with at least videoId, groupId and groupName.
        final String videoId = extras.getString("videoId");
        setTitle(extras.getCharSequence("groupName"));



        WebView webView=(WebView)findViewById(R.id.myWebView);
        WebSettings webSettings = webView.getSettings();
        //Set whether the DOM storage API is enabled.
        webSettings.setDomStorageEnabled(true);

        //Tell the WebView to enable JavaScript execution.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);





        final YouTubePlayerWIndow mainActivity=this;
        // Shows the player's fullscreen view over the whole window and restores the previous state afterwards
        webView.setWebChromeClient(new WebChromeClient() {
            // These fields hold state between onShowCustomView and onHideCustomView: the view
            // added to the decor, the callback to notify, and the visibility and orientation to
            // restore.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            protected FrameLayout mFullscreenContainer;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;
            // Gives WebView a bitmap to draw before playback starts, decoded from a fixed resource
            // id in the application's resources.
            @Override
            public Bitmap getDefaultVideoPoster()
            {if (mainActivity == null) {
                    return null;
                }return BitmapFactory.decodeResource(mainActivity.getApplicationContext().getResources(), 2130837573);}
            // onHideCustomView reverses onShowCustomView: it removes the view, restores the saved
            // visibility and orientation, and tells the callback the view is gone. If a view is
            // already shown, onShowCustomView hides it instead of stacking a second one, so the
            // saved state is never overwritten.
            @Override
            public void onHideCustomView() {((FrameLayout)mainActivity.getWindow().getDecorView()).removeView(this.mCustomView);this.mCustomView = null;mainActivity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);mainActivity.setRequestedOrientation(this.mOriginalOrientation);this.mCustomViewCallback.onCustomViewHidden();this.mCustomViewCallback = null;}@Override
            public void onShowCustomView(View view, CustomViewCallback callback) {if (this.mCustomView != null) {onHideCustomView();return;}this.mCustomView = view;this.mOriginalSystemUiVisibility = mainActivity.getWindow().getDecorView().getSystemUiVisibility();this.mOriginalOrientation = mainActivity.getRequestedOrientation();this.mCustomViewCallback = callback;((FrameLayout)mainActivity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));mainActivity.getWindow().getDecorView().setSystemUiVisibility(3846);}});



        // The id is concatenated without encoding, so it must already be a bare video id.
        webView.loadUrl("https://www.youtube.com/embed/"+videoId+"?rel=0&autoplay=1");
        final  TextView t=(TextView)findViewById(R.id.title);

        t.setText(extras.getCharSequence("groupName"));

        GridView videoList=(GridView)findViewById(R.id.videoList);

        final  String groupId =extras.getString("groupId");
        setTitle(extras.getCharSequence("groupName"));

        // Entries for the group, or null; with null the grid gets no adapter and stays empty.
        JSONArray  videos = Globals.dataContenor.populate(groupId);

        VideoGroupAdaprot adaprot=new VideoGroupAdaprot(act, new CallbackListener() {
            @Override
            public void onPlaybackComplite(Object state) {

            }

            @Override
            public void onCallback(Object res) {
                // Each entry's "text" picks the action: "None" shows a toast, "" means a subgroup,
                // and any other value, for example "abc123", is played as a video id.
                JSONObject json=(JSONObject)res;

                try {
                    if ( json.getString("text").equals("None")) {
                        Screen.toast(act,"Invalid video ID");

                    } else if (json.getString("text").equals("")) {
                        // Empty text marks a subgroup, which opens as a list, as in Video_Liberary_List.
                        Intent openGroup = new Intent(act, Video_Liberary_List.class);
                        openGroup.putExtra("groupId", json.getString("id"));
                        openGroup.putExtra("groupName", json.getString("title"));
                        // Finishing before starting keeps this player off the back stack, so Back
                        // from the list does not return to it.
                        finish();
                        startActivity(openGroup);
                    } else {

                        Intent playYoutubeVideo = new Intent(act, YouTubePlayerWIndow.class);
                        try {
                            playYoutubeVideo.putExtra("videoId",json.getString("text"));
                            // The current groupId is passed on, so the new player lists the same
                            // group even though its title comes from the tapped entry.
                            playYoutubeVideo.putExtra("groupId",groupId);
                            playYoutubeVideo.putExtra("groupName", json.getString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                        startActivity(playYoutubeVideo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        if (videos!=null) {
            adaprot.setData(videos);
            videoList.setAdapter(adaprot);
        }

    }
}
