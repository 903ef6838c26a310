/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived checks the two payload kinds
 * independently: any data enqueues a one-time MyWorker job, and a notification payload is shown
 * through sendNotification, so a message carrying both does both. onNewToken posts each refreshed
 * token to user/updateFirebaseToken. sendNotification uses channel "10002" and notification id 0,
 * so a newer notification replaces the one on screen, and tapping it opens MainActivity.
 */
package in.caltetor.apps.awgpparijans;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;

import org.json.JSONException;

/**
 * Shows notification-payload messages as a local notification, hands data payloads to MyWorker
 * and reports each new token to the server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FIREBASE";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message From: " + remoteMessage.getFrom());

        // Any non-empty data map triggers the job, whatever its keys; the data itself is not
        // passed to the worker.
        if (remoteMessage.getData().size() > 0) {
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }

    }
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow(RemoteMessage remoteMessage) {
        Log.d(TAG, "Short lived task is done.");
        remoteMessage.getData();
        sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

    }

    private void sendRegistrationToServer(String token) {
        HttpRequest req = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                // The server's reply is only printed; nothing is stored or retried here.
                System.out.println(response.data);
            }
        };
        req.setParam("token",token);
        req.setUrl(Globals.ApiEndPoint + "user/updateFirebaseToken");
        req.setMethod("POST");
        req.execute();
    }

    private void sendNotification(String title,String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE is required from Android 12 on,
        // which rejects a PendingIntent without a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // Must match the id of the channel created below on API 26 and later, or the notification
        // has no channel to post to.
        String channelId = "10002";
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setOngoing(true) stops the user from swiping it away, while setAutoCancel(true) still
        // clears it on tap; setPriority only matters below API 26, where channel importance does
        // not apply.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.mashal)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mashal))
                        .setColor(getResources().getColor(R.color.darkGray))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setGroup("BOXin.awgp.apps.awgpparijans.message_center.NOTIFICATITON_")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
                        .setOngoing(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26+
            String description = "AWGP Parijans";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, description, importance);
            // Calling this with an existing id does not change that channel's importance, so
            // repeating it on every notification only creates the channel the first time.
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 replaces whatever notification this method posted before.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }
}
