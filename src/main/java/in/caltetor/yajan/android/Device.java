package in.caltetor.yajan.android;

import android.content.Context;

/**
 * Device and build facts of the running app.
 */
public class Device {

    /**
     * The value of a static field of the app's BuildConfig class (<package>.BuildConfig), such as
     * APPLICATION_ID, or null when the class or the field does not exist.
     */
    public Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> buildConfig = Class.forName(context.getPackageName() + ".BuildConfig");
            return buildConfig.getField(fieldName).get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
