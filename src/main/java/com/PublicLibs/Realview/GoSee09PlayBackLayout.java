/*
 * Plays recorded video in a single window of the live-view layout. preparePlayback sets the node,
 * the time range and the time bar. startPlayback then plays and starts a half-second ticker that
 * moves the bar and the title. Seeking on the bar restarts from the picked second of the same day.
 * resumeAll is empty, so rebuilding the page never starts playback by itself.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.Player.Source.TDateTime;

import java.util.ArrayList;

import top.kdzn.gosee.android.R;
import util.BackgroundRunner;

/**
 * Playback of a node's recordings in one window: prepared with the found recordings, started
 * from the range's start or a time, shown on the time bar while it plays.
 */
public class GoSee09PlayBackLayout extends GoSee09PlayLayout {
    TextView titleView;
    GoSee09SeekTimeBar timeBar;
    boolean paused;
    boolean audio;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending tick before a new one
     * is posted.
     */
    final Runnable ticker = this::tick;

    public GoSee09PlayBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stopped = true;
    }

    public void init(FragmentActivity activity, ArrayList<GoSee09PlayNode> nodes, boolean audio) {
        // Uses stream 0, the main stream, because 0 is not below 0.
        init(activity, nodes, 0, false);
        this.audio = audio;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /** Takes the node and range to play and shows the recordings; the callback then starts it. */
    public void preparePlayback(GoSee09PlayNode node, TDateTime start, TDateTime end, GoSee09SeekTimeBar bar,
                                GoSee09VideoListResult result, ResultCallback<H264Frame> callback) {
        // nodes is the same list object passed to init, so the caller's list is also replaced by
        // this one node.
        nodes.clear();
        nodes.add(node);
        stopped = true;
        // Rebuilds a single window for the one node and selects it, since page and index clamp to
        // 0; the empty resumeAll keeps it from starting.
        setOnePageNum(1);
        VideoCanvas c = getVideoCanvas();
        c.playStart = start;
        c.playEnd = end;
        c.audioOn = audio;
        timeBar = bar;
        bar.setTimeArea(result.multiData);
        // The bar reports seconds since midnight. For example, 3725 becomes 01:02:05 on the
        // start's day, and playback restarts there.
        bar.seekListener = second -> {
            TDateTime t = new TDateTime();
            t.iYear = start.iYear;
            t.iMonth = start.iMonth;
            t.iDay = start.iDay;
            t.iHour = second / 3600;
            t.iMinute = second / 60 % 60;
            t.iSecond = second % 60;
            seekTo(t);
        };
        callback.onResult(null);
    }

    public void startPlayback() {
        VideoCanvas c = getVideoCanvas();
        // Nothing happens until preparePlayback has set a node.
        if (c != null && c.node != null) {
            stopped = false;
            // Un-pauses any player the window already has before the stream starts.
            setPaused(false, 0);
            c.start(streamType);
            // Cancels a pending tick so that repeated starts keep only one ticker running.
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    /** Plays from the given time to the range's end. */
    public void seekTo(TDateTime time) {
        VideoCanvas c = getVideoCanvas();
        // playStart is null before preparePlayback, so a seek is ignored then.
        if (c != null && c.playStart != null) {
            c.playStart = time;
            startPlayback();
        }
    }

    /** Shows the playing time on the time bar and the title, twice a second. */
    void tick() {
        VideoCanvas c = getVideoCanvas();
        // Returning here is the only way the ticker stops; only startPlayback restarts it.
        if (stopped || c == null || c.player == null) {
            return;
        }
        // Time of day at the range start plus the player's position in ms. For example, playStart
        // 10:00:00 with 5500 ms gives 36005, shown as 10:00:05.
        int second = c.playStart.iHour * 3600 + c.playStart.iMinute * 60 + c.playStart.iSecond + c.player.getPlayPos() / 1000;
        if (timeBar != null) {
            timeBar.setPlayTime(second);
        }
        if (titleView != null) {
            titleView.setText(String.format("%s %02d:%02d:%02d", c.node.getName(), second / 3600, second / 60 % 60, second % 60));
        }
        report(l -> l.onPositionChanged(c.index, second, c.node.getNodeId(), null, 0));
        postDelayed(ticker, 500);
    }

    /** Stops and releases the playback off the UI thread, then tells the handler. */
    public void releasePlayback(Handler handler) {
        // Set first so the ticker stops on its next run.
        stopped = true;
        VideoCanvas c = getVideoCanvas();
        BackgroundRunner.execute(() -> {
            if (c != null) {
                c.stop();
            }
            // Sent even when there was no window, so the handler always hears back.
            handler.sendEmptyMessage(0);
        });
    }

    public void togglePlay() {
        setPaused(!paused, 0);
    }

    public void setPaused(boolean paused, int index) {
        VideoCanvas c = getVideoCanvas();
        // Without a player, paused keeps its old value and nothing is reported.
        if (c != null && c.player != null) {
            this.paused = paused;
            if (paused) {
                c.player.pause();
            } else {
                c.player.resume();
            }
            report(l -> l.onPauseChanged(c.index, paused));
        }
    }

    /** A new page waits for startPlayback. */
    @Override
    public void resumeAll() {
    }

    /** Goes on after a pause; a stopped playback stays stopped. */
    @Override
    public void resumePlay() {
        // Applies the saved state again: resumes the player if it was not paused, and pauses it
        // again otherwise.
        setPaused(paused, 0);
    }

    public boolean getAudio() {
        return audio;
    }

    public void setIsAudio(boolean audio) {
        // Stored for the next preparePlayback and applied to the current window now.
        this.audio = audio;
        VideoCanvas c = getVideoCanvas();
        if (c != null) {
            c.audioOn = audio;
        }
        report(l -> l.onSoundChanged(selectedIndex, audio));
    }

    /** Saves the picture in the album and says where. */
    public void snapshot() {
        snapshot(new SnapCallback() {
            @Override
            public void onSuccess(String path) {
                Toast.makeText(getContext(), getContext().getString(R.string.image_s_save_in) + path, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(Integer error) {
                Toast.makeText(getContext(), R.string.screen_s_shot_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
