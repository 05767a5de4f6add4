/*
 * Hosts a WebView page whose address readIntent sets, which subclasses override to build or rename
 * it; initView then loads it with JavaScript and DOM storage on and a WebJsBridge exposed as
 * "android". Each link navigation is offered to openLink first, and subclasses override it to send
 * chosen links to other screens. When the page finishes, the progress bar is hidden and, if no
 * title was given, the page's own title is shown. start, open and openUrl all launch the same
 * screen with only the url extra.
 */
package com.welsaZa.android.view.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

/**
 * A web page of the cloud (renewal, router page): loads the "url" extra. The title is the one
 * given, else the page's own; Back goes back in the page before it closes the screen.
 */
public class GoSee09WebActivity extends GoSee09WithBackActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleText;
    public String url;
    public String title;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, GoSee09WebActivity.class).putExtra("url", url));
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_fragment;
    }

    @Override
    public boolean readIntent(Intent intent) {
        url = intent.getStringExtra("url");
        return url != null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        progressBar = findViewById(R.id.id__pro_pb);
        titleText = findViewById(R.id.id__tx_title);
        // title is set only by a subclass's readIntent, so here it is often null and the text is
        // filled in onPageFinished.
        titleText.setText(title);
        webView = findViewById(R.id.id__web_protocol);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // the page reports device changes through WebJsBridge
        webView.addJavascriptInterface(new WebJsBridge(this, webView), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link in place; true means openLink
                // already handled it.
                return openLink(link);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // A given title is never replaced by the page's.
                if (title == null) {
                    titleText.setText(view.getTitle());
                }
            }
        });
        webView.loadUrl(url);
    }

    /** True when the link opens elsewhere than in this page. */
    public boolean openLink(String link) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // webView is null until initView runs, so Back then closes the screen directly.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
