/*
 * Process-wide static state and helpers shared by the app's screens: the current activity, crypto
 * helpers, session and message-service models, the API base address, selection slots that screens
 * pass results through, and media-playback objects. The helpers read this state instead of taking
 * arguments, so ctx must hold a live activity before getDeviceId, getReplyView or shareText run,
 * and msg and user must be set before the poller or securityFlag. Message polling is one Timer in
 * messageTimer1, started by startMessageService1 and stopped by stopMessageService1.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.models.App_Data;
import in.caltetor.apps.awgpparijans.models.City;
import in.caltetor.apps.awgpparijans.models.Menus;
import in.caltetor.apps.awgpparijans.models.Message_Group;
import in.caltetor.apps.awgpparijans.models.Message_Service_Files;
import in.caltetor.apps.awgpparijans.models.Message_Service_MSG;
import in.caltetor.apps.awgpparijans.models.User_Data;
import in.caltetor.apps.awgpparijans.models.Users;
import in.caltetor.apps.awgpparijans.models.data_contenor;
import in.caltetor.apps.awgpparijans.screens.mantralekhan.MantraLekhanPage;
import in.caltetor.apps.awgpparijans.screens.message_center.Message_POST_Window;
import in.caltetor.apps.awgpparijans.screens.message_center.Message_Window;
import in.caltetor.apps.awgpparijans.screens.volunteer_service.Receipt_Donation;
import in.caltetor.code.android.yajan.encryption.DSAEncrypiton;
import in.caltetor.code.android.yajan.encryption.RSAEncription;

import java.io.ByteArrayOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Globals {
    public static AppCompatActivity ctx;
    public static RSAEncription rsa = new RSAEncription();
    public static DSAEncrypiton dsa = new DSAEncrypiton();

    // Session
    public static App_Data app_data;
    public static User_Data userData;
    public static Users user;
    public static data_contenor dataContenor;
    public static City city;

    // message Service

    public static Message_Service_MSG msg;
    public static Message_Service_Files messageFiles;
    public static Message_Group messageGroup;
    public static boolean message_sync_stat = false;
    public static boolean autoNextPlay;

    // Other
    public static JSONArray userCity = new JSONArray();
    public static JSONObject jsonObject;
    public static int num;
    public static String version;
    public static Runnable audioAttache = null;
    public static Handler audioAttacheHandler;
    public static Preloader loader;
    public static MediaSessionService mService;
    public static ImageLoader imageLoader;
    public static String value = "";
    public static int intValue = 0;
    public static MantraLekhanPage mantraLekhanPage = null;
    public static Boolean internetConnectivity = false;

    public static String ApiEndPointDesc="";
    public static String ApiEndPoint = "https://erp.example/api/awgp_parijan/";
    /**
     * CityMaster stores the picked city row here.
     */
    public static JSONObject selectedObject = new JSONObject();
    public static JSONArray jsonArray = null;
    public static Message_POST_Window message_post_window = null;
    public static Message_Window message_window = null;
    public static in.caltetor.apps.awgpparijans.screens.message_center.Message_Group msgGroup;
    public static Timer messageTimer = null;
    public static int messageServiceInterval=60 * 1000; // 60 sec
    public static int last_message_id = 0;
    public static Receipt_Donation resultDonation;
    public static Menus menu;
    /**
     * CityMaster sends result code 1 with an empty Bundle through this receiver when it stops.
     */
    public static ResultReceiver callback = null;
    public static CallbackListener callback1 = null;
    public static Timer messageTimer1 = null;
    public static JSONObject selectedMessage = null;
    public static Media_Player mediaPlayer = null;
    public static MediaServiceControl mediaServiceControl = new MediaServiceControl();

    // FamilyDetail

    public static JSONArray familyDetail= new JSONArray();

    /**
     * Reads Settings.Secure.ANDROID_ID through ctx's content resolver.
     */
    public static String getDeviceId(){
        return Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void setAutoNextPlay(boolean value){
        autoNextPlay = value;
    }

    /**
     * cancel stops future runs, purge drops cancelled tasks from the queue, and clearing the field
     * lets startMessageService1 create a new timer later.
     */
    public static void stopMessageService1(){
        if(messageTimer1!=null){
            messageTimer1.cancel();
            messageTimer1.purge();
            messageTimer1 = null;
        }
    }

    public static void  startMessageService1(LinearLayout loadingView){
        // Created on the calling thread, which must have a Looper; the timer thread only posts to
        // it, so fatchMessage and the num update run on that thread, the main thread when called
        // from the UI.
        final Handler mTimerHandler = new Handler();

        final TimerTask doAsyncTask = new TimerTask() {

            @Override
            public void run() {
                mTimerHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        msg.fatchMessage(loadingView);
                        num++;
                    }
                });
            }
        };

        // Only a call made while no timer exists schedules anything, so repeated calls do not
        // stack pollers and the task built above is dropped. Delay 0 runs the first fetch at once,
        // then every 5000 ms.
        if (messageTimer1 == null) {
            messageTimer1 = new Timer();
            // fetch messages every 5 seconds
            messageTimer1.scheduleAtFixedRate(doAsyncTask, 0, 5000);
        }

    }

   /**
    * Builds a reply preview row: an optional clear button, then a vertical column with the owner
    * above the text. Text over 50 characters is cut to its first 50 plus "...", so 60 characters
    * become 53. Returns null if message lacks text or owner.
    */
   public static View getReplyView(JSONObject message,boolean showCloseButton){
        // getting reply to view
       final LinearLayout replyView = new LinearLayout(Globals.ctx);
       replyView.setOrientation(LinearLayout.HORIZONTAL);

       LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.MATCH_PARENT,
               LinearLayout.LayoutParams.WRAP_CONTENT);
       LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.MATCH_PARENT,
               LinearLayout.LayoutParams.WRAP_CONTENT);

       replyView.setLayoutParams(lp);

       if(showCloseButton) {
           ImageButton clr = new ImageButton(Globals.ctx);
           clr.setImageResource(R.drawable.ic_clear_black_24dp);
           clr.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Assumes the row sits in a LinearLayout; removing it and clearing
                   // selectedMessage drops the pending reply target.
                   LinearLayout lp = (LinearLayout) replyView.getParent();
                   lp.removeView(replyView);
                   Globals.selectedMessage = null;
               }
           });
           replyView.addView(clr);
       }
       LinearLayout textLayout = new LinearLayout(Globals.ctx);
       textLayout.setLayoutParams(lp1);
       textLayout.setOrientation(LinearLayout.VERTICAL);
       textLayout.setPadding(10,10,10,10);
       replyView.addView(textLayout);
       try {
           JSONObject msg = message;
           String text = msg.getString("text");
           if(text.length()>50){
               text = text.substring(0,50) + "...";
           }
           String owner = msg.getString("owner");
           TextView t = new TextView(Globals.ctx);
           t.setText(text);
           TextView o = new TextView(Globals.ctx);
           o.setText(owner);
           // Owner is added first so it shows above the text.
           textLayout.addView(o);
           textLayout.addView(t);
           return replyView;
       } catch (JSONException e) {
           e.printStackTrace();
       }

       return null;

    }

    /**
     * The literal string "null" for title or text is treated as empty. Example: title "News" and
     * text "Hi" give "*News*\nHi"; both "null" give "**\n", which becomes an empty body.
     */
    public static void shareText(String title,String text){
        String shareBody="";
        if(title.equals("null"))
            title = "";
        shareBody = "*"+title + "*\n";
        if(text.equals("null")){
            shareBody += "";
        }else{
            shareBody+=  text;
        }
        if(shareBody.equals("**\n"))
            shareBody = "";
        // Opens the system chooser for a plain-text ACTION_SEND; title also goes in as the
        // subject.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share..."));

    }

    public static void shareText(String title,String text,Bitmap bitmap){
        String shareBody="";
        if(title.equals("null"))
            title = "";
        shareBody = "*"+title + "*\n";
        if(text.equals("null")){
            shareBody += "";
        }else{
            shareBody+=  text;
        }
        if(shareBody.equals("**\n"))
            shareBody = "";

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Writes the bitmap into the device's MediaStore images and shares the returned
            // content URI; any exception along the way is printed and no chooser opens.
            String path = MediaStore.Images.Media.insertImage(
                    ctx.getContentResolver(),
                    bitmap, "Title", null);
            Uri bitmapUri = Uri.parse(path);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");

            sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, bitmapUri);
            // Lets the chosen app read the image URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            ctx.startActivity(Intent.createChooser(sharingIntent, "Share with"));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Picks the permission object for item and the current user: security's "A" entry for role
     * ADMIN, else "O" when user.uid equals item's owner_id, else "M". The chosen object is
     * returned as stored in security, not copied.
     */
    public static JSONObject securityFlag(JSONObject item,JSONObject security,String userRole){
        JSONObject flag = new JSONObject();

        try {
            // Fallback with all five flags 0, returned when the role lookup fails.
            flag.put("RP",0);
            flag.put("FW",0);
            flag.put("DL",0);
            flag.put("SH",0);
            flag.put("CP",0);

            try {
                // All three entries are read before the role is checked, so a missing O, A or M
                // entry gives the all-zero flags even for an admin; a missing owner_id does so for
                // non-admins.
                JSONObject owner = security.getJSONObject("O");
                JSONObject admin = security.getJSONObject("A");
                JSONObject member = security.getJSONObject("M");
                if(userRole.equals("ADMIN"))
                    return admin;
                if(user.uid.equals(item.getString("owner_id")))
                    return owner;
                return member;
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return flag;
    }
}
