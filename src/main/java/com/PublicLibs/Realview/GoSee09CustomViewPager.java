/*
 * Blocks both touch interception and touch handling while canScroll is false.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off; pages then change only from code. */
public class GoSee09CustomViewPager extends ViewPager {
    boolean canScroll = true;

    public GoSee09CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Returning false here lets the children get the touch instead of the pager starting a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    /**
     * When off, the pager ignores the touch; setCurrentItem still works because it does not go
     * through touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
