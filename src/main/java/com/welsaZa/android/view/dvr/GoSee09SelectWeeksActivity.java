/*
 * Shows the weekdays as a check list and returns every checked bean at once. The child click
 * handler copies each row's check box state into its bean, because the confirm button reads only
 * the beans, not the views. The values are array indexes, as in the single-choice screen.
 */
package com.welsaZa.android.view.dvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaZa.android.bean.GoSee09MultipleSelectBean;
import com.welsaZa.android.listadapter.GoSee09MultipleSelectAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;

import top.kdzn.gosee.android.R;

/**
 * Lists the weekdays with check boxes; the confirm button returns the checked ones under
 * "SelectWeeks" (int value: the weekday's index in the weeks array).
 */
public class GoSee09SelectWeeksActivity extends GoSee09WithBackActivity {
    public GoSee09MultipleSelectAdapter adapter;

    public static void launch(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, GoSee09SelectWeeksActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_select_weeks;
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09MultipleSelectAdapter(R.layout.gosee09_item_multiple_select);
        adapter.bindToRecyclerView(recycler);
        // The clicked child is cast to CheckBox, so the item layout's clickable child must be a
        // CheckBox. Its state after the click is stored in the bean at that position.
        adapter.setOnItemChildClickListener((a, view, position) ->
                adapter.getData().get(position).setCheck(((CheckBox) view).isChecked()));
        String[] weeks = getResources().getStringArray(R.array.weeks);
        ArrayList<GoSee09MultipleSelectBean> list = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            GoSee09MultipleSelectBean bean = new GoSee09MultipleSelectBean();
            bean.setIntValue(i);
            bean.setText(weeks[i]);
            list.add(bean);
        }
        adapter.replaceData(list);
        // Beans are collected in list order, so the checked days come back sorted from index 0
        // upward. With nothing checked, the result is an empty list, still sent with RESULT_OK.
        findViewById(R.id.id__menu_btn1).setOnClickListener(v -> {
            ArrayList<GoSee09MultipleSelectBean> checked = new ArrayList<>();
            for (GoSee09MultipleSelectBean bean : adapter.getData()) {
                if (bean.isCheck()) {
                    checked.add(bean);
                }
            }
            // putParcelableArrayListExtra requires GoSee09MultipleSelectBean to be Parcelable, and
            // the caller reads the list back with getParcelableArrayListExtra.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("SelectWeeks", checked));
            finish();
        });
    }
}
