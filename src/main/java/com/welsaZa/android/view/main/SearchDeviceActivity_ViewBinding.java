/*
 * Connects SearchDeviceActivity to its layout. The constructors look up the list, the search box
 * and the delete icon by id and store them in the activity's public fields. They also route clicks
 * on the delete icon and on the clear-history button to onViewClicked. unbind reverses this by
 * clearing those fields and both click listeners, and it may be called only once.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {

    public SearchDeviceActivity target;

    public View deleteImageView;

    public View clearHistoryView;

    @UiThread
    public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
        // Without an explicit root, views are searched for under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mRecyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);

        View view;
        // findRequiredView throws if the id is missing, so the layout must contain each of these
        // views.
        view = Utils.findRequiredView(source, R.id.img_search_delete, "field 'img_search_delete' and method 'onViewClicked'");
        target.img_search_delete = Utils.castView(view, R.id.img_search_delete, "field 'img_search_delete'", ImageView.class);
        deleteImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // This view is kept only so that unbind can remove its listener; no activity field holds
        // it.
        view = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDeviceActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.et_search = null;
        target.img_search_delete = null;

        deleteImageView.setOnClickListener(null);
        deleteImageView = null;

        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
