/*
 * Reports a successful smart-track write by posting a DeviceUpdateEvent that carries the
 * smart-track enable value now held in the static currentAlarm.
 */
package com.welsaZa.android.view.dvr;

import core.Callback;

import org.greenrobot.eventbus.EventBus;

import event.DeviceUpdateEvent;

public class SmartTrackCallback implements Callback.ResultCallback<Integer, Integer> {
    private final AcGoSee09MultiAlarmSettings activity;

    public SmartTrackCallback(AcGoSee09MultiAlarmSettings activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Integer integer) {

    }

    @Override
    public void onSuccess(Integer callbackArg) {
         // onSuccess runs on the write's worker thread, and posting through the switch moves the
         // event to the UI thread.
         this.activity.smartTrackSwitch.post(()->this.postSmartTrackEnable());

    }

    private void postSmartTrackEnable() {
        DeviceUpdateEvent event = new DeviceUpdateEvent(activity.playNode).withSmartTrack(AcGoSee09MultiAlarmSettings.currentAlarm.getValue().getSmartTrack().getEnable());
        EventBus.getDefault().post(event);
    }
}
