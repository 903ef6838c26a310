/*
 * Robolectric tests for the message centre: the group list, the chat window, posts with pictures
 * from the gallery or the camera, the news and group feeds, file download, replies, sharing from
 * another app, card options and admin rules. Actions by another member go through
 * MessageSyncTest's chatAs and postAs, and received reads back what that member gets, so each test
 * checks both the screen and what reached the server. Globals live on across tests in one JVM, so
 * home() stops the message service and clears the open windows before signing in, and the @After
 * step closes every screen. until advances the main looper in 50 ms steps so that polling timers
 * fire.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import static in.caltetor.apps.awgpparijans.MessageSyncTest.chatAs;
import static in.caltetor.apps.awgpparijans.MessageSyncTest.postAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** M1-M8: the message centre, through its screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @After
    public void leaveScreens() {
        // Closes every screen opened through TestSupport, so that no poller from one test runs on
        // into the next.
        TestSupport.closeScreens();
    }

    /** Waits, letting the screens lay out (frames) and timers fire, until the condition holds. */
    static void until(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // idleFor moves the looper clock forward, so delayed posts and timers run; a plain
            // idle would run only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Signs in; as in a new app process, no message screen is open (Globals outlive tests in one JVM). */
    static MainActivity home() {
        // Stops the message service first, so that a service from an earlier test does not sync
        // into this one.
        Globals.stopMessageService1();
        Globals.message_window = null;
        Globals.message_post_window = null;
        MainActivity home = TestSupport.logIn();
        // Waits for at least three stored messages and all four groups, so that the screens open
        // with data.
        TestSupport.waitFor(() -> Globals.msg.count() >= 3 && Globals.messageGroup.getJSONArray().length() == 4);
        return home;
    }

    /** Taps the home menu item and starts the screen it opens. */
    static <T extends Activity> T open(MainActivity home, int menuId, Class<T> type) {
        // The menu view with this id may exist only after the home screen has built its items, so
        // the lookup waits for it.
        until(() -> home.findViewById(menuId) != null);
        home.findViewById(menuId).performClick();
        return TestSupport.next(home, type);
    }

    /** The first view under root (or root) that shows exactly this text. */
    static TextView text(View root, String text) {
        // Depth-first; matches the whole text exactly, and returns null when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The direct child of list (a card or a row) that shows this text. */
    static View item(ViewGroup list, String text) {
        // Looks only at direct children, so the result is the whole card or row, whose parts
        // findViewById can then reach.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    static Message_Window chat(MainActivity home, String groupName) {
        // Menu item 2669 opens the group list; tapping a group's baseItem opens its chat window.
        Message_Group groups = open(home, 2669, Message_Group.class);
        ViewGroup grid = groups.findViewById(R.id.myGridView);
        until(() -> item(grid, groupName) != null);
        item(grid, groupName).findViewById(R.id.baseItem).performClick();
        return TestSupport.next(groups, Message_Window.class);
    }

    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 by 30 RGB image encoded as PNG; the rotation check and the image viewer's width
        // check both rely on these sizes.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The gallery plays its part: the user picks a picture. */
    static void pickPhoto(Activity screen) throws Exception {
        screen.findViewById(R.id.buttonGallery).performClick();
        // The gallery button must start ACTION_PICK for a result, which the test answers in place
        // of the gallery.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The nanoTime suffix gives each picked photo its own URI, and the content resolver is set
        // to return the PNG bytes for it.
        Uri photo = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        // Hands back RESULT_OK with the URI as data, as a gallery app would; the screen should
        // then show its image view.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.messageImageView).getVisibility());
    }

    /** What another member (uid 2) of the group receives from the stand-in: the message with this title or text. */
    static JSONObject received(String group, String text) throws Exception {
        // Fetches every message from id 0 as the other member, then scans from the end so that the
        // newest match wins. It matches TEXT or TITLE, so it finds both chat lines and titled
        // posts, and returns null when nothing matches, which the waiting lambdas rely on.
        JSONArray list = postAs("messageCenter/message", "last_message_id", "0", "last_signal_id", "0")
                .getExtra().getJSONArray("messageList");
        for (int i = list.length() - 1; i >= 0; i--) {
            JSONObject m = list.getJSONObject(i);
            if (m.getString("GROUP_ID").equals(group) && (m.getString("TEXT").equals(text) || m.getString("TITLE").equals(text))) return m;
        }
        return null;
    }

    static String memberPost(String group, String title, String fileName, String fileType, byte[] file) throws Exception {
        // Uploads the bytes under the file name as a CHAT message with an empty base_id and a
        // Base64 UTF-8 title, then returns the messageId the server gives it.
        return postAs("messageCenter/send", fileName, file, "gid", group, "type", "CHAT", "status", "OK", "base_id", "",
                "filetype", fileType, "text", "", "title", Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .getExtra().getString("messageId");
    }

    /** Opens a card's options and picks one. */
    static void choose(View card, String title) {
        // Opens the card's popup, then calls its click listener directly with the matching item;
        // throws when no item has this title.
        card.findViewById(R.id.post_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError(title + " is not offered");
    }

    static boolean offers(View card, String title) {
        // Only opens the popup and reads its items; nothing is chosen.
        card.findViewById(R.id.post_options).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getTitle().toString().equals(title)) return true;
        return false;
    }

    @Test
    public void m1GroupListShowsTheGroupsWithUnreadCountsAndOpensOne() throws Exception {
        // Sent by the other member before signing in, so group 171 has an unread message when the
        // list is built.
        chatAs("171", "Unread " + System.nanoTime());
        MainActivity home = home();
        Message_Group groups = open(home, 2669, Message_Group.class);
        ViewGroup grid = groups.findViewById(R.id.myGridView);
        until(() -> grid.getChildCount() == 4);
        for (String name : new String[]{"AWGP News", "Parijan Chat", "Haridwar Volunteers", "Official Notices"})
            assertNotNull(name, item(grid, name));
        TextView unread = item(grid, "Haridwar Volunteers").findViewById(R.id.unreadCount);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The badge must match the local store's unread count for 171 rather than a fixed number.
        assertEquals(String.valueOf(Globals.msg.getTotalUnRead("171")), unread.getText().toString());

        item(grid, "Haridwar Volunteers").findViewById(R.id.baseItem).performClick();
        // Reads the started intent without starting the chat, only to check the group id and name
        // it carries.
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(Message_Window.class.getName(), opened.getComponent().getClassName());
        assertEquals("171", opened.getStringExtra("groupId"));
        assertEquals("Haridwar Volunteers", opened.getStringExtra("groupName"));
    }

    @Test
    public void m2ChatShowsTheGroupAndSendsAMessage() throws Exception {
        Message_Window chat = chat(home(), "Parijan Chat");
        assertEquals("Parijan Chat", chat.getTitle().toString());
        LinearLayout messages = chat.findViewById(R.id.messageView);
        // Waits for a message already in the group, so the chat has loaded before anything is
        // sent.
        until(() -> item(messages, "Jai Gurudev to all parijans!") != null);

        String text = "Hari Om " + System.nanoTime();
        EditText input = chat.findViewById(R.id.editText);
        input.setText(text);
        chat.findViewById(R.id.imageButton).performClick();
        until(() -> item(messages, text) != null);
        // Sending clears the input.
        assertEquals("", input.getText().toString());
        assertEquals("Ram Kumar Sharma", ((TextView) item(messages, text).findViewById(R.id.owner)).getText().toString());
        // The sender name on the card is the same as the OWNER the other member receives.
        assertEquals("Ram Kumar Sharma", received("170", text).getString("OWNER"));
    }

    @Test
    public void m3PostWithAPhotoFromTheGallery() throws Exception {
        Message_Window chat = chat(home(), "Parijan Chat");
        chat.findViewById(R.id.attachement).performClick();
        Message_new post = TestSupport.next(chat, Message_new.class);
        String title = "Photo " + System.nanoTime();
        ((EditText) post.findViewById(R.id.messateTitle)).setText(title);
        ((EditText) post.findViewById(R.id.messageText)).setText("Deep yagya at the centre");
        pickPhoto(post);
        ImageView preview = post.findViewById(R.id.imageView);
        int width = ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth();
        int height = ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight();
        // Rotating right swaps the bitmap's sides: 40 by 30 becomes 30 by 40.
        post.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(height, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertEquals(width, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());

        post.findViewById(R.id.sendButton).performClick();
        until(post::isFinishing);
        JSONObject sent = received("170", title);
        // The post reaches the group as a MESSAGE whose first attachment is an IMAGE.
        assertEquals("MESSAGE", sent.getString("TYPE"));
        assertEquals("IMAGE", sent.getJSONArray("FILEDATA").getJSONObject(0).getString("TYPE"));
        // the chat window's sync brings it in, with its picture
        LinearLayout messages = chat.findViewById(R.id.messageView);
        until(() -> item(messages, title) != null);
        // The chat card shows exactly one attached file.
        assertEquals(1, ((ViewGroup) item(messages, title).findViewById(R.id.fileList)).getChildCount());
    }

    @Test
    public void m3APhotoFromTheCameraOutlivesTheScreen() throws Exception {
        home();
        ActivityController<Message_new> post = Robolectric.buildActivity(Message_new.class,
                new Intent(Globals.ctx, Message_new.class).putExtra("groupId", "170")).setup();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Adds an activity that answers IMAGE_CAPTURE, so the camera button finds a camera to
        // start.
        shadowOf(post.get().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(post.get().getPackageManager()).addIntentFilterForActivity(camera, capture);
        post.get().findViewById(R.id.buttonCamera).performClick();
        Uri output = shadowOf(post.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the PNG to the file named by the output URI's last segment in the external Media
        // folder, as the camera would.
        Files.write(new File(post.get().getExternalFilesDir("Media"), output.getLastPathSegment()).toPath(), png());
        // the system recreates the screen while the camera is open
        post.recreate();
        // Calls onActivityResult directly with request code 1 and no data, since the photo is in
        // the output file; a visible image shows the screen still finds that file after being
        // recreated.
        post.get().onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, post.get().findViewById(R.id.messageImageView).getVisibility());
    }

    @Test
    public void m4NewsWithAPhotoIsSentThenItsPictureUploaded() throws Exception {
        // Menu item 2687 opens the news feed, where the add button is shown.
        Message_POST_Window news = open(home(), 2687, Message_POST_Window.class);
        assertEquals(View.VISIBLE, news.findViewById(R.id.fab).getVisibility());
        news.findViewById(R.id.fab).performClick();
        News_new form = TestSupport.next(news, News_new.class);
        String title = "Yagya " + System.nanoTime();
        ((EditText) form.findViewById(R.id.messateTitle)).setText(title);
        ((EditText) form.findViewById(R.id.messageText)).setText("A yagya was held in the village.");
        pickPhoto(form);
        form.findViewById(R.id.sendButton).performClick();
        until(form::isFinishing);

        // the feed shows a waiting card until the picture is uploaded, then the post with its picture
        LinearLayout posts = news.findViewById(R.id.messageView);
        // The feed first shows an Updating... card, then replaces it with the post once its
        // picture is uploaded.
        until(() -> item(posts, "Updating...") == null && item(posts, title) != null);
        assertEquals(1, ((ViewGroup) item(posts, title).findViewById(R.id.fileList)).getChildCount());
        JSONObject sent = received("163", title);
        // News in group 163 is stored with type INTERNATIONAL and one attachment.
        assertEquals("INTERNATIONAL", sent.getString("TYPE"));
        assertEquals(1, sent.getJSONArray("FILEDATA").length());
    }

    @Test
    public void m5FeedShowsPostsAndAttachmentsAndDownloadsAFile() throws Exception {
        String title = "Notes " + System.nanoTime();
        // The other member posts a small PDF as a FILE attachment in group 170.
        memberPost("170", title, "notes.pdf", "FILE", "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        // Menu item 2688 opens the feed for group 170.
        Message_POST_Window feed = open(home(), 2688, Message_POST_Window.class);
        LinearLayout posts = feed.findViewById(R.id.messageView);
        until(() -> item(posts, title) != null);
        View download = text(item(posts, title), "notes.pdf");
        // Tapping the file name queues one download for the file's code, with the file name as the
        // download title.
        download.performClick();
        DownloadManager dm = (DownloadManager) feed.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        String code = received("170", title).getJSONArray("FILEDATA").getJSONObject(0).getString("CODE");
        assertEquals(Globals.ApiEndPoint + "messageCenter/getFile?mode=main&code=" + code + "&type=FILE",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertEquals("notes.pdf", shadowOf(shadowOf(dm).getRequest(0)).getTitle().toString());

        // The feed's add button opens the message composer for group 170 (the intent is read, not
        // started).
        feed.findViewById(R.id.fab).performClick();
        Intent compose = shadowOf(feed).getNextStartedActivity();
        assertEquals(Message_new.class.getName(), compose.getComponent().getClassName());
        assertEquals("170", compose.getStringExtra("groupId"));
    }

    @Test
    public void m5AReplyInTheFeedShowsUnderItsPost() throws Exception {
        String text = "Camp " + System.nanoTime(), reply = "Count me in " + System.nanoTime();
        chatAs("170", text);
        // The reply refers to the first message through base_id, taken from what the other member
        // received.
        postAs("messageCenter/send", "gid", "170", "type", "CHAT", "status", "OK", "base_id", received("170", text).getString("ID"),
                "title", "", "text", Base64.encodeToString(reply.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        Message_POST_Window feed = open(home(), 2688, Message_POST_Window.class);
        LinearLayout posts = feed.findViewById(R.id.messageView);
        // The reply must show inside its post's card, not as a card of its own.
        until(() -> item(posts, text) != null && text(item(posts, text), reply) != null);
    }

    /** Taps MORE and leaves the screen: a message stored meanwhile in group 170 is not shown. */
    static void noPollingAfterLeaving(ActivityController<?> screen) {
        LinearLayout messages = screen.get().findViewById(R.id.messageView);
        until(() -> text(messages, "MORE") != null);
        text(messages, "MORE").performClick();
        // Pause and stop are the lifecycle of leaving; the controller stays alive.
        screen.pause().stop();
        long left = System.currentTimeMillis() + 200;
        // Waits 200 ms so that work already due before leaving can run.
        until(() -> System.currentTimeMillis() > left); // what was due before leaving is shown
        String text = "Meanwhile " + System.nanoTime();
        // Stores a message straight into the local store for group 170, as a sync would.
        Globals.msg.insert("999999", "999999", "CHAT", "null", text, "Sita Devi", "01-01-2025 10:00", "170", "2", "0", "0", "null", "{}", "null", "null");
        long end = System.currentTimeMillis() + 1500;
        // Keeps the looper running for 1.5 s; if the stopped screen still polled, the message
        // would appear.
        until(() -> System.currentTimeMillis() > end);
        assertNull(item(messages, text));
    }

    @Test
    public void m2ChatStopsPollingWhenLeftAfterMore() throws Exception {
        Message_Group groups = open(home(), 2669, Message_Group.class);
        ViewGroup grid = groups.findViewById(R.id.myGridView);
        until(() -> item(grid, "Parijan Chat") != null);
        item(grid, "Parijan Chat").findViewById(R.id.baseItem).performClick();
        // TestSupport.start keeps the controller so the helper can pause and stop the chat.
        noPollingAfterLeaving(TestSupport.start(groups, Message_Window.class));
    }

    @Test
    public void m5FeedStopsPollingWhenLeftAfterMore() throws Exception {
        MainActivity home = home();
        until(() -> home.findViewById(2688) != null);
        home.findViewById(2688).performClick();
        noPollingAfterLeaving(TestSupport.start(home, Message_POST_Window.class));
    }

    @Test
    public void m6ShareAPictureFromAnotherApp() throws Exception {
        home();
        // another app starts the share while the app's process is not running: its database is kept
        TestSupport.closeScreens();
        // Clears the in-memory state the way a new process starts; the database file stays on
        // disk.
        Globals.ctx = null;
        Globals.user = null;
        Globals.msg = null;
        Globals.messageGroup = null;
        Uri picture = Uri.parse("content://com.example.gallery/picture/" + System.nanoTime());
        // An ACTION_SEND of a PNG, whose stream URI returns the test image.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        Message_Share share = Robolectric.buildActivity(Message_Share.class, send).setup().get();
        assertEquals(View.VISIBLE, share.findViewById(R.id.messageImageView).getVisibility());
        ViewGroup groups = share.findViewById(R.id.groupList);
        until(() -> groups.getChildCount() == 3);
        // Official Notices is not listed, so the share offers only three groups.
        assertNull("only groups the user may write to", item(groups, "Official Notices"));
        item(groups, "Haridwar Volunteers").findViewById(R.id.baseItem).performClick();
        String text = "Shared " + System.nanoTime();
        ((EditText) share.findViewById(R.id.messageText)).setText(text);
        share.findViewById(R.id.sendButton).performClick();
        until(share::isFinishing);
        // the message waits for its picture (messageCenter/uploadImage), then reaches the group
        until(() -> {
            try {
                JSONObject m = received("171", text);
                return m != null && m.getJSONArray("FILEDATA").length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void m7ReplyCopyShareForwardAndDelete() throws Exception {
        String text = "Seva on Sunday " + System.nanoTime();
        chatAs("171", text);
        MainActivity home = home();
        Message_Window chat = chat(home, "Haridwar Volunteers");
        LinearLayout messages = chat.findViewById(R.id.messageView);
        until(() -> item(messages, text) != null);
        View card = item(messages, text);

        // copy
        choose(card, "Copy Text");
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text begins with a newline before the message text.
        assertEquals("\n" + text, clipboard.getText().toString());
        assertEquals("Text copied in clipboard", ShadowToast.getTextOfLatestToast());
        // share
        choose(card, "Share");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share opens a chooser around a text intent that ends with the message.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(text));
        // forward to another group
        choose(card, "Forwared");
        Message_Group_Selection pick = TestSupport.next(chat, Message_Group_Selection.class);
        ViewGroup targets = pick.findViewById(R.id.bookList);
        until(() -> item(targets, "Parijan Chat") != null);
        item(targets, "Parijan Chat").findViewById(R.id.baseItem).performClick();
        pick.findViewById(R.id.selectButton).performClick();
        // Tapping select finishes the picker at once; the forwarded copy then reaches group 170.
        assertTrue(pick.isFinishing());
        until(() -> {
            try {
                return received("170", text) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // reply: the preview sits above the input, and the reply carries it
        choose(card, "Reply");
        LinearLayout input = chat.findViewById(R.id.inputControl);
        // The reply preview is the first child of the input area.
        assertNotNull(text(input.getChildAt(0), text));
        String reply = "I will come " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.editText)).setText(reply);
        chat.findViewById(R.id.imageButton).performClick();
        until(() -> item(messages, reply) != null);
        // Sending the reply removes the preview from the input.
        assertNull(text(input, text));
        View replied = item(messages, reply);
        assertNotNull(text(replied, text));
        // The reply's BASE_ID equals the original card's view id, so the card id carries the
        // message id.
        assertEquals(String.valueOf(card.getId()), received("171", reply).getString("BASE_ID"));
        // delete for all: only the owner may, after confirming
        assertFalse(offers(card, "Delete from all"));
        choose(replied, "Delete from all");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> text(replied, "Message deleted by owner") != null);
    }

    @Test
    public void m8ImageViewShowsThePictureOfAMessage() throws Exception {
        String title = "Picture " + System.nanoTime();
        memberPost("170", title, "image.png", "IMAGE", png());
        Message_Window chat = chat(home(), "Parijan Chat");
        LinearLayout messages = chat.findViewById(R.id.messageView);
        until(() -> item(messages, title) != null);
        ((ViewGroup) item(messages, title).findViewById(R.id.fileList)).getChildAt(0).performClick();
        MessageImageView view = TestSupport.next(chat, MessageImageView.class);
        String code = received("170", title).getJSONArray("FILEDATA").getJSONObject(0).getString("CODE");
        // The viewer gets the file URL built from ApiEndPoint, the file's code and type IMAGE.
        assertEquals(Globals.ApiEndPoint + "messageCenter/getFile?mode=main&code=" + code + "&type=IMAGE",
                view.getIntent().getStringExtra("fileUrl"));
        ImageView image = view.findViewById(R.id.imageView);
        // Done once the downloaded bitmap is 40 pixels wide, the width of the PNG that was posted.
        until(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void onlyAdminsWriteInAdminGroupsAndMayDeleteOthersMessages() throws Exception {
        MainActivity home = home();
        // Official Notices is run by its admins: a member reads it without an input
        assertEquals(View.INVISIBLE, chat(home, "Official Notices").findViewById(R.id.inputDetail).getVisibility());
        // in Parijan Chat the user is an admin: another's message may be deleted for all
        LinearLayout messages = chat(home, "Parijan Chat").findViewById(R.id.messageView);
        until(() -> item(messages, "Jai Gurudev to all parijans!") != null);
        // In Parijan Chat, delete for all is offered even on a message the user did not write.
        assertTrue(offers(item(messages, "Jai Gurudev to all parijans!"), "Delete from all"));
    }
}
