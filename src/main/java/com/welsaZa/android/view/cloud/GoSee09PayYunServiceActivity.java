/*
 * Builds the plan page address from the channel extras, the app's language and app id, and the
 * encoded session token. Statement links in the page are sent to
 * GoSee09YunServiceStatementActivity instead of being loaded in place.
 */
package com.welsaZa.android.view.cloud;

import android.content.Intent;
import android.net.Uri;

import api.ApiClient;
import config.AppConfig;

/**
 * The cloud storage plan page of one camera channel (extras "umid", "name", "channel"). The
 * purchase happens in the page; the app itself marks nothing paid.
 */
public class GoSee09PayYunServiceActivity extends GoSee09WebActivity {

    @Override
    public boolean readIntent(Intent intent) {
        String umid = intent.getStringExtra("umid");
        title = intent.getStringExtra("name");
        // The channel defaults to 0 when the extra is absent, and only the token is encoded, so
        // umid goes into the query as given.
        url = AppConfig.baseUrl + "/h5/cloud/cloud.html?umid=" + umid + "&channel=" + intent.getIntExtra("channel", 0)
                + "&lang=" + AppConfig.language + "&appid=" + AppConfig.appId + "&token=" + Uri.encode(ApiClient.token);
        // Only umid is required; a null name leaves title null, so the page's own title is shown
        // once it loads.
        return umid != null;
    }

    /** The plan page's statement link opens the statement page, as WebFragment does. */
    @Override
    public boolean openLink(String link) {
        // Payment links from wx.tenpay.com stay in the page even when they mention more_info.html;
        // returning true keeps the WebView from loading the link itself.
        if (!link.contains("wx.tenpay.com") && link.contains("more_info.html")) {
            startActivity(new Intent(this, GoSee09YunServiceStatementActivity.class).putExtra("go2Url", link));
            return true;
        }
        return false;
    }
}
