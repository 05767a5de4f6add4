// Stands in for SmartRefreshLayout 1.0.x (not served): the classic header, here a spinning progress bar.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The header always sits above the content and moves it down (Translate). */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // The style is ignored here, whereas the library keeps it and lays the header out by it.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
