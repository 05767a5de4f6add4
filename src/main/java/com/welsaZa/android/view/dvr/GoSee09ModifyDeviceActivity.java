/*
 * Lets the user edit a saved device and send the change. start() packs a play node into the
 * intent, readIntent reads it back, and initData fills the form from that node and counts its
 * camera children to highlight one channel-count option. onViewClicked either writes the form back
 * into the same node object and sends a modify request, or opens a stream-type picker. The node is
 * the shared state: the save path changes it in place, and on success posts it in a
 * DeviceUpdateEvent. initData writes into the bound view fields, so it relies on them being set
 * first.
 */
package com.welsaZa.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.List;

import core.DeviceOperation;
import core.Callback;
import event.DeviceUpdateEvent;
import dialog.OptionPicker;
import top.kdzn.gosee.android.R;

/**
 * 修改设备
 */
public class GoSee09ModifyDeviceActivity extends GoSee09WithBackActivity {

    /**
     * The node travels as a Serializable under the key "node", which readIntent reads back, so the
     * key must match on both sides.
     */
    public static void start(Context from, GoSee09PlayNode node) {
        Intent intent = new Intent(from, GoSee09ModifyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    EditText gosee09etDevName;
    EditText gosee09etUmid;
    LinearLayout gosee09llUmid;
    EditText gosee09etUname;
    EditText gosee09etPwd;
    TextView gosee09tvStream;
    TextView gosee09channel1;
    TextView gosee09channel4;
    TextView gosee09channel8;
    TextView gosee09channel9;
    TextView gosee09channel16;
    TextView gosee09channel25;
    TextView gosee09channel36;
    TextView gosee09channel64;
    TextView gosee09channel128;
    LinearLayout gosee09llChannel;
    Button gosee09btSave;

    private GoSee09Application app;

    private GoSee09PlayNode node;
    RelativeLayout gosee09rlUname;
    RelativeLayout gosee09rlPwd;
    RelativeLayout gosee09rlStream;
    LinearLayout gosee09llIpPort;
    EditText gosee09etIp;
    EditText gosee09etPort;

    /**
     * Stream number that will be saved. It starts from the node's value in initData and only the
     * picker changes it, so onSelected keeps it in step with the displayed text.
     */
    private int streamNo;
    /**
     * The node's stream number is compared with these two values. Any other value leaves the
     * stream text as the layout set it, while streamNo still copies the raw number.
     */
    private final int mainStreamType = 0;
    private final int subStreamType = 1;

    /**
     * Built on the first stream click and reused after that.
     */
    private OptionPicker streamPicker;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_modify_device;
    }

    @Override
    public boolean readIntent(Intent intent) {
        // app and node are set here and used in initData without null checks, so a missing "node"
        // extra fails there.
        app = (GoSee09Application) getApplication();
        node = (GoSee09PlayNode) intent.getSerializableExtra("node");
        return super.readIntent(intent);
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        gosee09etDevName.setText(node.getName());
        gosee09etPwd.setText(node.getDev_passaword());
        // A changeDevicePwd value of 2 hides the user and password rows. Both fields are still
        // filled, so saving sends the existing values back unchanged.
        if (node.changeDevicePwd ==2) {
            gosee09rlPwd.setVisibility(View.GONE);
            gosee09rlUname.setVisibility(View.GONE);
        }else {
            gosee09rlPwd.setVisibility(View.VISIBLE);
            gosee09rlUname.setVisibility(View.VISIBLE);
        }
        gosee09etUname.setText(node.getDev_user());
        if (node.getDev_stream_no() == mainStreamType) {
            gosee09tvStream.setText(R.string.s_maintype);
        } else if (node.getDev_stream_no() == subStreamType) {
            gosee09tvStream.setText(R.string.s_subtype);
        }
        streamNo = node.getDev_stream_no();
        // Camera nodes hide the channel-count row.
        if (node.isCamera()) {
            gosee09llChannel.setVisibility(View.GONE);
        }
        // connMode 0 shows the IP/port row and hides the UMID row. connMode 2 only fills the UMID
        // text. Any other mode leaves row visibility as the layout defines it.
        if (node.getConnMode() == 0) {
            gosee09etIp.setText(node.getIp());
            gosee09etPort.setText(String.valueOf(node.getPort()));
            gosee09llIpPort.setVisibility(View.VISIBLE);
            gosee09llUmid.setVisibility(View.GONE);
        } else if (node.getConnMode() == 2) {
            gosee09etUmid.setText(node.getUmid());
        }
        //获取设备拥有的通道数
        int channelCount = 0;
        // Channels are counted as camera nodes whose parent id equals this device's node id. For
        // example, a recorder with four camera children gives 4, which activates the 4-channel
        // option. The loop's local node shadows the field, so this.node is used for the device
        // being edited.
        List<GoSee09PlayNode> nodes = app.getPlayNodes();
        for (int i = 0; i < nodes.size(); i++) {
            GoSee09PlayNode node = nodes.get(i);
            if (node.isCamera() && this.node.node.dwNodeId.equals(node.node.dwParentNodeId)) {
                channelCount++;
            }
        }
        setChannelSelection(channelCount);
    }

    private int channelType;

    /**
     * Clears all nine options, then activates only the one whose number equals count. A count with
     * no matching option, such as 0 or 5, leaves every option inactive and channelType unchanged.
     */
    private void setChannelSelection(int count) {
        gosee09channel1.setActivated(false);
        gosee09channel4.setActivated(false);
        gosee09channel8.setActivated(false);
        gosee09channel9.setActivated(false);
        gosee09channel16.setActivated(false);
        gosee09channel25.setActivated(false);
        gosee09channel36.setActivated(false);
        gosee09channel64.setActivated(false);
        gosee09channel128.setActivated(false);
        switch (count) {
            case 1:
                gosee09channel1.setActivated(true);
                channelType = 1;
                break;
            case 4:
                gosee09channel4.setActivated(true);
                channelType = 4;
                break;
            case 8:
                gosee09channel8.setActivated(true);
                channelType = 8;
                break;
            case 9:
                gosee09channel9.setActivated(true);
                break;
            case 16:
                gosee09channel16.setActivated(true);
                break;
            case 25:
                gosee09channel25.setActivated(true);
                channelType = 25;
                break;
            case 36:
                gosee09channel36.setActivated(true);
                channelType = 36;
                break;
            case 64:
                gosee09channel64.setActivated(true);
                channelType = 64;
                break;
            case 128:
                gosee09channel128.setActivated(true);
                channelType = 128;
                break;
        }
    }

    /**
     * Reached through the click listeners set by the view binding, and dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__bt_save:
                // The loading indicator is hidden in both the failure and the success callback.
                showLoading();
                GoSee09DevSetRequest devSetRequest = new GoSee09DevSetRequest();
                node.setName(gosee09etDevName.getText().toString());
                node.setDev_user(gosee09etUname.getText().toString());
                node.setDev_passaword(gosee09etPwd.getText().toString());
                node.setDev_stream_no(streamNo);
                // Connection parameters are rebuilt after the setters above, so they pick up the
                // edited user, password and stream. Vendor, UMID, IP, port and channel values come
                // from the node as stored.
                node.setConnParams(DevItemInfo.toConnectParams(node.getVendorId(), node.getUmid(), node.getIp(),
                        node.getPort(), node.getDev_user(), node.getDev_passaword(), node.getDev_ch_num(),
                        node.getDev_ch_no(), node.getDev_stream_no()));
                devSetRequest.setPlayNode(node);
                // Both outcomes receive a message id, which is shown to the user.
                DeviceOperation.modifyDevice(devSetRequest, new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer messageId) {
                        hideLoading();
                        GoSee09ModifyDeviceActivity.this.showResultMessage(messageId);
                    }

                    @Override
                    public void onSuccess(Integer messageId) {
                        hideLoading();
                        showResultMessage(messageId);
                        // On success the event carries the updated node so that subscribers can
                        // refresh, and then the screen closes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceUpdateEvent(node));
                        finish();

                    }
                });
                break;
            case R.id.id__tv_stream:
                if (streamPicker == null) {
                    streamPicker = new OptionPicker.Builder()
                            .setCancelable(false)
                            .setTitle(getString(R.string.s_streamtype1))
                            .setItems(new String[]{getString(R.string.s_maintype), getString(R.string.s_subtype)})
                            .build();
                    streamPicker.setOptionListener(new OptionPicker.OptionListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(int i, String item) {
                            gosee09tvStream.setText(item);
                            // The chosen label is mapped back to a stream number by comparing it
                            // with the same string resources used to build the items. A label that
                            // matches neither leaves streamNo unchanged.
                            if (getString(R.string.s_maintype).equals(item)) {
                                streamNo = mainStreamType;
                            } else if (getString(R.string.s_subtype).equals(item)) {
                                streamNo = subStreamType;
                            }
                        }
                    });
                }
                // Preselects the currently shown label so the picker opens on the current choice.
                streamPicker.setSelectedItem(gosee09tvStream.getText().toString());
                streamPicker.show(getDialogManager(), dialogTag);
                break;
        }
    }

}
