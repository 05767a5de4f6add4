/*
 * Shows a device's serial, MAC, model and software version from data handed in by the launching
 * screen, and lets the user reboot or reset that device. start packs the play node and property
 * data into the intent, parseIntent reads them back, and bindDeviceInfo copies them into the text
 * views that the companion binding class assigns. Both buttons go through onViewClicked, which
 * asks for confirmation, sends a ThingProperty carrying an action string through
 * ThingService.setProperty, and on success shows a tip dialog whose confirm button finishes with
 * RESULT_OK. The node and propertyData fields must be set before a click or bindDeviceInfo runs,
 * since both dereference them.
 */
package com.welsaZa.android.view.router;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import core.Callback;
import thing.ThingService;

import top.kdzn.gosee.android.R;

public class DeviceManagerActivity extends GoSee09WithBackActivity {
    /**
     * Assigned by DeviceManagerActivity_ViewBinding from R.id.tv_sn, and set back to null by its
     * unbind.
     */
    public TextView snText;
    public TextView macText;
    public TextView modelText;
    public TextView versionText;

    /**
     * Read from the "propertyData" extra in parseIntent and used only to fill the text views.
     */
    public PropertyData propertyData;
    public GoSee09Application application;
    /**
     * Supplies the uid through getUmid for both the reboot and the reset request.
     */
    public GoSee09PlayNode node;

    /**
     * The requestCode is returned to the caller's onActivityResult, where RESULT_OK means a reboot
     * or reset was accepted. The extra keys must match the ones read in parseIntent.
     */
    public static void start(Activity activity, GoSee09PlayNode node, PropertyData property, int requestCode) {
        Intent intent = new Intent(activity, DeviceManagerActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("propertyData", property);
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    public int getLayoutId() {
        return R.layout.ac_device_manager;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The extras are read back with getSerializableExtra and cast, so start must have stored
        // objects of these exact types under these keys.
        node = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        propertyData = (PropertyData) intent.getSerializableExtra("propertyData");
        return super.parseIntent(intent);
    }

    public void onViewClicked(View view) {
        // Any view whose id is not btn_reboot takes the reset branch. The binding class wires only
        // btn_reboot and btn_restore, so in practice that branch means btn_restore.
        if (view.getId() == R.id.btn_reboot) {
            new AlertDialog.Builder(this).setMessage(R.string.restart_device).setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The progress indicator stays up until one of the callbacks calls
                    // hideProgress.
                    showProgress();
                    ThingProperty property = new ThingProperty();
                    property.setUid(node.getUmid());

                    ThingProperty.Params params = new ThingProperty.Params();
                    params.action = "reboot";
                    property.params = params;
                    ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                        @Override
                        public void onError(Integer errorCode) {
                            hideProgress();
                            // Only codes 4001 and 500 produce a message. Any other error code
                            // hides the progress and shows nothing.
                            if (errorCode == 4001) {
                                showErrorDialog(R.string.offlines_);
                            } else if (errorCode == 500) {
                                showErrorDialog(R.string.time_out);
                            }
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            hideProgress();
                            new AlertDialog.Builder(DeviceManagerActivity.this).setMessage(R.string.start_device_tips).setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    // The result intent carries no extras, so the caller learns
                                    // only that an action succeeded, not which one.
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }).show();
                        }
                    });
                }
            }).setNegativeButton(R.string.strings__cancel, null).show();
        } else {
            // restore button: reset the device
            new AlertDialog.Builder(this).setMessage(R.string.reset_device).setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showProgress();
                    ThingProperty property = new ThingProperty();
                    property.setUid(node.getUmid());

                    ThingProperty.Params params = new ThingProperty.Params();
                    // Same request shape as reboot, with only the action string and the dialog
                    // texts changed.
                    params.action = "reset";
                    property.params = params;
                    ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                        @Override
                        public void onError(Integer errorCode) {
                            hideProgress();
                            if (errorCode == 4001) {
                                showErrorDialog(R.string.offlines_);
                            } else if (errorCode == 500) {
                                showErrorDialog(R.string.time_out);
                            }
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            hideProgress();
                            new AlertDialog.Builder(DeviceManagerActivity.this).setMessage(R.string.reset_device_tips).setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }).show();
                        }
                    });
                }
            }).setNegativeButton(R.string.strings__cancel, null).show();
        }
    }

    @Override
    public void bindDeviceInfo(Bundle savedInstance) {
        super.bindDeviceInfo(savedInstance);

        // The application context is cast to GoSee09Application and stored, but this method does
        // not use it afterwards.
        application =(GoSee09Application) getApplicationContext();
        // Each property may be absent, and its view then keeps its layout text instead of being
        // cleared.
        if (propertyData.sn!=null)
            snText.setText(propertyData.sn.value);
        if (propertyData.mac!=null)
            macText.setText(propertyData.mac.value);
        if (propertyData.model!=null)
            modelText.setText(propertyData.model.value);
        // Version needs a second null check because its value is an object whose title is
        // displayed, not a plain value.
        if (propertyData.version!=null && propertyData.version.value!=null)
            versionText.setText(propertyData.version.value.title);
    }
}
