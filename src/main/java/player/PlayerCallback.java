/*
 * Holds the per-player state that the camera controller reads from and reports into: the handle
 * listener, the talk parameters and the recording being played.
 */
package player;

import com.Player.Source.MediaTalkInfo;
import com.Player.Source.TVideoFile;

/** What app.camera.CameraController reports to (and reads from) the player that drives it. */
public class PlayerCallback {
    // told the device session's handle once a connect succeeds
    public HandleListener handleListener;
    /**
     * The talk parameters are created with the callback, so they are never null.
     */
    public MediaTalkInfo talkParam = new MediaTalkInfo();
    // the recording being played, if any
    public TVideoFile videoFile;

    public interface HandleListener {
        void onHandle(long handle);
    }

    /** Connect progress, 0 to 90. */
    public void onProgress(int percent) {
    }
}
