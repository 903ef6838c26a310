/*
 * Polls the server once a minute for messages and stores them, with their attachment records, in
 * local storage. onStartCommand takes the user id from the intent extras, cancels any pending poll
 * and posts runnableService, which calls syncData and then reposts itself. syncData sends the
 * highest local message id with uid to messageCenter/message. The response callback inserts each
 * returned message through Message_Service_MSG and each file through Globals.messageFiles.
 * Removing the task or destroying the service starts it again with the same uid.
 */
package in.caltetor.apps.awgpparijans;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.models.Message_Service_MSG;
import in.caltetor.code.android.yajan.database.DBManager;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageService extends Service {
    private Handler mHandler;
    /**
     * Delay between one sync and the next: 1000 * 60 ms, one minute.
     */
    public static final long DEFAULT_SYNC_INTERVAL = 1000 * 60;
    TimerTask task ;
    Context ctx;
    String uid;
    final boolean stopTask = false;
    final Handler mTimerHandler = new Handler();
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Bundle extras = intent.getExtras();
        if(extras != null) {
            uid = (String) extras.get("uid");
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // Without extras the previous uid is kept.
        if(bundle != null) {
            uid = (String) bundle.get("uid");
        }
        // Cancels a poll left from an earlier start, so repeated starts keep one loop instead of
        // one per call.
        if(mHandler != null)
            mHandler.removeCallbacks(runnableService);
        mHandler = new Handler();
        ctx = getApplicationContext();
        // Schedule the first sync.
        mHandler.post(runnableService);
        // START_STICKY lets the system recreate the service after killing it; that new instance
        // gets no extras, so its uid stays null.
        return START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Starts a new instance with the current uid when the app's task is removed, so polling
        // continues for the same user.
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        restartServiceIntent.putExtra("uid",uid);
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }
    @Override
    public void onDestroy() {
        // Starts the service again with the current uid as it is destroyed.
        Intent broadcastIntent = new Intent(getApplicationContext(), this.getClass());
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("uid", uid);
        startService(broadcastIntent);
        super.onDestroy();
    }
    // Syncs messages, then repeats after DEFAULT_SYNC_INTERVAL.
    private Runnable runnableService = new Runnable() {
       @Override
       public void run() {
           syncData();
           // syncData catches its own exceptions, so even a failed sync still schedules the next
           // run.
           mHandler.postDelayed(runnableService, DEFAULT_SYNC_INTERVAL);
       }
    };

    private synchronized void syncData(){
        try {
            final Message_Service_MSG msg = new Message_Service_MSG(ctx);
            DBManager dbObj = new DBManager(ctx);
            dbObj.open();
            HttpRequest req = new HttpRequest() {
                @Override
                public void onResponse(HttpResponse response) throws JSONException {
                    Response res  = new Response();
                    res.parse(response.data);
                    if(!res.isError()){
                        try {
                            JSONObject extra = res.getExtra();
                            JSONArray messageList = extra.getJSONArray("messageList");
                            // A missing key throws out of this loop into the catch below; messages
                            // inserted before it stay, and the rest of this response is not
                            // stored.
                            for (int i = 0; i < messageList.length();i++){
                                JSONObject mobj = messageList.getJSONObject(i);
                                JSONArray messageFile = mobj.getJSONArray("FILEDATA");
                                // The FILEDATA length goes in as text: a message with three
                                // attachments passes "3".
                                msg.insert(mobj.getString("ID"),mobj.getString("MESSAGE_ID"),
                                        mobj.getString("TYPE"),mobj.getString("TITLE"),
                                        mobj.getString("TEXT"),mobj.getString("OWNER"),
                                        mobj.getString("ON_DATE"),mobj.getString("GROUP_ID"),
                                        mobj.getString("OWNER_ID"),String.valueOf(messageFile.length()),
                                        "0",mobj.getString("BASE_ID"),mobj.getString("SECURITY_FLAG"),
                                        mobj.getString("HTML"),mobj.getString("STYLE"));

                                for (int j = 0; j < messageFile.length();j++){
                                    JSONObject ff = messageFile.getJSONObject(j);
                                    Globals.messageFiles.insert(ff.getString("ID"),ff.getString("CODE"),ff.getString("MESSAGE_ID"),ff.getString("DATA_SIZE"),ff.getString("TYPE"),ff.getString("FILENAME"));
                                }

                            }




                        }catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }
                }
            };
            req.setUrl(Globals.ApiEndPoint + "messageCenter/message");
            req.setParam("uid",uid);
            // An aggregate over the table returns exactly one row even when the table is empty, so
            // moveToFirst finds a row.
            Cursor cs = dbObj.select("select max(id) as id from message");
            cs.moveToFirst();
            req.setParam("last_message_id",String.valueOf(cs.getInt(0)));
            // Cursor and database are closed before execute, so no connection stays open while the
            // request runs.
            cs.close();
            dbObj.close();
            req.execute();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
