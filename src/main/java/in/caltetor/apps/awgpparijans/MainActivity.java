/*
 * Launch activity that picks which screen to show from stored login state, then runs the main app
 * session. With no stored username it shows a contact entry screen that leads through OTP checks,
 * signup and profile choice. With a username but no local user row it shows PIN setup or PIN
 * login. With a user row it fills the shared Globals objects, starts MessageService, registers the
 * push token, routes launch extras to another screen, and polls the server for messages every 60
 * seconds. Almost every flow ends by writing state to Globals.userData and restarting this
 * activity with its own intent, so onCreate runs again and picks the next screen.
 */
package in.caltetor.apps.awgpparijans;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import in.caltetor.apps.awgpparijans.lib.BadgeUtils;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ImageLoader;
import in.caltetor.apps.awgpparijans.lib.Media_Player;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.models.App_Data;
import in.caltetor.apps.awgpparijans.models.City;
import in.caltetor.apps.awgpparijans.models.Menus;
import in.caltetor.apps.awgpparijans.models.Message_Group;
import in.caltetor.apps.awgpparijans.models.Message_Service_Files;
import in.caltetor.apps.awgpparijans.models.Message_Service_MSG;
import in.caltetor.apps.awgpparijans.models.User_Data;
import in.caltetor.apps.awgpparijans.models.Users;
import in.caltetor.apps.awgpparijans.models.data_contenor;
import in.caltetor.apps.awgpparijans.models.write_to_us_message;
import in.caltetor.code.android.yajan.database.DBManager;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the per-instance session state (uid, preloader, inflater, polling handler) that the nested
 * request callbacks below reach through the enclosing instance.
 */
public class MainActivity extends AppCompatActivity {

    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Channel id used only on Android O and later, both to create the channel and to retarget the
     * builder onto it.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Channel id given to the NotificationCompat.Builder constructor; on O and later it is
     * replaced by NOTIFICATION_CHANNEL_ID before the notification is built.
     */
    private final static String default_notification_channel_id = "default" ;
    /**
     * Inflates the replacement layouts that the signup, OTP and PIN flows swap into the mainView
     * container.
     */
    LayoutInflater inflter;
    /**
     * Passed to each HttpRequest built with it as a constructor argument; the polling and
     * push-token requests are built without it.
     */
    Preloader pl;
    /**
     * Application context used by the database helpers, the badge update and the deep-link
     * intents, so they do not hold the activity itself.
     */
    Context ctx;
    /**
     * Id of the locally stored user; while it is null, syncData sends no request, and lock and
     * logout set it back to null.
     */
    String uid;
    /**
     * Local user table helper; its row count decides which screen onCreate shows, and it is also
     * published as Globals.user.
     */
    Users user = null;
    /**
     * Static, so the count survives the restarts this activity does on itself; onResume sets it to
     * 0 and each posted notification adds one and shows it as the notification number.
     */
    static int count = 0;
    /**
     * Created only on the main-app branch of onCreate, so it stays null on the setup and PIN
     * screens; onDestroy checks for null before using it.
     */
    private Handler mHandler;
    /**
     * Returning to the foreground clears the notification count and turns notifications off,
     * because new messages are then visible in the app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starting again at 0 means the next notification after the user returns shows the number
        // 1.
        count = 0;
        notificationEnable = false;
    }
    /**
     * Notifications are turned off while the activity is visible and turned back on in onStop, so
     * createNotification posts only while the activity is stopped.
     */
    @Override
    protected void onStart() {
        notificationEnable = false;
        super.onStart();
    }

    /**
     * Once the activity is no longer visible, messages picked up by the polling loop are shown as
     * system notifications.
     */
    @Override
    protected void onStop() {
        super.onStop();
        notificationEnable = true;
    }
    /**
     * Read by createNotification. onStart, onResume, lock and logout set it to false; only onStop
     * sets it to true.
     */
    boolean notificationEnable = false;
    /**
     * Polling loop on the main thread's handler: it runs syncData and then posts itself again
     * 60000 ms later. onCreate posts the first run and onDestroy removes it, so the loop lasts as
     * long as this instance.
     */
    final Runnable runnableService = new Runnable() {
        @Override
        public void run() {
            syncData();
            // Rescheduling comes after syncData returns, so each run schedules exactly one more,
            // even when that sync sent no request.
            mHandler.postDelayed(runnableService, 60000);
        }
    };


    /**
     * Asks the server for messages newer than the highest local message id and for signals after
     * the stored signal cursor. The response stores each message and its file rows, posts a
     * notification per message, applies delete signals, moves the cursor forward and sets the app
     * badge. Synchronized, so two calls on this instance never build their requests at the same
     * time.
     */
    private synchronized void syncData(){
        try {
            // New helpers are made on each call; the response callback below captures _msg and
            // _msg_files, not dbm.
            Message_Service_MSG _msg = new Message_Service_MSG(ctx);
            Message_Service_Files _msg_files = new Message_Service_Files(ctx);
            DBManager dbm = new DBManager(ctx);
            // The connection is opened only for the max(id) query and is closed at the end of this
            // method, whether or not a request was sent.
            dbm.open();
            HttpRequest u = new HttpRequest() {
                @Override
                public void onResponse(HttpResponse response) throws JSONException {
                    // An error response is dropped without any message, and the next poll asks
                    // again from the same message id and signal cursor.
                    Response r = new Response();
                    r.parse(response.data);
                    if(!r.isError()){
                        try {
                            JSONObject jo = r.getExtra();
                            // Both arrays must be present. A missing key throws into the catch
                            // below before anything is stored; a failure partway through the loop
                            // keeps the rows already inserted.
                            JSONArray messageList = jo.getJSONArray("messageList");
                            JSONArray signalList = jo.getJSONArray("signalList");
                            // One intent aimed at the message group screen is shared by every
                            // notification in this batch.
                            Intent intent = new Intent(getApplicationContext(), in.caltetor.apps.awgpparijans.screens.message_center.Message_Group.class);
                            for (int a=0; a<messageList.length(); a++){
                                JSONObject d = messageList.getJSONObject(a);
                                // getString returns the text "null" for a JSON null, so the test
                                // checks that literal text. For example, TITLE null, TEXT "Hi" and
                                // OWNER "admin" give "admin: Hi"; if both are null the text is
                                // "New Message receive from admin".
                                if(!d.getString("TITLE").equals("null"))
                                    createNotification("Message center",d.getString("OWNER")+": "+d.getString("TITLE"),intent);
                                else if(!d.getString("TEXT").equals("null"))
                                    createNotification("Message center",d.getString("OWNER")+": "+d.getString("TEXT"),intent);
                                else
                                    createNotification("Message center","New Message receive from "+d.getString("OWNER"),intent);
                                // The attachment count comes from the length of FILEDATA and is
                                // stored as a string on the message row, before the file rows
                                // themselves are inserted.
                                JSONArray d1 = d.getJSONArray("FILEDATA");
                                _msg.insert(d.getString("ID"), d.getString("MESSAGE_ID"), d.getString("TYPE"), d.getString("TITLE"), d.getString("TEXT"), d.getString("OWNER"), d.getString("ON_DATE"), d.getString("GROUP_ID"), d.getString("OWNER_ID"), String.valueOf(d1.length()), "0", d.getString("BASE_ID"), d.getString("SECURITY_FLAG"), d.getString("HTML"), d.getString("STYLE"));
                                // Each attachment gets its own row in the files table, keyed to
                                // its message by MESSAGE_ID.
                                for (int b = 0; b < d1.length(); b++) {
                                    JSONObject d2 = d1.getJSONObject(b);
                                    _msg_files.insert(d2.getString("ID"), d2.getString("CODE"), d2.getString("MESSAGE_ID"), d2.getString("DATA_SIZE"), d2.getString("TYPE"), d2.getString("FILENAME"));
                                }
                            }
                            // The signal cursor starts from the stored value, or "0" if none is
                            // stored, and each signal's ID overwrites it, so afterwards it holds
                            // the ID of the last signal in the list.
                            String last_signal_id = Globals.userData.get("last_signal_id");
                            String new_signal = last_signal_id;
                            if (new_signal==null)
                                new_signal = "0";
                            for (int a1=0; a1<signalList.length(); a1++){
                                JSONObject d11 = signalList.getJSONObject(a1);
                                new_signal = d11.getString("ID");
                                // Only a signal with type MSG and command UNSET changes data, by
                                // marking the message named by SIGNAL_KEY as deleted; every other
                                // signal only moves the cursor forward.
                                if (d11.getString("SIGNAL_TYPE").equals("MSG")){
                                    if (d11.getString("CMD").equals("UNSET")){
                                        String key = d11.getString("SIGNAL_KEY");
                                        _msg.setDelete(key);
                                    }
                                }
                            }
                            // The value is written only when it changed. On a first run with
                            // nothing stored and no signals, new_signal is "0" and last_signal_id
                            // is null, so "0" gets stored.
                            if(!new_signal.equals(last_signal_id)){
                                Globals.userData.set("last_signal_id",new_signal);
                            }
                            // The badge is set only when there are unread messages; a count of 0
                            // leaves the current badge as it is.
                            int total_unread = _msg.coundUnreadMessage();
                            if(total_unread>0)
                                BadgeUtils.setBadge(ctx,total_unread);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            };
            // With no logged-in uid, nothing is requested, and the database is still closed below.
            if (uid!=null) {
                u.setUrl(Globals.ApiEndPoint + "messageCenter/message");
                u.setParam("uid", uid);
                // On an empty message table, max(id) is NULL and getInt reads it as 0, so the
                // server is asked for everything after id 0.
                Cursor cm = dbm.select("select max(id) as id from message");
                cm.moveToFirst();
                u.setParam("last_message_id", String.valueOf(cm.getInt(0)));
                cm.close();
                // Same cursor the response handler moves forward; "0" stands in for a missing
                // value so the parameter is always sent.
                String last_signal_id = Globals.userData.get("last_signal_id");
                if (last_signal_id==null)
                    last_signal_id = "0";
                u.setParam("last_signal_id", last_signal_id);
                // The request is sent here; the response is handled by onResponse above.
                u.execute();
            }
            dbm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a system notification that opens the given intent, but only while notificationEnable
     * is true, that is after onStop and before the next onStart. Otherwise the call does nothing
     * and the count stays the same.
     */
    public void createNotification(String aMessageTitle, String aMessageText, Intent intent) {
        // If notifications enabled
        if (notificationEnable) {
            count++;
            // The extra tells the target screen it was opened from a notification. CLEAR_TOP with
            // SINGLE_TOP lets an instance already on top of the stack receive the intent instead
            // of a new one being stacked on it.
            intent.putExtra("fromNotification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
            // PendingIntent whose extras the newest call updates. FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            PendingIntent notifyIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this.getApplicationContext(), default_notification_channel_id) ;

            builder.setContentTitle(aMessageTitle);
            builder.setContentIntent(notifyIntent);
            builder.setContentText(aMessageText);
            builder.setSmallIcon(R.drawable.ic_launcher_foreground);
            // The notification is removed once the user taps it.
            builder.setAutoCancel(true);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            // Shows the number of notifications posted since the activity was last resumed, for
            // example 3 after three messages arrive while it is stopped.
            builder.setNumber(count);
            // From Android O, a notification needs an existing channel. Creating a channel whose
            // id already exists does not add a second one, so repeating this on every notification
            // is harmless.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            // The id is the current time in milliseconds cast to int, so each notification gets
            // its own entry, except two posted in the same millisecond, where the second replaces
            // the first.
            notificationManager.notify((int)System.currentTimeMillis(), notification);
        }
    }

    /**
     * Picks one of four screens. An empty username gives the contact setup screen. A username with
     * no local user row gives PIN setup when pin_status is empty, or PIN login otherwise. A local
     * user row gives the main screen, which also starts polling, push registration and
     * launch-extra routing. Each flow ends by restarting this activity so the choice is made
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested first on every path, including the setup and PIN screens.
        requestPermission();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets WebViews in this process be inspected through remote debugging from KITKAT
            // onward.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        inflter = LayoutInflater.from(this);
        ctx = this.getApplicationContext();
        // A builder with no detections set replaces any VM policy in force with one that checks
        // nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Set to the activity, not the application context, so the toasts and Settings lookups
        // elsewhere use this instance.
        Globals.ctx = this;
        try {
            // A failure to generate the key is only logged, and startup goes on.
            Globals.rsa.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The installed version name is kept for other code; if the package lookup fails it
            // stays unset.
            Globals.version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // These shared objects are made before the branch below because every screen reads
        // userData, and the login flow writes to user and menu.
        Globals.city = new City(this);
        pl = new Preloader(this);
        user = new Users(this);
        uid = user.uid;
        Globals.user = user;
        Globals.userData = new User_Data(this);
        Globals.menu = new Menus(this);
        // Zero rows means no one is signed in on this device, even if a username was stored by a
        // setup or lock flow.
        int totalUser = user.countTotalRows();
        User_Data userData = Globals.userData;
        String username = userData.get("username");
        // A username is present once the contact step or a lock has written it; an empty or
        // missing one leads to the setup screen in the final else.
        if (username!=null && !username.equals("")) {
            if (totalUser==0){
                String ss = userData.get("pin_status");
                // No pin_status means no PIN has been set for this contact yet; reloadActivity
                // sets it to "set", after which this branch shows the login screen instead.
                if (ss==null || ss.equals("")){
                    // PIN setup: both fields must match and be non-empty before user/setPin is
                    // called with the stored username as the contact. On success reloadActivity
                    // marks the PIN as set, so the restarted activity shows PIN login.
                    setContentView(R.layout.activity_p_i_n_setup);
                    ((Button) findViewById(R.id.getOtpButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HttpRequest ref = new HttpRequest(pl) {
                                @Override
                                public void onResponse(HttpResponse response) throws JSONException {
                                    Response r1 = new Response();
                                    r1.parse(response.data);
                                    if (r1.isError()){
                                        Screen.toast(Globals.ctx,r1.getMessageText(0));
                                    }
                                    else{
                                        reloadActivity(username);
                                    }
                                }
                            };
                            EditText pin = (EditText) findViewById(R.id.retypePin);
                            EditText retyprPin = (EditText) findViewById(R.id.retyprPassword);
                            // Checked in this order, so a mismatch shows its own message and the
                            // empty check applies only to matching entries.
                            if (pin.getText().toString().equals(retyprPin.getText().toString())) {
                                if(!pin.getText().toString().equals("")) {
                                    ref.setParam("contact",username);
                                    ref.setParam("pin",pin.getText().toString());
                                    ref.setUrl(Globals.ApiEndPoint+"user/setPin");
                                    ref.setMethod("POST");
                                    ref.execute();
                                }else {
                                    Screen.toast(Globals.ctx,"New PIN can not be empty");
                                }
                            }
                            else {
                                Screen.toast(Globals.ctx,"Both PIN are not matched");
                            }
                        }
                    });
                } else {
                    // PIN login: user/checkPin is called with the stored username and the typed
                    // PIN. On success the returned user is stored as the local row, the menu is
                    // rebuilt, and the activity restarts with its own intent; the new row then
                    // sends onCreate to the main screen.
                    setContentView(R.layout.activity_login_view);
                    EditText password = (EditText) findViewById(R.id.retypePin);
                    ((Button) findViewById(R.id.getOtpButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HttpRequest ref = new HttpRequest(pl) {
                                @Override
                                public void onResponse(HttpResponse response) throws JSONException {
                                    Response r1 = new Response();
                                    r1.parse(response.data);
                                    if (r1.isError()){
                                        Screen.toast(Globals.ctx,r1.getMessageText(0));
                                    }
                                    else{
                                        JSONObject jo = r1.getExtra();
                                        JSONObject jo1 = jo.getJSONObject("user");
                                        // Inserting this row is what makes countTotalRows greater
                                        // than zero on the next onCreate; populate then loads it
                                        // into Globals.user.
                                        Globals.user.insert(jo1.getInt("uid"),jo1.getString("name"),jo1.getString("username"),jo1.getString("sessionId"));
                                        Globals.user.populate();
                                        // The restart waits for the menu rebuild callback, so the
                                        // main screen starts with the menu data already built.
                                        Globals.menu.builtData(new CallbackListener() {
                                            @Override
                                            public void onPlaybackComplite(Object obj) {

                                            }

                                            @Override
                                            public void onCallback(Object obj) {
                                                Globals.menu.populate();
                                                Intent i = getIntent();
                                                MainActivity.this.finish();
                                                MainActivity.this.startActivity(i);
                                            }
                                        });
                                    }
                                }
                            };
                            if(username.equals("")){
                                Screen.toast(Globals.ctx,"Contact detail can not be empty");
                            }else if(password.getText().toString().equals("")){
                                Screen.toast(Globals.ctx,"PIN can not be empty");
                            }else{
                                ref.setParam("pin",password.getText().toString());
                                ref.setParam("username",username);
                                ref.setMethod("POST");
                                ref.setUrl(Globals.ApiEndPoint+"user/checkPin");
                                ref.execute();
                            }
                        }
                    });
                    // Forgotten PIN: an OTP is requested for the stored contact. When the request
                    // returns, the OTP form replaces the content of mainView; a correct OTP leads
                    // to the PIN change form, and a saved PIN restarts through reloadActivity.
                    Button forgate = (Button)findViewById(R.id.forgatePassword);
                    forgate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HttpRequest ref = new HttpRequest(pl) {
                                @Override
                                public void onResponse(HttpResponse response) throws JSONException {
                                    // This handler does not parse the response; the OTP form is
                                    // shown as soon as any response arrives.
                                    ConstraintLayout mainView = (ConstraintLayout)findViewById(R.id.mainView);
                                    mainView.removeAllViews();
                                    View pinSetup = inflter.inflate(R.layout.layout_newsignup_pin, null);
                                    pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                                    mainView.addView(pinSetup);
                                    EditText otp = pinSetup.findViewById(R.id.otp);
                                    final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                    testButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HttpRequest ref1 = new HttpRequest(pl) {
                                                @Override
                                                public void onResponse(HttpResponse response) throws JSONException {
                                                    Response r1 = new Response();
                                                    r1.parse(response.data);
                                                    if (r1.isError()){
                                                        Screen.toast(Globals.ctx,r1.getMessageText(0));
                                                    }
                                                    else{
                                                        // After the OTP passes, the PIN change form replaces
                                                        // the OTP form in the same container, and its submit
                                                        // button calls user/setPin.
                                                        ConstraintLayout mainView = (ConstraintLayout)findViewById(R.id.mainView);
                                                        mainView.removeAllViews();
                                                        View pinSetup = inflter.inflate(R.layout.layout_pin_change, null);
                                                        pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                                                        mainView.addView(pinSetup);
                                                        EditText pin = pinSetup.findViewById(R.id.pin);
                                                        EditText retyprPin = pinSetup.findViewById(R.id.retypePin);
                                                        final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                                        testButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                HttpRequest ref2 = new HttpRequest(pl) {
                                                                    @Override
                                                                    public void onResponse(HttpResponse response) throws JSONException {
                                                                        Response r1 = new Response();
                                                                        r1.parse(response.data);
                                                                        if (r1.isError()){
                                                                            Screen.toast(Globals.ctx,r1.getMessageText(0));
                                                                        }
                                                                        else{
                                                                            reloadActivity(username);
                                                                        }
                                                                    }
                                                                };
                                                                // Matching, non-empty PINs are sent; an empty PIN
                                                                // gets a message, and mismatched PINs send nothing.
                                                                if (pin.getText().toString().equals(retyprPin.getText().toString())) {
                                                                    if(!pin.getText().toString().equals("")) {
                                                                        ref2.setUrl(Globals.ApiEndPoint+"user/setPin");
                                                                        ref2.setMethod("POST");
                                                                        ref2.setParam("pin",pin.getText().toString());
                                                                        ref2.setParam("contact",username);
                                                                        ref2.execute();
                                                                    }else {
                                                                        Screen.toast(Globals.ctx,"New PIN can not be empty");
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            };
                                            ref1.setUrl(Globals.ApiEndPoint+"user/checkOtp");
                                            ref1.setMethod("POST");
                                            if(otp.getText().toString().equals("")){
                                                Screen.toast(Globals.ctx,"OTP can not be empty");
                                            }else {
                                                ref1.setParam("otp", otp.getText().toString());
                                                ref1.setParam("contact", username);
                                                ref1.execute();
                                            }
                                        }
                                    });
                                }
                            };
                            if(username.equals("")){
                                Screen.toast(Globals.ctx,"Contact can not be empty");
                            }
                            else {
                                ref.setUrl(Globals.ApiEndPoint+"user/getContactOtp");
                                ref.setMethod("POST");
                                ref.setParam("contact", username);
                                ref.execute();
                            }
                        }
                    });
                    // Clearing all user data also removes the username, so the restarted activity
                    // lands on the contact setup screen.
                    Button changeContact = (Button)findViewById(R.id.changeContact);
                    changeContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Globals.userData.removeAll();
                            Intent i = getIntent();
                            MainActivity.this.finish();
                            MainActivity.this.startActivity(i);
                        }
                    });
                }
            }
            else {
                // Main-app setup: the shared Globals objects are built here and then read by the
                // screens and services started from this activity.
                Globals.dataContenor = new data_contenor(this);
                Globals.imageLoader = new ImageLoader(this);
                Globals.city.builtData();
                Globals.userData = new User_Data(this);
                // The callback is empty here because the main screen is shown right away rather
                // than waiting for the menu rebuild.
                Globals.menu.builtData(new CallbackListener() {
                    @Override
                    public void onPlaybackComplite(Object obj) {

                    }

                    @Override
                    public void onCallback(Object obj) {

                    }
                });
                uid = user.uid;
                // The message groups are built before the message helper and before the first sync
                // run, which is posted after the content view is set.
                Globals.messageGroup = new Message_Group(this);
                Globals.messageGroup.builtData();
                Globals.mediaPlayer = new Media_Player();
                Globals.msg = new Message_Service_MSG(this);
                // Runs on AsyncTask's shared serial executor, so getUpdate does not block the main
                // thread that is still building the UI.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        Globals.msg.getUpdate(null);
                    }
                });
                Globals.app_data = new App_Data(this);
                Globals.messageFiles = new Message_Service_Files(ctx);
                // Passing the preloader lets this build show progress on this activity while it
                // loads.
                Globals.dataContenor.builtData(pl);
                // MessageService gets the uid as an extra; it may be null if the local row has no
                // uid loaded.
                startService(new Intent(this, MessageService.class).putExtra("uid", uid));

                // The toolbar exists only in this layout, so the action bar and the title are set
                // up after setContentView.
                setContentView(R.layout.activity_main);
                Toolbar toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                setTitle("AWGP Parijans - " +Globals.user.name);
                mHandler = new Handler();
                // post places the first sync on the main queue, so it runs after onCreate returns;
                // later runs follow every 60 seconds.
                mHandler.post(runnableService);
                // When the user has no stored server key, a new key pair is generated and stored
                // for the current uid; a missing algorithm is only logged and leaves the key
                // unset.
                if(Globals.user.server_key=="" || Globals.user.server_key==null){
                    try {
                        Globals.dsa.keyGenerate();
                        Globals.user.setServerKey(Globals.dsa.keyToString(),Globals.user.uid);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    if(Globals.user.uid!="" && Globals.user.uid!=null){
                        try {
                            Globals.dsa.keyGenerate();
                            Globals.user.setServerKey(Globals.dsa.keyToString(),Globals.user.uid);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Fetches the push token asynchronously. On success it is sent to
                // user/updateFirebaseToken, along with an encrypted device id when a server key
                // exists. A failed fetch is logged and nothing is sent.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FIREBASE", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        HttpRequest httpRequest = new HttpRequest() {
                            @Override
                            public void onResponse(HttpResponse response) throws JSONException {
                                Response r = new Response();
                                r.parse(response.data);
                                if (!r.isError()) {
                                    JSONObject jo = r.getExtra();
                                    // The server echoes back an encrypted value that should equal
                                    // the device id followed by the token; a mismatch only shows a
                                    // toast and changes nothing else.
                                    String pk = Globals.dsa.decryptShr(jo.getString("pk"));
                                    if(!pk.equals(Settings.Secure.getString(Globals.ctx.getContentResolver(), Settings.Secure.ANDROID_ID)+token))
                                        Screen.toast(Globals.ctx,"Server verification faild.");
                                }else{
                                    // On an error response, the text of the first server message
                                    // is shown.
                                    Screen.toast(Globals.ctx,r.getMessage(0).getString("text"));
                                }
                            }
                        };
                        httpRequest.setParam("token", token);
                        httpRequest.setUrl(Globals.ApiEndPoint + "user/updateFirebaseToken");
                        httpRequest.setMethod("POST");
                        // encData goes only to users who already have a server key; an encryption
                        // failure is logged and the request still goes out without it.
                        if (Globals.user.server_key!=null && !Globals.user.server_key.equals("")) {
                            try {
                                httpRequest.setParam("encData", Globals.dsa.ecnryptShr(Settings.Secure.getString(Globals.ctx.getContentResolver(), Settings.Secure.ANDROID_ID)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        httpRequest.execute();
                    }
                });
                // Deep link: open the target screen given by the launching intent
                Bundle b = getIntent().getExtras();
                // Launch extras are needed: an intent with a data URI is resolved by the server,
                // and otherwise the className and data extras name the screen directly. An intent
                // with no extras is not routed at all.
                if (b != null) {
                    Uri data = getIntent().getData();
                    if (null != data) {
                        // The target query value goes to user/openTarget, and the response names
                        // the screen and the extras to pass to it.
                        String target = data.getQueryParameter("target");
                        HttpRequest httpRequest = new HttpRequest(pl) {
                            @Override
                            public void onResponse(HttpResponse response) throws JSONException {
                                Response r = new Response();
                                r.parse(response.data);
                                if(r.isError()) {
                                    Screen.toast(ctx, r.getMessageText(0));
                                }else{
                                    JSONObject jo = r.getExtra();
                                    // The server's "function" value is joined onto the app
                                    // package; for example, "screens.Home" becomes that package
                                    // followed by ".screens.Home".
                                    String className = "in.caltetor.apps.awgpparijans."+jo.getString("function");
                                    Intent intent = null;
                                    if(className!=null){
                                        try {
                                            // Class.forName throws for an unknown name instead of
                                            // returning null, so an unknown screen leaves intent
                                            // null and nothing is started.
                                            Class<?> someClass = Class.forName(className);
                                            if(someClass==null)
                                                intent = new Intent(ctx, MainActivity.class);
                                            else
                                                intent = new Intent(ctx,someClass);

                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if(intent!=null){
                                        // Each entry is an object with a key and a value, added as
                                        // a string extra. A malformed entry stops the loop, but
                                        // the extras added so far are kept and the screen still
                                        // starts.
                                        JSONArray ja = jo.getJSONArray("data");
                                        if(ja!=null){
                                            try {
                                                for (int a=0; a<ja.length(); a++){
                                                    JSONObject jo2 = ja.getJSONObject(a);
                                                    intent.putExtra(jo2.getString("key"),jo2.getString("value"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // CLEAR_TOP removes any activities above an existing
                                        // instance of the target so it comes to the front.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }

                            }
                        };
                        httpRequest.setParam("target",target);
                        httpRequest.setMethod("POST");
                        httpRequest.setUrl(Globals.ApiEndPoint + "user/openTarget");
                        httpRequest.execute();
                    }
                    else{
                        // className must be a fully qualified class name. data is a JSON array
                        // text such as [{"key":"id","value":"7"}], which adds the extra id="7".
                        String className = b.getString("className");
                        String dataJson = b.getString("data");
                        Intent intent = null;
                        if(className!=null){
                            try {
                                Class<?> someClass = Class.forName(className);

                                if(someClass==null)
                                    intent = new Intent(this, MainActivity.class);
                                else
                                    intent = new Intent(this,someClass);

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        if(intent!=null){
                            if(dataJson!=null){
                                try {
                                    // Invalid JSON here stops adding extras, but the target screen
                                    // is still started with whatever extras were added.
                                    JSONArray ja = new JSONArray(dataJson);
                                    for (int a=0; a<ja.length(); a++){
                                        JSONObject jo = ja.getJSONObject(a);
                                        intent.putExtra(jo.getString("key"),jo.getString("value"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }

            }
        }
        else{
            // Contact setup: the user enters a contact and user/getContactOtp is called. An error
            // response opens the signup form; a success opens the OTP form for a contact the
            // server already knows. The fixed demo contact skips the server and goes straight to
            // reloadActivity.
            setContentView(R.layout.activity_setup);
            final Button testButton = (Button)findViewById(R.id.submitButton);
            testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText contact = (EditText) findViewById(R.id.contact);
                    // The built-in demo contact is stored directly through reloadActivity, with no
                    // OTP, signup or PIN step.
                    if(!contact.getText().toString().equals("test@demo.example")) {
                        HttpRequest hr = new HttpRequest(pl) {
                            @Override
                            public void onResponse(HttpResponse response) throws JSONException {
                                Response r = new Response();
                                r.parse(response.data);
                                // An error from getContactOtp leads to the signup form, which
                                // collects a full name and a PIN for this contact.
                                if (r.isError()) {
                                    ConstraintLayout mainView = (ConstraintLayout) findViewById(R.id.mainView);
                                    mainView.removeAllViews();
                                    View pinSetup = inflter.inflate(R.layout.layout_signup, null);
                                    pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    mainView.addView(pinSetup);
                                    // In this layout, the fields with ids pin and retypePin hold
                                    // the full name and the PIN.
                                    EditText fullname = pinSetup.findViewById(R.id.pin);
                                    EditText retyprPassword = pinSetup.findViewById(R.id.retypePin);
                                    final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                    testButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v2) {
                                            HttpRequest hr2 = new HttpRequest(pl) {
                                                @Override
                                                public void onResponse(HttpResponse response) throws JSONException {
                                                    Response r1 = new Response();
                                                    r1.parse(response.data);
                                                    // The text of the first message picks the next step:
                                                    // "Submit" shows the OTP form checked by
                                                    // user/checkSsoOtp, and "Reset" shows the OTP form
                                                    // checked by user/checkOtp with the returned
                                                    // profileId. Any other text leaves the form as it
                                                    // is.
                                                    if (!r1.isError()) {
                                                        String status = r1.getMessageText(0);
                                                        if (status.equals("Submit")) {
                                                            ConstraintLayout mainView = (ConstraintLayout) findViewById(R.id.mainView);
                                                            mainView.removeAllViews();
                                                            View pinSetup = inflter.inflate(R.layout.layout_newsignup_pin, null);
                                                            pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                            mainView.addView(pinSetup);
                                                            EditText otp = pinSetup.findViewById(R.id.otp);
                                                            final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                                            testButton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v3) {
                                                                    HttpRequest hr3 = new HttpRequest(pl) {
                                                                        @Override
                                                                        public void onResponse(HttpResponse response) throws JSONException {
                                                                            Response r2 = new Response();
                                                                            r2.parse(response.data);
                                                                            if (r2.isError()) {
                                                                                Screen.toast(Globals.ctx, r2.getMessageText(0));
                                                                            } else {
                                                                                // Stored for the profile selection flow. When called
                                                                                // with 1 and a non-empty selectedProfile in
                                                                                // Globals.selectedObject, it stores the contact
                                                                                // through reloadActivity; any other value does
                                                                                // nothing.
                                                                                Globals.callback1 = new CallbackListener() {
                                                                                    @Override
                                                                                    public void onPlaybackComplite(Object obj) {

                                                                                    }

                                                                                    @Override
                                                                                    public void onCallback(Object obj) {
                                                                                        // The callback object must be an Integer; anything
                                                                                        // else throws a ClassCastException here.
                                                                                        int selected = (int) obj;
                                                                                        if (selected == 1) {
                                                                                            try {
                                                                                                if (!Globals.selectedObject.getString("selectedProfile").equals("")) {
                                                                                                    reloadActivity(contact.getText().toString());
                                                                                                }
                                                                                            } catch (JSONException e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                };
                                                                                JSONObject jo = r2.getExtra();
                                                                                // A non-empty list sends the user to profile
                                                                                // selection with the request id, name, PIN and
                                                                                // contact. An empty list creates the account at once
                                                                                // through user/setProfile with profileId "0".
                                                                                Globals.jsonArray = jo.getJSONArray("list");
                                                                                if (Globals.jsonArray.length() > 0) {
                                                                                    Intent i = new Intent(Globals.ctx, profile_selection.class);
                                                                                    i.putExtra("setProfile", true);
                                                                                    i.putExtra("requestId", jo.getJSONObject("request").getString("requestId"));
                                                                                    i.putExtra("fullname", fullname.getText().toString());
                                                                                    i.putExtra("pin", retyprPassword.getText().toString());
                                                                                    i.putExtra("username", contact.getText().toString());
                                                                                    startActivity(i);
                                                                                } else {
                                                                                    HttpRequest setSingup = new HttpRequest(pl) {
                                                                                        @Override
                                                                                        public void onResponse(HttpResponse response) {
                                                                                            Response r2 = new Response();
                                                                                            r2.parse(response.data);
                                                                                            try {
                                                                                                if (r2.isError()) {
                                                                                                    Screen.toast(Globals.ctx, (String) r2.getMessage(0).get("text"));
                                                                                                } else {
                                                                                                    reloadActivity(contact.getText().toString());
                                                                                                }
                                                                                            } catch (Exception e) {
                                                                                                System.out.println(e.getMessage());
                                                                                            }
                                                                                        }
                                                                                    };
                                                                                    try {
                                                                                        setSingup.setMethod("POST");
                                                                                        // The request id comes from the checkSsoOtp
                                                                                        // response, so setProfile is only called after a
                                                                                        // correct OTP.
                                                                                        setSingup.setParam("requestId", jo.getJSONObject("request").getString("requestId"));
                                                                                        setSingup.setParam("username", contact.getText().toString());
                                                                                        setSingup.setParam("pin", retyprPassword.getText().toString());
                                                                                        setSingup.setParam("fullname", fullname.getText().toString());
                                                                                        setSingup.setParam("profileId", "0");
                                                                                        setSingup.setUrl(Globals.ApiEndPoint + "user/setProfile");
                                                                                        setSingup.execute();

                                                                                    } catch (Exception e) {
                                                                                        System.out.println(e.getMessage());
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    };
                                                                    hr3.setParam("code", otp.getText().toString());
                                                                    hr3.setMethod("POST");
                                                                    hr3.setUrl(Globals.ApiEndPoint + "user/checkSsoOtp");
                                                                    hr3.execute();
                                                                }
                                                            });
                                                        } else if (status.equals("Reset")) {
                                                            // The profileId in the extra of the newsignup reply
                                                            // is passed on to checkOtp together with the name,
                                                            // the PIN and the contact.
                                                            JSONObject jo = r1.getExtra();
                                                            ConstraintLayout mainView = (ConstraintLayout) findViewById(R.id.mainView);
                                                            mainView.removeAllViews();
                                                            View pinSetup = inflter.inflate(R.layout.layout_newsignup_pin, null);
                                                            pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                            mainView.addView(pinSetup);
                                                            EditText otp = pinSetup.findViewById(R.id.otp);
                                                            final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                                            testButton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    HttpRequest ref = new HttpRequest(pl) {
                                                                        @Override
                                                                        public void onResponse(HttpResponse response) throws JSONException {
                                                                            // The Reset OTP check and the existing-contact OTP
                                                                            // check share erpOtpVerification for their
                                                                            // responses.
                                                                            erpOtpVerification(response, contact);
                                                                        }
                                                                    };
                                                                    ref.setUrl(Globals.ApiEndPoint + "user/checkOtp");
                                                                    ref.setMethod("POST");
                                                                    ref.setParam("otp", otp.getText().toString());
                                                                    try {
                                                                        ref.setParam("profileId", jo.getString("profileId"));
                                                                        ref.setParam("fullname", fullname.getText().toString());
                                                                        ref.setParam("pin", retyprPassword.getText().toString());
                                                                        ref.setParam("contact", contact.getText().toString());
                                                                        ref.execute();
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            };
                                            // The full name is checked before the PIN, and
                                            // newsignup is sent only when both are filled in.
                                            if (fullname.getText().toString().equals("")) {
                                                Screen.toast(Globals.ctx, "Please fill fullname first.");
                                            } else if (retyprPassword.getText().toString().equals("")) {
                                                Screen.toast(Globals.ctx, "PIN Can not be blank.");

                                            } else {
                                                hr2.setMethod("POST");
                                                hr2.setParam("contact", contact.getText().toString());
                                                hr2.setParam("fullname", fullname.getText().toString());
                                                hr2.setParam("password", retyprPassword.getText().toString());
                                                hr2.setUrl(Globals.ApiEndPoint + "user/newsignup");
                                                hr2.execute();
                                            }
                                        }
                                    });
                                } else {
                                    // A success means the server sent an OTP to a known contact,
                                    // so only the OTP form is needed, with no name or PIN fields.
                                    Screen.toast(Globals.ctx, "OTP sent on provided contact");
                                    ConstraintLayout mainView = (ConstraintLayout) findViewById(R.id.mainView);
                                    mainView.removeAllViews();
                                    View pinSetup = inflter.inflate(R.layout.layout_newsignup_pin, null);
                                    pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    mainView.addView(pinSetup);
                                    EditText otp = pinSetup.findViewById(R.id.otp);
                                    final Button testButton = pinSetup.findViewById(R.id.submitButton);
                                    testButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HttpRequest ref = new HttpRequest(pl) {
                                                @Override
                                                public void onResponse(HttpResponse response) throws JSONException {
                                                    erpOtpVerification(response, contact);
                                                }
                                            };
                                            // An empty OTP is caught here and never sent; the
                                            // server checks the OTP value itself.
                                            if (otp.getText().toString().equals("")) {
                                                Screen.toast(Globals.ctx, "OTP Can not be blank.");
                                            } else {
                                                ref.setUrl(Globals.ApiEndPoint + "user/checkOtp");
                                                ref.setMethod("POST");
                                                ref.setParam("otp", otp.getText().toString());
                                                ref.setParam("contact", contact.getText().toString());
                                                ref.execute();
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        // The demo contact was handled above, so any other empty input is stopped
                        // here before a request is made.
                        if (contact.getText().toString().equals("") || contact.getText().toString() == null) {
                            Screen.toast(Globals.ctx, "Please provide contact detail first.");
                        } else {
                            hr.setParam("contact", contact.getText().toString());
                            hr.setUrl(Globals.ApiEndPoint + "user/getContactOtp");
                            hr.setMethod("POST");
                            hr.execute();
                        }
                    }
                    else{
                        reloadActivity("test@demo.example");
                    }
                }
            });
        }
    }
    /**
     * Shared handler for checkOtp responses. An error shows the server text. "OPT ok" stores the
     * contact through reloadActivity. "PIN Change" swaps in the PIN change form, whose matching
     * PINs are sent to user/setPin. Any other status text does nothing.
     */
    public void erpOtpVerification(HttpResponse response, EditText contact) {
        Response r = new Response();
        r.parse(response.data);
        if (r.isError()){
            Screen.toast(Globals.ctx,r.getMessageText(0));
        }
        else{
            String status = r.getMessageText(0);
            // The match is on the exact text "OPT ok" as it appears in the server's first message.
            if (status.equals("OPT ok")) {
                reloadActivity(contact.getText().toString());
            }
            else if (status.equals("PIN Change")){
                ConstraintLayout mainView = (ConstraintLayout) findViewById(R.id.mainView);
                mainView.removeAllViews();
                View pinSetup = inflter.inflate(R.layout.layout_pin_change, null);
                pinSetup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                mainView.addView(pinSetup);
                EditText pin = pinSetup.findViewById(R.id.pin);
                EditText retyprPin = pinSetup.findViewById(R.id.retypePin);
                final Button testButton = pinSetup.findViewById(R.id.submitButton);
                testButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpRequest ref = new HttpRequest(pl){
                            @Override
                            public void onResponse(HttpResponse response) throws JSONException {
                                Response r = new Response();
                                r.parse(response.data);
                                if (r.isError()){
                                    Screen.toast(Globals.ctx,r.getMessageText(0));
                                }
                                else{
                                    reloadActivity(contact.getText().toString());
                                }
                            }
                        };
                        // The PINs are sent only when both entries match; an empty pair also
                        // matches and is sent.
                        if(pin.getText().toString().equals(retyprPin.getText().toString())){
                            ref.setUrl(Globals.ApiEndPoint+"user/setPin");
                            ref.setMethod("POST");
                            ref.setParam("pin",pin.getText().toString());
                            ref.setParam("contact",contact.getText().toString());
                            ref.execute();
                        }
                    }
                });
            }
        }
    }
    /**
     * Stores the contact and marks the PIN as set, then restarts this activity with its own
     * intent. With no local user row the new instance shows PIN login; with a row it shows the
     * main screen. Both values are written before finish so the new instance reads them.
     */
    public void reloadActivity(String un){
        Globals.userData.set("username",un);
        Globals.userData.set("pin_status","set");
        Intent i = getIntent();
        finish();
        startActivity(i);
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }
    /**
     * Locks the session: all local user, menu, message and contact-form data is removed, but the
     * username is kept and pin_status is set, so the restart shows PIN login for the same contact
     * instead of contact setup.
     */
    public void UserLock(){
        // The username is read before removeAll clears it, then written back after.
        String un = Globals.userData.get("username");
        Globals.user.logout();
        Globals.menu.removeAll();
        Globals.messageGroup.removeAll();
        Globals.messageFiles.removeAll();
        Globals.userData.removeAll();
        Globals.msg.removeAll();
        uid = null;
        write_to_us_message ct = new write_to_us_message(this);
        ct.removeAll();
        notificationEnable = false;
        Globals.userData.set("username",un);
        Globals.userData.set("pin_status","set");
        Intent i = getIntent();
        finish();
        startActivity(i);

    }
    /**
     * Full logout: the same wipe as UserLock, but no username is restored, so the restarted
     * activity shows the contact setup screen.
     */
    public void UserLogout(){
        Globals.user.logout();
        Globals.menu.removeAll();
        Globals.messageGroup.removeAll();
        Globals.messageFiles.removeAll();
        Globals.userData.removeAll();
        Globals.msg.removeAll();
        uid = null;
        write_to_us_message ct = new write_to_us_message(this);
        ct.removeAll();
        notificationEnable = false;
        Intent i = getIntent();
        finish();
        startActivity(i);

    }

    /**
     * The menu XML's item groups are shown with dividers between them.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuCompat.setGroupDividerEnabled(menu, true);
        return true;
    }

    /**
     * Up navigation goes through the nav host's controller and falls back to the default handling
     * when there is nothing to navigate up to.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Builds an invitation message with a store link and hands it to Globals.shareText under the
     * app name.
     */
    public void Invite_Frinds(){
        String textMessage = "\nWe invite you to use the AWGP Parijans application to connect with the various activities of ALL WORLD GAYATRI PARIVAR. You can install this application through https://play.google.com/store/apps/details?id=in.caltetor.apps.awgpparijans";
        Globals.shareText("AWGP Parijans",textMessage);
    }
    /**
     * Lock acts at once; logout asks for confirmation first because it erases all local data.
     * Refresh rebuilds the menu and then starts a fresh MainActivity with a new explicit intent,
     * so extras from the original launch intent are not carried over.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_lock:
                UserLock();
                return true;
            case R.id.action_logout:{
                new AlertDialog.Builder(this)
                        .setTitle("AWGP Parijans")
                        .setMessage("Are you want to exit from this application permanently? After logout, user all information will be removed from this device.")
                        .setIcon(R.drawable.mashal)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                UserLogout();
                            }})
                        .setNegativeButton(android.R.string.no, null).show();
                return true;
            }
            case R.id.invite_frinds:
                Invite_Frinds();
                return true;
            case R.id.refresh:
                Globals.menu.builtData(new CallbackListener() {
                    @Override
                    public void onPlaybackComplite(Object obj) {

                    }

                    @Override
                    public void onCallback(Object obj) {
                        MainActivity.this.finish();
                        // A new intent is used here instead of getIntent, so deep-link or
                        // notification extras cannot route the user again after a refresh.
                        Intent intent = new Intent(ctx,MainActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Holds the permissions still missing at the last request; onRequestPermissionsResult compares
     * the result length to its size.
     */
    public ArrayList<String> mPermission;
    /**
     * Collects the permissions not yet granted and asks for them all in one request with code
     * 1002. SDK above 32, that is Android 13 and later, needs notification and per-type media read
     * permissions; earlier versions use the storage permissions. Nothing is requested when all are
     * granted.
     */
    public void requestPermission() {
        mPermission = new ArrayList<>();
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermission.add(Manifest.permission.CAMERA);

            }

            if (android.os.Build.VERSION.SDK_INT > 32) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.POST_NOTIFICATIONS);
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.READ_MEDIA_AUDIO);
                }

            }else{
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            // With an empty list no dialog is shown, so an already-granted device never gets a
            // callback with code 1002.
            if( mPermission.size()>0) {
                ActivityCompat.requestPermissions(this,
                        mPermission.toArray(new String[mPermission.size()]), 1002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Req Code", "" + requestCode);
        if (requestCode == 1002) {
            if (grantResults.length == mPermission.size()) {
                for (int i = 0; i < grantResults.length; i++) {
                    // shouldShowRequestPermissionRationale is false once the user has chosen not
                    // to be asked again, so a permission denied that way does not cause another
                    // request.
                    if( grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        mPermission = new ArrayList<>();
                        requestPermission();
                        return;
                    }
                }
            }
            else {
                Toast.makeText(this, "permition not granted", Toast.LENGTH_LONG).show();
                mPermission = new ArrayList<>();
                requestPermission();
            }
        }
    }
    /**
     * Stops the polling loop so no sync runs after this instance is gone. If the shared media
     * player has a handler, its pending audio callback is removed, playback is paused, the media
     * control is hidden on N and later, and the media service leaves the foreground and removes
     * its notification.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the main-app branch creates mHandler, so on the setup and PIN screens there is
        // nothing to remove.
        if(mHandler!=null)
            mHandler.removeCallbacks(runnableService);
        if(Globals.mediaPlayer!=null && Globals.mediaPlayer.mHandler!=null){
            Globals.mediaPlayer.mHandler.removeCallbacks(Globals.audioAttache);
            Globals.mediaPlayer.pause();
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(Globals.mService!=null)
                    Globals.mediaServiceControl.hide();
            }
            if(Globals.mService!=null) {
                // Passing true also removes the service's ongoing notification.
                Globals.mService.stopForeground(true);
            }
            finish();
        }
        else{
            finish();
        }
    }
}
