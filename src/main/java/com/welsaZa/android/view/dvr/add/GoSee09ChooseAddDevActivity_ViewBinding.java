/*
 * Connects GoSee09ChooseAddDevActivity to its layout with ButterKnife's Utils helpers. It looks up
 * the required views, stores four of them in the activity's fields and attaches debouncing click
 * listeners that forward to btn_research, onViewClicked or tv_search_help. The one-argument
 * constructor searches from the window's decor view. Each clickable view is also kept in a field
 * here so that unbind can remove its listener, and unbind clears the activity fields and may be
 * called only once.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09ChooseAddDevActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public GoSee09ChooseAddDevActivity target;

    @UiThread
    public GoSee09ChooseAddDevActivity_ViewBinding(GoSee09ChooseAddDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09ChooseAddDevActivity_ViewBinding(final GoSee09ChooseAddDevActivity target,
                                                   View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The research button is both an activity field and a click target, so it is looked up
        // once and then cast separately.
        view = Utils.findRequiredView(source, R.id.btn_research, "field 'btn_research' and method 'btn_research'");
        target.btnResearch = Utils.castView(view, R.id.btn_research, "field 'btn_research'", Button.class);
        researchButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks across debounced views, so a
        // double tap starts only one new scan.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_research(p0);
            }
        });
        target.progressSearch =
                Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'pb_search'", ProgressBar.class);
        target.tvSearchState =
                Utils.findRequiredViewAsType(source, R.id.tv_search_state, "field 'tv_search_state'", TextView.class);
        // Five menu entries share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.id__add_line_dev, "method 'onViewClicked'");
        addLineDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__add_unline_dev, "method 'onViewClicked'");
        addUnlineDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__add_4G_dev, "method 'onViewClicked'");
        add4GDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__add_4G_wifi_router, "method 'onViewClicked'");
        add4GWifiRouterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__add_low_power_dev, "method 'onViewClicked'");
        addLowPowerDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The help text is only a click target, so no activity field is set for it.
        searchHelpView = Utils.findRequiredView(source, R.id.tv_search_help, "method 'tv_search_help'");
        searchHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_search_help(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09ChooseAddDevActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnResearch = null;
        target.progressSearch = null;
        target.tvSearchState = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through their click handlers.
        researchButtonView.setOnClickListener(null);
        researchButtonView = null;
        addLineDevView.setOnClickListener(null);
        addLineDevView = null;
        addUnlineDevView.setOnClickListener(null);
        addUnlineDevView = null;
        add4GDevView.setOnClickListener(null);
        add4GDevView = null;
        add4GWifiRouterView.setOnClickListener(null);
        add4GWifiRouterView = null;
        addLowPowerDevView.setOnClickListener(null);
        addLowPowerDevView = null;
        searchHelpView.setOnClickListener(null);
        searchHelpView = null;
    }

    /**
     * These references are kept only so that unbind can detach their listeners.
     */
    public View researchButtonView;
    public View addLineDevView;
    public View addUnlineDevView;
    public View add4GDevView;
    public View add4GWifiRouterView;
    public View addLowPowerDevView;
    public View searchHelpView;
}
