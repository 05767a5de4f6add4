/*
 * Feeds tabs to the tab layout from three parallel lists held by reference. The count comes from
 * titles, and each getTabInfo call builds a new TabInfo from the title, the createIndicator result
 * and the fragment class, with no arguments.
 */
package com.welsaZa.android.custom.tab;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListTabProvider implements GoSee09MyFragmentTabLayout.TabProvider {

    public List<Class> fragmentClasses = new ArrayList<>();

    public List<String> titles = new ArrayList<>();

    public List<Integer> tabIds;

    /**
     * The lists are stored, not copied, so later changes made by the caller alter getCount and
     * getTabInfo.
     */
    public ListTabProvider(List<Class> fragmentClasses, List<String> titles, List<Integer> tabIds) {

        this.fragmentClasses = fragmentClasses;

        this.titles = titles;

        this.tabIds = tabIds;
    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public int getCount() {

        return titles.size();
    }

    @Override
    public TabInfo getTabInfo(int index) {

        // fragmentClasses must be at least as long as titles: with 3 titles and 2 classes, index 2
        // throws IndexOutOfBoundsException.
        return new TabInfo.Builder(titles.get(index), createIndicator(index), fragmentClasses.get(index)).build();
    }

    @Override
    public View createIndicator(int index) {

        return null;
    }
}
