/*
 * Binds the five switches of GoSee09NativeSettingActivity and routes their clicks to
 * onViewClicked. For each id the constructor finds the view, casts it into the activity's
 * SwitchCompat field, keeps the raw view in a field of its own and sets a
 * DebouncingOnClickListener that forwards the clicked view. unbind clears the activity's fields,
 * then detaches each listener and drops the stored views. The constructor must run before the
 * activity touches its switches, and unbind may run once per binding.
 */
package com.welsaZa.android.view;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09NativeSettingActivity_ViewBinding implements Unbinder {
    public GoSee09NativeSettingActivity target;

    /**
     * Kept so unbind can still reach each view and remove its listener after the activity's fields
     * are nulled.
     */
    public View playFluentView;
    public View noDisturbView;
    public View alarmSoundView;
    public View audioNoiseReduceView;
    public View playScaleView;

    @UiThread
    public GoSee09NativeSettingActivity_ViewBinding(GoSee09NativeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09NativeSettingActivity_ViewBinding(final GoSee09NativeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and castView fails when
        // the view is not a SwitchCompat; the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.id__switch_play_fluent, "field 'playFluentSwitch' and method 'onViewClicked'");
        target.playFluentSwitch = Utils.castView(view, R.id.id__switch_play_fluent, "field 'playFluentSwitch'", SwitchCompat.class);
        playFluentView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a
        // later main-thread pass, so a burst of fast taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so onViewClicked can tell the five switches apart
                // by id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__switch_no_disturb, "field 'noDisturbSwitch' and method 'onViewClicked'");
        target.noDisturbSwitch = Utils.castView(view, R.id.id__switch_no_disturb, "field 'noDisturbSwitch'", SwitchCompat.class);
        noDisturbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__switch_alarm_sound, "field 'alarmSoundSwitch' and method 'onViewClicked'");
        target.alarmSoundSwitch = Utils.castView(view, R.id.id__switch_alarm_sound, "field 'alarmSoundSwitch'", SwitchCompat.class);
        alarmSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__switch_audio_noise_reduce, "field 'audioNoiseReduceSwitch' and method 'onViewClicked'");
        target.audioNoiseReduceSwitch = Utils.castView(view, R.id.id__switch_audio_noise_reduce, "field 'audioNoiseReduceSwitch'", SwitchCompat.class);
        audioNoiseReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.switch_play_scale, "field 'playScaleSwitch' and method 'onViewClicked'");
        target.playScaleSwitch = Utils.castView(view, R.id.switch_play_scale, "field 'playScaleSwitch'", SwitchCompat.class);
        playScaleView = view;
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
        GoSee09NativeSettingActivity target = this.target;
        // The first unbind nulls target, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playFluentSwitch = null;
        target.noDisturbSwitch = null;
        target.alarmSoundSwitch = null;
        target.audioNoiseReduceSwitch = null;
        target.playScaleSwitch = null;

        // Each listener captures the activity, so removing it keeps the views from holding a
        // reference to the activity through the listener.
        playFluentView.setOnClickListener(null);
        playFluentView = null;
        noDisturbView.setOnClickListener(null);
        noDisturbView = null;
        alarmSoundView.setOnClickListener(null);
        alarmSoundView = null;
        audioNoiseReduceView.setOnClickListener(null);
        audioNoiseReduceView = null;
        playScaleView.setOnClickListener(null);
        playScaleView = null;
    }
}
