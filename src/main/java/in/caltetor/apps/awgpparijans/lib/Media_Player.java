/*
 * Plays tracks from a JSON list one at a time through an Android MediaPlayer, keeping a current
 * index that first, next, previous and goTo move. play posts the track's data_url to the API,
 * builds a new MediaPlayer from the returned actualUrl, shares it with Globals.mService and
 * Globals.mediaPlayer, prepares it asynchronously and starts it when ready, then reports back
 * through the CallbackListener. setList is needed before play, getSong or previous, and setAlbum
 * before showNotificationControl. The control and query methods act on the current player, and do
 * nothing or return 0 or false once stop has set it to null.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Media_Player {
    public MediaPlayer player;
    /**
     * Set to true when play begins and to false by stop; pause and resume leave it unchanged.
     */
    public boolean stats;
    public JSONObject album;
    public JSONObject albomInfo;
    JSONArray list;
    /**
     * Index into list, shared with views by getCurrentView; goTo stores any number without a range
     * check.
     */
    public int currentItemIndex;
    /**
     * Read with the same index as list, so entry i is expected to be the view for track i.
     */
    public ArrayList<View> views;

    public Media_Player(){
        stats = false;
        currentItemIndex = 0;
        player = new MediaPlayer();
        mHandler = new Handler();

    }

    /**
     * Starts MediaSessionService as a foreground service with the track title and the album's
     * "id"; throws JSONException when the album has no "id".
     */
    public void showNotificationControl(String title) throws JSONException {
        Intent intent = new Intent(Globals.ctx,MediaSessionService.class);
        intent.putExtra("title",title);
        intent.putExtra("albumId", album.getString("id"));
        ContextCompat.startForegroundService(Globals.ctx, intent);
    }

    public void first(){
        currentItemIndex = 0;
    }

    /**
     * Wraps around: with a 3-track list, index 2 goes to 0, and a null list also gives 0.
     */
    public void next(){
        if(list != null){
            if(currentItemIndex < list.length()-1) {
                currentItemIndex = currentItemIndex + 1;
            }else{
                currentItemIndex = 0;
            }
        }else{
            currentItemIndex = 0;
        }

    }
    /**
     * Wraps backwards: at index 0 with a 3-track list, the index becomes 2.
     */
    public void previous(){
        if(currentItemIndex > 0) {
            currentItemIndex = currentItemIndex - 1;
        }else{
            currentItemIndex = list.length()-1;
        }
    }

    public void setStatusText(String text){}

    public View getCurrentView(){
        return views.get(currentItemIndex);
    }
    public void goTo(int number){
        currentItemIndex = number;
    }
    public void setAlbum(JSONObject album1){
        album = album1;
    }
    public void setList(JSONArray list1){
        list = list1;
    }

    public JSONObject getSong() throws JSONException {
        return list.getJSONObject(currentItemIndex);
    }

    /**
     * stop releases the current player before the index moves, so only one player is active while
     * play resolves the next URL.
     */
    public void playNext(CallbackListener callback) {
        stop();
        next();
        play(callback);
    }

    /**
     * getResponseCode sends the request, so that getURL can report the URL reached after any
     * redirects the connection followed; the connection is then closed. I/O errors are only
     * printed.
     */
    public String getRedirectUrl(String urlStr){
        URL url = null;

        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            urlConnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String rUrl = urlConnection.getURL().toString();
        urlConnection.disconnect();
        return rUrl;
    }

    /**
     * Posts dataUrl as "path" to the actualUrl endpoint and passes the raw HttpResponse to the
     * callback when the answer arrives.
     */
    public void GetActualUrl(String dataUrl,CallbackListener callback) throws IOException {
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                callback.onCallback(response);
            }
        };
        request.setUrl(Globals.ApiEndPoint+"multimedia/getData/actualUrl");
        request.setMethod("POST");
        request.setParam("path",dataUrl);
        request.execute();
    }

    public Handler mHandler;
    /**
     * Works in two stages: it first refreshes the notification with the track name, then resolves
     * the stream URL and sets up the player when the answer arrives. Without a list, the lookup on
     * the next line throws and is caught, so only stats changes.
     */
    public void play(CallbackListener callback){
        stats = true;


        try {

            if(list!=null) {
                Globals.mediaServiceControl.showNotificationControl(list.getJSONObject(currentItemIndex).getString("name"));
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        try
        {
            Media_Player owner = this;

            GetActualUrl(list.getJSONObject(currentItemIndex).getString("data_url").replace("http://","https://"), new CallbackListener() {
                @Override
                public void onCallback(Object response) {
                    HttpResponse httpResponse = (HttpResponse) response;
                    try {

                        Response res = new Response();
                        res.parse(httpResponse.data);

                        // On an error response the toast is shown and the old player is left as it
                        // was.
                        if(res.isError()){
                            Toast.makeText(Globals.ctx,"Internet or server error",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The playable address is read from the "actualUrl" key of the response's
                        // extra object.
                        String DataUrl = res.getExtra().getString("actualUrl");

                        // Each track gets a new player, and the previous one is released. The service
                        // and the global holder point to this same instance, so their controls act
                        // on what is playing.
                        if(player!=null)
                            player.release();
                        player = new MediaPlayer();



                        Globals.mService.mediaPlayer = player;
                        Globals.mediaPlayer.player = player;

                        Globals.mediaServiceControl.Show("");

                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // allow the stream URL to redirect to another host
                        Map<String, String> headers = new HashMap();
                        headers.put("android-allow-cross-domain-redirect", "1");
                        player.setDataSource(Globals.ctx, Uri.parse(DataUrl),headers);
                        player.prepareAsync();

                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

                            @Override
                            public void onPrepared(MediaPlayer preparedPlayer) {
                                // onPrepared starts playback, refreshes the notification, and
                                // hands this Media_Player to the caller, so the callback can read
                                // its duration and position.
                                preparedPlayer.start();
                                Globals.mediaServiceControl.Show("");
                                callback.onCallback(owner);
                            }



                        });
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer completedPlayer) {
                                // Completion is only passed on to the caller; nothing here
                                // advances the index.
                                callback.onPlaybackComplite(completedPlayer);
                            }

                        });

                        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                            }
                        });
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }

                @Override
                public void onPlaybackComplite(Object mp) {


                }
            });



        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Clearing player to null makes pause, resume, seekTo and the getters return early until play
     * creates a new one.
     */
    public void stop(){
        if(player==null)
            return;
        stats = false;
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // not started or still preparing: release() below ends it
        }
        player.release();
        player=null;
    }
    /**
     * The notification is refreshed only when the service exists.
     */
    public void pause(){
        if(player==null)
            return;
        player.pause();
        if(Globals.mService!=null)
            Globals.mediaServiceControl.Show("");}

    public void resume(){
        if(player==null)
            return;
        player.start();
        if(Globals.mService!=null)
            Globals.mediaServiceControl.Show("");
    }

    /**
     * Milliseconds, or 0 when no player exists.
     */
    public int getDuration(){
        if(player == null){
            return 0;
        }
        return player.getDuration();
    }
    public int getCurrentDuration(){
        if(player == null){
            return 0;
        }
        return player.getCurrentPosition();
    }

    public void seekTo(int msec)
    {
        if(player == null){
            return;
        }
        player.seekTo(msec);
    }

    public boolean isPlaying()
    {
        if(player == null){
            return false;
        }
        return player.isPlaying();
    }
}
