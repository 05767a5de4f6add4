/*
 * Holds one tab's title, indicator view, fragment class, arguments and position, read by the tab
 * layout when it adds tabs. The nested Builder gathers values through its constructors and
 * with-methods; build creates a new TabInfo and copies them in through the static apply helpers,
 * which call the setters. The position is copied only when it was set, so an unset position stays
 * at the int default 0.
 */
package com.welsaZa.android.custom.tab;

import android.os.Bundle;
import android.view.View;

public class TabInfo {

    public String title;

    public View indicator;

    public Class fragmentClass;

    public Bundle args;

    public int position;

    public TabInfo() {

    }

    public static class Builder {

        public String title;

        public View indicator;

        public Class fragmentClass;

        public Bundle args;

        /**
         * -1 marks position as not set; build skips it in that case.
         */
        public int position = -1;

        public TabInfo tabInfo;

        public Builder(String title, View indicator, Class fragmentClass) {

            // Delegates with null arguments, so a tab made this way gets a null Bundle unless
            // withArgs is called.
            this(title, indicator, fragmentClass, null);
        }

        public Builder(String title, View indicator, Class fragmentClass, Bundle args) {

            this.title = title;
            this.indicator = indicator;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public TabInfo build() {

            // Each build makes a fresh object and overwrites tabInfo, so earlier results are not
            // changed by later with-calls and builds.
            tabInfo = new TabInfo();

            applyTitle(tabInfo, title);

            applyArgs(tabInfo, args);

            applyIndicator(tabInfo, indicator);

            applyFragmentClass(tabInfo, fragmentClass);

            // Example: after withPosition(2) the result has position 2; without it the result
            // keeps 0, not -1.
            if (position != -1) applyPosition(tabInfo, position);

            return tabInfo;
        }

        public Builder withPosition(int position) {

            this.position = position;

            return this;
        }

        public Builder withArgs(Bundle args) {

            this.args = args;

            return this;
        }

        public Builder withFragmentClass(Class fragmentClass) {

            this.fragmentClass = fragmentClass;

            return this;
        }

        public Builder withTitle(String title) {

            this.title = title;

            return this;
        }

        public Builder withIndicator(View indicator) {

            this.indicator = indicator;

            return this;
        }
    }

    public Bundle getArgs() {

        return args;
    }

    public Class getFragmentClass() {

        return fragmentClass;
    }

    public String getTitle() {

        return title;
    }

    public View getIndicator() {

        return indicator;
    }

    public final void setPosition(int position) {

        this.position = position;
    }

    public final void setArgs(Bundle args) {

        this.args = args;
    }

    public final void setFragmentClass(Class fragmentClass) {

        this.fragmentClass = fragmentClass;
    }

    public final void setTitle(String title) {

        this.title = title;
    }

    public final void setIndicator(View indicator) {

        this.indicator = indicator;
    }

    public static void applyTitle(TabInfo tabInfo, String title) {

        tabInfo.setTitle(title);
    }

    public static void applyArgs(TabInfo tabInfo, Bundle args) {

        tabInfo.setArgs(args);
    }

    public static void applyIndicator(TabInfo tabInfo, View indicator) {

        tabInfo.setIndicator(indicator);
    }

    public static void applyFragmentClass(TabInfo tabInfo, Class fragmentClass) {

        tabInfo.setFragmentClass(fragmentClass);
    }

    public static void applyPosition(TabInfo tabInfo, int position) {

        tabInfo.setPosition(position);
    }
}
