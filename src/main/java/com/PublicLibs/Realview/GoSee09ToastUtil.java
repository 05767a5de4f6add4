/*
 * Shows short toasts from a string resource or from text; the showToast methods are aliases that
 * call show.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.widget.Toast;

import top.kdzn.gosee.android.R;

public class GoSee09ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /** A failed device request, with its error code. */
    public static void showError(Context context, Integer error) {
        // Example: error 5 shows the s_get_failed text followed by " (5)"; a null error shows "
        // (null)".
        show(context, context.getString(R.string.s_get_failed) + " (" + error + ")");
    }
}
