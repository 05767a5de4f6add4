// Stands in for SmartRefreshLayout 1.0.x (not served): the classic footer, here a spinning progress bar.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The footer always sits below the content and moves it up (Translate). */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is ignored here, whereas the library keeps it and lays the footer out by it.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
