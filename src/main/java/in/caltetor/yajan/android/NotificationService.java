/*
 * Posts a system notification built from a Notification object and plays the default notification
 * sound. The constructor looks up the notification manager and the default ringtone once. send
 * then builds the notification and points its tap at the activity class named by callbackClass,
 * passing the command, title and text as extras. It posts the result under the object's id, so
 * sending again with the same id replaces the notification already shown.
 */
package in.caltetor.yajan.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import in.caltetor.yajan.R;

public class NotificationService {
    AppCompatActivity fa;
    NotificationManager mNotificationManager;
    Uri notificationRingtoneRoot;
    Ringtone notificationTone;

    public NotificationService(AppCompatActivity fa) {
        this.fa = fa;
        mNotificationManager = (NotificationManager)fa.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationRingtoneRoot = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationTone  = RingtoneManager.getRingtone(this.fa.getApplicationContext(), notificationRingtoneRoot);
    }

    /**
     * Create generic notification
     * @param obj
     */
    public boolean send(Notification obj) throws ClassNotFoundException {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.fa)
                .setSmallIcon(R.drawable.mashal_mask_whight)
                .setContentTitle(obj.title)
                .setContentText(obj.text)
                .setOngoing(obj.ongoing)
                .setColor(Color.parseColor("#ff7700"));
        // Class.forName throws ClassNotFoundException here, outside the try, if callbackClass
        // names no loadable class.
        Intent resultIntent = new Intent(this.fa, Class.forName(obj.callbackClass));
        resultIntent.putExtra("command", obj.command);
        resultIntent.putExtra("title", obj.title);
        resultIntent.putExtra("text", obj.text);
        // An action unique to requestID keeps each notification's PendingIntent separate; all of
        // them use request code 0, and intents that differ only in extras would be matched and
        // overwritten under FLAG_UPDATE_CURRENT.
        resultIntent.setAction("myString"+obj.requestID);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this.fa.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);

            mBuilder.setAutoCancel(true);
            mNotificationManager.notify(obj.id, mBuilder.build());
            // A failure to play the sound is only printed, and send still returns true.
            try {
                notificationTone.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    public void notificationCallback(Notification obj) {
        String command = obj.text;
    }
}
