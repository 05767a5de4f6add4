/*
 * Reads the Android ID, the screen-size class and the language of the current configuration.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.Locale;

/**
 * Facts about this phone that the cloud client sends.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isTablet(Context context) {
        // Both the large and the xlarge screen sizes count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAltDeviceType(Context context) {
        return isTablet(context);
    }

    public static String getLanguage(Context context) {
        // Only the language part of the locale is returned, lower-cased, for example "en" without
        // a country.
        return context.getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.US);
    }
}
