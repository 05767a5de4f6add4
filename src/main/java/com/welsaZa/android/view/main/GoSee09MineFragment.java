/*
 * Builds the account tab on top of TrafficFragment and sends each entry's tap to its screen.
 * gosee09initWidget lets the parent set up its views first, then registers this fragment as the
 * click listener of every entry. onClick dispatches on the view id, and the logout branch tears
 * the session down in a fixed order.
 */
package com.welsaZa.android.view.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.PublicLibs.BaseClass.ActivityStack;
import com.welsaZa.android.view.ContactUsActivity;
import com.welsaZa.android.view.GoSee09AboutVersionActivity;
import com.welsaZa.android.view.GoSee09MyShareActivity;
import com.welsaZa.android.view.GoSee09NativeSettingActivity;
import com.welsaZa.android.view.user.GoSee09ModifyPwdActivity;
import com.welsaZa.android.view.user.GoSee09UnRegisterActivity;
import com.welsaZa.android.view.user.GoSee09UserLoginActivity;

import api.ApiClient;
import core.AppSettings;

import top.kdzn.gosee.android.R;

/**
 * The "me" tab: the signed-in user's name (as TrafficFragment shows it) and the entries to the
 * account's screens; log out returns to the login screen without signing in again on the next start.
 */
public class GoSee09MineFragment extends TrafficFragment implements View.OnClickListener {

    @Override
    public void gosee09initWidget(View root) {
        super.gosee09initWidget(root);
        // Every id here must exist in the layout. Adding an entry means adding its id both here
        // and in the switch, and an id missing from the switch is ignored.
        for (int id : new int[]{R.id.id__tv_modify_pwd, R.id.id__tv_unregister, R.id.id__tv_my_share,
                R.id.id__tv_settings, R.id.id__tv_about, R.id.id__tv_contact_us, R.id.id__tv_logout}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // requireContext throws if the fragment is no longer attached, so taps are handled only
        // while it is attached.
        Context context = requireContext();
        switch (v.getId()) {
            case R.id.id__tv_modify_pwd:
                startActivity(new Intent(context, GoSee09ModifyPwdActivity.class));
                break;
            case R.id.id__tv_unregister:
                startActivity(new Intent(context, GoSee09UnRegisterActivity.class));
                break;
            case R.id.id__tv_my_share:
                GoSee09MyShareActivity.start(context);
                break;
            case R.id.id__tv_settings:
                GoSee09NativeSettingActivity.start(context);
                break;
            case R.id.id__tv_about:
                GoSee09AboutVersionActivity.start(context);
                break;
            case R.id.id__tv_contact_us:
                ContactUsActivity.start(context);
                break;
            case R.id.id__tv_logout:
                // Order matters here. The session is dropped and autoLogin=false is saved before
                // leaving, so the next start does not sign back in. Then the login screen starts
                // in a new, cleared task, and ActivityStack.finishAll is called last.
                ApiClient.getInstance().logout();
                AppSettings.autoLogin = false;
                AppSettings.save(context);
                startActivity(new Intent(context, GoSee09UserLoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                ActivityStack.getInstance().finishAll();
                break;
        }
    }
}
