/*
 * Shows one message group's conversation as a scrolling column of message cards and lets the user
 * send, reply to, delete, share, forward and copy messages. onCreate reads the group from the
 * intent extras, wires the input controls, then calls initMessage, which prepends a page of
 * messages through showMessage and starts syncMessage. syncMessage polls Globals.msg every 500 ms
 * on the main thread and appends whatever it returns after laseMessageId. laseMessageId and
 * firstId hold the highest and lowest ids shown so far. scrllStat decides whether new content
 * scrolls the view to the bottom. Each card's popup menu drops items according to flags from
 * Globals.securityFlag before it is shown.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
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

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Confirmation;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.noties.markwon.Markwon;

public class Message_Window extends AppCompatActivity {
    /**
     * Holds every message card in display order, with moreButton kept at index 0 by showMessage.
     */
    LinearLayout messageView;
    Preloader pl;
    /**
     * Built on the thread that constructs the activity, so runnables that timer threads post to it
     * run on the UI thread, where views may be touched.
     */
    Handler mTimerHandler =new Handler();
    ScrollView scrollView;
    LayoutInflater inflter;
    /**
     * Highest numeric message id shown so far, starting at 0; polling passes it to
     * Globals.msg.populate and showMessage only ever raises it.
     */
    int laseMessageId = 0;
    Button moreButton;
    String groupId = null;
    String groupName = null;
    /**
     * True while the scroll view sits exactly at its bottom edge; starts true so the first load
     * scrolls down to the newest message.
     */
    boolean scrllStat=true;
    /**
     * Lowest message id shown so far, kept as a string. It is seeded in onCreate and only lowered
     * by showMessage. It must hold a numeric string before any showMessage call, because
     * Integer.valueOf parses it there.
     */
    String firstId;
    int page = 1;
    /**
     * Group record from Globals.messageGroup; its management, access_level and security_flag
     * fields decide input visibility and which menu items appear.
     */
    JSONObject groupDetail;

    String cameraIndentFile;
    Context ctx;
    /**
     * Screen width in pixels; each card is laid out 100 px narrower than this.
     */
    int width;
    @Override
    protected void onStart() {

        // Hands messageView to Globals.startMessageService1; this runs after onCreate, so
        // messageView is already set whenever the intent carried extras.
        Globals.startMessageService1(messageView);
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        Globals.stopMessageService1();
        // Stops polling while the screen is not visible; a cancelled Timer cannot be reused, which
        // is why syncMessage builds a new one.
        syncTimer.cancel();
        syncTimer.purge();
        Globals.message_window = this;
    }

    /**
     * Appends each message that Globals.msg.populate returns for this group after laseMessageId,
     * the same step the polling task runs, but without adjusting the scroll position.
     */
    public void refreshMessage(){
        JSONArray messages = Globals.msg.populate(groupId,laseMessageId);
        try {
            for (int i = 0; i < messages.length(); i++) {
                showMessage(messages.getJSONObject(i),"bottom");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pl = new Preloader(this);
        // Clears any reply target left over from another screen, because the send handler turns a
        // non-null selectedMessage into the base_id of the next message.
        Globals.selectedMessage = null;
        // Published before the views are built; the send response handler reaches messageView
        // through Globals.message_window.
        Globals.message_window = this;
        setContentView(R.layout.activity_message__window);
        ctx = this;
        width = getResources().getDisplayMetrics().widthPixels;
        //Preparing view
        inflter = (LayoutInflater.from(Message_Window.this));

        Bundle bundle = getIntent().getExtras();
        Globals.selectedMessage = null;
        // Every view lookup and listener below is wired only when extras exist, while initMessage
        // at the end of this method uses scrollView and messageView in either case.
        if (bundle != null) {
            CharSequence title = bundle.getCharSequence("groupName");
            setTitle(title);
            groupId = bundle.getString("groupId");
            groupName = bundle.getString("groupName");

            scrollView = (ScrollView) findViewById(R.id.scrollView);
            Globals.msg.setGroupAsRead(groupId);
            try {
                groupDetail = Globals.messageGroup.get(groupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Starting point for the first page; showMessage lowers it as older messages are
            // added, and MORE and reply jumps load relative to it.
            firstId = Globals.msg.getLastMessageId(groupId);
            // Measures the distance from the bottom of the last child to the bottom of the
            // viewport. Example: child bottom 2000, height 800, scrollY 1200 gives 0, so scrllStat
            // is true; at scrollY 1100 the distance is 100, so new messages leave the reading
            // position alone.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged()
                {
                    // Reset first, so any position other than exactly the bottom counts as
                    // scrolled up.
                    scrllStat = false;
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = (view.getBottom()-(scrollView.getHeight()+scrollView.getScrollY()));

                    if( diff == 0 ){
                        scrllStat = true;
                    }

                }
            });
            Globals.msg.populate(groupId);
            messageView= (LinearLayout) findViewById(R.id.messageView);
            final EditText editText = (EditText) findViewById(R.id.editText);
            Button imageButton = (Button) findViewById(R.id.imageButton);
            // Sends the typed text as a CHAT message. The text goes as UTF-8 bytes in
            // Base64.DEFAULT, which wraps long output onto several lines. base_id carries the id
            // of the message being replied to, or an empty string. Empty input sends no request.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpRequest request = new HttpRequest(pl){
                        @Override
                        public void onResponse(HttpResponse response) throws JSONException {
                            Response t = new Response();
                            t.parse(response.data);
                            // On success the input is cleared. The reply preview that Reply
                            // inserted at index 0 of inputControl is removed, and the view jumps
                            // to the bottom. selectedMessage is nulled last, because the removal
                            // check reads it.
                            if(!t.isError()){
                                Globals.msg.fatchMessage(Globals.message_window.messageView);
                                editText.setText("");
                                if(Globals.selectedMessage != null){
                                    LinearLayout inputControl = findViewById(R.id.inputControl);
                                    inputControl.removeViewAt(0);
                                }
                                scrollView.fullScroll(View.FOCUS_DOWN);
                                Globals.selectedMessage = null;
                            }
                        }
                    };
                    request.setMethod("POST");
                    request.setParam("type","CHAT");
                    request.setParam("uid",Globals.user.uid);

                    try {
                        if(editText.getText().toString().isEmpty() || editText.getText().toString().equals("")){

                        }else{
                            request.setParam("text", Base64.encodeToString(editText.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));;
                            request.setParam("gid",Message_Window.this.groupId);
                            if(Globals.selectedMessage != null){
                                request.setParam("base_id",Globals.selectedMessage.getString("id"));
                            }else{
                                request.setParam("base_id","");
                            }

                            request.setParam("status", "OK");
                            request.setUrl(Globals.ApiEndPoint + "messageCenter/send");
                            request.execute();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                // In a group whose management is ADMIN, members whose own access_level is not
                // ADMIN lose the input row. INVISIBLE still keeps its space. If either key is
                // missing, getString throws and the row stays visible.
                if((groupDetail != null && groupDetail.getString("management").equals("ADMIN")) && !groupDetail.getString("access_level").equals("ADMIN")) {
                    LinearLayout inputDetail = findViewById(R.id.inputDetail);
                    inputDetail.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Opens Message_new for this group, passing the same groupId and groupName extras this
            // screen received.
            Button attacment = (Button) findViewById(R.id.attachement);
            attacment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(ctx,Message_new.class);
                    in.putExtra("groupId",groupId);
                    in.putExtra("groupName",groupName);
                    startActivity(in);
                }
            });
        }
        // Created in every case, but only placed into messageView by showMessage. Each click calls
        // initMessage again, which loads relative to the current firstId and restarts polling.
        moreButton = new Button(this);

        moreButton.setText("MORE");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                initMessage();

            }
        });
        initMessage();
    }

    /**
     * Inflates the layout with no parent, so layout_* attributes on its root are ignored. It
     * appends the card at the bottom, then hands the view to the listener to fill in.
     */
    public void addMessageCard(Integer layoutId,CallbackListener listener){
        final View layout = inflter.inflate(layoutId,null);

        this.messageView.addView(layout);
        listener.onCallback(layout);
    }
    /**
     * Builds one card and inserts it at index 0 for type "top", or appends it otherwise. It also
     * marks the message viewed and widens the id bounds. Example: with firstId "45" and
     * laseMessageId 50, message 40 sets firstId to "40" and leaves laseMessageId at 50.
     */
    void showMessage(final JSONObject message,String type) throws JSONException {
        Globals.msg.setAsViewed(message.getString("id"));
        if(message.getInt("id") > laseMessageId){
            laseMessageId = message.getInt("id");
        }
        if(Integer.valueOf(firstId) > message.getInt("id")){
            firstId = message.getString("id");
        }

        // Example: on a 1080 px wide screen each card is 980 px wide, and cards from the current
        // user sit against the right edge.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.width-100, LinearLayout.LayoutParams.WRAP_CONTENT);

        View view;
        // Removed here and re-added at index 0 after the card is placed, so a card inserted at the
        // top still lands below the MORE button.
        messageView.removeView(moreButton);
        if(message.getString("owner_id").equals(Globals.user.uid)) {
            view = inflter.inflate(R.layout.layout_message_self,null);

            lp.gravity  = Gravity.RIGHT;
            view.setLayoutParams(lp);
            final ImageButton mImageButton = view.findViewById(R.id.post_options);
            mImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showPopupMenu(mImageButton,R.menu.menu_self_message,message,v);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            view = inflter.inflate(R.layout.layout_message,null);
            view.setLayoutParams(lp);
            final ImageButton mImageButton = view.findViewById(R.id.post_options);
            mImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showPopupMenu(mImageButton,R.menu.menu_message,message,v);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The message id becomes the view id, so a reply quote can find the quoted card with
        // messageView.findViewById.
        view.setId(message.getInt("id"));
        LinearLayout postView = view.findViewById(R.id.postView);

        // org.json returns the text "null" for a JSON null, so this test means the message quotes
        // another one. The quote goes first in postView with a faint dark background.
        if(!message.getString("base_id").equals("null")) {
            final JSONObject repMsg = Globals.msg.getMessage(message.getString("base_id"));
            View view2 = Globals.getReplyView(repMsg,false);
            view2.setBackgroundColor(Color.argb(24,0,0,0));
            view2.setPadding(10,10,10,10);
            postView.addView(view2,0);
            // If the quoted card is not loaded yet, messages from firstId back to the quoted id
            // are fetched and each is prepended, then the lookup is repeated. The scroll happens
            // only if the card now exists.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        View view = messageView.findViewById(Integer.valueOf(repMsg.getString("id")));
                        if(view == null){
                            JSONArray messages = Globals.msg.populateTillId(groupId,firstId,repMsg.getString("id"));
                            for(int i =0;i<messages.length();i++){
                                showMessage(messages.getJSONObject(i),"top");
                            }

                            view = messageView.findViewById(Integer.valueOf(repMsg.getString("id")));
                        }
                        if(view != null){
                            scrollToView(scrollView,view);
                        }
                        } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // An empty status marks a live message; any other value renders the deleted placeholder in
        // the else branch.
        if(message.getString("status").equals("")){
            view.setLayoutParams(lp);
            TextView title = (TextView) view.findViewById(R.id.title) ;
            final TextView text = (TextView) view.findViewById(R.id.text) ;
            TextView owner = view.findViewById(R.id.owner);
            TextView onDate = view.findViewById(R.id.on_date);
            // Title and text are hidden when they hold the literal "null", though setText still
            // runs on them.
            if(message.getString("title").equals("null")){
                title.setVisibility(View.GONE);
            }
            if(message.getString("text").equals("null")){
                text.setVisibility(View.GONE);
            }

            title.setText(message.getString("title"));
            final Button showMore = view.findViewById(R.id.showMore);
            String displayMessage =  message.getString("text");
            String finalDisplayMessage1;
            // Text over 500 characters is cut to its first 500 plus "...". Example: 750 characters
            // show as 503 until the button is pressed. The toggle reads the button's own label to
            // choose between the full and the cut Markdown.
            if(displayMessage.length() > 500){
                showMore.setVisibility(View.VISIBLE);
                 finalDisplayMessage1 = displayMessage.substring(0, 500) + "...";
                showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                        if(showMore.getText().equals("Show More")){
                                Markwon.setMarkdown(text,message.getString("text"));
                                showMore.setText("Show Less");
                            }else{
                                Markwon.setMarkdown(text,finalDisplayMessage1);
                                showMore.setText("Show More");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }else{
                finalDisplayMessage1 = displayMessage;
                if(showMore != null) {
                    showMore.setVisibility(View.GONE);
                }
            }

            Markwon.setMarkdown(text,finalDisplayMessage1);

            owner.setText(message.getString("owner"));
            onDate.setText(message.getString("on_date"));
            // Attachments are looked up by message_id, not id. Only files of type IMAGE get a
            // view; other types are skipped without any placeholder.
            if(message.getInt("file_count") > 0){
                LinearLayout fileList = view.findViewById(R.id.fileList);
                JSONArray attachFiles = Globals.messageFiles.populate(message.getInt("message_id"));
                for(int i=0;i<attachFiles.length();i++){
                    fileList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    final JSONObject file = attachFiles.getJSONObject(i);

                    if(file.getString("type").equals("IMAGE")){
                        ImageView attchment = new ImageView(ctx);
                        attchment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        attchment.setMinimumWidth(0);
                        attchment.setAdjustViewBounds(true);
                        // With adjustViewBounds the image keeps its aspect ratio but is capped at
                        // 600 px tall, and center-crop trims what overflows.
                        attchment.setMaxHeight(600);
                        attchment.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        attchment.setMinimumHeight(0);
                        attchment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(ctx,MessageImageView.class);
                                try {
                                    // The card shows the thumb variant, while a tap opens the main
                                    // variant of the same file code in MessageImageView.
                                    in.putExtra("fileUrl",Globals.ApiEndPoint + "messageCenter/getFile?mode=main&code=" + file.getString("code") + "&type=IMAGE");
                                    startActivity(in);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        fileList.addView(attchment);
                        Globals.imageLoader.DisplayImage(Globals.ApiEndPoint + "messageCenter/getFile?mode=thumb&code=" + file.getString("code") + "&type=IMAGE",R.drawable.loading5,attchment);
                    }
                }
            }
            if(type.equals("top")){
                messageView.addView(view,0);
            }else{
                messageView.addView(view);
            }

        }else{
            // Deleted messages keep only owner and date. The options button is removed from
            // optionView before it is re-added, so these cards offer no popup menu.
            TextView text = new TextView(this);

            LinearLayoutCompat optionView = view.findViewById(R.id.optionView);
            ImageButton post_options = view.findViewById(R.id.post_options);

            optionView.removeView(post_options);
            postView.removeAllViews();
            text.setText("Message deleted by owner");
            postView.addView(text);
            postView.addView(optionView);
            TextView owner =  view.findViewById(R.id.owner);
            TextView onDate = view.findViewById(R.id.on_date);
            owner.setText(message.getString("owner"));
            onDate.setText(message.getString("on_date"));
            if(type.equals("top")){
                messageView.addView(view,0);
            }else{
                messageView.addView(view);
            }
        }
        // Put back on top after every card, keeping MORE as the first child.
        messageView.addView(moreButton,0);


    }
    /**
     * Each message is inserted at index 0, so the array's last element ends up highest. An array
     * ordered newest first therefore shows the oldest message at the top. Polling is then
     * restarted, replacing any running timer.
     */
    public void initMessage(){
        JSONArray messages = Globals.msg.populateByFirstId(groupId,firstId);
        try {
            for (int i = 0; i < messages.length(); i++) {
                showMessage(messages.getJSONObject(i), "top");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Jumps to the newest message only when the user was already at the bottom, so pressing
        // MORE while reading older posts keeps the position.
        if(scrllStat){
            scrollView.fullScroll(View.FOCUS_DOWN);

        }
        syncMessage();
    }
    Timer syncTimer = new Timer();
    /**
     * Each tick, first at once and then every 500 ms, runs on the timer thread and posts the view
     * work to mTimerHandler. Because showMessage raises laseMessageId, the next tick passes the
     * new maximum to Globals.msg.populate.
     */
    public void syncMessage(){
        TimerTask doAsynchronousTask = new TimerTask() {

            @Override
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        JSONArray messages = Globals.msg.populate(groupId,laseMessageId);
                        try {
                            for (int i = 0; i < messages.length(); i++) {
                                showMessage(messages.getJSONObject(i),"bottom");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(scrllStat) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                });
            }
        };
        // A cancelled Timer cannot be scheduled again (onStop cancels it), so a fresh Timer is
        // created on every call, once the previous one is cancelled.
        syncTimer.cancel();
        syncTimer =  new Timer();
        syncTimer.scheduleAtFixedRate(doAsynchronousTask, 0, 500);
    }

    /**
     * Inflates menuId, then removes each item whose title matches one of five fixed titles and
     * whose flag is 0. The flags are DL, RP, SH, FW and CP, from Globals.securityFlag applied to
     * this message, the group's security_flag JSON and the user's access_level. Titles are
     * compared literally, so they must match the menu resource text exactly.
     */
    private void showPopupMenu(View anchor,int menuId, final JSONObject message, View view) throws JSONException {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenuInflater().inflate(menuId, popup.getMenu());
        Menu menu =  popup.getMenu();
        JSONObject flag = Globals.securityFlag(message, new JSONObject(groupDetail.getString("security_flag")),groupDetail.getString("access_level"));
        // index of the item to check; stays in place when an item is removed
        int index = 0;
        // After a removal, index stays put and i steps back, so the item that slid into that slot
        // is checked next. Example: [Reply(RP=0), Share] removes Reply, then checks Share at index
        // 0. The final pass reads one past the end, and the catch absorbs the exception that
        // getItem throws.
        for(int i = 0;i <= menu.size();i++){
            try {
                MenuItem menuItem = menu.getItem(index);
                boolean remove = false;
                if(menuItem.getTitle().equals("Delete from all")) {
                    if(flag.getInt("DL") == 0){
                        menu.removeItem(menuItem.getItemId());
                        remove = true;
                    }
                }

                if(menuItem.getTitle().equals("Reply")) {
                    if(flag.getInt("RP") == 0){
                        menu.removeItem(menuItem.getItemId());
                        remove = true;
                    }
                }
                if(menuItem.getTitle().equals("Share")) {
                    if(flag.getInt("SH") == 0){
                        menu.removeItem(menuItem.getItemId());
                        remove = true;
                    }
                }
                if(menuItem.getTitle().equals("Forwared")) {
                    if(flag.getInt("FW") == 0){
                        menu.removeItem(menuItem.getItemId());
                        remove = true;
                    }
                }
                if(menuItem.getTitle().equals("Copy Text")) {
                    if(flag.getInt("CP") == 0){
                        menu.removeItem(menuItem.getItemId());
                        remove = true;
                    }
                }
                if(!remove){
                    index++;
                }else{
                    i--;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Dispatches on the clicked item's title; each action catches its own errors, and the
        // listener returns false.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    if(item.getTitle().equals("Delete from all")) {
                        // The yes handler posts messageId, groupId, id and uid to
                        // messageCenter/unset and ignores the response. The card is not changed
                        // here, so any update has to come from later loads.
                        Confirmation confirmation = new Confirmation(ctx,"Deletion confirmation","Are you want confirm delete selected post for every one?"){

                            @Override
                            public void onClickYes() {
                                HttpRequest request = new HttpRequest(pl){
                                    @Override
                                    public void onResponse(HttpResponse response) throws JSONException {

                                    }
                                };
                                try {
                                    request.setParam("messageId",message.getString("message_id"));
                                    request.setParam("groupId",message.getString("group_id"));
                                    request.setParam("id",message.getString("id"));
                                    request.setParam("uid",Globals.user.uid);
                                    request.setMethod("POST");
                                    request.setUrl(Globals.ApiEndPoint + "messageCenter/unset");
                                    request.execute();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onClickNo() {
                                System.out.println("No");
                            }
                        };
                    }else if(item.getTitle().equals("Reply")){
                        // The preview goes to index 0 of inputControl, which is the slot the send
                        // handler removes after a successful post.
                        LinearLayout inputControl = (LinearLayout) findViewById(R.id.inputControl);
                        Globals.selectedMessage = message;
                        View view1 = Globals.getReplyView(message,true);
                        if(view1 != null){
                            inputControl.addView(view1,0);
                        }
                        EditText editText = (EditText) findViewById(R.id.editText);
                        editText.requestFocus();
                    }else if(item.getTitle().equals("Share")){
                        // Messages with no files share their title and text only. Otherwise the
                        // first attached file's thumbnail is read from the image loader's cache,
                        // using the same URL the card used to display it.
                        if(message.getInt("file_count") == 0){
                            Globals.shareText(message.getString("title"),message.getString("text"));
                        }else{
                            JSONObject attachedfile = Globals.messageFiles.populate(message.getInt("message_id")).getJSONObject(0);
                            String fileUrl = Globals.ApiEndPoint + "messageCenter/getFile?mode=thumb&code=" + attachedfile.getString("code") + "&type=IMAGE";
                            Bitmap icon = Globals.imageLoader.getCacheBitmap(fileUrl);
                            Globals.shareText(message.getString("title"),message.getString("text"),icon);
                        }
                    }
                            else if(item.getTitle().equals("Forwared")){
                        // The callback is stored before Message_Group_Selection starts. On a
                        // result it posts the codes of groups whose selected field is "1" as a
                        // JSON array string. Example: [{code g1, selected 1},{code g2, selected
                        // 0}] posts ["g1"]. A group missing either key is skipped.
                        Globals.callback = new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                if(Globals.jsonArray != null){
                                    try {
                                        JSONArray selectedGroup = new JSONArray();
                                        for(int i =0;i < Globals.jsonArray.length();i++){
                                            JSONObject group = Globals.jsonArray.getJSONObject(i);
                                            try {
                                                if("1".equals(group.getString("selected"))){
                                                    selectedGroup.put(group.getString("code"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        HttpRequest request = new HttpRequest(pl){
                                            @Override
                                            public void onResponse(HttpResponse response) throws JSONException {

                                            }
                                        };
                                        request.setParam("groupList",selectedGroup.toString());
                                        request.setParam("uid",Globals.user.uid);
                                        request.setParam("id",message.getString("id"));
                                        request.setParam("message_id",message.getString("message_id"));
                                        request.setMethod("POST");
                                        request.setUrl(Globals.ApiEndPoint +"messageCenter/forwared");
                                        request.execute();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        };

                        Intent in = new Intent(Globals.ctx,Message_Group_Selection.class);
                        startActivity(in);
                    }else if(item.getTitle().equals("Copy Text")){
                        String title = message.getString("title");
                        String text = message.getString("text");
                        // Missing title or text become empty strings, so a text-only message
                        // copies as an empty line followed by the text.
                        title = title.equals("null")?"":title;
                        text = text.equals("null")?"":text;
                        ClipboardManager clipboard = (ClipboardManager) Globals.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(title+"\n"+text);
                        Screen.toast(Globals.ctx,"Text copied in clipboard");
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                return false;
            }
        });
        popup.show();
    }
    /**
     * Finds the view's vertical offset within the scroll view's content and smooth-scrolls so its
     * top edge meets the top of the viewport.
     */
    private void scrollToView(final ScrollView scrollView, final View view) {
        // Offset of the view relative to the scroll view
        Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }
    /**
     * Adds the view's left and top, which are relative to its direct parent, then moves one level
     * up until the parent is the scroll view. Example: a card at top 1200 inside messageView,
     * which sits at top 0, gives y = 1200. The view must be a descendant of parent, since every
     * ancestor on the way is cast to ViewGroup.
     */
    private void getDeepChildOffset(final ViewGroup parent, ViewParent child, final View view, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) child;
        accumulatedOffset.x += view.getLeft();
        accumulatedOffset.y += view.getTop();
        if (parentGroup.equals(parent)) {
            return;
        }
        getDeepChildOffset(parent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Globals.msgGroup.refreshGroupView();
    }
}
