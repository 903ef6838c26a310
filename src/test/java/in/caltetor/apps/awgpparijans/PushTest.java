package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** C13: push. Firebase Cloud Messaging is not here: the test plays its part (the token it issues, the messages it delivers). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** What the stand-in was told: token -> device. */
    @SuppressWarnings("unchecked")
    static Map<String, String> tokensAtBackend() throws Exception {
        synchronized (backend.StandInServer.class) {
            return new java.util.HashMap<>((Map<String, String>) TestSupport.backendState("firebaseTokens"));
        }
    }

    /** FCM has issued a token: it is in Firebase's token store, where FirebaseMessaging.getToken finds it. */
    static void issueToken(Context app, String token) throws Exception {
        FirebaseMessaging.getInstance();
        Field store = FirebaseMessaging.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(null);
        Field prefs = s.getClass().getDeclaredField("store");
        prefs.setAccessible(true);
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        ((SharedPreferences) prefs.get(s)).edit().putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*",
                new JSONObject().put("token", token).put("appVersion", version)
                        .put("timestamp", System.currentTimeMillis()).toString()).commit();
    }

    @Test
    public void tokensReachTheBackendAndPushesNotifyAndRunTheWorker() throws Exception {
        TestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        String device = "device-" + System.nanoTime(), token = "fcm-" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        issueToken(app, token);

        // home sends the token with the device id; the reply's pk checks out, so no warning shows
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> {
            try {
                return tokensAtBackend().containsKey(token);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(device, tokensAtBackend().get(token));
        assertTrue(Globals.user.server_key.length() > 0);
        for (int i = 0; i < 20; i++) TestSupport.waitFor(() -> true); // the reply reaches the screen
        assertNotEquals("Server verification faild.", ShadowToast.getTextOfLatestToast());

        // FCM hands the service a new token: it goes to the backend too
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        String renewed = "fcm-new-" + System.nanoTime();
        service.onNewToken(renewed);
        TestSupport.waitFor(() -> {
            try {
                return tokensAtBackend().containsKey(renewed);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // FCM delivers a message with a notification and data: a notification shows, MyWorker runs.
        // (Android names the app's process after its package; Robolectric leaves the name unset, and
        // WorkManager runs work only in the app's own process.)
        ((WorkManagerImpl) WorkManager.getInstance(app)).getApplicationContext().getApplicationInfo().processName = app.getPackageName();
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Shantikunj");
        b.putString("gcm.n.body", "Yagya at 6 am");
        b.putString("kind", "news");
        service.onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Shantikunj", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Yagya at 6 am", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        TestSupport.waitFor(() -> {
            try {
                List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(MyWorker.class.getName()).get();
                return !work.isEmpty() && work.get(work.size() - 1).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
