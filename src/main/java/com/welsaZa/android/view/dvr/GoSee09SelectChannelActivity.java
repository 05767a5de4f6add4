/*
 * Shows a list of channel numbers supplied by the caller and returns the one the user taps.
 * start() puts the integers under "CHANNEL_LIST" and starts for a result. initData turns each
 * integer into a row whose value is the channel and whose text is a label plus the channel number
 * plus one. Tapping a row returns that row's bean under "SelectChannel" with RESULT_OK and closes
 * the screen.
 */
package com.welsaZa.android.view.dvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.bean.GoSee09SingleSelectBean;
import com.welsaZa.android.listadapter.GoSee09SingleSelectAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;

import top.kdzn.gosee.android.R;

public class GoSee09SelectChannelActivity extends GoSee09WithBackActivity {
    public static void start(Activity from, int requestCode, ArrayList<Integer> channelList) {
        Intent intent = new Intent(from, GoSee09SelectChannelActivity.class);
        intent.putIntegerArrayListExtra("CHANNEL_LIST", channelList);
        from.startActivityForResult(intent, requestCode);
    }

    private ArrayList<Integer> channelList;
    private GoSee09SingleSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_channel;
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        channelList = getIntent().getIntegerArrayListExtra("CHANNEL_LIST");
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09SingleSelectAdapter(R.layout.gosee09_item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The bean is cast to Parcelable to fit the extra, and it is read from the outer
                // adapter field at the tapped position.
                intent.putExtra("SelectChannel", (Parcelable) GoSee09SelectChannelActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // If the extra is missing, the list stays empty and there is nothing to select.
        if (null != channelList) {
            ArrayList<GoSee09SingleSelectBean> list = new ArrayList<>();
            for (Integer channel : channelList) {
                GoSee09SingleSelectBean bean = new GoSee09SingleSelectBean();
                bean.setIntValue(channel);
                // The displayed number is one more than the stored value. For example, channel 0
                // shows as the label plus "1", while intValue stays 0.
                bean.setText(getString(R.string.channels_) + (channel.intValue() + 1));
                list.add(bean);
            }
            adapter.replaceData(list);
        }
    }

}
