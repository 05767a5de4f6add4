/*
 * Holds the token from its intent and, when the confirm button is tapped, passes it to
 * GoSee09APSet3Activity and closes itself.
 */
package com.welsaZa.android.view.dvr.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import util.Logger;

import top.kdzn.gosee.android.R;

public class GoSee09APSetWaitActivity extends GoSee09WithBackActivity {

    public static void start(Context context, String token) {
        Intent starter = new Intent(context, GoSee09APSetWaitActivity.class);
        starter.putExtra("token", token);
        context.startActivity(starter);
    }

    public void onViewClicked(View view) {
        String token = getIntent().getStringExtra("token");
        Logger.info( "GoSee09APSetWaitActivity", "指定设备 token：" + token);
        GoSee09APSet3Activity.start(getActivity(), token);
        // Finishing means Back from the next screen does not return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_apset_wait;
    }

}
