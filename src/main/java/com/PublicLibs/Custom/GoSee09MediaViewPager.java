/*
 * A plain ViewPager that has only the attribute-set constructor, so it is created from a layout
 * file.
 */
package com.PublicLibs.Custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The album's detail pager (one photo or video a page). */
public class GoSee09MediaViewPager extends ViewPager {
    public GoSee09MediaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
