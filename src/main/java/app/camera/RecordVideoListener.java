/*
 * Lets a player report a snapshot's success and image, and each start or stop of recording with
 * its file path.
 */
package app.camera;

import android.graphics.Bitmap;

/** Hears the outcome of a player's snapshot and of its recording being started or stopped. */
public interface RecordVideoListener {
    void onSnapshot(boolean ok, Bitmap bitmap);

    void onRecordStateChanged(boolean recording, String path);
}
