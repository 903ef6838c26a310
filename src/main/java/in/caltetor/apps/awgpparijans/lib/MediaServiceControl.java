/*
 * Starts MediaSessionService as a foreground service with a title extra, then forwards show and
 * hide to the instance the service stores in Globals.mService on creation. Show and hide therefore
 * need the service to have been created first.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import org.json.JSONException;

public class MediaServiceControl {
    public  Intent notifVIew;

    public void showNotificationControl(String name) throws JSONException {
        notifVIew = new Intent(Globals.ctx, MediaSessionService.class);
        notifVIew.putExtra("title", name);
        ContextCompat.startForegroundService(Globals.ctx, notifVIew);

    }

    public void Show(String songName){
        Globals.mService.show(songName);
    }

    public void hide(){
        Globals.mService.hide();
    }
}
