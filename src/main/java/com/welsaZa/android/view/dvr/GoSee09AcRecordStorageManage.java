/*
 * Reads the channel's storage Value on open and keeps it in storage, which show() both saves and
 * draws. Each tap copies that Value, changes one field and writes the copy. The device's answer
 * then replaces storage, while a failed call redraws the last known Value so the controls return
 * to it. Formatting adds Format 1 to the copy and writes only after the user confirms the tip's
 * text.
 */
package com.welsaZa.android.view.dvr;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import device.DeviceSession;
import util.BackgroundRunner;

import top.kdzn.gosee.android.R;

import static com.welsaZa.android.view.dvr.GoSee09AcDevAdvanceSettings.devRequest;
import static com.welsaZa.android.view.dvr.GoSee09AcDevAdvanceSettings.valueInt;

/**
 * The recording storage (SD card) of a device ("currentId", "dev_ch_no", "deviceName"): recording
 * on or off, all-day or event recording, total and free space (MB), and formatting. Custom
 * function OP_STORAGE, Value: Channel, Record, Mode (0 all day, 1 event), Total, Remain; a write
 * with Format 1 formats the card.
 */
public class GoSee09AcRecordStorageManage extends GoSee09WithBackActivity {
    public static final int OP_STORAGE = 119;

    public TextView titleView;
    public LinearLayout recordModeLayout;
    public RelativeLayout remainStorageLayout;
    public SwitchCompat recordSwitch;
    public AppCompatCheckBox allDayCheckBox;
    public AppCompatCheckBox eventCheckBox;
    public TextView totalVolumeView;
    public TextView remainVolumeView;
    public TextView formatTipView;
    public Button formatButton;

    public String currentId;
    public int channel;
    /**
     * The last Value shown, never carrying Format; null only until the first answer is handled.
     */
    public JsonObject storage;
    public DeviceSession session = new DeviceSession();

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_record_storage;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        currentId = getIntent().getStringExtra("currentId");
        channel = getIntent().getIntExtra("dev_ch_no", 0);
        titleView.setText(getIntent().getStringExtra("deviceName"));
        // The first read sends only Channel.
        request(GoSee09AcDevAdvanceSettings.channelValue(channel), false);
    }

    /** Reads (or writes) the storage settings and shows the device's answer. */
    public final void request(JsonObject value, boolean write) {
        showLoading();
        BackgroundRunner.execute(() -> {
            JsonObject answer = devRequest(session, currentId, OP_STORAGE, write, value);
            runOnUiThread(() -> {
                hideLoading();
                if (answer == null) {
                    showToast(write ? R.string.modify_s_failed : R.string.s_connect_fail);
                } else if (write) {
                    showToast(R.string.modify_s_success);
                }
                // On failure the previous storage is redrawn, undoing the toggles the user made on
                // screen; if no read has succeeded yet, show builds a Value holding only Channel.
                show(answer == null ? storage : answer);
            });
        });
    }

    public final void show(JsonObject value) {
        storage = value == null ? GoSee09AcDevAdvanceSettings.channelValue(channel) : value;
        // Format is dropped so that a later write built from storage cannot format the card again.
        storage.remove("Format");
        boolean record = valueInt(storage, "Record", 0) == 1;
        recordSwitch.setChecked(record);
        recordModeLayout.setVisibility(record ? View.VISIBLE : View.GONE);
        // A missing Mode counts as all day; a Mode other than 0 or 1 leaves both boxes unchecked.
        allDayCheckBox.setChecked(valueInt(storage, "Mode", 0) == 0);
        eventCheckBox.setChecked(valueInt(storage, "Mode", 0) == 1);
        // Sizes are shown as whole MB, so a Total of 30436 gives "30436 MB".
        totalVolumeView.setText(valueInt(storage, "Total", 0) + " MB");
        remainVolumeView.setText(valueInt(storage, "Remain", 0) + " MB");
    }

    public void onViewClicked(View view) {
        // Edits go to a copy, so storage keeps the device's last answer until a write returns a
        // new one.
        JsonObject value = storage.deepCopy();
        switch (view.getId()) {
            case R.id.switch_record:
                // The switch has already toggled, so its state is the wanted value.
                value.addProperty("Record", recordSwitch.isChecked() ? 1 : 0);
                break;
            case R.id.ck_record_all_day:
                value.addProperty("Mode", 0);
                break;
            case R.id.ck_record_event:
                value.addProperty("Mode", 1);
                break;
            case R.id.btn_format:
                value.addProperty("Format", 1);
                new AlertDialog.Builder(this).setMessage(formatTipView.getText())
                        .setPositiveButton(R.string.confirms_, (d, w) -> request(value, true))
                        .setNegativeButton(R.string.strings__cancel, null).show();
                // Returning here means the format is written only from the dialog's confirm
                // button; cancel sends nothing.
                return;
        }
        request(value, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.release();
    }
}
