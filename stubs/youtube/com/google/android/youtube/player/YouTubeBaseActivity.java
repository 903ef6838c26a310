/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * package registry serves. It holds only what in.caltetor.yajan.media.YoutubeVideo uses.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity a YouTubePlayerView lives in. The stand-in adds nothing to Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
