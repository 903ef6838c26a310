/*
 * Tests message sync end to end. postAs sends HttpRequest calls to the backend as member uid 2 and
 * blocks until the reply arrives; chatAs posts a chat with Base64 text and returns its messageId,
 * and stored and has find that message in the local Message_Service_MSG store. Tests move the main
 * looper clock on by 60 seconds to set off the periodic sync, then check stored rows,
 * notifications, the badge broadcast, the grid bubbles and deletion marking. leaveScreens closes
 * screens after every test so that a home left open does not keep syncing into the next one.
 */
package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import in.caltetor.apps.awgpparijans.lib.BadgeUtils;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.models.Message_Service_MSG;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** C12: message sync and alerts. */
@RunWith(RobolectricTestRunner.class)
public class MessageSyncTest {

    @After
    public void leaveScreens() {
        TestSupport.closeScreens();
    }

    /** Calls the stand-in as another member would (uid 2, Sita Devi) and returns its reply. */
    public static Response postAs(String path, String... params) {
        return postAs(path, null, null, params);
    }

    /** The same, with a file uploaded. */
    public static Response postAs(String path, String fileName, byte[] file, String... params) {
        // Makes sure the backend is running, so that calls made before any login still get a
        // reply.
        TestSupport.startBackend();
        // A one-element array lets the anonymous callback hand the reply to the waiting thread.
        Response[] reply = {null};
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response) {
                reply[0] = new Response(response);
            }
        };
        request.setUrl(Globals.ApiEndPoint + path);
        request.setParam("uid", "2");
        // params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < params.length; i += 2) request.setParam(params[i], params[i + 1]);
        if (file != null) request.addBytes(fileName, file);
        request.execute();
        // Blocks until onResponse has run; the reply is wrapped in Response so isError and
        // getExtra can be used.
        TestSupport.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Another member's chat message in a group; returns its messageId. */
    public static String chatAs(String group, String text) throws Exception {
        // Title and base_id are empty; the text is UTF-8 encoded as Base64 without line breaks, as
        // in the app's own send call.
        Response r = postAs("messageCenter/send", "gid", group, "type", "CHAT", "status", "OK", "base_id", "",
                "title", "", "text", Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // A refused send fails the test here, before any sync is awaited.
        assertFalse(r.isError());
        return r.getExtra().getString("messageId");
    }

    /** The stored row of a message of a group, or null. */
    public static JSONObject stored(Message_Service_MSG local, String group, String messageId) throws Exception {
        // Scans every stored row of the group and returns the first one whose message_id matches.
        JSONArray rows = local.populate(group);
        for (int i = 0; i < rows.length(); i++)
            if (rows.getJSONObject(i).getString("message_id").equals(messageId)) return rows.getJSONObject(i);
        return null;
    }

    /**
     * Turns the checked exceptions of stored into an AssertionError so that has can be used inside
     * waitFor lambdas.
     */
    static boolean has(Message_Service_MSG local, String group, String messageId) {
        try {
            return stored(local, group, messageId) != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newMessagesAreStoredNotifiedAndBadgedAndUnsetMarksThemDeleted() throws Exception {
        MainActivity home = TestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        Message_Service_MSG local = new Message_Service_MSG(app);
        // The login's first sync has to finish, leaving at least three messages and four groups,
        // before the counts below are taken.
        TestSupport.waitFor(() -> local.count() >= 3 && Globals.messageGroup.getJSONArray().length() == 4);

        // MessageService is started for this user and stores what others post
        Intent service = shadowOf(home).getNextStartedService();
        // Logging in starts MessageService for the user's uid; the service is then built from that
        // same intent and given a start command so that it stores the new message.
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        assertEquals(Globals.user.uid, service.getStringExtra("uid"));
        String first = chatAs("171", "For the volunteers");
        Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1);
        TestSupport.waitFor(() -> has(local, "171", first));

        // the user leaves the app; another member writes; the minute's sync notifies and sets the badge
        home.onStop();
        // Unread count before the new message, the baseline for the bubble and for the count after
        // deletion.
        int unread = local.getTotalUnRead();
        String text = "Sync " + System.nanoTime();
        String id = chatAs("170", text);
        // Advancing the clock by a minute runs the periodic sync, which fetches the message posted
        // as uid 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);
        // Exactly one notification: earlier messages must not be notified again.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Message center", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sita Devi: " + text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(in.caltetor.apps.awgpparijans.screens.message_center.Message_Group.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue("Android 12+ needs an immutable PendingIntent", shadowOf(n.contentIntent).isImmutable());
        assertTrue(has(local, "170", id));
        assertEquals(unread + 1, local.getTotalUnRead());
        List<Intent> sent = shadowOf((Application) app).getBroadcastIntents();
        // The last broadcast is the badge update, and its count must equal the store's unread
        // count.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals(BadgeUtils.ACTION_BADGE_COUNT_UPDATE, badge.getAction());
        assertEquals(local.coundUnreadMessage(), badge.getIntExtra("badge_count", 0));

        // back on home: the message centre's bubble counts it, the news item its own group
        home.onStart();
        // Each poll idles the looper for 50 ms so the bubble updates posted after onStart run
        // before the text is read.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TextView b = bubble(home, 2669);
            return b != null && b.getText().toString().equals(String.valueOf(unread + 1));
        });
        // The news cell's bubble shows only group 163's unread count, not the total.
        assertEquals(String.valueOf(local.getTotalUnRead("163")), bubble(home, 2687).getText().toString());
        assertEquals(View.VISIBLE, bubble(home, 2687).getVisibility());

        // the owner deletes it for all: the next sync marks it deleted
        assertFalse(postAs("messageCenter/unset", "messageId", id, "groupId", "170").isError());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the sync the deleted message no longer counts as unread, so the total drops back
        // to the baseline.
        TestSupport.waitFor(() -> local.getTotalUnRead() == unread);
        assertEquals("DELETED", stored(local, "170", id).getString("status"));
    }

    @Test
    public void notificationsNameTheTitleElseTheTextElseTheSender() throws Exception {
        // Checks the order in which a notification picks its text: the title when set, then the
        // text, then a fixed line for a message without either.
        MainActivity home = TestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.waitFor(() -> new Message_Service_MSG(app).count() >= 3);
        home.onStop();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = "Title " + System.nanoTime(), text = "Text " + System.nanoTime();
        // The title is set and the text is a non-empty Base64 value, so the notification must show
        // the title.
        postAs("messageCenter/send", "gid", "170", "type", "CHAT", "status", "OK", "base_id", "",
                "title", Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text", "Ym9keQ==");
        notified(nm, "Sita Devi: " + title);
        chatAs("170", text);
        notified(nm, "Sita Devi: " + text);
        // A file upload with empty title and text falls back to the fixed line naming the sender.
        postAs("messageCenter/send", "image.png", new byte[]{1, 2, 3}, "gid", "170", "type", "CHAT", "status", "OK",
                "base_id", "", "title", "", "text", "", "filetype", "IMAGE");
        notified(nm, "New Message receive from Sita Devi");
    }

    /** Home once left (finished on lock, logout or refresh) syncs no more. */
    @Test
    public void leftHomeSyncsNoMore() throws Exception {
        TestSupport.logIn();
        Context app = RuntimeEnvironment.getApplication();
        Message_Service_MSG local = new Message_Service_MSG(app);
        TestSupport.waitFor(() -> local.count() >= 3);
        // Closing the screens stops the sync before the new message is posted.
        TestSupport.closeScreens();
        String id = chatAs("170", "After leaving " + System.nanoTime());
        // A minute on the clock would set off a sync if one were still scheduled; the sleep lets
        // any request already sent come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(1000);
        TestSupport.startBackend(); // lets a sync on its way arrive
        // The message posted after leaving must not reach the store.
        assertFalse(has(local, "170", id));
    }

    /** C12: the first page of a group's stored messages starts with its newest message. */
    @Test
    public void theFirstPageStartsWithTheNewestMessage() throws Exception {
        TestSupport.logIn();
        Message_Service_MSG local = new Message_Service_MSG(RuntimeEnvironment.getApplication());
        String id = chatAs("170", "Page " + System.nanoTime());
        // getUpdate runs a sync directly, without waiting for the minute.
        Globals.msg.getUpdate(null);
        TestSupport.waitFor(() -> has(local, "170", id));
        // Page 1 of group 170 must start with the message just posted.
        assertEquals(id, local.populatePage(170, 1).getJSONObject(0).getString("message_id"));
    }

    /** A minute passes: the sync shows a notification with this text. */
    static void notified(NotificationManager nm, String text) {
        // The minute's sync runs first; waitFor then polls until some notification's text equals
        // the expected one, older notifications included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestSupport.waitFor(() -> {
            for (Notification n : shadowOf(nm).getAllNotifications())
                if (n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals(text)) return true;
            return false;
        });
    }

    static TextView bubble(MainActivity home, int menuId) {
        // Grid cells carry their menu id as view id; the result is null until the grid has built
        // that cell.
        View cell = home.findViewById(menuId);
        return cell == null ? null : cell.findViewById(R.id.bubble);
    }
}
