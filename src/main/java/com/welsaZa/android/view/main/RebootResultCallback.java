/*
 * Receives the result of the reboot call and reports it on the search activity, which it reaches
 * through the listener that created it. Success closes the progress indicator and shows a tip
 * dialog; failure closes it and may show a toast.
 */
package com.welsaZa.android.view.main;

import android.app.AlertDialog;

import util.Logger;

import core.Callback;

import top.kdzn.gosee.android.R;

public class RebootResultCallback
        implements Callback.ResultCallback<Integer, Integer> {

    private final RebootDialogClickListener owner;

    public RebootResultCallback(RebootDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRebootSucceed(Integer result) {
        Logger.log("invokeThingProperty", " reboot onSucceed");
        owner.activity.dismissProgress();
        new AlertDialog.Builder(owner.activity.getDialogContext()).setMessage(R.string.start_device_tips).setPositiveButton(R.string.confirms_, null).show();
    }

    @Override
    public void onRebootFailed(Integer code) {
        owner.activity.dismissProgressOnFail();
        // Only codes 4001 and 500 get a toast; any other failure code just closes the progress
        // indicator.
        if (code == 4001) {
            owner.activity.showErrorToast(R.string.offlines_);
        } else if (code == 500) {
            owner.activity.showTimeoutToast(R.string.time_out);
        }
    }
}
