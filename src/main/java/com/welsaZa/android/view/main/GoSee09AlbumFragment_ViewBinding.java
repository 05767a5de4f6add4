/*
 * Binds views from an inflated layout onto the album fragment's fields and sends clicks from five
 * buttons to its onViewClicked, following ButterKnife's Unbinder contract. The constructor looks
 * up each view by id and fails with the quoted description if one is missing. It keeps the
 * clickable views in its own fields so that unbind can detach their listeners later. unbind clears
 * the fragment's view fields and those listeners, and a second call throws.
 */
package com.welsaZa.android.view.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AlbumFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public GoSee09AlbumFragment fragment;
    public View editButton;
    public View selectButton;
    public View deleteButton;
    public View shareButton;
    public View cancelButton;

    @UiThread
    public GoSee09AlbumFragment_ViewBinding(final GoSee09AlbumFragment fragment, View source) {
        this.fragment = fragment;
        fragment.gosee09mViewPager    = Utils.findRequiredViewAsType(source, R.id.id__viewPager, "field 'gosee09mViewPager'", ViewPager.class);
        fragment.gosee09mTabLayout    = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'gosee09mTabLayout'", CommonTabLayout.class);
        fragment.gosee09rl_menu_local_media = Utils.findRequiredView(source, R.id.id__rl_menu_local_media,"field 'gosee09rl_menu_local_media'");
        // The edit button is both a fragment field and a click target, which is why its
        // description names the field and the method.
        View view = Utils.findRequiredView(source, R.id.id__ib_edit, "field 'gosee09ib_edit' and method 'onViewClicked'");
        fragment.gosee09ib_edit = view;
        editButton = view;
        // Each listener passes the clicked view through, so onViewClicked has to tell the buttons
        // apart from its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) { fragment.onViewClicked(clicked); }
        });
        fragment.gosee09fl_tab = Utils.findRequiredView(source, R.id.id__fl_tab,"field 'gosee09fl_tab'");
        // Select, delete, share and cancel are bound only for clicks, so the fragment has no
        // fields for them.
        selectButton = Utils.findRequiredView(source, R.id.id__edit_select, "method 'onViewClicked'");
        selectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) { fragment.onViewClicked(clicked); }
        });
        deleteButton = Utils.findRequiredView(source, R.id.id__edit_delete, "method 'onViewClicked'");
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) { fragment.onViewClicked(clicked); }
        });

        shareButton = Utils.findRequiredView(source, R.id.id__edit_share, "method 'onViewClicked'");
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) { fragment.onViewClicked(clicked); }
        });

        cancelButton = Utils.findRequiredView(source, R.id.id__edit_cancle, "method 'onViewClicked'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) { fragment.onViewClicked(clicked); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09AlbumFragment f = fragment;
        if (f == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so any later unbind call hits the guard above.
        fragment = null;
        f.gosee09mViewPager     = null;
        f.gosee09mTabLayout     = null;
        f.gosee09rl_menu_local_media     = null;
        f.gosee09ib_edit     = null;
        f.gosee09fl_tab = null;
        // Removing listeners releases the captured fragment, so views that outlive the binding
        // don't keep it alive.
        editButton.setOnClickListener(null);
        editButton = null;
        selectButton.setOnClickListener(null);
        selectButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;

        shareButton.setOnClickListener(null);
        shareButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
