package in.caltetor.apps.awgpparijans;

/**
 * What Android's build generates for the app, with the one field read here
 * (yajan's Device.getBuildConfigValue, for Notification's callback class).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "in.caltetor.apps.awgpparijans";
}
