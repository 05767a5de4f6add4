/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the ProtocolType
 * extra. initView reads the extra, sets the title, finds the progress bar and web view, installs
 * webViewClient and calls loadProtocolPage. loadProtocolPage configures the WebView and loads one
 * of two fixed URLs. webViewClient shows the progress bar when a page starts and hides it when the
 * page finishes or fails, adding a toast on failure. startWithType picks the document; start sends
 * no extra, so the privacy policy is shown.
 */
package com.welsaZa.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.welsaZa.android.custom.privacy.PrivacyLayout;

import java.util.Locale;

import util.ProtocolHelper;

import top.kdzn.gosee.android.R;

public class GoSee09PrivacyPolicyActivity extends GoSee09WithBackActivity {

    /**
     * initView replaces this default with the extra, which is null when none was sent; any value
     * other than UserAgreement, null included, selects the privacy policy.
     */
    public PrivacyLayout.ProtocolType protocolType = PrivacyLayout.ProtocolType.PrivacyPolicy;
    public TextView titleView;
    public WebView webView;
    public ProgressBar progressBar;
    public ProtocolHelper protocolHelper;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_privacy_policy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        protocolHelper = new ProtocolHelper(getApplicationContext());
        protocolType = (PrivacyLayout.ProtocolType)getIntent().getSerializableExtra("ProtocolType");
        titleView = findViewById(R.id.id__title);
        if(protocolType == PrivacyLayout.ProtocolType.UserAgreement){
            titleView.setText(getString(R.string.protocol_user));
        }else {
            titleView.setText(getString(R.string.protocol_privacy));
        }
        progressBar = findViewById(R.id.id__pro_pb);
        webView = findViewById(R.id.id__web_protocol);
        // Installed before loadProtocolPage so the first page's start and finish already reach the
        // progress bar.
        webView.setWebViewClient(webViewClient);
        loadProtocolPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadProtocolPage(){
        // The initial scale of 100, the wide-viewport and overview settings set how the page is
        // first laid out, and the zoom settings let the user rescale it.
        webView.setInitialScale(100);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//         设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        //关闭缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Uses the same rule as the title: only UserAgreement loads the user page.
        if(protocolType == PrivacyLayout.ProtocolType.UserAgreement){
            webView.loadUrl("https://docs.example/appdoc/app/cn/user.html");
        }else {
            webView.loadUrl("https://docs.example/appdoc/app/cn/privacy.html");
        }
    }

    /**
     * Created when the activity is constructed, so it exists before initView installs it; its
     * callbacks use progressBar, which initView assigns before loading starts.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        // Hides the bar and shows a toast, so a failed load both stops the spinner and tells the
        // user.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressBar.setVisibility(View.GONE);
            GoSee09ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string.webview_load_error));
        }
    };

    /**
     * Reads the language code of the configuration's locale; endsWith("zh") is true for "zh" and
     * for any longer code that ends in those letters.
     */
    public boolean isChineseLocale(){
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if(language.endsWith("zh")){
            return true;
        }else {
            return false;
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context,GoSee09PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }


    /**
     * The enum is stored as a Serializable extra under "ProtocolType", the same key initView
     * reads.
     */
    public static void startWithType(Context context, PrivacyLayout.ProtocolType protocolType){
        Intent intent = new Intent(context,GoSee09PrivacyPolicyActivity.class);
        intent.putExtra("ProtocolType",protocolType);
        context.startActivity(intent);
    }
}
