/*
 * Finds album media by walking a folder tree, and deletes chosen files on a background runner
 * while the result is reported on the UI thread. scanMedia appends to the list it is given and
 * returns that same list, so repeated calls accumulate entries.
 */
package util;

import android.app.Activity;

import com.PublicLibs.Realview.GoSee09MultiMediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.Callback;
import top.kdzn.gosee.android.R;

/**
 * The album's files: snapshots and recordings under the media folder.
 */
public class MediaFileUtils {

    /** Adds the photos and videos under dir (newest first, sub-folders included) to into. */
    public static List<GoSee09MultiMediaBean> scanMedia(List<GoSee09MultiMediaBean> into, String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return into;
        }
        // Sorting is per folder. A sub-folder's files are inserted at the sub-folder's own place,
        // so a folder modified after a.jpg has its contents listed before a.jpg.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Lowercased so that IMG.JPG and CLIP.MP4 pass the extension checks.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scanMedia(into, file.getPath());
            } else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".mp4")) {
                into.add(new GoSee09MultiMediaBean(file.getPath()));
            }
        }
        return into;
    }

    /** Deletes the files off the UI thread; the result comes back on it. */
    public static void deleteFiles(Activity activity, ArrayList<String> paths, Callback.ResultCallback<Integer, String> callback) {
        BackgroundRunner.execute(() -> {
            String failed = null;
            for (String path : paths) {
                File file = new File(path);
                // A path that no longer exists counts as done. Only the last path whose delete
                // failed is kept for the failure message.
                if (file.exists() && !file.delete()) {
                    failed = path;
                }
            }
            // Copied to an effectively final local so the UI-thread lambda can capture it.
            String f = failed;
            activity.runOnUiThread(() -> {
                if (f == null) {
                    callback.onSuccess(R.string.delete_s_success);
                } else {
                    callback.onFailure("Could not delete " + f);
                }
            });
        });
    }
}
