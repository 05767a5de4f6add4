/*
 * Fragment that, when its data is initialised, logs the app version name and shows the current
 * user's full name in a text view bound by TrafficFragment_ViewBinding.
 */
package com.welsaZa.android.view.main;

import android.widget.TextView;

import com.PublicLibs.BaseClass.BaseFragment;

import api.ApiClient;

import util.AppUtils;
import util.Logger;

import top.kdzn.gosee.android.R;

public class TrafficFragment extends BaseFragment {


    TextView gosee09tvPersonalCenter;
    private String gosee09versionName;

    @Override
    public void gosee09initData() {
        super.gosee09initData();
        // A failure reading the version only prints a stack trace; the user's name is still shown.
        try {
            gosee09versionName = AppUtils.getVersionName(getActivity());
            Logger.log("versionName:" + gosee09versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gosee09tvPersonalCenter.setText(ApiClient.getInstance().getCurrentUser().getFullName());

    }


    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_mine;
    }

}
