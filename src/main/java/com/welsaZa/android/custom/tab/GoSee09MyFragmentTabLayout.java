/*
 * A tab host that inflates a layout containing a second FragmentTabHost and routes all tab work to
 * that inner host, kept in mTabHost. The usual call order is constructor, attachFragmentManager,
 * setTabProvider, then setupTabs, which reads the provider's tabs by index and adds each with its
 * fragment class and arguments. The provider is shared state: it supplies tab data and is told the
 * selected index on every tab change.
 */
package com.welsaZa.android.custom.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import top.kdzn.gosee.android.R;

/**
 * FragmentTabHost的视图承载体
 */
public class GoSee09MyFragmentTabLayout extends FragmentTabHost {

    /**
     * The inner host found in the inflated layout; every tab call goes to it.
     */
    public FragmentTabHost mTabHost;

    public Drawable dividerDrawable;

    public TabProvider mTabProvider;

    public GoSee09MyFragmentTabLayout(Context context) {
        super(context);
        inflateTabHost();
    }

    public GoSee09MyFragmentTabLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateTabHost();
    }

    /**
     * 获取TabHost实例
     */
    public FragmentTabHost getFragmentTabHost() {

        return mTabHost;
    }

    /**
     * 装配Tab
     */
    public GoSee09MyFragmentTabLayout setupTabs() {

        // With no provider, null is returned instead of this, so a chained call after it must
        // check for null.
        if (mTabProvider == null) return null;

        // Clearing first makes a repeated call rebuild the tabs instead of appending duplicates.
        mTabHost.clearAllTabs();

        for (int i = 0; i < mTabProvider.getCount(); i++) {

            TabInfo tabInfo = mTabProvider.getTabInfo(i);

            // The title doubles as the tab tag, which is the tabId later passed to onTabChanged.
            FragmentTabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.getTitle()).setIndicator(tabInfo.getIndicator());

            mTabHost.addTab(tabSpec, tabInfo.getFragmentClass(), tabInfo.getArgs());

            mTabHost.setOnTabChangedListener(new OnTabChangeListener() {

                @Override
                public void onTabChanged(String tabId) {

                    // The index is read from the inner host rather than derived from tabId; the
                    // static getters reach the outer instance's fields from this anonymous
                    // listener.
                    int currentTab = getTabHost(GoSee09MyFragmentTabLayout.this).getCurrentTab();

                    getTabProvider(GoSee09MyFragmentTabLayout.this).onTabSelected(currentTab);
                }
            });
        }

        return this;
    }

    /**
     * 提供FragmentManager对象
     */
    public GoSee09MyFragmentTabLayout attachFragmentManager(FragmentManager fragmentManager) {

        // Gives the inner host the FragmentManager and the container id into which selected tab
        // fragments are placed; this should happen before setupTabs adds tabs.
        mTabHost.setup(
                getContext(),
                fragmentManager,
                android.R.id.tabcontent);

        return this;
    }

    /**
     * 提供Tab提供器
     */
    public GoSee09MyFragmentTabLayout setTabProvider(TabProvider tabProvider) {

        mTabProvider = tabProvider;

        return this;
    }

    public void setDividerDrawable(Drawable divider) {

        this.dividerDrawable = divider;
    }

    public void setFragmentTabHost(FragmentTabHost tabHost) {

        this.mTabHost = tabHost;
    }

    //------------------------------Inner Classes------------------------------

    /**
     * Tab信息提供器接口
     */
    public interface TabProvider {

        int getCount();

        TabInfo getTabInfo(int index);

        View createIndicator(int index);

        void onTabSelected(int index);
    }

    public static FragmentTabHost getTabHost(GoSee09MyFragmentTabLayout layout) {

        return layout.mTabHost;
    }

    public static TabProvider getTabProvider(GoSee09MyFragmentTabLayout tabBar) {

        return tabBar.mTabProvider;
    }

    /**
     * 读取属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * 视图 - TabHost
     */
    public final void inflateTabHost() {

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        // Attaching to this returns this as the root, so the inner host is found by searching this
        // view's own subtree.
        View contentView = inflater.inflate(R.layout.gosee09_myfragment_tab_layout, this, true);

        mTabHost = contentView.findViewById(android.R.id.tabhost);

        dividerDrawable = null;
    }
}
