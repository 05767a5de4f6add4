/*
 * Shows and reloads the weekly recording schedule of one channel on a device. bindViews reads the
 * device id, node id and starting channel from the launching Intent, wires the views, then calls
 * loadChannelPlan. loadChannelPlan sends a JSON request on a background thread and reports back
 * through loadHandler, which runs on the main thread. On success the handler stores planValue and
 * draws it into seven day views; on failure it shows a toast. Returning from channel selection or
 * plan editing triggers another load, and editing is refused until a load has set planValue.
 */
package com.welsaZa.android.view.dvr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09ChannelInfoReq;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.bean.GoSee09SingleSelectBean;
import com.welsaZa.android.custom.GoSee09VideoPlanTimeView;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.webbean.GoSee09VideoPlanInfo;

import device.DeviceSession;
import androidx.annotation.Nullable;
import dialog.LoadingDialog;
import util.DevListCache;
import top.kdzn.gosee.android.R;

import java.util.ArrayList;

/**
 * 录像计划
 */
public class GoSee09VideoPlanActivity extends GoSee09WithBackActivity implements View.OnClickListener {
    /**
     * Application object; it supplies the play node list used at startup and the device session
     * used for every plan request.
     */
    public GoSee09Application app;
    /**
     * Device id sent with each request; when it is empty, loadChannelPlan reports failure without
     * contacting the device.
     */
    public String currentId;
    public LoadingDialog loadingDialog;
    public GoSee09PlayNode playNode;
    public TextView channelText;
    /**
     * Zero-based channel number; the label shows it plus one, so index 0 appears as channel 1.
     */
    public int channelIndex = 0;
    public static final int REQUEST_SELECT_CHANNEL = 101;
    public static final int REQUEST_EDIT_PLAN = 102;
    /**
     * Plan from the most recent successful load; null until one arrives, and passed unchanged to
     * the edit screen.
     */
    public GoSee09VideoPlanInfo.ValueBean planValue;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_video_plan;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        app = (GoSee09Application) getApplicationContext();
        loadingDialog = new LoadingDialog(this);
        currentId = getIntent().getStringExtra("currentId");
        String dwNodeId = getIntent().getStringExtra("dwNodeId");
        // playNode may be null if the node id is not in the cached list, in which case the channel
        // selector never opens.
        playNode = DevListCache.findPlayNode(app.getPlayNodes(), dwNodeId);
        channelIndex = getIntent().getIntExtra("iChNo", 0);
        // Views must be bound before loadChannelPlan, which writes to channelText at once.
        findViews();
        loadChannelPlan();
    }


    private void findViews() {
        findViewById(R.id.id__menu_btn1).setOnClickListener(this);
        findViewById(R.id.id__ll_channel).setOnClickListener(this);
        channelText = findViewById(R.id.id__tv_channel);
        // Array slots 1 to 6 get views 1 to 6 and slot 0 gets view 7, so a week value from the
        // device is used directly as the index (week 0 fills the seventh view).
        videoPlanTimeViews[1] = findViewById(R.id.id__videoPlanTimeView_1);
        videoPlanTimeViews[2] = findViewById(R.id.id__videoPlanTimeView_2);
        videoPlanTimeViews[3] = findViewById(R.id.id__videoPlanTimeView_3);
        videoPlanTimeViews[4] = findViewById(R.id.id__videoPlanTimeView_4);
        videoPlanTimeViews[5] = findViewById(R.id.id__videoPlanTimeView_5);
        videoPlanTimeViews[6] = findViewById(R.id.id__videoPlanTimeView_6);
        videoPlanTimeViews[0] = findViewById(R.id.id__videoPlanTimeView_7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__back_btn:
                finish();
                break;
            case R.id.id__ll_channel:
                openChannelSelector();
                break;
            case R.id.id__menu_btn1:
                openEditPlan();
                break;
        }
    }

    public final void openEditPlan() {
        // Without a loaded plan there is nothing to edit, so the same failure toast as a failed
        // load is shown.
        if (planValue == null) {
            GoSee09ToastUtil.showToast(this, R.string.s_get_failed);
            return;
        }
        GoSee09EditVideoPlanActivity.launch(this, REQUEST_EDIT_PLAN, planValue, currentId);
    }

    public final void openChannelSelector() {
        if (playNode != null) {
            ArrayList<Integer> channelList = new ArrayList<>();
            // Offers every channel from 0 to dev_ch_num minus one, for example [0, 1, 2, 3] for a
            // four-channel device.
            for (int i = 0; i < playNode.dev_ch_num; i++) {
                channelList.add(i);
            }
            GoSee09SelectChannelActivity.start(GoSee09VideoPlanActivity.this, REQUEST_SELECT_CHANNEL, channelList);
        }
    }

    public final void loadChannelPlan() {
        channelText.setText(getString(R.string.channels_) + (channelIndex + 1));
        loadingDialog.show();
        // The device call blocks, so it runs off the main thread; every outcome ends in a message
        // to loadHandler, which also dismisses the dialog shown above.
        new Thread() {
            @Override
            public void run() {
                // With no currentId nothing is sent and the read is reported as failed.
                if (TextUtils.isEmpty(currentId)) {
                    loadHandler.sendEmptyMessage(MSG_FAILED);
                    super.run();
                    return;
                }
                DeviceSession session = app.getAppComponent();
                GoSee09ChannelInfoReq req = new GoSee09ChannelInfoReq();
                req.setOperation(106);
                req.setRequest_Type(0);
                GoSee09ChannelInfoReq.ValueBean valueBean = new GoSee09ChannelInfoReq.ValueBean();
                valueBean.setChannel(channelIndex);
                req.setValue(valueBean);
                String inputJson = new Gson().toJson(req);
                // Sends the serialized request for the current channel to the device identified by
                // currentId.
                DevResponse devResponse = session.callCustomFunc(currentId, 0x10203, inputJson.getBytes());
                // A missing response or ret of -1 counts as failure before any parsing is
                // attempted.
                if (devResponse == null || devResponse.ret == -1) {
                    loadHandler.sendEmptyMessage(MSG_FAILED);
                    super.run();
                    return;
                }
                GoSee09VideoPlanInfo planInfo = JSON.parseObject(devResponse.responseJson, GoSee09VideoPlanInfo.class);
                // Only a parsed result equal to 1 is accepted; the plan's value bean travels to
                // the main thread as the message object.
                if (planInfo != null && planInfo.getResult() == 1) {
                    loadHandler.sendMessage(Message.obtain(loadHandler, MSG_SUCCESS, planInfo.getValue()));
                } else {
                    loadHandler.sendEmptyMessage(MSG_FAILED);
                }
                super.run();
            }
        }.start();
    }

    public final void fillTimeViews(GoSee09VideoPlanInfo.ValueBean valueBean) {
        // Each week section replaces the schedule of the view at its week index, so week values
        // must lie from 0 to 6 to fit the seven-slot array.
        for (GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean sectBean : valueBean.getPlan().getWeek_sect()) {
            videoPlanTimeViews[sectBean.getWeek()].setSchedule(sectBean.getSchedule());
        }
    }

    public final int MSG_SUCCESS = 1;
    public final int MSG_FAILED = 2;

    @SuppressLint("HandlerLeak")
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed first for every message, so the dialog from loadChannelPlan always closes
            // whichever outcome arrives.
            loadingDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    planValue = (GoSee09VideoPlanInfo.ValueBean) msg.obj;
                    fillTimeViews(planValue);
                    break;
                case MSG_FAILED:
                    GoSee09ToastUtil.showToast(GoSee09VideoPlanActivity.this, R.string.s_get_failed);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Field initializers run before bindViews, so the array exists when findViews fills it.
     */
    public GoSee09VideoPlanTimeView[] videoPlanTimeViews = new GoSee09VideoPlanTimeView[7];

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the channel and the displayed plan unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_CHANNEL) {
                // The selected channel comes back under the "SelectChannel" extra and becomes the
                // new channelIndex before reloading.
                GoSee09SingleSelectBean bean = data.getParcelableExtra("SelectChannel");
                channelIndex = bean.getIntValue();
                loadChannelPlan();
            } else if (requestCode == REQUEST_EDIT_PLAN) {
                // After editing, the plan is read again from the device so the screen shows what
                // was saved.
                loadChannelPlan();
            }
        }
    }
}
