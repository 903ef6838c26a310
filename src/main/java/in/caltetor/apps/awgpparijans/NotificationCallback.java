package in.caltetor.apps.awgpparijans;

/**
 * The screen a yajan Notification opens when tapped: it names APPLICATION_ID + ".NotificationCallback".
 */
public class NotificationCallback extends in.caltetor.yajan.android.NotificationCallback {
}
