/*
 * Reads the app's version name and decides whether a device's alarms can reach the user.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.Player.Source.TAlarmSetInfor;

/**
 * App package facts.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the version name is the empty string.
            return "";
        }
    }

    /** A device's alarms reach this phone when the device has them set and notifications are on. */
    public static boolean isAlarmNotifyOn(Activity activity, TAlarmSetInfor info) {
        // Both conditions are needed: the device's alarm flag is 1 and the app's notifications are
        // enabled.
        return info.bIfSetAlarm == 1 && NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }
}
