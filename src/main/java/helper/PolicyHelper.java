/*
 * Sets up a screen's status bar in two steps: init makes the bar transparent, and setEnabled picks
 * dark or light icons. Both do nothing for a Context that is not an Activity.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * The status bar of a screen: see-through over the screen's own top, with dark or light icons.
 */
public class PolicyHelper {

    /**
     * Only an Activity has a window, so other contexts are ignored without error.
     */
    public static void init(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** dark: dark icons, for a light screen top. */
    public static void setEnabled(Context context, boolean dark) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            int flags = window.getDecorView().getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared. The other system UI flags read from
            // the decor view are written back unchanged.
            window.getDecorView().setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
