/*
 * Opens a contact screen through the static start from any Context; the activity only supplies its
 * layout and keeps the back-enabled base class's view setup.
 */
package com.welsaZa.android.view;

import android.content.Context;
import android.content.Intent;

import top.kdzn.gosee.android.R;

public class ContactUsActivity extends GoSee09WithBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_contact;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

}
