/*
 * Shows a title, the installed version name and the server address held by the API client, and
 * opens the privacy policy on request. The TextView fields are filled by the matching _ViewBinding
 * class, so binding must happen before initViews reads them.
 */
package com.welsaZa.android.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import api.ApiClient;

import util.AppUtils;
import util.Logger;

import top.kdzn.gosee.android.R;

public class GoSee09AboutVersionActivity extends GoSee09WithBackActivity {
    public TextView versionText;
    public TextView serverText;
    public TextView titleText;
    public String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_about;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,GoSee09AboutVersionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        String title = getString(R.string.about_ss_)+"  "+getString(R.string.app_names_);
        titleText.setText(title);
        // A failed version lookup is only printed, so the title and server lines are still filled
        // afterwards.
        try {
            versionName = AppUtils.getVersionName(getActivity());
            Logger.log("versionName:" + versionName);
        }catch (Exception e){
            e.printStackTrace();
        }
        versionText.append(versionName);

        // The server line is set only when the client returns an array, joining its first two
        // entries, e.g. {"a","b"} becomes "Ser:a,b".
        String[] arr = ApiClient.getInstance().getServerAddress();
        if (arr != null) {
            String content = "Ser:" + arr[0] + "," + arr[1];
            serverText.setText(content);
        }
    }


    /**
     * Reached from the privacy link, whose debounced click the binding class attaches.
     */
    public void showPrivacyPolicy() {
        GoSee09PrivacyPolicyActivity.start(getActivity());
    }
}
