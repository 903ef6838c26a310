/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * package registry serves. It holds only what in.caltetor.yajan.media.YoutubeVideo uses.
 */
package com.google.android.youtube.player;

/**
 * A player handed out by YouTubePlayerView.initialize.
 */
public interface YouTubePlayer {

    /**
     * Whatever initialized the player (the YouTubePlayerView).
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void play();
}
