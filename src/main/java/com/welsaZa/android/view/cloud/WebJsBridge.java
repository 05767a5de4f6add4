/*
 * Exposes methods to JavaScript running in a page: getAndroidData returns a timestamped test
 * string, and kdznAppNotify turns notifications from the page into EventBus DevListChangedEvent
 * posts.
 */
package com.welsaZa.android.view.cloud;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import event.DevListChangedEvent;

/**
 * JS交互类
 */
public class WebJsBridge {
    public Activity mContext;
    public WebView mWebView;

    public WebJsBridge(Activity context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * 返回带时间戳的测试数据
     */
    @JavascriptInterface
    public String getAndroidData() {
        return "我是 Android 提供的数据：" + System.currentTimeMillis();
    }

    /**
     * JS主动通知Android更新数据
     */
    @JavascriptInterface
    public void kdznAppNotify(String type, String msg) {
        // A null or empty type is ignored, and unknown types fall through both branches and do
        // nothing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("USER_DEV_SET".equals(type)) {
            EventBus.getDefault().post(new DevListChangedEvent());
        } else if ("USER_DEV_DELETE".equals(type)) {
            // A device deletion also closes the hosting activity, after the event has been posted.
            EventBus.getDefault().post(new DevListChangedEvent());
            this.mContext.finish();
        }
    }
}
