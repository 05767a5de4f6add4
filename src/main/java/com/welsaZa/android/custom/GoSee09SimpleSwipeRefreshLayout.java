/*
 * Adds nothing to SwipeRefreshLayout; the two-argument constructor lets layout XML inflate it.
 */
package com.welsaZa.android.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The device list's pull-to-refresh container. */
public class GoSee09SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    public GoSee09SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
