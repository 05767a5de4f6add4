/*
 * Resolves the base directory for the app's files and holds the global switch that allows writing
 * to it.
 */
package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files (logs, snapshots, recordings).
 */
public class StorageHelper {
    // off: nothing is written to storage yet (before the privacy terms are accepted)
    public static boolean enabled;

    /** The app's folder on external storage, or its private folder when there is none. */
    public static String getRootDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available, and the
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
