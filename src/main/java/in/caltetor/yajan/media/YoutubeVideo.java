/*
 * Shows a YouTube video in its own activity, with a title and a close button coloured from hex
 * strings. A caller sets ma, and optionally the four colour fields, on an instance and calls show.
 * show packs the video id, title and colours into an Intent and starts a new activity of this
 * class. That new instance rebuilds its state from the Intent extras in onCreate, styles the views
 * and starts the player view's initialisation. The listener then loads and plays the video.
 */
package in.caltetor.yajan.media;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import in.caltetor.yajan.R;

public class YoutubeVideo extends YouTubeBaseActivity {
    public String videoId, title;
    YouTubePlayerView youTubePlayerView;
    TextView titleView;
    Button closeButton;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    public AppCompatActivity ma;
    Boolean playerStatus = false;

    /**
     * Colours are hex strings parsed by Color.parseColor in onCreate, e.g. "#3e71be". They travel
     * through the Intent, so changing a field after show does not affect an activity that has
     * already started.
     */
    public String backgroundColor="#3e71be";
    public String titleColor="#ffffff";
    public String buttonBgColor="#6490d4";
    public String buttonFgColor="#ffffff";

    /**
     * ma must be set first, because it is both the Intent's context and the activity that starts
     * the new screen.
     */
    public void show(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
        Intent intent = new Intent(ma, YoutubeVideo.class);
        intent.putExtra("VIDEO_ID", this.videoId);
        intent.putExtra("TITLE", title);
        intent.putExtra("bgColor", backgroundColor);
        intent.putExtra("titleColor", titleColor);
        intent.putExtra("buttonBgColor", buttonBgColor);
        intent.putExtra("buttonFgColor", buttonFgColor);
        ma.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        // Fields set in show belong to the launching instance. The started activity is a different
        // object, so it reads everything back from the extras under the same keys.
        videoId = getIntent().getStringExtra("VIDEO_ID");
        title = getIntent().getStringExtra("TITLE");
        backgroundColor=getIntent().getStringExtra("bgColor");
        titleColor=getIntent().getStringExtra("titleColor");
        buttonBgColor=getIntent().getStringExtra("buttonBgColor");
        buttonFgColor=getIntent().getStringExtra("buttonFgColor");
        titleView = (TextView) findViewById(R.id.hText0);
        titleView.setText(title);
        closeButton = (Button) findViewById(R.id.youtubeClose);
        // parseColor throws for a malformed string. A missing extra leaves the value null and the
        // parse fails, so the launcher has to supply all four colours.
        titleView.setTextColor(Color.parseColor(titleColor));
        closeButton.setTextColor(Color.parseColor(buttonFgColor));
        closeButton.setBackgroundColor(Color.parseColor(buttonBgColor));
        getWindow().getDecorView().setBackgroundColor(Color.parseColor(backgroundColor));
        // Captured so the anonymous click listener can finish this activity.
        final YoutubeVideo yv=this;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yv.finish();
            }
        });
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {
                player.loadVideo(videoId);
                player.play();
            }
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                System.out.println("Jordan");
            }
        };

        // Initialisation is asynchronous, and the result arrives later through
        // onInitializedListener. An exception thrown here is only printed, and the screen stays
        // without a player.
        try {
            youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
            youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
