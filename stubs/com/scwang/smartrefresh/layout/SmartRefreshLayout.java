// Stands in for SmartRefreshLayout 1.0.x (not served): a vertical layout that wraps its content between the default header and
// footer, calls its OnRefreshListener when a refresh is asked for and shows the header until
// finishRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;
    private View mHeader;
    private View mFooter;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no creator set, no header is added here; the library then falls back to a built-in
        // default header.
        if (sHeaderCreater != null) {
            mHeader = sHeaderCreater.createRefreshHeader(getContext(), this).getView();
            mHeader.setVisibility(GONE);
            addView(mHeader, 0);
        }
        if (sFooterCreater != null) {
            mFooter = sFooterCreater.createRefreshFooter(getContext(), this).getView();
            mFooter.setVisibility(mEnableLoadmore ? VISIBLE : GONE);
            addView(mFooter);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        if (mFooter != null) {
            mFooter.setVisibility(enable ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mRefreshListener != null) {
            // Calls the listener at once, whereas the library first animates the header open.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) {
            // Hides the header at once, whereas the library animates it back out of view.
            mHeader.setVisibility(GONE);
        }
        return this;
    }
}
