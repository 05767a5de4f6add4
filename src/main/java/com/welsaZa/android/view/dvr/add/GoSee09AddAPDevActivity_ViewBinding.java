/*
 * Binds the name input and room grid of GoSee09AddAPDevActivity, sends add-button taps to
 * submitAddDevice, and clears both fields and the listener in unbind.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09AddAPDevActivity_ViewBinding implements Unbinder {
    public GoSee09AddAPDevActivity activity;

    public View button;

    @UiThread
    public GoSee09AddAPDevActivity_ViewBinding(GoSee09AddAPDevActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09AddAPDevActivity_ViewBinding(GoSee09AddAPDevActivity activity, View activityView) {
        this.activity = activity;
        activity.nameInput = Utils.findRequiredViewAsType(activityView, R.id.et_name, "field 'etName'", EditText.class);
        // The activity sets this grid's layout manager and adapter in setupViews, after binding.
        activity.recyclerView = Utils.findRequiredViewAsType(activityView, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(activityView, R.id.btn_add, "method 'onViewClicked'");
        button = view;
        // Debouncing drops a repeat tap that arrives before the first is handled, so the add
        // request is not sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.submitAddDevice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09AddAPDevActivity binding = this.activity;
        if (binding == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        binding.nameInput = null;
        binding.recyclerView = null;
        // Detaching the listener drops its hold on the activity; nameInput and recyclerView are
        // nulled above.
        button.setOnClickListener(null);
        button = null;
    }
}
