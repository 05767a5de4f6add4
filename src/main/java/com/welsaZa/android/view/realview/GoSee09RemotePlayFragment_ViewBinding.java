/*
 * Wires six views of the remote-playback fragment from a given root view into the fragment's
 * fields, checking each against its expected widget type, and nulls them in unbind. Unlike the
 * activity binding, there is no one-argument constructor. The caller must pass the fragment's
 * inflated root as source, since no window is searched.
 */
package com.welsaZa.android.view.realview;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09RemotePlayFragment_ViewBinding implements Unbinder {
    public GoSee09RemotePlayFragment target;

    @UiThread
    public GoSee09RemotePlayFragment_ViewBinding(GoSee09RemotePlayFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType both requires the id and casts the view. A layout whose id maps
        // to a different widget type fails here at bind time, not later when the field is used.
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.id__title_layout, "field 'title_layout'", RelativeLayout.class);
        target.bottom_view = Utils.findRequiredViewAsType(source, R.id.id__bottom_view, "field 'bottom_view'", LinearLayout.class);
        // tabDate must be a CommonTabLayout, and tab_HorizontalScrollView a HorizontalScrollView,
        // for these casts to succeed.
        target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
        target.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
        target.tv_date_select = Utils.findRequiredViewAsType(source, R.id.img_date_select, "field 'tv_date_select'", ImageView.class);
        target.btn_select_ch = Utils.findRequiredViewAsType(source, R.id.id__btn_select_ch, "field 'btn_select_ch'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09RemotePlayFragment target = this.target;
        // Calling unbind twice throws. The first call nulls target, which serves as the
        // already-cleared marker.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each field is cleared so the fragment no longer references these views.
        target.title_layout = null;
        target.bottom_view = null;
        target.tabDate = null;
        target.tab_HorizontalScrollView = null;
        target.tv_date_select = null;
        target.btn_select_ch = null;
    }
}
