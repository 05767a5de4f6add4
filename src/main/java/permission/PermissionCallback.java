/*
 * Turns a raw permission result into calls on PermissionCallback. dispatch sorts the permissions
 * into granted and denied and reports either full success or the denial. A permanent denial also
 * fires every alias of the permanent and rationale steps. returnFromSettings fires every alias of
 * the return step in a fixed order.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a runtime permission request made through the base activity or fragment. Screens
 * name the two optional steps differently, so each name has an empty default; the base calls
 * them all: a permanent denial (no system prompt any more) and the return from the app's
 * settings page.
 */
public interface PermissionCallback {

    /**
     * This is called only when every requested permission was granted.
     */
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);

    default void onPermanentlyDenied(int requestCode, List<String> perms) {
    }

    default void onPermissionsPermanentlyDenied(int requestCode, List<String> perms) {
    }

    default void onRationaleRequired(int requestCode, List<String> perms) {
    }

    default void onPermissionsRationale(int requestCode, List<String> perms) {
    }

    default void onSettingsResult() {
    }

    default void onReturnFromSettings() {
    }

    default void onPermissionsReady() {
    }

    default void onPermissionsCancel() {
    }

    /** Hands a permission result to the callback; a denial without a system prompt is permanent. */
    static void dispatch(Activity activity, PermissionCallback cb, int requestCode, String[] perms, int[] results) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean permanent = false;
        // perms and results are read in parallel, so results must be at least as long as perms.
        for (int i = 0; i < perms.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
                // One denied permission that no longer shows a system prompt is enough to mark the
                // whole denial permanent.
                permanent |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, perms[i]);
            }
        }
        // On a partial grant the granted list is not reported; only the denied permissions reach
        // the callback.
        if (denied.isEmpty()) {
            cb.onPermissionsGranted(requestCode, granted);
            return;
        }
        cb.onPermissionsDenied(requestCode, denied);
        // All four alias methods are called, so a callback that overrides two of them will run
        // both.
        if (permanent) {
            cb.onPermanentlyDenied(requestCode, denied);
            cb.onPermissionsPermanentlyDenied(requestCode, denied);
            cb.onRationaleRequired(requestCode, denied);
            cb.onPermissionsRationale(requestCode, denied);
        }
    }

    /** Called when the user comes back from the app's settings page. */
    static void returnFromSettings(PermissionCallback cb) {
        // All four defaults are empty, so only the names a screen overrides do anything, in this
        // order.
        cb.onSettingsResult();
        cb.onReturnFromSettings();
        cb.onPermissionsReady();
        cb.onPermissionsCancel();
    }
}
