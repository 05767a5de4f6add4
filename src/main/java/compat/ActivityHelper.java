/*
 * Closes the given activity by calling its finish method.
 */
package compat;

import android.app.Activity;

/**
 * Activity calls shared by the screens.
 */
public class ActivityHelper {

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
