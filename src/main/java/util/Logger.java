package util;

import android.content.Context;
import android.util.Log;

/**
 * The app's log helper: every call goes to Android's log under the given tag, or "GoSee09" when
 * no tag is given.
 */
public class Logger {

    public static final String TAG = "GoSee09";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void printWithContext(Context context, String msg) {
        Log.i(TAG, context.getClass().getSimpleName() + ": " + msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
