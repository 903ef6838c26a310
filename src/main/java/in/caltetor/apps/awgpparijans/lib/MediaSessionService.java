/*
 * Foreground service that keeps a media notification alive and routes media-session play and pause
 * to Globals.mediaPlayer. On creation it publishes itself in Globals.mService and builds a
 * MediaSessionCompat handling media buttons and transport controls. It then enters the foreground
 * with a notification built from the current metadata and state. onStartCommand records the title
 * and album id; for media-button intents it toggles its own MediaPlayer and reposts the
 * notification through show.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

public class MediaSessionService extends Service {

    public static final String TAG = "MediaSessionService";
    public static final int NOTIFICATION_ID = 888;

    private MediaSessionCompat mediaSession;
    private MediaNotificationManager mMediaNotificationManager;
    public MediaPlayer mediaPlayer;
    public String songName;
    public String albumId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so MediaServiceControl can call show and hide on this instance.
        Globals.mService=this;
        mediaPlayer = new MediaPlayer();
        mMediaNotificationManager = new MediaNotificationManager(this);
        mediaSession = new MediaSessionCompat(this, "SOME_TAG");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                Globals.mediaPlayer.resume();
            }
            @Override
            public void onPause() {
                Globals.mediaPlayer.pause();
            }
        });
        // The service is started with startForegroundService, which requires it to enter the
        // foreground promptly, hence the call here in onCreate.
        startForeground(NOTIFICATION_ID, mMediaNotificationManager.getNotification(getMetadata(), getState(), MediaSessionService.this.mediaSession.getSessionToken()));
    }

    /**
     * The title is songName, null until a start intent supplies one; the artist is the literal
     * text artist.
     */
    public MediaMetadataCompat getMetadata() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "artist");
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE , songName);
        return builder.build();
    }

    private PlaybackStateCompat getState() {
        // Action and state follow this service's own mediaPlayer, not Globals.mediaPlayer: while
        // playing it offers pause, otherwise it offers play and reports paused.
        long actions = mediaPlayer.isPlaying()?PlaybackStateCompat.ACTION_PAUSE:PlaybackStateCompat.ACTION_PLAY;
        int state = mediaPlayer.isPlaying()?PlaybackStateCompat.STATE_PLAYING:PlaybackStateCompat.STATE_PAUSED;

        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setActions(actions);
        // Speed 1.0 with the current elapsed realtime lets controllers extrapolate position from
        // getCurrentPosition.
        builder.setState(state, mediaPlayer.getCurrentPosition(), 1.0f, SystemClock.elapsedRealtime());
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        Bundle data = intent.getExtras();
        // A missing title keeps the previous songName, while albumId is overwritten on each start
        // and becomes null when the extra is absent.
        if(data.getString("title") != null) {
            songName = data.getString("title");
        }
        albumId = data.getString("albumId");

        if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // Only KEYCODE_MEDIA_PAUSE pauses; any other key code starts playback.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            show(songName);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posting under the same NOTIFICATION_ID replaces the shown notification with one built from
     * the current metadata and playback state.
     */
    public Notification show(String song){
        Notification n = mMediaNotificationManager.getNotification(getMetadata(), getState(), mediaSession.getSessionToken());
        startForeground(NOTIFICATION_ID, n );
        return n;
    }

    public void hide(){
        // the argument is a flag set, not the notification id
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no binder; callers reach the instance through Globals.mService.
        return null;
    }


}
