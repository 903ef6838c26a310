/*
 * The constructor registers the notification channel once per manager. getNotification is called
 * again with the current metadata, playback state and session token each time the notification has
 * to be redrawn. Each button's PendingIntent targets MediaSessionService and uses its key code as
 * the request code, so the Play and Pause intents are kept apart. The album id is read from the
 * service when the notification is built. Tapping the notification body opens the app's launcher
 * activity when one exists.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import in.caltetor.apps.awgpparijans.R;

/**
 * Builds the media notification of MediaSessionService: title and artist from the metadata, and
 * one Play or Pause button (whichever the state allows). The button sends a MEDIA_BUTTON intent
 * with the key event to MediaSessionService.
 */
public class MediaNotificationManager {
    public static final String CHANNEL_ID = "media_playback";

    private final MediaSessionService mService;

    public MediaNotificationManager(MediaSessionService service) {
        mService = service;
        // Notification channels exist only from Android O; re-creating a channel with an existing
        // id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the notification without a sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Media playback", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
    }

    public Notification getNotification(MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token) {
        // Any state other than STATE_PLAYING, such as paused, stopped or buffering, gets the Play
        // button.
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        NotificationCompat.Action action = isPlaying
                ? new NotificationCompat.Action(android.R.drawable.ic_media_pause, "Pause", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PAUSE))
                : new NotificationCompat.Action(android.R.drawable.ic_media_play, "Play", mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PLAY));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(0))
                .setSmallIcon(R.drawable.mashal)
                .setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .addAction(action);

        Intent launch = mService.getPackageManager().getLaunchIntentForPackage(mService.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // notification then has no tap action.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(mService, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    private PendingIntent mediaButtonIntent(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setClass(mService, MediaSessionService.class);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // onStartCommand replaces albumId with the intent's, so the current one goes along.
        intent.putExtra("albumId", mService.albumId);
        // PendingIntent matching ignores extras, so if both buttons used the same request code,
        // FLAG_UPDATE_CURRENT would overwrite one intent's key event with the other's.
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        return PendingIntent.getService(mService, keyCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
