/*
 * Thin wrappers over one private SharedPreferences file. Each getter reads a key with a default,
 * and each put edits one key and saves it with apply.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (one SharedPreferences file, shared with AppSettings).
 */
public class PrefsUtil {

    /**
     * Looks the file up by name on every call, so any Context of the app reaches the same values.
     */
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("gosee09_settings", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return get(context).getString(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context).getBoolean(key, def);
    }

    /**
     * apply updates the in-memory values at once and writes the file in the background, so a read
     * right after a put already sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
