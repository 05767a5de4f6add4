/*
 * Binds the required title TextView (id__title) of GoSee09AcAlarmEvent into titleView. unbind
 * clears the field and throws IllegalStateException if called a second time.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AcAlarmEvent_ViewBinding implements Unbinder {
    public GoSee09AcAlarmEvent target;

    @UiThread
    public GoSee09AcAlarmEvent_ViewBinding(GoSee09AcAlarmEvent target) {
        // Without a source view, binding searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09AcAlarmEvent_ViewBinding(GoSee09AcAlarmEvent target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09AcAlarmEvent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
    }
}
