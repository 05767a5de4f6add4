/*
 * Plays a remote video through a MediaPlayer drawn into a TextureView, both created by initPlayer
 * on first use. play resets the player and prepares the URL asynchronously. The player's listeners
 * move status from PREPARING to PLAYING, or back to IDLE on completion or error, and pause, resume
 * and toggleRecord act only in the matching state. Recording keeps no stream of its own: it notes
 * the playing position at start, and at stop an MP4 tool copies that span of the source URL into
 * the album on a background thread. Snapshots save the TextureView's current bitmap as a JPEG.
 */
package com.welsaZa.android.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.SnapCallback;
import com.PublicLibs.Realview.VideoCanvas;
import com.video.h264.SLinkLibMakeMP4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera.RecordVideoListener;
import top.kdzn.gosee.android.R;
import util.BackgroundRunner;

/** Plays a cloud recording from its URL; snapshot and recording go to the node's album. */
public class VideoLayout extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PREPARING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSED = 6;

    public String videoUrl;
    public String fileName;
    // album folder of the node's videos, ending with a separator
    public String saveDir;
    public String eventId;
    String cameraName = "";
    /**
     * Null before initPlayer and after release; play calls initPlayer, so the player is recreated
     * on demand.
     */
    MediaPlayer player;
    TextureView textureView;
    int status = STATUS_IDLE;
    boolean audioOn = true;
    /**
     * Album file of the recording in progress, or null when not recording; recordStart is its
     * start position in ms.
     */
    String recordPath;
    int recordStart;

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlayer() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (player == null) {
            player = new MediaPlayer();
            // Playback starts as soon as preparation finishes, with no separate start call.
            player.setOnPreparedListener(mp -> {
                mp.start();
                status = STATUS_PLAYING;
            });
            player.setOnCompletionListener(mp -> status = STATUS_IDLE);
            player.setOnErrorListener((mp, what, extra) -> {
                status = STATUS_IDLE;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            // If the surface is not ready yet, onSurfaceTextureAvailable attaches it later.
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
        }
    }

    public void setPlayNode(GoSee09PlayNode node) {
        cameraName = node.getName();
        // The folder of a would-be video path, for example the external files folder under
        // video/Door, ending in a separator; mediaPath also creates it.
        saveDir = new File(VideoCanvas.mediaPath(getContext(), true, node.getName())).getParent() + File.separator;
    }

    public void playUrl(String url) {
        play(url);
    }

    public void play(String url) {
        initPlayer();
        // reset returns the player to its idle state, which setDataSource requires.
        reset();
        videoUrl = url;
        String last = Uri.parse(url).getLastPathSegment();
        // eventId wins when set. Otherwise the name is the URL's last path segment without its
        // final extension, so .../a.b.mp4?t=1 gives a.b, and it is null if the URL has no path.
        fileName = eventId != null ? eventId : last == null ? null : last.replaceFirst("\\.[^.]*$", "");
        try {
            player.setDataSource(url);
            player.prepareAsync();
            status = STATUS_PREPARING;
        } catch (IOException | RuntimeException e) {
            status = STATUS_IDLE;
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
        status = STATUS_IDLE;
    }

    public void pause() {
        if (status == STATUS_PLAYING) {
            player.pause();
            status = STATUS_PAUSED;
        }
    }

    public void resume() {
        if (status == STATUS_PAUSED) {
            player.start();
            status = STATUS_PLAYING;
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        status = STATUS_IDLE;
    }

    public int getStatus() {
        return status;
    }

    /** Sound on or off; true when on. */
    public boolean toggleAudio() {
        audioOn = !audioOn;
        if (player != null) {
            player.setVolume(audioOn ? 1 : 0, audioOn ? 1 : 0);
        }
        return audioOn;
    }

    /**
     * Starts recording at the playing position, or ends it and cuts that part of the recording
     * into the album; the listener hears the outcome. True while recording.
     */
    public boolean toggleRecord(RecordVideoListener listener) {
        if (recordPath == null) {
            if (status != STATUS_PLAYING) {
                return false;
            }
            // Position in ms; recording only starts while PLAYING, otherwise false is returned and
            // nothing changes.
            recordStart = player.getCurrentPosition();
            recordPath = VideoCanvas.mediaPath(getContext(), true, cameraName);
            return true;
        }
        String path = recordPath;
        // Seconds are truncated and the length is at least 1: start at 12500 ms and stop at 15400
        // ms give -ss 12 -t 2.
        String[] cmd = {"ffmpeg", "-ss", String.valueOf(recordStart / 1000), "-t",
                String.valueOf(Math.max(1, (player.getCurrentPosition() - recordStart) / 1000)), "-i", videoUrl, "-c", "copy", path};
        // Cleared before the cut runs, so the next call starts a new recording.
        recordPath = null;
        BackgroundRunner.execute(() -> {
            SLinkLibMakeMP4.setCallback(null);
            // Exit code 0 counts as success; the listener hears the outcome and the path on the UI
            // thread.
            boolean ok = SLinkLibMakeMP4.execute(cmd) == 0;
            post(() -> listener.onRecordStateChanged(ok, path));
        });
        // False means recording has stopped.
        return false;
    }

    /** Saves the picture shown into the album; the callback hears the file or the failure text. */
    public void setSnap(SnapCallback callback) {
        // Null when the view was never created or has no picture, which reports failure.
        Bitmap bitmap = textureView == null ? null : textureView.getBitmap();
        String path = VideoCanvas.mediaPath(getContext(), false, cameraName);
        boolean ok = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // JPEG at quality 90; ok only if compress reports success.
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException ignored) {
            }
        }
        // Both callback methods of each outcome are called, and a failure passes the string
        // resource id.
        if (ok) {
            callback.onSaved(path);
            callback.onSaveResult(path);
        } else {
            callback.onError(R.string.screen_s_shot_failed);
            callback.onSnapResult(R.string.screen_s_shot_failed);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
