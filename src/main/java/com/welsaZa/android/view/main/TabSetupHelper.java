/*
 * Fills a TabLayout with one custom-view tab per alarm id and selects the first tab, keeping the
 * layout, RecyclerView and id list in fields. setupTabs returns early when an argument is null or
 * when the ids match the last list it applied, element by element and in order. Repeated calls
 * with the same ids therefore don't rebuild the tabs or replace the listener.
 */
package com.welsaZa.android.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import top.kdzn.gosee.android.R;

public class TabSetupHelper {
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public List<String> alarmIds;
    public TabLayout.OnTabSelectedListener tabSelectedListener;

    public void setupTabs(Context context,TabLayout mTabLayout, List<String> ids,RecyclerView rv) {
        // A null argument leaves the tabs and all stored fields untouched.
        if (mTabLayout == null || ids == null || rv == null) {
            return;
        }

        // Only the same size and equal ids at every index count as unchanged. For example, [a,b]
        // followed by [a,b] returns here, while [a,b] followed by [b,a] rebuilds the tabs.
        if (alarmIds != null && alarmIds.size() == ids.size()) {
            boolean same = true;
            for (int i = 0; i < alarmIds.size(); i++) {
                if (!alarmIds.get(i).equals(ids.get(i))) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return;
            }
        }
        this.tabLayout = mTabLayout;
        this.recyclerView = rv;
        // Only the reference is stored, so later changes to the caller's list also change what the
        // next comparison sees.
        this.alarmIds = ids;

        // 清除之前的所有标签
        mTabLayout.removeAllTabs();
        //动态添加监听
        // The listener an earlier call added is removed first, so listeners don't pile up.
        mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = mTabLayout.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        for (int i = 0; i < ids.size(); i++) {
            String alarmId = ids.get(i);

            //动态标签中使用 tab_custom 标签
            View customTabView = LayoutInflater.from(context).inflate(R.layout.tab_custom, null);
            TextView tabText = customTabView.findViewById(R.id.tab_text);
            tabText.setText(alarmId);

            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab view gets its index as its view id, so the first tab has id 0 and the
            // second has id 1.
            tab.view.setId(i);
            tab.setCustomView(customTabView); // 使用 setCustomView 而不是 setText

            mTabLayout.addTab(tab);

            // 默认选中第一个
            if (i == 0) {
                mTabLayout.selectTab(tab);
            }
        }
    }

}
