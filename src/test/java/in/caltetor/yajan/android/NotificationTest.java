/*
 * Posts a Notification through NotificationService and reads it back from the shadow
 * NotificationManager. The title and text have to reach the posted notification's extras. Its
 * content intent has to target NotificationCallback and carry the command as a string extra, and
 * starting that activity with the intent finishes it during create. A callbackClass naming a class
 * that does not exist makes send throw ClassNotFoundException, so the class is resolved at send
 * time.
 */
package in.caltetor.yajan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L4: a caller posts a Notification through NotificationService; its tap opens the app's NotificationCallback. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Test
    public void aSentNotificationShowsAndItsTapOpensTheAppsCallbackWithTheCommand() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationService service = new NotificationService(activity);
        Notification note = new Notification(activity);
        note.title = "New message";
        note.text = "Shantikunj darshan at 6";
        note.command = "open:42";
        // send returns true once the notification has been posted.
        assertTrue(service.send(note));

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New message", posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("Shantikunj darshan at 6", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The shadow exposes the Intent wrapped in the PendingIntent, so the tap target can be
        // checked without firing the intent.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("in.caltetor.apps.awgpparijans.NotificationCallback", tap.getComponent().getClassName());
        assertEquals("open:42", tap.getStringExtra("command"));
        assertTrue(Robolectric.buildActivity(in.caltetor.apps.awgpparijans.NotificationCallback.class, tap)
                .create().get().isFinishing());

        note.callbackClass = "in.caltetor.apps.awgpparijans.NoSuchScreen";
        // The same note is resent with only callbackClass changed, so the exception can come from
        // nothing else.
        assertThrows(ClassNotFoundException.class, () -> service.send(note));
    }
}
