/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * package registry serves. It holds only what in.caltetor.yajan.media.YoutubeVideo uses.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty view that plays nothing. initialize() hands the listener a player that records the
 * video loaded and whether play() was called; getVideoId() and isPlaying() read them back.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls back at once: success for any non-empty key, INVALID_API_KEY otherwise.
     */
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        if (apiKey == null || apiKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                playing = false;
            }

            @Override
            public void play() {
                if (videoId != null) {
                    playing = true;
                }
            }
        }, false);
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
