/*
 * Offers the entries of the check_time_types string array as a single-choice list. Tapping one
 * returns its bean under "SelectCheckTimeType" with RESULT_OK. No input is passed in: start() only
 * launches for a result, and initData builds every row from the resource.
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

public class GoSee09SelectCheckTimeTypesActivity extends GoSee09WithBackActivity {
    public static void start(Activity from, int requestCode) {
        Intent intent = new Intent(from, GoSee09SelectCheckTimeTypesActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    private GoSee09SingleSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_check_time_types;
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09SingleSelectAdapter(R.layout.gosee09_item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The returned bean carries both the 1-based value and the shown text.
                intent.putExtra("SelectCheckTimeType", (Parcelable) GoSee09SelectCheckTimeTypesActivity.this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Each row's value is its array index plus one. For example, the third entry returns 3, so
        // callers must subtract one to index the array.
        String[] types = getResources().getStringArray(R.array.check_time_types);
        ArrayList<GoSee09SingleSelectBean> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            GoSee09SingleSelectBean bean = new GoSee09SingleSelectBean();
            bean.setIntValue(i + 1);
            bean.setText(types[i]);
            list.add(bean);
        }
        adapter.replaceData(list);
    }
}
