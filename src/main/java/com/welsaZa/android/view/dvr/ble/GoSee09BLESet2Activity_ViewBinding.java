/*
 * Binds the research button of GoSee09BLESet2Activity. It finds the required btn_research view,
 * casts it into target.researchButton and routes its clicks through a debouncing listener to
 * target.onViewClicked. unbind reverses this by clearing the field and the listener, and a second
 * call throws IllegalStateException because target is already null.
 */
package com.welsaZa.android.view.dvr.ble;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09BLESet2Activity_ViewBinding implements Unbinder {
    public GoSee09BLESet2Activity target;

    /**
     * Kept so that unbind can still remove the click listener after target.researchButton has been
     * cleared.
     */
    public View researchButtonView;

    @UiThread
    public GoSee09BLESet2Activity_ViewBinding(GoSee09BLESet2Activity target) {
        // Without a source view, binding searches the activity's decor view, so the button must be
        // in that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09BLESet2Activity_ViewBinding(final GoSee09BLESet2Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_research, "field 'btn_research' and method 'onViewClicked'");
        target.researchButton = Utils.castView(view, R.id.btn_research, "field 'btn_research'", Button.class);
        researchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09BLESet2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.researchButton = null;

        researchButtonView.setOnClickListener(null);
        researchButtonView = null;
    }
}
