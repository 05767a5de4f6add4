package com.PublicLibs.Realview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Player.Source.TVideoFile;

import java.util.ArrayList;
import java.util.List;

/** A day's time line: the recordings as bars, the playing time as a line; dragging seeks. */
public class GoSee09SeekTimeBar extends View {
    static final int DAY = 24 * 3600;
    final Paint paint = new Paint();
    public List<TVideoFile> files = new ArrayList<>();
    // seconds of the day
    int playTime;
    boolean dragging;
    OnSeekListener seekListener;

    public interface OnSeekListener {
        void onSeek(int secondOfDay);
    }

    public GoSee09SeekTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The recordings to show; null clears the bar. */
    public void setTimeArea(List<TVideoFile> files) {
        this.files = files == null ? new ArrayList<>() : files;
        invalidate();
    }

    public void setPlayTime(int secondOfDay) {
        if (!dragging) {
            playTime = secondOfDay;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps x to a second of the day. Example: width 1080, x 540 gives 540 * 86400 / 1080 =
        // 43200, noon. The result is clamped to 0..86399, and Math.max(1, width) avoids a division
        // by zero before layout.
        playTime = Math.max(0, Math.min(DAY - 1, (int) (event.getX() * DAY / Math.max(1, getWidth()))));
        // True on down and move, false on up or cancel, so setPlayTime takes effect again once the
        // finger lifts.
        dragging = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        if (event.getAction() == MotionEvent.ACTION_UP && seekListener != null) {
            seekListener.onSeek(playTime);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = getWidth() / (float) DAY;
        paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        for (TVideoFile f : files) {
            int start = f.shour * 3600 + f.sminute * 60 + f.ssecond;
            // A recording ending on a later day is drawn to the end of the bar; the start uses
            // only the time of day and ignores sday.
            int end = f.eday != f.sday ? DAY : f.ehour * 3600 + f.eminute * 60 + f.esecond;
            canvas.drawRect(start * scale, 0, end * scale, getHeight(), paint);
        }
        paint.setColor(Color.RED);
        canvas.drawRect(playTime * scale - 1, 0, playTime * scale + 1, getHeight(), paint);
    }
}
