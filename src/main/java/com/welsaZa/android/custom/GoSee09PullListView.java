/*
 * Turns a downward drag that starts with the header row in view into a refresh request.
 * onTouchEvent follows the gesture. ACTION_DOWN arms it by storing downY, and each move pads the
 * header's top by half the drag distance. Releasing with enough padding calls the listener and
 * sets refreshing, which blocks new pulls until onRefreshComplete clears it.
 */
package com.welsaZa.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down from its top. Its first row is the pull header, so
 * the items start at position 1.
 */
public class GoSee09PullListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private final int threshold;
    private OnRefreshListener listener;
    private float downY = -1;
    private boolean refreshing;

    public GoSee09PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels; a refresh needs a top padding of half of it, which means 60 dp of
        // finger travel. For example, at density 2 the threshold is 120, the padding needed is 60
        // and the drag is 120 px.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("\u2193");
        addHeaderView(header, null, false);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("\u2193");
        header.setPadding(0, 0, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A value of -1 means not armed: the list is scrolled down or a refresh is
                // running.
                downY = getFirstVisiblePosition() == 0 && !refreshing ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0) {
                    header.setPadding(0, (int) Math.max(0, (ev.getY() - downY) / 2), 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && header.getPaddingTop() >= threshold / 2 && listener != null) {
                    refreshing = true;
                    header.setText("\u2026");
                    listener.onRefresh();
                }
                // The header snaps back whether or not a refresh started.
                header.setPadding(0, 0, 0, 0);
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
