/*
 * Adds the device described by a QueryToken to the account. parseIntent takes uid, channel count
 * and a password decrypted with the product key from the token. setupViews fills a four-column
 * grid with room names not already used by local devices; tapping one copies it into the name
 * field. submitAddDevice checks the device key, sends an add request through DeviceOperation and
 * shows a loading dialog. On success it may register alarm push, then posts DevListChangedEvent
 * and opens the home screen. A 409 failure shows the error text with the contact partly masked.
 */
package com.welsaZa.android.view.dvr.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.ResponseAddNodeBody;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.QueryToken;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import config.AppConfig;
import api.AlarmOpenTask;
import token.TokenProvider;

import org.greenrobot.eventbus.EventBus;

import event.DevListChangedEvent;

import api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.Callback;
import core.DeviceOperation;

import top.kdzn.gosee.android.R;

public class GoSee09AddAPDevActivity extends GoSee09WithBackActivity {
    public EditText nameInput;
    public RecyclerView recyclerView;
    public QueryToken queryToken;
    public DevNameAdapter adapter;
    public String uid, devicePassword;
    public int channelNum;
    /**
     * Filled once by loadRoomNames before it is handed to the adapter.
     */
    public List<String> roomNames = new ArrayList<String>();

    /**
     * Static helpers that callbacks call with the activity as argument.
     */
    public static DevNameAdapter adapter(GoSee09AddAPDevActivity addAPDevActivity) {
        return addAPDevActivity.adapter;
    }

    public static void hideLoading(GoSee09AddAPDevActivity addAPDevActivity) {
        addAPDevActivity.dismissProgressDialog();
    }

    public static void showSuccessMessage(GoSee09AddAPDevActivity addAPDevActivity, int messageRes) {
        addAPDevActivity.showToast(messageRes);
    }

    public static Activity getActivityContext(GoSee09AddAPDevActivity addAPDevActivity) {
        return addAPDevActivity.getActivity();
    }

    public static void hideLoadingOnFailure(GoSee09AddAPDevActivity addAPDevActivity) {
        addAPDevActivity.dismissProgressDialog();
    }

    public static void showFailureResult(GoSee09AddAPDevActivity addAPDevActivity, int messageRes) {
        addAPDevActivity.showToast(messageRes);
    }

    public static void hideLoadingOnError(GoSee09AddAPDevActivity addAPDevActivity) {
        addAPDevActivity.dismissProgressDialog();
    }

    public static void showErrorMessage(GoSee09AddAPDevActivity addAPDevActivity, String errorMessage) {
        addAPDevActivity.showToastText(errorMessage);
    }

    public static void start(Context context, QueryToken queryToken) {
        Intent starter = new Intent(context, GoSee09AddAPDevActivity.class);
        starter.putExtra("queryToken", queryToken);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dev;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        queryToken = (QueryToken) intent.getSerializableExtra("queryToken");
        if (queryToken == null) {
            finish();
        }
        uid = queryToken.uid;
        // Decrypted with the token's pk and kept for the add request.
        devicePassword = TokenProvider.decryptPassword(queryToken.user_password, queryToken.pk);
        channelNum = queryToken.ch_num;
        return super.parseIntent(intent);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Must run before replaceData, or the grid would start empty.
        loadRoomNames();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DevNameAdapter();
        recyclerView.setAdapter(adapter);
        adapter.replaceData(roomNames);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from this activity's adapter; the user can still edit the copied
                // name.
                String roomName = adapter(GoSee09AddAPDevActivity.this).getData().get(position);
                nameInput.setText(roomName);
            }
        });
    }

    /**
     * Example: if the array holds Living room, Bedroom and Kitchen and one local node is named
     * Bedroom, the result is Living room and Kitchen. The list is not cleared first.
     */
    public final void loadRoomNames() {
        String[] roomNameArr = getResources().getStringArray(R.array.room);
        List<GoSee09PlayNode> localPlayNodes = DeviceOperation.getLocalNodes();
        if (localPlayNodes != null && localPlayNodes.size() > 0) {
            for (String roomName : roomNameArr) {
                LABEL: {
                    for (GoSee09PlayNode playNode : localPlayNodes) {
                        if (roomName.equals(playNode.getName())) {
                            // Leaving the labeled block skips the add, so any name matching a
                            // local node is left out.
                            break LABEL;
                        }
                    }
                    roomNames.add(roomName);
                }
            }
        } else {
            // With no local nodes, every name from the array is offered.
            roomNames.addAll(Arrays.asList(roomNameArr));
        }
    }

    public void submitAddDevice() {
        // && binds tighter than ||, so a null queryToken is rejected first. Otherwise only a
        // non-empty dk that differs from AppConfig.deviceKey is rejected; an empty dk passes.
        if (queryToken == null || !TextUtils.isEmpty(queryToken.dk) && !AppConfig.deviceKey.equals(queryToken.dk)) {
            showToastText(getString(R.string.device_auth_failed));
            return;
        }

        // The loading dialog is dismissed at the start of each of the three callbacks.
        showLoading2();
        GoSee09DevSetRequest req = new GoSee09DevSetRequest();
        req.setProductKey(queryToken.pk);
        req.setDeviceInfo(2,
                nameInput.getText().toString(),
                queryToken.user_id,
                devicePassword, uid, channelNum, channelNum, 1);
        req.setFlag(1);
        DeviceOperation.addDevice(this, req, new Callback.ResultListener<ResponseAddNodeBody, Integer, String>() {
                    @Override
                    public void onSuccess(ResponseAddNodeBody response) {
                        hideLoading(GoSee09AddAPDevActivity.this);
                        // The push client id is needed to register alarm notifications for the new
                        // device.
                        String clientId = PushManager.getInstance().getClientid(GoSee09AddAPDevActivity.this);

                        // Alarm registration is skipped when there is no response or no client id,
                        // but the success flow below still runs.
                        if (response != null && !TextUtils.isEmpty(clientId)) {
                            if (!TextUtils.isEmpty(response.dev_id)) {
                                new AlarmOpenTask(GoSee09AddAPDevActivity.this, response.dev_id, clientId, null, new Handler()).execute();
                            } else {
                                P2pConnectInfo info = new P2pConnectInfo();
                                info.umid = req.getUmid();
                                info.user = req.getUser();
                                info.passwd = req.getPassword();
                                info.dev_name = req.getDevName();
                                info.channel = 0;
                                info.dev_id = ApiClient.getInstance().generateDevId(response.node_id, info.umid, info.channel);

                                new AlarmOpenTask(GoSee09AddAPDevActivity.this, clientId, info, new Handler()).execute();
                            }
                        }
                        showSuccessMessage(GoSee09AddAPDevActivity.this, R.string.s_add_success);
                        // 发布设备更新通知然后关闭界面
                        EventBus.getDefault().post(new DevListChangedEvent());
                        startActivity(new Intent(getActivityContext(GoSee09AddAPDevActivity.this), GoSee09MainHomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailureWithMessage(Integer errCode, String errMessage) {
                        hideLoadingOnError(GoSee09AddAPDevActivity.this);
                        // The error code is compared with a string resource id; any other code
                        // only dismisses the loading dialog.
                        if (errCode == R.string.add_failed409) {
                            // 隐藏邮箱或手机号的中间部分
                            if (errMessage.contains("@")) {
                                String regx = "(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
                                errMessage = errMessage.replaceAll(regx, "$1************$3$4");
                            } else {
                                // The four digits before the last four are hidden:
                                // "13812345678" becomes "138****5678".
                                errMessage = errMessage.replaceAll("\\d{4}(\\d{4})$", "****$1");
                            }
                            // The masked text fills the placeholder in the add_failed409 string.
                            showErrorMessage(GoSee09AddAPDevActivity.this, getString(errCode, new Object[]{errMessage}));
                        }
                    }

                    @Override
                    public void onFailure(Integer errCode) {
                        hideLoadingOnFailure(GoSee09AddAPDevActivity.this);
                        // The error code is used directly as a string resource id for the toast.
                        showFailureResult(GoSee09AddAPDevActivity.this, errCode);
                    }
                });

    }


    /**
     * Shows each room name in the tv_name view of the item_dev_name layout.
     */
    public static class DevNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public DevNameAdapter() {
            super(R.layout.item_dev_name);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_name, item);
        }
    }
}
