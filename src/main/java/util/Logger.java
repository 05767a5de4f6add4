/*
 * Every logging call ends in out, which drops the message while disabled and otherwise writes it
 * to Android's log or, once any printer is registered, to the printers alone. The overloads differ
 * only in priority and tag: log, print, info and printWithContext write INFO, debug and d write
 * DEBUG, error writes ERROR, with "GoSee09" used where no tag is passed. The flag and the printer
 * list are static and shared by every caller.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.vise.log.inner.FileTree;

/**
 * The app's log helper: every call goes to Android's log under the given tag, or "GoSee09" when
 * no tag is given; once printers are added, to them instead. Nothing is written while disabled.
 */
public class Logger {

    public static final String TAG = "GoSee09";

    static final Logger instance = new Logger();
    static final List<FileTree> printers = new ArrayList<>();
    static boolean enabled = true;

    public static Logger getInstance() {
        return instance;
    }

    /**
     * Writes the static flag, so calling this on any instance switches logging on or off for every
     * caller.
     */
    public void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void addPrinter(FileTree printer) {
        printers.add(printer);
    }

    static void out(int priority, String tag, String msg) {
        if (!enabled) return;
        // String.valueOf turns a null message into the text "null". The Android log gets the
        // message only while no printer has been added.
        if (printers.isEmpty()) Log.println(priority, tag, String.valueOf(msg));
        for (FileTree printer : printers) printer.print(priority, tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        out(Log.INFO, TAG, msg);
    }

    public static void log(String tag, String msg) {
        out(Log.INFO, tag, msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void printWithContext(Context context, String msg) {
        out(Log.INFO, TAG, context.getClass().getSimpleName() + ": " + msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        out(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        out(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        out(Log.ERROR, tag, msg);
    }
}
