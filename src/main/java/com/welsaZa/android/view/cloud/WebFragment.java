/*
 * Shows a fixed H5 page in a WebView. gosee09initWidget builds the page address from
 * AppConfig.language, AppConfig.appId and the URL-encoded ApiClient.token, then configures the
 * WebView, and onResume either loads that address or reloads the current page. The shared client
 * shows the progress bar during loads, hides btnBack while the page starts with domainUrl, and
 * sends payment-scheme and more_info.html links outside the WebView. back and gosee09onBackPressed
 * use the same prefix test, so WebView history is only walked back while the page is away from the
 * start page.
 */
package com.welsaZa.android.view.cloud;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09ToastUtil;

import api.ApiClient;
import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import top.kdzn.gosee.android.R;

public class WebFragment extends BaseFragment {
    /**
     * 进度条
     */
    private ProgressBar gosee09pb;
    /**
     * 网页
     */
    private WebView gosee09v;

    /**
     * Prefix that marks the start page: any URL that begins with it counts as home for the back
     * button and back-press logic, and gosee09initWidget appends the query parameters to it.
     */
    static String domainUrl = "http://mall.vendor.example/h5/cellular/cellular.html?";

    /**
     * Assigned by WebFragment_ViewBinding and shown or hidden in onPageFinished.
     */
    ImageButton btnBack;
    String url;

    TextView id__tx_title;

    public WebFragment() {
    }

    public WebFragment(String url) {
        this.url = url;
    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.web_fragment;
    }

    public void back(View view) {
        // On the start page a click does nothing, and onPageFinished hides the button there.
        if (!gosee09v.getUrl().startsWith(domainUrl)) {
            gosee09v.goBack();
        }
    }

    @Override
    public void gosee09initData() {

        super.gosee09initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void gosee09initWidget(View parentView) {

        int lang = AppConfig.language;
        String iota = AppConfig.appId;
        String token = ApiClient.token;
        try {
            // For a token "a b+c" the address ends in "type=2&lang=1&appid=X&token=a+b%2Bc"; only
            // the token is encoded, and lang and appid are inserted as they stand.
            url = domainUrl +  "type=2&lang=" + lang + "&appid=" + iota + "&token=" + URLEncoder.encode(token, "utf-8");

            gosee09pb = parentView.findViewById(R.id.id__pro_pb);
            gosee09v = parentView.findViewById(R.id.id__web_protocol);
            id__tx_title = parentView.findViewById(R.id.id__tx_title);
            id__tx_title.setText(getString(R.string.traffic_server));
            // The client must be set before the first loadUrl in onResume, or the progress bar,
            // back button and link routing would not apply to the first page.
            gosee09v.setWebViewClient(client);
            gosee09v.setInitialScale(100);
            WebSettings webSettings = gosee09v.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);//可用JS
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置解析JavaScript新窗口
            webSettings.setBuiltInZoomControls(true);//缩放工具

            webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);
            //设置是否支持缩放
            webSettings.setSupportZoom(true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        super.gosee09initWidget(parentView);
    }

    WebViewClient client = new WebViewClient() {
        // 网页加载之前出现
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            gosee09pb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The in-page back button is shown only once the page has left the start prefix, which
            // matches the test in back and gosee09onBackPressed.
            if (!url.startsWith(domainUrl)) {
                btnBack.setVisibility(View.VISIBLE);
            } else {
                btnBack.setVisibility(View.GONE);
            }

            super.onPageFinished(view, url);
            gosee09pb.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            gosee09pb.setVisibility(View.GONE);
            GoSee09ToastUtil.showToast(requireActivity(), getResources().getString(R.string.webview_load_error));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in each branch stops the WebView from loading the URL itself, and the
            // scheme link goes to the system through ACTION_VIEW. For the alipays scheme,
            // isAliPayInstalled is checked first, and a toast replaces the launch when no app can
            // handle the link.
            if (url.contains("alipays://platformapi")) {
                if (!isAliPayInstalled(requireActivity())) {
                    Toast.makeText(requireActivity(), R.string.have_not_s_install, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (!url.contains("wx.tenpay.com") && url.contains("more_info.html")) {
                Intent intent = new Intent(requireActivity(), GoSee09YunServiceStatementActivity.class);
                intent.putExtra("go2Url", url);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    public boolean gosee09onBackPressed() {
        // Returning true consumes the back press after stepping back through WebView history; on
        // the start page the base class decides.
        if (!gosee09v.getUrl().startsWith(domainUrl)) {
            gosee09v.goBack();
            return true;
        } else {
            return super.gosee09onBackPressed();
        }
    }

    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity accepts a VIEW intent for this
        // scheme, so the result tells whether any handler exists.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean installed = componentName != null;
        return installed;
    }

    @Override
    public void onResume() {

        // An empty URL means nothing has been loaded yet, so the address built in
        // gosee09initWidget is loaded; later resumes reload whatever page is showing.
        // gosee09initWidget must have run before this point.
        if (TextUtils.isEmpty(gosee09v.getUrl())) {
            gosee09v.loadUrl(url);
        }else {
            gosee09v.reload();
        }

        super.onResume();
    }
}
