/*
 * Binds WebFragment's back button. The constructor finds R.id.id__back_btn in the source view,
 * stores it in target.btnBack and routes debounced clicks to target.back. unbind drops those
 * references and may run only once.
 */
package com.welsaZa.android.view.cloud;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class WebFragment_ViewBinding implements Unbinder {

    public WebFragment target;

    public View backButtonView;

    @UiThread
    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so the layout
        // must contain the back button.
        view = Utils.findRequiredView(source, R.id.id__back_btn, "field 'btnBack' and method 'back'");
        target.btnBack = Utils.castView(view, R.id.id__back_btn, "field 'btnBack'", ImageButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WebFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
