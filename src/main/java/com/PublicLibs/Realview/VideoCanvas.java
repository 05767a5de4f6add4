/*
 * Shows one node's live or recorded stream in a window of GoSee09PlayLayout and talks to the
 * device behind it. start builds a new PlayerCore and connects on a background thread; after a
 * successful connect, loadDeviceState reads the device's features through request, and the
 * outcomes go back to the owner layout. request is the only path to the device: it gets the answer
 * synchronously over the current player's camera and returns null whenever no player is set, so
 * every caller shown runs it on a BackgroundRunner thread. onDraw takes the player's latest frame
 * on each pass and keeps redrawing while a player is set; privacyMode, alarm and devDoubleScreen
 * hold the last device answers that all of these share.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TDateTime;
import com.Player.Source.TSourceFrame;
import com.PublicLibs.BaseClass.BaseCallbacks;
import com.PublicLibs.BaseClass.Observer;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import core.Callback;
import player.PlayerCore;
import util.BackgroundRunner;

/**
 * One window of the player: plays one node through a PlayerCore and draws its frames. Device
 * features (light, privacy, smart tracking, double screen) go to the device as custom-function
 * JSON requests on the node's channel.
 */
public class VideoCanvas extends View {
    // custom-function command and the operations of the device's JSON requests
    static final int CUSTOM_FUNC = 66051;
    static final int OP_PRIVACY = 115;
    static final int OP_ALARM = 112;
    static final int OP_LIGHT = 117;
    static final int OP_DOUBLE_SCREEN = 118;

    /**
     * The node to play; start does nothing while it is null, and request needs it for the channel
     * number.
     */
    public GoSee09PlayNode node;
    /**
     * The current player, or null when stopped; start and stop replace it, and the background
     * connect compares against it to detect that it was superseded.
     */
    public PlayerCore player;
    /**
     * deviceId and deviceHandle are copied from the node and player once a connect finishes,
     * whether or not it succeeded.
     */
    public String deviceId;
    public long deviceHandle;
    public boolean selected;
    public boolean audioOn;
    /**
     * Volatile so a write on one thread is seen by others; stop always clears it.
     */
    public volatile boolean talking;
    public boolean alarmOn;
    public int doubleScreenMode;
    // playback range; null for live view
    TDateTime playStart;
    TDateTime playEnd;
    /**
     * Starts with an Enable 0 value so onDraw and togglePrivacy can read getValue() before the
     * device has answered; loadDeviceState replaces it only with an answer that has a value.
     */
    PrivacyMode privacyMode = new PrivacyMode();
    /**
     * Null until the device answers a read; hasTrack guards every use of its smart-track part.
     */
    MultiChannelAlarm alarm;
    DevDoubleScreen devDoubleScreen;
    final GoSee09PlayLayout owner;
    /**
     * This window's position in owner.
     */
    final int index;
    final Paint paint = new Paint();
    /**
     * Reused across frames and rebuilt together with pixels only when the frame size changes.
     */
    Bitmap bitmap;
    int[] pixels;

    /** The device's privacy mode: Enable is 1 while the picture is covered. */
    public static class PrivacyMode extends GoSee09DevJson<PrivacyMode.ValueBean> {
        public PrivacyMode() {
            setValue(new ValueBean());
        }

        public static class ValueBean {
            public int Enable;
        }
    }

    public VideoCanvas(Context context, GoSee09PlayLayout owner, int index) {
        super(context);
        this.owner = owner;
        this.index = index;
        // A 4 px green stroke for the selection frame drawn in onDraw; the black background is
        // what shows when no frame is drawn.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        setBackgroundColor(Color.BLACK);
    }

    /** Album file for a new snapshot (photo) or recording (video) of this window's node. */
    public static String mediaPath(Context context, boolean video, String camera) {
        // For example, photos of a camera named Door go to the app's external files folder under
        // photo/Door; mkdirs creates the missing folders on first use.
        File dir = new File(context.getExternalFilesDir(null), (video ? "video/" : "photo/") + camera);
        dir.mkdirs();
        // The name is the current local time to the millisecond, so the files sort by time of
        // capture.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return new File(dir, name + (video ? ".mp4" : ".jpg")).getPath();
    }

    /** Connects and plays the node (live, or the playback range if set) off the UI thread. */
    public void start(int streamType) {
        if (node == null) {
            return;
        }
        // The old player is stopped and cleared before the new one is assigned.
        stop();
        PlayerCore core = new PlayerCore(getContext(), streamType);
        player = core;
        GoSee09PlayNode n = node;
        BackgroundRunner.execute(() -> {
            // Live when no playback range is set, else the range from playStart to playEnd.
            boolean ok = playStart == null ? core.play(n.getConnParams()) : core.playback(n.getConnParams(), playStart, playEnd);
            // If stop or another start replaced the player while this one was connecting, this
            // core is stale: it is stopped and its result is dropped.
            if (player != core) {
                core.stop();
                return;
            }
            deviceId = n.getDevId();
            deviceHandle = core.handle;
            if (ok) {
                // Device features are read only after a successful connect, still on this
                // background thread, since request answers synchronously.
                loadDeviceState();
            }
            // The owner hears 2 on success or -1 on failure, called from this background thread.
            owner.onCanvasState(this, ok ? 2 : -1);
        });
        // Starts the redraw loop: onDraw keeps scheduling itself while player is set.
        postInvalidate();
    }

    public void stop() {
        PlayerCore core = player;
        // Cleared before stopping, so onDraw, request and a pending connect see no player from
        // here on.
        player = null;
        talking = false;
        if (core != null) {
            core.stop();
        }
        // This redraw runs with player null, so it draws no frame and ends onDraw's 40 ms loop.
        postInvalidate();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Reads privacy, alarm, light and double-screen state after a connect and reports it. */
    void loadDeviceState() {
        // Each read is a separate synchronous request, and a failed read yields null.
        PrivacyMode privacy = request(OP_PRIVACY, null, PrivacyMode.class);
        if (privacy != null && privacy.getValue() != null) {
            // A failed read keeps the previous privacy state instead of nulling it, because onDraw
            // reads it on every pass.
            privacyMode = privacy;
        }
        alarm = request(OP_ALARM, null, MultiChannelAlarm.class);
        devDoubleScreen = request(OP_DOUBLE_SCREEN, null, DevDoubleScreen.class);
        // The light answer is only tested for success; its content is not kept.
        boolean light = request(OP_LIGHT, null, GoSee09DevLight.class) != null;
        // Posted to the UI thread; a feature counts as present when its read succeeded.
        post(() -> owner.onFeatures(this, privacy != null, hasTrack(), light));
    }

    boolean hasTrack() {
        // True only when alarm was read and holds a smart-track part.
        return alarm != null && alarm.getValue() != null && alarm.getValue().getSmartTrack() != null;
    }

    /**
     * A custom-function message on this node's channel: a read when value is null, else a write.
     * The device's answer (Result 1) as the given type, or null.
     */
    <T extends GoSee09DevJson<?>> T request(int operation, Object value, Class<T> type) {
        // Takes player once, so the whole request goes to one core even if stop runs meanwhile.
        PlayerCore core = player;
        if (core == null || node == null) {
            return null;
        }
        // The value's fields become the message's Value, with Channel added, and a read sends only
        // Channel. For example, an OP_LIGHT write of LightType 1 and Delay 30 on channel 0 sends
        // {Operation:117, Request_Type:1, Value:{LightType:1, Delay:30, Channel:0}}.
        JsonObject v = value == null ? new JsonObject() : BackgroundRunner.GSON.toJsonTree(value).getAsJsonObject();
        v.addProperty("Channel", node.getDev_ch_no());
        JsonObject req = new JsonObject();
        req.addProperty("Operation", operation);
        req.addProperty("Request_Type", value == null ? 0 : 1);
        req.add("Value", v);
        DevResponse r = core.camera.sendRequest(CUSTOM_FUNC, req.toString().getBytes());
        // Null when there is no response or ret is non-zero; otherwise the response body is parsed
        // as the given type.
        T answer = r == null || r.ret != 0 ? null : BackgroundRunner.GSON.fromJson(r.responseJson, type);
        // Any Result other than 1 is treated like a failure.
        return answer != null && answer.getResult() == 1 ? answer : null;
    }

    public PrivacyMode getPrivacyMode() {
        return privacyMode;
    }

    public MultiChannelAlarm getMultiChannelAlarm() {
        return alarm;
    }

    public MultiChannelAlarm getAlarmInfo() {
        return alarm;
    }

    public DevDoubleScreen getDevDoubleScreen() {
        return devDoubleScreen;
    }

    void togglePrivacy() {
        PrivacyMode.ValueBean v = new PrivacyMode.ValueBean();
        // The new state is the opposite of the one last known.
        v.Enable = privacyMode.getValue().Enable == 1 ? 0 : 1;
        BackgroundRunner.execute(() -> {
            if (request(OP_PRIVACY, v, PrivacyMode.class) != null) {
                // The local state changes only after the device accepted the write, so a failed
                // write leaves the window unchanged.
                privacyMode.getValue().Enable = v.Enable;
                post(() -> owner.onFeatures(this, true, hasTrack(), true));
            }
        });
    }

    void toggleTrack() {
        if (hasTrack()) {
            // The local switch flips and the owner is told at once, before the write is sent; the
            // write's answer is not used.
            updateInfo(alarm.getValue().getSmartTrack().getEnable() == 1 ? 0 : 1);
            // The whole alarm value, with the flipped switch, is written back.
            BackgroundRunner.execute(() -> request(OP_ALARM, alarm.getValue(), MultiChannelAlarm.class));
        }
    }

    /** Takes the smart-tracking switch reported by another screen. */
    public void updateInfo(int smartTrack) {
        // Does nothing until alarm has been read with a smart-track part.
        if (hasTrack()) {
            alarm.getValue().getSmartTrack().setEnable(smartTrack);
            owner.onFeatures(this, true, true, true);
        }
    }

    public void setCanvasMode(int smartTrack) {
        updateInfo(smartTrack);
    }

    /**
     * Writes LightType and Delay in seconds on a background thread; the answer is not reported.
     */
    void setLight(int lightType, int delaySeconds) {
        JsonObject v = new JsonObject();
        v.addProperty("LightType", lightType);
        v.addProperty("Delay", delaySeconds);
        BackgroundRunner.execute(() -> request(OP_LIGHT, v, GoSee09DevLight.class));
    }

    void readLight(BaseCallbacks.ValueCallback<GoSee09DevLight, Integer> callback) {
        BackgroundRunner.execute(() -> {
            GoSee09DevLight light = request(OP_LIGHT, null, GoSee09DevLight.class);
            // The callback always runs on the UI thread: onSuccess gets a light that has a value,
            // otherwise onError gets -1.
            post(() -> {
                if (light != null && light.getValue() != null) {
                    callback.onSuccess(light);
                } else {
                    callback.onError(-1);
                }
            });
        });
    }

    public void getLightState(BaseCallbacks.ValueCallback<GoSee09DevLight, Integer> callback) {
        readLight(callback);
    }

    /**
     * Adapts readLight to an Observer callback, with success mapped to onResult.
     */
    public void getDevLight(Observer.ValueCallback<GoSee09DevLight, Integer> callback) {
        readLight(new BaseCallbacks.ValueCallback<GoSee09DevLight, Integer>() {
            @Override
            public void onSuccess(GoSee09DevLight value) {
                callback.onResult(value);
            }

            @Override
            public void onError(Integer error) {
                callback.onError(error);
            }
        });
    }

    /** Sends the double-screen setting; the callback hears 0 or the error on the UI thread. */
    public void setDoubleScreen(DevDoubleScreen.ValueBean value, Callback.ResultCallback<Integer, Integer> callback) {
        BackgroundRunner.execute(() -> {
            // A write, then a fresh read; ok reflects the write alone.
            boolean ok = request(OP_DOUBLE_SCREEN, value, DevDoubleScreen.class) != null;
            DevDoubleScreen read = request(OP_DOUBLE_SCREEN, null, DevDoubleScreen.class);
            // Keeps the previous setting when the read fails.
            devDoubleScreen = read == null ? devDoubleScreen : read;
            post(() -> {
                // The owner is told even when the write failed.
                owner.onDoubleScreen(this);
                if (callback != null) {
                    if (ok) {
                        callback.onSuccess(0);
                    } else {
                        callback.onError(-1);
                    }
                }
            });
        });
    }

    /** Mode 1: the two pictures of the device are calibrated and shown as one. */
    public void setDoubleScreenMode(int mode) {
        doubleScreenMode = mode;
        // Lays out the whole owner again rather than only this window.
        owner.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PlayerCore core = player;
        TSourceFrame frame = core == null ? null : core.lastFrame;
        // While privacy Enable is 1 no frame is drawn, leaving the black background.
        if (frame != null && privacyMode.getValue().Enable != 1) {
            if (bitmap == null || bitmap.getWidth() != frame.iWidth || bitmap.getHeight() != frame.iHeight) {
                bitmap = Bitmap.createBitmap(frame.iWidth, frame.iHeight, Bitmap.Config.ARGB_8888);
                pixels = new int[frame.iWidth * frame.iHeight];
            }
            // Each byte becomes one opaque gray pixel, for example 0x80 gives 0xFF808080. At most
            // pixels.length and iLen bytes are read, so a shorter frame leaves the remaining
            // pixels from the last frame.
            for (int i = 0; i < pixels.length && i < frame.iLen; i++) {
                int g = frame.iData[i] & 0xFF;
                pixels[i] = 0xFF000000 | g << 16 | g << 8 | g;
            }
            bitmap.setPixels(pixels, 0, frame.iWidth, 0, 0, frame.iWidth, frame.iHeight);
            // Stretched to fill the whole view, without keeping the aspect ratio.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (selected) {
            // Inset by half the 4 px stroke, so the whole frame lies inside the view.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
        }
        if (core != null) {
            // About 25 redraws a second while a player is set; after stop the loop ends.
            postInvalidateDelayed(40);
        }
    }
}
