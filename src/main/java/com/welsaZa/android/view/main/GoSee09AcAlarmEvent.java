/*
 * Screen that shows device messages for one node. start puts the GoSee09PlayNode into the extras
 * as a Serializable, and initOnCreate sets the title. initData then reads the node back and adds a
 * GoSee09CloudEventFragment for it into R.id.content.
 */
package com.welsaZa.android.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

public class GoSee09AcAlarmEvent extends GoSee09WithBackActivity {
    public TextView titleView;

    public static void start(Context context, GoSee09PlayNode node) {
        Intent intent = new Intent(context, GoSee09AcAlarmEvent.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        titleView.setText(getString(R.string.dev_message));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_alarm_event;
    }

    @Override
    public void initData() {
        super.initData();
        // getSerializableExtra returns null when the extra is absent, for example when the screen
        // is not opened through start; the node is handed to the fragment as is.
        GoSee09PlayNode node = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, new GoSee09CloudEventFragment(node), GoSee09CloudEventFragment.class.getName());
        transaction.commit();
    }
}
