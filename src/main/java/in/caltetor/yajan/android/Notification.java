package in.caltetor.yajan.android;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

/**
 * Data for one notification, sent by NotificationService.
 */
public class Notification {
    AppCompatActivity fa;
    int id;
    public String title;
    public String command;
    public String text;
    public String  callbackClass;
    public boolean  ongoing;
    public int requestID = (int) System.currentTimeMillis();
    /**
     * The id is whole seconds, so two notifications made in the same second share an id, and the
     * later one replaces the earlier.
     */
    public Notification(AppCompatActivity fa) {
        Device d = new Device();
        this.fa = fa;

        // setting default value
        this.ongoing = false;

        // notification id from the current time in seconds
        id = (int)(new Date().getTime() / 1000L % Integer.MAX_VALUE);

        // create callback class path from application id
        this.callbackClass = d.getBuildConfigValue(this.fa.getApplicationContext(), "APPLICATION_ID") + ".NotificationCallback";
    }
}
