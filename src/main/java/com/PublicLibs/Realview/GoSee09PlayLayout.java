/*
 * Lays out the current page's windows in a grid, plays only those, and routes taps, flings and
 * toolbar commands to the selected window. setOnePageNum, setOnePageOneNum and page flings all go
 * through showPage. showPage stops everything, builds a new window for every slot of every page,
 * adds only the shown page's windows as children and starts them. Window i shows nodes.get(i), so
 * selectedIndex indexes both. Listener reports are posted to the UI thread, while talk audio,
 * snapshots, recording stops and device commands run on background threads.
 */
package com.PublicLibs.Realview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import player.PlayerCore;
import util.BackgroundRunner;

/**
 * Live view: the nodes in pages of 1, 4, 9 or 16 windows (2 side by side for a double-screen
 * device). Each window is a VideoCanvas playing its node; only the shown page plays. A tap selects
 * a window, a fling turns the page.
 */
public class GoSee09PlayLayout extends ViewGroup {
    public boolean isCalibration;
    public boolean isDoubleScreen;
    public boolean singleMode;
    public boolean singleDevice;
    public int onePageNum = 1;
    /**
     * Page size saved by setOnePageOneNum so that setOnePageNum(lastPageNum) can return to it.
     */
    public int lastPageNum = 1;
    public int lastOnePageNum = 1;
    /**
     * Always equal to currentIndex, because select writes both together.
     */
    public int selectedIndex;
    public int currentIndex;
    // one window per node and empty slot of every page, indexed like the nodes
    public VideoCanvas[] videoCanvases = new VideoCanvas[0];
    /**
     * Another name for the same array; showPage reassigns both together.
     */
    public VideoCanvas[] players = videoCanvases;
    List<GoSee09PlayNode> nodes = new ArrayList<>();
    /**
     * 0 for the main stream, 1 for the sub stream; passed to every window's start.
     */
    int streamType;
    int page;
    boolean canScroll = true;
    /**
     * In landscape the view takes the given height, and a tap outside an unselected window toggles
     * the toolbar.
     */
    boolean land;
    boolean toolbarShown = true;
    /**
     * True while the windows are stopped; the playback subclass reads it to end its ticker.
     */
    boolean stopped;
    SelectChangeListener selectListener;
    StateChangeListener stateListener;
    SelectNumListener selectNumListener;
    final GestureDetector gestures;

    public interface SelectNumListener {
        void onSelectReset();

        void onSelectNum(int num);
    }

    public GoSee09PlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the later tap and fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int pages = pageCount();
                // Only horizontal flings turn pages, and not while calibrating or when scrolling
                // is off; a left fling (negative vx) goes forward.
                if (canScroll && !isCalibration && Math.abs(vx) > Math.abs(vy)) {
                    int next = page + (vx < 0 ? 1 : -1);
                    if (next >= 0 && next < pages) {
                        // The new page's first window becomes selected. For example, with 6 nodes
                        // at 4 per page, a left fling on page 0 shows page 1 and selects window 4.
                        showPage(next, next * onePageNum);
                    }
                }
                return true;
            }
        });
    }

    /** Takes the nodes to show; streamType below 0 plays the sub stream (1) if playFluent, else the main (0). */
    public void init(Activity activity, List<GoSee09PlayNode> nodes, int streamType, boolean playFluent) {
        // A null list becomes an empty one; a given list is kept, not copied.
        this.nodes = nodes == null ? new ArrayList<>() : nodes;
        // For example, -1 with playFluent true gives 1, the sub stream. Nothing is shown until a
        // page-size call runs showPage.
        this.streamType = streamType >= 0 ? streamType : playFluent ? 1 : 0;
    }

    public void initPlay(Activity activity, List<GoSee09PlayNode> nodes, int streamType, boolean playFluent) {
        init(activity, nodes, streamType, playFluent);
    }

    public void setOnePageNum(int num) {
        singleMode = false;
        // Sizes below 1 become 1. The page chosen is the one holding the selected window:
        // selectedIndex 5 at 4 per page gives page 1.
        onePageNum = Math.max(1, num);
        showPage(selectedIndex / onePageNum, selectedIndex);
        if (selectNumListener != null) {
            selectNumListener.onSelectNum(onePageNum);
        }
    }

    /** Shows the window at index alone; setOnePageNum(lastPageNum) goes back. */
    public void setOnePageOneNum(int index) {
        lastPageNum = lastOnePageNum = onePageNum;
        onePageNum = 1;
        singleMode = true;
        // With one window per page, the page number equals the window index.
        showPage(index, index);
    }

    int pageCount() {
        // Ceiling division that never goes below 1: 10 nodes at 4 per page give 3 pages, and no
        // nodes still give one page of empty windows.
        return Math.max(1, (nodes.size() + onePageNum - 1) / onePageNum);
    }

    /** Rebuilds the windows for the page size, plays the given page and selects index. */
    void showPage(int newPage, int index) {
        // Stops every old window and ends recording and talk first, since all the windows are
        // replaced.
        stopAll(true, 0);
        removeAllViews();
        // One window for every slot of every page, not just the shown one; slots past the last
        // node get a null node.
        VideoCanvas[] canvases = new VideoCanvas[pageCount() * onePageNum];
        for (int i = 0; i < canvases.length; i++) {
            VideoCanvas old = i < videoCanvases.length ? videoCanvases[i] : null;
            canvases[i] = new VideoCanvas(getContext(), this, i);
            canvases[i].node = i < nodes.size() ? nodes.get(i) : null;
            // Only the alarm state carries over, matched by index; everything else starts fresh.
            canvases[i].alarmOn = old != null && old.alarmOn;
        }
        videoCanvases = players = canvases;
        // Clamps a page past the end to the last page, e.g. after the node count or the page size
        // shrank.
        page = Math.min(newPage, pageCount() - 1);
        for (int i = 0; i < onePageNum; i++) {
            // Only the shown page's windows become children, so only they are laid out, hit by
            // taps and started by resumeAll.
            addView(canvases[page * onePageNum + i]);
        }
        // Keeps the selection inside the shown page: on page 1 at 4 per page, index 2 selects 4
        // and index 9 selects 7.
        select(Math.max(page * onePageNum, Math.min(index, (page + 1) * onePageNum - 1)));
        // The playback subclass overrides this to do nothing, so its windows stay idle here.
        resumeAll();
    }

    void select(int index) {
        selectedIndex = currentIndex = index;
        for (VideoCanvas c : videoCanvases) {
            // The highlight shows only when the page has more than one window; invalidate redraws
            // each window.
            c.selected = c.index == index && onePageNum > 1;
            c.invalidate();
        }
        if (selectListener != null) {
            selectListener.onSelectChanged(index);
        }
    }

    void onTap(float x, float y) {
        // The children's bounds are in this view's coordinates, the same as the event's, so no
        // offset is needed.
        for (int i = 0; i < getChildCount(); i++) {
            VideoCanvas c = (VideoCanvas) getChildAt(i);
            // A tap on the window that is already selected falls through like a tap on empty
            // space.
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom() && c.index != selectedIndex) {
                select(c.index);
                return;
            }
        }
        if (land) {
            toolbarShown = !toolbarShown;
            report(l -> l.onToolbarVisibilityChanged(selectedIndex, toolbarShown));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, whose onDown returns true, so the view keeps the whole
        // gesture.
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // Landscape or an exact height uses the given height; otherwise the height is 16:9 from
        // the width, e.g. 1080 wide gives 607 high.
        int height = land || MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : width * 9 / 16;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        // Two windows sit side by side; otherwise the column count is the rounded-up square root,
        // so 4 gives 2x2, 9 gives 3x3 and 16 gives 4x4.
        int cols = n == 2 ? 2 : (int) Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / Math.max(1, cols);
        int w = (r - l) / Math.max(1, cols);
        int h = (b - t) / Math.max(1, rows);
        // Windows go in row-major order; integer division can leave a few pixels unused at the
        // right and bottom edges.
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            getChildAt(i).layout(i % cols * w, i / cols * h, i % cols * w + w, i / cols * h + h);
        }
    }

    /** Hands a report to the state listener on the UI thread. */
    void report(Consumer<StateChangeListener> event) {
        // Posting runs the listener on the UI thread whichever thread reports. The listener is
        // read when the post runs, so a null listener then drops the report.
        post(() -> {
            if (stateListener != null) {
                event.accept(stateListener);
            }
        });
    }

    /** A window connected (state 2) or failed (-1). */
    void onCanvasState(VideoCanvas c, int state) {
        // The node's connection parameters go along when the window has a node; otherwise null is
        // sent.
        report(l -> l.onPlayStateChanged(c.index, state, null, c.node == null ? null : c.node.getConnParams(), 0));
    }

    /** The device features of a window: reported for the selected one. */
    void onFeatures(VideoCanvas c, boolean privacy, boolean track, boolean light) {
        // Features of windows that are not selected are dropped, not stored.
        if (c.index != selectedIndex) {
            return;
        }
        int i = c.index;
        // Each feature goes to two listener methods with the same value.
        report(l -> {
            l.onPrivacyChanged(i, privacy);
            l.onPrivacyStateChanged(i, privacy);
            l.onTrackChanged(i, track);
            l.onTrackStateChanged(i, track);
            l.onLightChanged(i, light);
            l.onLightLampStateChanged(i, light);
        });
        onDoubleScreen(c);
    }

    void onDoubleScreen(VideoCanvas c) {
        boolean known = c.devDoubleScreen != null && c.devDoubleScreen.getValue() != null;
        // True only when devDoubleScreen holds a value and the layout is in double-screen or
        // single-device mode.
        report(l -> l.onDoubleScreenLinkChanged(c.index, known && (isDoubleScreen || singleDevice)));
    }

    public VideoCanvas getVideoCanvas() {
        // Null when nothing has been built yet, since the array is empty before the first page.
        return selectedIndex < videoCanvases.length ? videoCanvases[selectedIndex] : null;
    }

    public VideoCanvas getSecondVideoCanvas() {
        // Window 1 of all the windows, whatever the page or the selection.
        return videoCanvases.length > 1 ? videoCanvases[1] : null;
    }

    public DevDoubleScreen getDevDoubleScreen() {
        return videoCanvases.length > 0 ? videoCanvases[0].getDevDoubleScreen() : null;
    }

    public PlayerCore getPlayerCore() {
        VideoCanvas c = getVideoCanvas();
        return c == null ? null : c.player;
    }

    public GoSee09PlayNode getCurrentNode() {
        // The node at the selected window's index; null when that window is an empty slot.
        return selectedIndex < nodes.size() ? nodes.get(selectedIndex) : null;
    }

    /** Takes an updated copy of the selected node (e.g. renamed). */
    public void setCurrentNode(GoSee09PlayNode node) {
        if (selectedIndex < nodes.size()) {
            // Updates both the list and the window without restarting its stream.
            nodes.set(selectedIndex, node);
            getVideoCanvas().node = node;
        }
    }

    public List<GoSee09PlayNode> getCurrentNodeList() {
        // The live list, not a copy.
        return nodes;
    }

    public int getIndex() {
        return selectedIndex;
    }

    public int getOnePageNums() {
        return onePageNum;
    }

    public int getStreamType() {
        return streamType;
    }

    public boolean isPlaying() {
        VideoCanvas c = getVideoCanvas();
        return c != null && c.isPlaying();
    }

    public boolean canSelectStream() {
        // The stream can be switched only while the selected window plays.
        return isPlaying();
    }

    /** Plays the shown page again in the new stream (0 main, 1 sub). */
    public void setMediaStreamType(int type) {
        streamType = type;
        resumeAll();
    }

    public void setSelectChangeListener(SelectChangeListener listener) {
        selectListener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateListener = listener;
    }

    public void setOnSelectNumListener(SelectNumListener listener) {
        selectNumListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setLand(boolean land) {
        this.land = land;
        // Measuring again lets onMeasure apply the landscape height rule.
        requestLayout();
    }

    public void resumeAll() {
        stopped = false;
        // Starts only the children, i.e. the shown page; the other windows stay stopped.
        for (int i = 0; i < getChildCount(); i++) {
            ((VideoCanvas) getChildAt(i)).start(streamType);
        }
    }

    public void resumePlay() {
        resumeAll();
    }

    public void stopAll(boolean release, int delay) {
        stopped = true;
        // Stops every window, shown or not, then ends recording and talk on the selected one.
        for (VideoCanvas c : videoCanvases) {
            c.stop();
        }
        resetState();
    }

    public void stopPlay(boolean release, int delay) {
        stopAll(release, delay);
    }

    public void stopPlay() {
        stopAll(true, 0);
    }

    /** Ends the selected window's recording and talk, and tells the listener. */
    public void resetState() {
        VideoCanvas c = getVideoCanvas();
        // Goes through toggleRecord so the stop is reported like a user stop.
        if (c != null && c.player != null && c.player.isRecording()) {
            toggleRecord();
        }
        if (c != null && c.talking) {
            setPPT(false);
        }
        // onReset arrives later on the UI thread, while onSelectReset is called at once on this
        // thread.
        report(l -> l.onReset());
        if (selectNumListener != null) {
            selectNumListener.onSelectReset();
        }
    }

    public void snapshot(SnapCallback callback) {
        // The album file is named after the selected node, with an empty name when the selected
        // slot has no node.
        snapshotTo(callback, getNodeName(), false);
    }

    /** The picture of a preset position, kept in the app's own files. */
    public void snapshotPrePoint(SnapCallback callback) {
        snapshotTo(callback, "prepoint", true);
    }

    String getNodeName() {
        GoSee09PlayNode node = getCurrentNode();
        return node == null ? "" : node.getName();
    }

    void snapshotTo(SnapCallback callback, String folder, boolean own) {
        // Taken now, so a later page change does not switch which player takes the picture.
        PlayerCore core = getPlayerCore();
        // Own files go to filesDir/<folder>/<current milliseconds>.jpg; everything else goes to
        // the album path from VideoCanvas.mediaPath.
        String path = own ? getContext().getFilesDir() + "/" + folder + "/" + System.currentTimeMillis() + ".jpg"
                : VideoCanvas.mediaPath(getContext(), false, folder);
        // The folders are made before the background job so the player can write the file.
        new java.io.File(path).getParentFile().mkdirs();
        BackgroundRunner.execute(() -> {
            // Having no player also counts as failure; either way the callback runs on the UI
            // thread.
            boolean ok = core != null && core.snapshot(path);
            post(() -> {
                if (ok) {
                    callback.onSuccess(path);
                } else {
                    // A failure is reported as -1 through both failure methods.
                    callback.onFailed(-1);
                    callback.onError(-1);
                }
            });
        });
    }

    /** Starts or ends the selected window's recording into the album; true while recording. */
    public boolean toggleRecord() {
        PlayerCore core = getPlayerCore();
        if (core == null) {
            return false;
        }
        // Starting is synchronous and returns whether it worked; stopping runs in the background
        // but is reported as stopped at once.
        boolean on = !core.isRecording();
        if (on) {
            on = core.startRecord(VideoCanvas.mediaPath(getContext(), true, getNodeName()));
        } else {
            BackgroundRunner.execute(core::stopRecord);
        }
        // A final copy for the lambdas, because on is reassigned.
        boolean recording = on;
        report(l -> {
            l.onRecordChanged(selectedIndex, recording);
            l.onRecordStateChanged(selectedIndex, recording);
        });
        return recording;
    }

    public void toggleAudio() {
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            // Only the flag is flipped and reported here.
            c.audioOn = !c.audioOn;
            report(l -> {
                l.onAudioChanged(c.index, c.audioOn);
                l.onAudioStateChanged(c.index, c.audioOn);
            });
        }
    }

    public void toggleTalk() {
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            // When not talking, opens the session and then turns speaking on; when talking, turns
            // speaking off.
            if (!c.talking) {
                startTalk(0, 0);
            }
            setPPT(!c.talking);
        }
    }

    /** Opens the talk session of the selected window; setPPT(true) then speaks. */
    public void startTalk(int channel, int type) {
        PlayerCore core = getPlayerCore();
        if (core != null) {
            // Runs on a background thread, so the call returns before the session is open.
            BackgroundRunner.execute(core::startTalk);
        }
    }

    public void setPPT(boolean on) {
        VideoCanvas c = getVideoCanvas();
        if (c == null || c.player == null) {
            return;
        }
        // speak's loop watches this flag, so clearing it ends the microphone thread.
        c.talking = on;
        if (!on) {
            BackgroundRunner.execute(c.player::stopTalk);
        } else {
            PlayerCore core = c.player;
            // Each talk start gets its own thread that reads the microphone until talking ends.
            new Thread(() -> speak(c, core)).start();
        }
        report(l -> {
            l.onTalkChanged(c.index, on);
            l.onTalkStateChanged(c.index, on);
        });
    }

    /** Sends the microphone's audio (8 kHz 16-bit mono) to the window's device while it talks. */
    static void speak(VideoCanvas c, PlayerCore core) {
        // Minimum buffer for 8 kHz mono 16-bit audio; each read fills at most this many bytes.
        int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] audio = new byte[size];
        mic.startRecording();
        // Ends when talk is turned off or the window gets a different player, so a restarted
        // stream never receives audio from an old session.
        while (c.talking && c.player == core) {
            int n = mic.read(audio, 0, size);
            // A read of 0 or an error code sends nothing.
            if (n > 0) {
                core.sendTalk(audio, n);
            }
        }
        mic.stop();
        mic.release();
    }

    public void setTalkEnabled(boolean on) {
        setPPT(on);
    }

    public void enableTalk(boolean on) {
        setPPT(on);
    }

    public void ptzControl(int command, int speed) {
        PlayerCore core = getPlayerCore();
        if (core != null) {
            // The command runs in the background, so the call returns at once.
            BackgroundRunner.execute(() -> core.ptz(command, speed));
        }
    }

    public void sendPtzCommand(int command, int speed) {
        ptzControl(command, speed);
    }

    /** A plain device command (e.g. 41 with 3: one-key guard). */
    public void sendDeviceCommand(int command, int value) {
        PlayerCore core = getPlayerCore();
        if (core != null) {
            // Goes straight to the player's camera object.
            BackgroundRunner.execute(() -> core.camera.sendCommand(command, value));
        }
    }

    public void setWarnState(int command, int value) {
        sendDeviceCommand(command, value);
    }

    public void setLight(int lightType, int delaySeconds) {
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            c.setLight(lightType, delaySeconds);
        }
    }

    public void togglePrivacy() {
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            c.togglePrivacy();
        }
    }

    public void toggleTrack() {
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            c.toggleTrack();
        }
    }

    public boolean isAlarmOpen(int index) {
        // False for an index past the last window.
        return index < videoCanvases.length && videoCanvases[index].alarmOn;
    }

    public boolean isAlarmOn(int index) {
        return isAlarmOpen(index);
    }

    /** Keeps the window's alarm-push state (set with the push client id) and reports it. */
    public void setAlarmState(int index, boolean on, String clientId) {
        if (index < videoCanvases.length) {
            // Indexes out of range are ignored without a report; the state survives page rebuilds
            // because showPage copies alarmOn.
            videoCanvases[index].alarmOn = on;
            report(l -> {
                l.onAlertChanged(index, on);
                l.onAlertStateChanged(index, on);
            });
        }
    }
}
