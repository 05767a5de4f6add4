/*
 * Handles the confirm button of the reboot dialog. It dismisses the dialog, shows the activity's
 * progress indicator and sends a property call with the action "reboot" for the node's umid.
 * RebootResultCallback reports the outcome back through this listener's activity.
 */
package com.welsaZa.android.view.main;

import android.content.DialogInterface;

import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;

import thing.ThingService;

public class RebootDialogClickListener implements DialogInterface.OnClickListener {

    private final GoSee09PlayNode node;

    /**
     * Package-private so that RebootResultCallback can reach the activity through its owner.
     */
    final SearchDeviceActivity activity;

    public RebootDialogClickListener(SearchDeviceActivity activity, GoSee09PlayNode node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgress();
        ThingProperty invokeParam = new ThingProperty();
        invokeParam.uid = this.node.getUmid();
        ThingProperty.Params params = new ThingProperty.Params();
        params.action = "reboot";
        invokeParam.params = params;
        ThingService.invokeThingProperty(invokeParam,
                new RebootResultCallback(this));
    }
}
