/*
 * Shares a device node with another account. launch packs the node into the intent,
 * readNodeFromIntent records its id, and the confirm button, made clickable only while the account
 * field has text, calls shareToAccount. That method prefixes a country code when PhoneRegionUtil
 * recognises the input as a mainland or Hong Kong number, then shows a loading indicator and hands
 * the id list and account to DeviceOperation.shareDevices. The callback hides the indicator, shows
 * the returned code and closes the screen on success.
 */
package com.welsaZa.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;

import core.Callback;
import core.DeviceOperation;

import util.PhoneRegionUtil;

import top.kdzn.gosee.android.R;

/**
 * 账户共享
 */
public class GoSee09AccountShareActivity extends GoSee09WithBackActivity {


    public EditText accountEditText;
    public Button confirmButton;

    public ArrayList<String> nodeIds = new ArrayList<String>();

    /**
     * Stores the node under "node", the key readNodeFromIntent reads back.
     */
    public static void launch(Context c, GoSee09PlayNode node){
        Intent intent = new Intent(c, GoSee09AccountShareActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("node", node);
        intent.putExtras(bd);
        c.startActivity(intent);
    }

    @Override
    public boolean readNodeFromIntent(Intent intent) {
        // Expects the "node" extra that launch sets; the id goes into nodeIds, which
        // shareToAccount sends as the list of devices to share.
        GoSee09PlayNode node = (GoSee09PlayNode) intent.getSerializableExtra("node");
        nodeIds.add(node.getNodeId());
        return super.readNodeFromIntent(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_share;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                shareToAccount();
                break;
        }
    }

    /**
     * 当前Activity状态
     */
    public int shareCount = 0;
    public final static int STATE_IDLE = 0;
    public final static int STATE_SHARING = 1;

    public final void shareToAccount() {

        final String input = accountEditText.getText().toString();

        showLoading();
        //处理国家代码
        String account = input;
        // For example, an input PhoneRegionUtil classes as a mainland number is sent as "86"
        // followed by the input, and a Hong Kong one gets "852" in front; any other input is sent
        // as typed.
        if (PhoneRegionUtil.isMainlandPhone(input)) {
            account = "86" + account;
        } else if (PhoneRegionUtil.isHongKongPhone(input)) {
            account = "852" + account;
        }

        DeviceOperation.shareDevices(nodeIds, account, new Callback.ResultCallback<Integer, Integer>() {

            @Override
            public void onError(Integer errorCode) {
                // Both outcomes hide the loading shown before the call and pass their integer to
                // showResult; only success also finishes the activity.
                hideLoading();

                showResult(errorCode);
            }

            @Override
            public void onSuccess(Integer data) {
                hideLoading();

                showResult(data);

                finish();
            }

        });
    }


    @Override
    public void setupShareInput(Bundle savedInstanceState) {
        super.setupShareInput(savedInstanceState);
        // accountEditText must already be bound when this runs. The listener keeps the confirm
        // button clickable and styled as active only while the field is non-empty.
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0){
                    confirmButton.setClickable(true);
                    confirmButton.setBackgroundResource(R.drawable.shape_account_share_able);
                } else {
                    confirmButton.setClickable(false);
                    confirmButton.setBackgroundResource(R.drawable.shape_account_share_disable);
                }
            }
        });

    }
}
