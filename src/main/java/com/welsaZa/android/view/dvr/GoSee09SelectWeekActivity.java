/*
 * Shows a single-choice list built from the weeks string array and returns the chosen row's bean
 * to the starting activity. initData binds the adapter to the recycler and sets the click handler
 * that finishes with the result. It then fills the list, giving each bean its array index as its
 * int value, so the first entry of the array is 0.
 */
package com.welsaZa.android.view.dvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaZa.android.bean.GoSee09SingleSelectBean;
import com.welsaZa.android.listadapter.GoSee09SingleSelectAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;

import top.kdzn.gosee.android.R;

/**
 * Lists the weekdays (the weeks array, Sunday first) and returns the tapped one under
 * "SelectWeek"; its int value is the weekday's index in that array.
 */
public class GoSee09SelectWeekActivity extends GoSee09WithBackActivity {
    public GoSee09SingleSelectAdapter adapter;

    public static void launch(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, GoSee09SelectWeekActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_week;
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09SingleSelectAdapter(R.layout.gosee09_item_single_select);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bean itself goes into the Intent, so GoSee09SingleSelectBean must be a type that
            // putExtra accepts. position indexes the adapter's own data, which replaceData below
            // has filled.
            setResult(RESULT_OK, new Intent().putExtra("SelectWeek", adapter.getData().get(position)));
            finish();
        });
        String[] weeks = getResources().getStringArray(R.array.weeks);
        ArrayList<GoSee09SingleSelectBean> list = new ArrayList<>();
        // Index i becomes the value, so the third entry is 2. Reordering the array changes every
        // value returned.
        for (int i = 0; i < weeks.length; i++) {
            GoSee09SingleSelectBean bean = new GoSee09SingleSelectBean();
            bean.setIntValue(i);
            bean.setText(weeks[i]);
            list.add(bean);
        }
        adapter.replaceData(list);
    }
}
