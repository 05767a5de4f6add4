/*
 * Lists NTP servers passed in by the caller and returns the one the user taps. start() sends the
 * list as a parcelable ArrayList under "NTP_LIST". initData turns each non-null entry into a row
 * with the port as int value, the address as string value and "address:port" as text. A tap
 * returns that row's bean under "SelectNTPServer" with RESULT_OK and closes the screen.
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
import com.welsaZa.android.webbean.GoSee09DevTimeRep;

import java.util.ArrayList;
import java.util.List;

import top.kdzn.gosee.android.R;

public class GoSee09SelectNTPServerActivity extends GoSee09WithBackActivity {
    public static void start(Activity from, int requestCode, List<GoSee09DevTimeRep.ValueBean.SrvListBean> ntpList) {
        Intent intent = new Intent(from, GoSee09SelectNTPServerActivity.class);
        // The cast requires the caller's list to be an ArrayList whose elements are Parcelable.
        // Any other List type throws ClassCastException here.
        intent.putParcelableArrayListExtra("NTP_LIST", (ArrayList<? extends Parcelable>) ntpList);
        from.startActivityForResult(intent, requestCode);
    }

    private ArrayList<GoSee09DevTimeRep.ValueBean.SrvListBean> ntpList;
    private GoSee09SingleSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_ntpserver;
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        ntpList = getIntent().getParcelableArrayListExtra("NTP_LIST");
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09SingleSelectAdapter(R.layout.gosee09_item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The result is the converted row bean, not the original server entry, so the
                // receiver reads the address and port from its string and int values.
                intent.putExtra("SelectNTPServer", (Parcelable) GoSee09SelectNTPServerActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // If the extra is missing, the list stays empty.
        if (null != ntpList) {
            ArrayList<GoSee09SingleSelectBean> list = new ArrayList<>();
            for (GoSee09DevTimeRep.ValueBean.SrvListBean bean : ntpList) {
                // Null entries are skipped, so a row's position can differ from its index in the
                // passed list.
                if (null == bean) continue;
                GoSee09SingleSelectBean srvBean = new GoSee09SingleSelectBean();
                srvBean.setIntValue(bean.getSrv_port());
                srvBean.setStringValue(bean.getSrv_addr());
                // For example, an entry with port 123 shows text ending in ":123", and 123 is also
                // stored as the row's int value.
                srvBean.setText(bean.getSrv_addr() + ":" + bean.getSrv_port());
                list.add(srvBean);
            }
            adapter.replaceData(list);
        }
    }
}
