/*
 * Connects the fragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's matching field and keeps the four clickable views so their listeners
 * can be removed later. unbind reverses all of it and can run only once, because target is cleared
 * on the first call.
 */
package com.welsaZa.android.view.realview;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welsaZa.android.custom.VideoLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

/**
 * ButterKnife binding. It fills the fragment's view fields and routes the date, audio, record and
 * snap clicks to onClick.
 */
public class GoSee09CloudStoragePLayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already gone.
     */
    public GoSee09CloudStoragePLayFragment target;

    /**
     * Kept only so unbind can detach the listener from this view.
     */
    public View dateSelectView;

    public View audioView;

    public View recordView;

    public View snapView;

    @UiThread
    public GoSee09CloudStoragePLayFragment_ViewBinding(final GoSee09CloudStoragePLayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // description string names the field in that error.
        target.player = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'player'", VideoLayout.class);
        target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
        target.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
        target.ll_no_file = Utils.findRequiredViewAsType(source, R.id.ll_no_file, "field 'll_no_file'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_date_select, "field 'tv_date_select' and method 'onClick'");
        target.tv_date_select = Utils.castView(view, R.id.img_date_select, "field 'tv_date_select'", ImageView.class);
        dateSelectView = view;
        // Debounced so that a rapid second tap is dropped instead of calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'onClick'");
        target.btnAudio = Utils.castView(view, R.id.id__btn_audio, "field 'btnAudio'", ImageButton.class);
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'onClick'");
        target.btnRecord = Utils.castView(view, R.id.id__id__btn_record, "field 'btnRecord'", ImageButton.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The snap button has no field in the fragment; only its click is wired.
        view = Utils.findRequiredView(source, R.id.id__id__btn_snap, "method 'onClick'");
        snapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09CloudStoragePLayFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields is what makes the fragment's player null checks skip their work
        // after unbind.
        target.player = null;
        target.tabDate = null;
        target.tab_HorizontalScrollView = null;
        target.ll_no_file = null;
        target.tv_date_select = null;
        target.btnAudio = null;
        target.btnRecord = null;

        dateSelectView.setOnClickListener(null);
        dateSelectView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        snapView.setOnClickListener(null);
        snapView = null;

    }
}
