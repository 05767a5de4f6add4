/*
 * Shows five app-wide switches that mirror static flags in AppSettings and writes changes back.
 * initData copies each flag into its switch. onViewClicked, wired by the binding class to clicks
 * on each switch, reads the clicked switch's state into the matching flag and then calls
 * AppSettings.save with this activity. The switch fields are assigned by
 * GoSee09NativeSettingActivity_ViewBinding, so they must be bound before initData runs.
 */
package com.welsaZa.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import core.AppSettings;

import top.kdzn.gosee.android.R;

public class GoSee09NativeSettingActivity extends GoSee09WithBackActivity {

    public SwitchCompat playFluentSwitch;
    public SwitchCompat noDisturbSwitch;
    public SwitchCompat alarmSoundSwitch;
    public SwitchCompat audioNoiseReduceSwitch;
    public SwitchCompat playScaleSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_native_setting_activity;
    }

    @Override
    public void initData() {
        super.initData();
        playFluentSwitch.setChecked(AppSettings.playFluent);
        noDisturbSwitch.setChecked(AppSettings.noDisturb);
        alarmSoundSwitch.setChecked(AppSettings.alarmSound);
        audioNoiseReduceSwitch.setChecked(AppSettings.audioNoiseReduce);
        playScaleSwitch.setChecked(AppSettings.playScale);
    }

    /**
     * A SwitchCompat toggles itself before its click listener runs, so isChecked already holds the
     * new value here. Save runs after every call, even for an id that matches no branch and
     * changes no flag.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.id__switch_play_fluent){
            AppSettings.playFluent = playFluentSwitch.isChecked();
        } else if (id == R.id.id__switch_no_disturb){
            AppSettings.noDisturb = noDisturbSwitch.isChecked();
        } else if (id == R.id.id__switch_alarm_sound){
            AppSettings.alarmSound = alarmSoundSwitch.isChecked();
        } else if (id == R.id.id__switch_audio_noise_reduce) {
            AppSettings.audioNoiseReduce = audioNoiseReduceSwitch.isChecked();
        } else if (id == R.id.switch_play_scale) {
            AppSettings.playScale = playScaleSwitch.isChecked();
        }
        AppSettings.save(this);

    }

    /**
     * Starts the screen with a plain intent; no extras are needed.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,GoSee09NativeSettingActivity.class);
        context.startActivity(intent);
    }
}
