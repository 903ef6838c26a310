/*
 * Plays the live stream in the layout's WebView. The embed URL is built from the value stored
 * under "LIVEDARSHAN" in Globals.app_data. The WebView is configured and loaded only inside the
 * getFromServer callback, so the page stays blank until that server call reports back.
 */
package in.caltetor.apps.awgpparijans.screens.multimedia;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class YouTubePlayerWIndowLiveDarshan extends AppCompatActivity {
    private YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);

        Globals.app_data.getFromServer(new CallbackListener() {
            @Override
            public void onCallback(Object obj) {

                WebView webView = findViewById(R.id.myWebView);
                webView.getSettings().setJavaScriptEnabled(true);
                // Reads the id after the fetch, so the player picks up the value the server call
                // just supplied.
                webView.loadUrl("https://www.youtube.com/embed/" + Globals.app_data.get("LIVEDARSHAN") + "?rel=0&autoplay=1");


            }

            @Override
            public void onPlaybackComplite(Object state) {
            }
        });


    }
}
