/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * package registry serves. It holds only what in.caltetor.yajan.media.YoutubeVideo uses.
 */
package com.google.android.youtube.player;

/**
 * Outcome of YouTubePlayerView.initialize. The stand-in fails only for a missing API key.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INVALID_API_KEY
}
