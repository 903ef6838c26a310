/*
 * Shows the message feed of one group. onCreate reads the group from the launching intent and
 * wires the scroll listener, the post button and the MORE button. onStart renders stored messages
 * starting from the lowest known id at the bottom, then starts a half-second timer whose task,
 * posted back to the main thread, renders messages past the highest id shown at the top. Both
 * paths go through showMessage, which builds one card per message, moves the two id markers, nests
 * replies inside their parent card and keeps the MORE button last. Each card's options button
 * opens a popup menu pruned by the group's security flags, and onStop cancels the timer and clears
 * the global reference to this window.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Confirmation;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.ui.Screen;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.noties.markwon.Markwon;

/**
 * The fields below are shared by the render, refresh and menu code, so they must be set in
 * onCreate before onStart triggers the first render.
 */
public class Message_POST_Window extends AppCompatActivity {
    Context ctx;
    String groupId = null;
    String groupName;
    LinearLayout messageView;
    ScrollView scrollView;
    int width;
    String messageType;
    Button moreButton;
    /**
     * True while the scroll view sits exactly at its bottom edge; the scroll listener recomputes
     * it on every scroll change.
     */
    boolean scrllStat;
    JSONObject groupDetail;

    DownloadManager downloadManager;

    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread even when posted from the timer thread.
     */
    Handler mTimerHandler = new Handler();
    /**
     * Replaced rather than reused in syncMessage, because a cancelled java.util.Timer throws on
     * any further schedule call.
     */
    Timer syncTimer = new Timer();

    String cameraIndentFile;
    /**
     * Lowest message id rendered so far; it starts from the store's value in onCreate, is lowered
     * by showMessage and is passed to populateByFirstId when older messages are loaded.
     */
    String firstId;
    /**
     * Highest message id rendered so far; it starts at 0, so the first refresh passes 0 to
     * populate, and it only grows.
     */
    int laseMessageId = 0;
    LayoutInflater inflter;
    Preloader pl;

    /**
     * The feed is treated as scrolled to the bottom until the first scroll event says otherwise.
     */
    public Message_POST_Window() {
        scrllStat = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pl = new Preloader(this);
        // Registers this instance globally so other code can reach the open window; onStop sets it
        // back to null.
        Globals.message_post_window = this;
        setContentView(R.layout.activity_message__post);


        ctx = this;
        width = getResources().getDisplayMetrics().widthPixels;
        inflter = LayoutInflater.from(ctx);
        // Clears any selection left over from a previous window before this feed is built.
        Globals.selectedMessage = null;
        Bundle extras = getIntent().getExtras();
        // The scroll view, message container and MORE button are only assigned inside this branch,
        // so the activity has to be started with the group extras for onStart and showMessage to
        // have views to work on.
        if (extras != null) {
            setTitle(extras.getCharSequence("groupName"));
            groupId = extras.getString("groupId");
            groupName = extras.getString("groupName");
            messageType = extras.getString("messageType");
            // Marks the group as read as soon as it is opened, before any message is rendered.
            Globals.msg.setGroupAsRead(groupId);
            // A missing messageType falls back to "message", which sends the post button to
            // Message_new rather than News_new.
            if (messageType == null) {
                messageType = "message";
            }

            scrollView = (ScrollView) findViewById(R.id.scrollView);

            // Seeds the lowest-id marker, which initMessage passes on to populateByFirstId.
            firstId = Globals.msg.getLastMessageId(groupId);

            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    scrllStat = false;
                    Message_POST_Window.this.scrollView.getScrollY();

                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    // Distance from the bottom of the last child to the bottom of the visible
                    // area; 0 means the feed is scrolled fully down, which sets scrllStat back to
                    // true.
                    int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));// Calculate the scrolldiff
                    if (diff == 0) {
                        scrllStat = true;
                    }
                }
            });
            messageView = (LinearLayout) findViewById(R.id.messageView);

            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final CharSequence[] options = {"Message", "Cancel"};
                    if (messageType.equals("news")) {
                        options[0] = "News";
                    }
                    // Only the exact type "news" opens News_new; every other type opens
                    // Message_new, and both receive the group id and name.
                    if (!messageType.equals("news")) {
                        Intent intent = new Intent(ctx, Message_new.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("groupName", groupName);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, News_new.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("groupName", groupName);
                        startActivity(intent);
                    }
                }
            });
            try {
                // Group details come from the global group cache; the same object is used later to
                // read the security flags for the popup menu.
                groupDetail = Globals.messageGroup.get(groupId);
                // The post button is hidden only when the group is admin-managed and the user's
                // access level is not ADMIN; INVISIBLE keeps its space in the layout, and a JSON
                // error leaves it visible.
                if (groupDetail.getString("management").equals("ADMIN")) {
                    if (!groupDetail.getString("access_level").equals("ADMIN")) {
                        fab.setVisibility(View.INVISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A single MORE button is created here and moved by showMessage so it always ends up
            // as the last child of the feed; tapping it calls initMessage, which starts from the
            // current firstId.
            moreButton = new Button(this);
            moreButton.setText("MORE");
            moreButton.setBackgroundResource(R.drawable.link_button);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initMessage();
                }
            });
        }
    }

    /**
     * Queues a download through the system DownloadManager into the public Downloads folder, with
     * a notification kept after it completes and roaming disallowed; the file name on disk comes
     * from localFileName.
     */
    private void downloadFile(String filename, String dis, String fileUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setAllowedNetworkTypes(3)
                .setTitle(filename)
                .setDescription(dis)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, localFileName(filename, fileUrl));

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Reduces the server-supplied name to its last path segment after turning backslashes into
     * slashes, so "..\docs\a.pdf" becomes "a.pdf". A null name, an empty result, "." or ".." falls
     * back to a name that URLUtil guesses from the download URL.
     */
    private static String localFileName(String filename, String fileUrl) {
        String name = filename == null ? "" : new File(filename.replace('\\', '/')).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = URLUtil.guessFileName(fileUrl, null, null);
        }
        return name;
    }

    @Override
    protected void onStart() {
        // The message service is started with the feed container before the first render and
        // stopped again in onStop.
        Globals.startMessageService1(messageView);
        // Renders the stored messages and then starts the periodic refresh through syncMessage.
        initMessage();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Globals.stopMessageService1();
        // Stops the refresh task so no further refreshMessage calls are posted while the window is
        // not visible; purge drops cancelled tasks from the timer's queue.
        syncTimer.cancel();
        syncTimer.purge();
        Globals.message_post_window = null;
    }

    /**
     * Inflates the given layout, inserts it at the top of the feed and hands the new view to the
     * callback so the caller can fill it in.
     */
    public void addMessageCard(Integer id, final CallbackListener callbackListener) {
        View view = inflter.inflate(id, null);
        messageView.addView(view, 0);
        callbackListener.onCallback(view);
    }

    /**
     * Renders one message row: "top" inserts it above the others, any other value appends it, and
     * replies ignore the position because they are added to their parent's card. Every call marks
     * the message viewed and updates both id markers, even when the status check below skips
     * rendering the card.
     */
    void showMessage(final JSONObject message, String postion) throws JSONException {
        Globals.msg.setAsViewed(message.getString("id"));
        // For example, with laseMessageId 40, a message with id 42 raises the marker to 42, and
        // later refreshes pass 42 to populate.
        if (message.getInt("id") > laseMessageId) {
            laseMessageId = message.getInt("id");
        }
        // Keeps firstId at the smallest id seen, so a message with id 7 while firstId is "12" sets
        // it to "7".
        if (Integer.valueOf(firstId) > message.getInt("id")) {
            firstId = message.getString("id");
        }
        View view = inflter.inflate(R.layout.layout_message_post, null);

        //Remove last more button
        messageView.removeView(moreButton);
        if (message.getString("owner_id").equals(Globals.user.uid)) {
            final ImageButton mImageButton = (ImageButton) view.findViewById(R.id.post_options);
            mImageButton.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    try {
                        Message_POST_Window.this.showPopupMenu(mImageButton, R.menu.menu_self_message,message,v);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }else {
            final ImageButton mImageButton = (ImageButton) view.findViewById(R.id.post_options);
            mImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Message_POST_Window.this.showPopupMenu(mImageButton, R.menu.menu_self_message,message,v);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }

        // The card's view id becomes the message id, which lets a later reply find this card
        // through findViewById on its base_id.
        view.setId(message.getInt("id"));
        LinearLayout lin = (LinearLayout) view.findViewById(R.id.postView);
        // The JSON text "null" stands for no value here and in the checks below; any other style
        // string is parsed as a color by Color.parseColor.
        if (!message.getString("style").equals("null")) {
            lin.setBackgroundColor(Color.parseColor(message.getString("style")));
        }


        // Only messages with an empty status get a card; for others nothing is added except the
        // MORE button again.
        if (message.getString("status").equals("")) {
            TextView title = (TextView) view.findViewById(R.id.title);
            final TextView textView = (TextView) view.findViewById(R.id.text);
            final Button showMore = (Button) view.findViewById(R.id.showMore);
            TextView owner = (TextView) view.findViewById(R.id.owner);
            TextView on_date = (TextView) view.findViewById(R.id.on_date);

            //Remove blank view
            if (message.getString("title").equals("null")) {
                title.setVisibility(View.GONE);
            }
            if (message.getString("text").equals("null")) {
                textView.setVisibility(View.GONE);
            }

            //Message Title
            title.setText(message.getString("title"));

            //Message Text
            final String displayMessage;
            String m = message.getString("text");


            // Text longer than 500 characters is cut to its first 500 plus "...", and the Show
            // More button toggles between the full markdown and the cut version; an 800-character
            // text first shows 503 characters.
            if (m.length() > 500) {
                showMore.setVisibility(View.VISIBLE);
                displayMessage = m.substring(0, 500) + "...";
                showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (showMore.getText().equals("Show More")) {
                                Markwon.setMarkdown(textView, message.getString("text"));
                                showMore.setText("Show Less");
                            } else {
                                Markwon.setMarkdown(textView, displayMessage);
                                showMore.setText("Show More");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                m = displayMessage;
            } else {
                showMore.setVisibility(View.GONE);
            }
            // The text is rendered as markdown through Markwon rather than set as plain text.
            Markwon.setMarkdown(textView, m);


            owner.setText(message.getString("owner"));
            on_date.setText(message.getString("on_date"));

            // Attachments are loaded from the global file store by the message's message_id, which
            // can differ from its id field.
            if (message.getInt("file_count") > 0) {
                LinearLayout fileList = (LinearLayout) view.findViewById(R.id.fileList);
                JSONArray jsonArray = Globals.messageFiles.populate(message.getInt("message_id"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    fileList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    final JSONObject file = jsonArray.getJSONObject(i);
                    // IMAGE files show a cropped thumbnail, at most 600 px high, that opens the
                    // full image in MessageImageView; every other type becomes a button that
                    // downloads the file.
                    if (file.getString("type").equals("IMAGE")) {
                        final ImageView imageView = new ImageView(ctx);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        imageView.setMinimumWidth(0);
                        imageView.setAdjustViewBounds(true);
                        imageView.setMinimumHeight(0);
                        imageView.setMaxHeight(600);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            final JSONObject tempFile = file;

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ctx, MessageImageView.class);
                                try {
                                    intent.putExtra("fileUrl", Globals.ApiEndPoint + "messageCenter/getFile?mode=main&code=" + tempFile.getString("code") + "&type=" + "IMAGE");
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        fileList.addView(imageView);
                        // The thumbnail is requested with mode=thumb, while the click handler
                        // above passes the mode=main URL for the full-size image.
                        Globals.imageLoader.DisplayImage(Globals.ApiEndPoint + "messageCenter/getFile?mode=thumb&code=" + file.getString("code") + "&type=" + "IMAGE", R.drawable.mashal, imageView);
                    } else {
                        String URL = Globals.ApiEndPoint + "/messageCenter/getFile?mode=main&code=" + file.getString("code");

                        Button button = new Button(new ContextThemeWrapper(ctx, R.style.AWGPButton1));
                        // A filename of "null" labels the button "Download"; the click still
                        // passes the filename to downloadFile, whose localFileName handles the
                        // name used on disk.
                        if (file.getString("filename").equals("null")) {
                            button.setText("Download");
                        } else {
                            button.setText(file.getString("filename"));
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        params.setMargins(0, 10, 0, 0);
                        button.setLayoutParams(params);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    downloadFile(file.getString("filename"), "Downloading file", Globals.ApiEndPoint + "messageCenter/getFile?mode=main&code=" + file.getString("code") + "&type=FILE");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        fileList.addView(button);
                    }
                }
            }


            WebView webView = (WebView) view.findViewById(R.id.webView);
            WebView statuswebView = (WebView) view.findViewById(R.id.statuswebView);

            // Report the message status to the server through a hidden web view
            String data = message.getString("id") + "|" + Globals.user.uid;
            String url = Globals.ApiEndPoint + "messageCenter/updateStatus?data=";
            String secret = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            statuswebView.loadUrl(url + secret);

            // The html field is either a URL, loaded with a plain WebViewClient so links stay
            // inside the view, or an HTML fragment loaded directly as UTF-8 data.
            if (!message.getString("html").equals("null")) {
                webView.setVisibility(View.VISIBLE);
                if (message.getString("html").startsWith("http")) {
                    webView.setWebViewClient(new WebViewClient());
                    webView.loadUrl(message.getString("html"));
                } else {
                    webView.loadData(message.getString("html"), "text/html; charset=utf-8", "UTF-8");
                }
            }


            // Top-level messages go into the feed itself; a reply is nested inside the card whose
            // view id equals its base_id.
            if (message.getString("base_id").equals("null")) {
                if (postion.equals("top")) {
                    messageView.addView(view, 0);
                } else {
                    messageView.addView(view);
                }
            } else {
                String base_id = message.getString("base_id");
                LinearLayout parentView = (LinearLayout) messageView.findViewById(Integer.valueOf(base_id));
                // A reply whose parent card is not on screen is not shown at all. Nested replies
                // lose the first child of their option bar and get a left-border background that
                // marks them as replies.
                if (parentView != null) {
                    LinearLayoutCompat optionView = (LinearLayoutCompat) view.findViewById(R.id.optionView);
                    optionView.removeViewAt(0);
                    CardView cardView = (CardView) view.findViewById(R.id.cardView);
                    cardView.setBackgroundResource(R.drawable.leftborder);
                    parentView.addView(view);
                }
            }
        }
        // Re-appended even when no card was added, which keeps the button as the final row.
        messageView.addView(moreButton);


    }

    /**
     * Loads messages from the store starting at firstId, appends each below the existing cards and
     * then (re)starts the periodic refresh; a JSON error stops the loop at that message but the
     * refresh still starts.
     */
    public void initMessage() {
        JSONArray jsonArray = Globals.msg.populateByFirstId(groupId, firstId);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject message = jsonArray.getJSONObject(i);
                showMessage(message, "bottom");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        syncMessage();
    }

    /**
     * Asks the store for messages relative to laseMessageId and puts each at the top of the feed;
     * showMessage raises laseMessageId as it goes.
     */
    public void refreshMessage() {
        JSONArray jsonArray = Globals.msg.populate(groupId, laseMessageId);
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject message = jsonArray.getJSONObject(i);
                showMessage(message, "top");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void syncMessage() {
        // The timer thread only posts to mTimerHandler, so refreshMessage and its view changes
        // always run on the UI thread.
        TimerTask mTimerTask = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {

                        refreshMessage();
                    }
                });
            }
        };
        // The previous timer is cancelled and a new one created on every call, so repeated
        // initMessage calls (from onStart or the MORE button) leave a single refresh task running
        // every 500 ms, starting at once.
        syncTimer.cancel();
        syncTimer = new Timer();
        syncTimer.scheduleAtFixedRate(mTimerTask, 0, 500);
    }
    /**
     * Builds the options menu for one message, removes the items its computed security flags
     * forbid, and runs the chosen action; vi is not read.
     */
    private void showPopupMenu(View view, int menuRes,final JSONObject message,View vi) throws JSONException {
        final JSONObject jsonObject;
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        Menu menu = popup.getMenu();
        // Combines the message with the group's security_flag JSON and the user's access level
        // into one object of 0/1 flags read below.
        jsonObject = Globals.securityFlag(message,new JSONObject(groupDetail.getString("security_flag")),groupDetail.getString("access_level"));
        // Remove the menu items that the security flags do not allow
        int index = 0;
        // When an item is removed, the items after it shift down one slot, so index stays put to
        // read the new item in that slot and i is decremented so the removal doesn't use up a
        // pass. Any exception, including reading past the last item, is printed and the loop moves
        // on.
        for (int i = 0; i <= menu.size(); i++) {
            try {
                MenuItem menuItem = menu.getItem(index);
                boolean remove = false;
                // Each title is matched to one flag: "Delete from all" to DL, "Reply" to RP,
                // "Share" to SH, "Forwared" to FW and "Copy Text" to CP; a flag of 0 removes the
                // item.
                if (menuItem.getTitle().equals("Delete from all") && jsonObject.getInt("DL") == 0) {
                    menu.removeItem(menuItem.getItemId());
                    remove = true;
                }
                if (menuItem.getTitle().equals("Reply") && jsonObject.getInt("RP") == 0) {
                    menu.removeItem(menuItem.getItemId());
                    remove = true;
                }
                if (menuItem.getTitle().equals("Share") && jsonObject.getInt("SH") == 0) {
                    menu.removeItem(menuItem.getItemId());
                    remove = true;
                }
                if (menuItem.getTitle().equals("Forwared") && jsonObject.getInt("FW") == 0) {
                    menu.removeItem(menuItem.getItemId());
                    remove = true;
                }
                if (menuItem.getTitle().equals("Copy Text") && jsonObject.getInt("CP") == 0) {
                    menu.removeItem(menuItem.getItemId());
                    remove = true;
                }
                if (!remove) {
                    index++;
                } else {
                    i--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                try {
                    if (item.getTitle().equals("Delete from all")) {
                        // On confirmation, posts the message_id, group_id, id and user id to
                        // messageCenter/unset; the response handler is empty, so the card stays on
                        // screen.
                        Confirmation dl = new Confirmation(ctx, "Deletion confirmation", "Are you want confirm delete selected post for every one?") {
                            @Override
                            public void onClickYes() {
                                HttpRequest hr = new HttpRequest(pl) {
                                    @Override
                                    public void onResponse(HttpResponse response) throws JSONException {
                                    }
                                };
                                try {
                                    hr.setParam("messageId", message.getString("message_id"));
                                    hr.setParam("groupId", message.getString("group_id"));
                                    hr.setParam("id", message.getString("id"));
                                    hr.setParam("uid", Globals.user.uid);
                                    hr.setMethod("POST");
                                    hr.setUrl(Globals.ApiEndPoint + "messageCenter/unset");
                                    hr.execute();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onClickNo() {
                                System.out.println("No");
                            }
                        };
                    } else if (item.getTitle().equals("Reply")) {
                        // Puts a reply preview at the top of the input area when
                        // Globals.getReplyView returns one, then focuses the text box.
                        LinearLayout inputControl = (LinearLayout) Message_POST_Window.this.findViewById(R.id.inputControl);
                        View viewReply = Globals.getReplyView(message, true);
                        if (viewReply != null) {
                            inputControl.addView(viewReply, 0);
                        }
                        EditText editText = (EditText) Message_POST_Window.this.findViewById(R.id.editText);
                        editText.requestFocus();
                    } else if (item.getTitle().equals("Share")) {
                        // Messages without files share just title and text; otherwise the cached
                        // thumbnail of the first attachment is shared along with them.
                        if (message.getInt("file_count") == 0) {
                            Globals.shareText(message.getString("title"), message.getString("text"));
                        } else {
                            JSONArray jsonArray = Globals.messageFiles.populate(message.getInt("message_id"));
                            JSONObject file = jsonArray.getJSONObject(0);
                            String fileUrl = Globals.ApiEndPoint + "messageCenter/getFile?mode=thumb&code=" + file.getString("code") + "&type=IMAGE";
                            Bitmap source = Globals.imageLoader.getCacheBitmap(fileUrl);
                            Globals.shareText(message.getString("title"), message.getString("text"), source);
                        }
                    } else if (item.getTitle().equals("Forwared")) {
                        // The selection screen reports back through this global receiver; the
                        // handler collects the code of every entry in Globals.jsonArray whose
                        // selected value is "1" and posts that list with the message ids to
                        // messageCenter/forwared.
                        Globals.callback = new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                if (Globals.jsonArray != null) {
                                    try {
                                        JSONObject j;
                                        JSONArray ja = new JSONArray();

                                        for (int i = 0; i < Globals.jsonArray.length(); i++) {
                                            j = Globals.jsonArray.getJSONObject(i);

                                            try {
                                                if (j.has("selected")) {
                                                    if ("1".equals(j.getString("selected"))) {
                                                        ja.put(j.getString("code"));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        HttpRequest hr = new HttpRequest(pl) {
                                            @Override
                                            public void onResponse(HttpResponse response) throws JSONException {

                                            }
                                        };
                                        hr.setParam("groupList", ja.toString());
                                        hr.setParam("uid", Globals.user.uid);
                                        hr.setParam("id", message.getString("id"));
                                        hr.setParam("message_id", message.getString("message_id"));
                                        hr.setMethod("POST");
                                        hr.setUrl(Globals.ApiEndPoint + "messageCenter/forwared");
                                        hr.execute();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        };
                        // The receiver above must be in place before the selection screen starts,
                        // since that screen's result arrives through Globals.callback.
                        Intent intent = new Intent(Globals.ctx,  Message_Group_Selection.class);
                        startActivity(intent);
                    }else if (item.getTitle().equals("Copy Text")){
                        String title = message.getString("title");
                        String text = message.getString("text");
                        String newLine = "\n";
                        // A "null" title or text becomes empty before joining, so title "null"
                        // with text "Hi" is copied as a newline followed by "Hi".
                        if (title.equals("null")){
                            title = "";
                        }
                        if (text.equals("null")){
                            text = "";
                        }
                        ClipboardManager clipboard = (ClipboardManager) Globals.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(title+newLine+text);
                        Screen.toast(Globals.ctx,"Text copied in clipboard");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns false for every item, including the ones handled above.
                return false;
            }
        });
        popup.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the global group list is set, its view is refreshed as this window is destroyed.
        if (Globals.msgGroup != null) {
            Globals.msgGroup.refreshGroupView();
        }
    }
}
