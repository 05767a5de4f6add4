/*
 * Shows the statement page, reading its address from "go2Url" instead of "url"; a missing one
 * fails the read.
 */
package com.welsaZa.android.view.cloud;

import android.content.Intent;

/**
 * The cloud service statement that the plan page links to (extra "go2Url").
 */
public class GoSee09YunServiceStatementActivity extends GoSee09WebActivity {

    @Override
    public boolean readIntent(Intent intent) {
        url = intent.getStringExtra("go2Url");
        return url != null;
    }
}
