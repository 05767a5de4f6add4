/*
 * Wraps one CameraController and runs the playing session. play or playback first stops any
 * earlier session, hands the connection string to the controller and starts a worker thread. That
 * thread polls a frame every 40 ms, keeps it as lastFrame for snapshots and appends it to the raw
 * recording file. Recording, talk and camera release are all torn down by stop. The recording
 * methods share one lock with the worker's writes.
 */
package player;

import android.content.Context;
import android.graphics.Bitmap;

import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.Player.Source.TSourceFrame;
import com.video.h264.SLinkLibMakeMP4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.camera.CameraController;

/**
 * One player: drives a device through a CameraController. The node's connection string (address,
 * device ID, credentials, channel) goes to the controller; a worker thread pulls the frames while
 * playing, keeps the last one for snapshots and writes them to the recording, if one is running.
 */
public class PlayerCore {
    public final CameraController camera = new CameraController();
    public final PlayerCallback callback = new PlayerCallback();
    /**
     * This stream type is fixed for the player's lifetime and is passed to the controller on every
     * play.
     */
    public final int streamType;
    // the device session, set by the controller on connect
    public long handle;
    public volatile TSourceFrame lastFrame;
    volatile boolean playing;
    volatile boolean paused;
    Thread worker;
    OutputStream recordOut;
    File recordRaw;
    String recordPath;

    public PlayerCore(Context context, int streamType) {
        this.streamType = streamType;
        // The controller reports the session handle through this listener, which keeps it in the
        // handle field until stop resets it.
        callback.handleListener = h -> handle = h;
    }

    /** Live view of the node. */
    public boolean play(String connParams) {
        // Stopping first joins the old worker and releases the camera, so two sessions never run
        // at once on one player.
        stop();
        camera.setNodeInfo(connParams, streamType, callback);
        // startFrames always returns true, so the result is false only when the controller fails
        // to start the stream.
        return camera.startPlay(streamType) && startFrames();
    }

    /** The node's recordings between start and end. */
    public boolean playback(String connParams, TDateTime start, TDateTime end) {
        stop();
        camera.setNodeInfo(connParams, streamType, callback);
        return camera.playByTime(start, end, 0) && startFrames();
    }

    boolean startFrames() {
        // Both flags are reset here so that a player paused in an earlier session starts out
        // reading frames.
        playing = true;
        paused = false;
        worker = new Thread(() -> {
            while (playing) {
                // While paused the worker keeps looping but reads nothing. lastFrame keeps the
                // frame shown before the pause.
                TSourceFrame frame = paused ? null : camera.readFrame();
                if (frame != null) {
                    lastFrame = frame;
                    writeRecord(frame);
                }
                try {
                    // The 40 ms sleep caps reading at about 25 frames a second. An interrupt ends
                    // the worker as well as clearing the flag.
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        worker.start();
        return true;
    }

    /**
     * This shares the instance lock with startRecord and stopRecord, so the stream cannot be
     * closed in the middle of a write.
     */
    synchronized void writeRecord(TSourceFrame frame) {
        if (recordOut != null) {
            try {
                recordOut.write(frame.iData, 0, frame.iLen);
            } catch (IOException e) {
                // On a write error the recording ends and is converted with the frames written so
                // far. The lock is reentrant, so this nested call does not block.
                stopRecord();
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        // The flag is cleared before the join so the worker leaves its loop at the next check. The
        // join can wait up to one sleep plus one frame read.
        playing = false;
        if (worker != null) {
            try {
                // An interrupted join is ignored, and teardown goes on without waiting further.
                worker.join();
            } catch (InterruptedException ignored) {
            }
            worker = null;
        }
        stopRecord();
        stopTalk();
        camera.release();
        // A stopped player reports handle 0 until the next connect sets it again.
        handle = 0;
    }

    public boolean isConnected() {
        // The controller's error state 2 is read as connected.
        return camera.getErrorState() == 2;
    }

    public boolean isPlaying() {
        // A paused session counts as not playing, even though the worker is still alive.
        return playing && !paused;
    }

    /** Playing position in ms. */
    public int getPlayPos() {
        return camera.getPlayPos();
    }

    /** Writes the last frame as a JPEG file. */
    public boolean snapshot(String path) {
        TSourceFrame frame = lastFrame;
        // There is no frame before the first frame arrives, and then nothing is written.
        if (frame == null) {
            return false;
        }
        int[] pixels = new int[frame.iWidth * frame.iHeight];
        for (int i = 0; i < pixels.length; i++) {
            int g = frame.iData[i] & 0xFF;
            pixels[i] = 0xFF000000 | g << 16 | g << 8 | g;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, frame.iWidth, frame.iHeight, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The JPEG quality is 90. The stream is closed by try-with-resources even when
            // compress fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean startRecord(String path) {
        // A recording needs a running session, and only one recording may run at a time.
        if (!playing || recordOut != null) {
            return false;
        }
        try {
            // Frames go to path + ".h264" first; the file named by path is made only when
            // recording stops.
            recordRaw = new File(path + ".h264");
            recordOut = new FileOutputStream(recordRaw);
            recordPath = path;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends the recording and makes the file named at start from its frames. */
    public synchronized boolean stopRecord() {
        if (recordOut == null) {
            return false;
        }
        try {
            recordOut.close();
        } catch (IOException ignored) {
        }
        recordOut = null;
        // The callback is cleared before the conversion runs.
        SLinkLibMakeMP4.setCallback(null);
        // ffmpeg copies the raw stream into the container named by recordPath without re-encoding,
        // and a return of 0 counts as success.
        int ret = SLinkLibMakeMP4.execute(new String[]{"ffmpeg", "-i", recordRaw.getPath(), "-c", "copy", recordPath});
        // The raw file is deleted whether or not the conversion worked.
        recordRaw.delete();
        return ret == 0;
    }

    public boolean isRecording() {
        return recordOut != null;
    }

    public boolean startTalk() {
        // Mode 1 turns talk on and mode 0 turns it off. A return of 0 counts as success.
        return camera.sendTalkData(1, 0) == 0;
    }

    public void stopTalk() {
        camera.sendTalkData(0, 0);
    }

    /** Sends talk audio; the device takes it while talk is on. */
    public int sendTalk(byte[] audio, int length) {
        return camera.sendBuffer(0, 0, ByteBuffer.wrap(audio), length);
    }

    /** PTZ command (CameraController's command codes) at the given speed. */
    public void ptz(int command, int speed) {
        camera.sendMappedCommand(command, speed);
    }

    /** Reads the motion detection of the playing session's channel; 0 when read. */
    public long getMotionDetect(int channel, long handle, TAlarmMotionDetect motion) {
        return camera.getMotionAlarmEx(channel, motion);
    }

    /** Writes the motion detection of the playing session's channel; 0 when written. */
    public long setMotionDetect(long handle, TAlarmMotionDetect motion) {
        return camera.setAlarmMotion(motion);
    }
}
