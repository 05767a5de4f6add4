/*
 * Binds GoSee09DevPrepareActivity to its layout through ButterKnife's Utils. It assigns imgPrepare
 * and attaches debouncing listeners to the Next and listen-fail views, both of which call
 * onViewClicked. The views are kept in fields so that unbind can detach their listeners; unbind
 * also clears imgPrepare and throws if the bindings were already cleared.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09DevPrepareActivity_ViewBinding implements Unbinder {
    public GoSee09DevPrepareActivity target;

    @UiThread
    public GoSee09DevPrepareActivity_ViewBinding(GoSee09DevPrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09DevPrepareActivity_ViewBinding(final GoSee09DevPrepareActivity target, View source) {
        this.target = target;

        // imgPrepare is the Glide target in onCreateContent, so this assignment has to run before
        // that method.
        target.imgPrepare = Utils.findRequiredViewAsType(source, R.id.img_prepare, "field 'img_prepare'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id__tv_next, "method 'onViewClicked'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__tv_listen_fail, "method 'onViewClicked'");
        listenFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09DevPrepareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;

        target.imgPrepare = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        listenFailView.setOnClickListener(null);
        listenFailView = null;
    }

    public View nextButtonView;
    public View listenFailView;
}
