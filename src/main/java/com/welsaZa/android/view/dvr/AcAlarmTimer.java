/*
 * Edits the weekly schedule of one alarm type (human motion, motion or video blind) for a device
 * channel and sends it to the device. loadInitialState picks the plan from the static
 * AcGoSee09MultiAlarmSettings.currentAlarm according to editTimerType, binds seven day rows and
 * fills them through bindTimer. The switches and the time-picker dialog edit the first time slot
 * of each day directly on timerEnable. Nothing reaches the device until saveTimerSettings
 * serializes the plan on a worker thread; the screen then closes when the device reports result 1.
 */
package com.welsaZa.android.view.dvr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.MultiChannelAlarm;
import com.alibaba.fastjson.JSON;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.webbean.GoSee09ChannelInfoRep;

import device.DeviceSession;

import top.kdzn.gosee.android.R;

/**
 * 文件描述：报警时间计划设置
 */
public class AcAlarmTimer extends GoSee09WithBackActivity {
    public GoSee09PlayNode playNode;
    public GoSee09Application app;
    public String connParams;

    /**
     * The plan being edited. It stays null when editTimerType matches none of the three types, and
     * the editing handlers then return early.
     */
    public MultiChannelAlarm.BaseEnable timerEnable;

    /**
     * The three view arrays are indexed by day row 0–6, run parallel to the time plan and are
     * built in loadInitialState.
     */
    public TextView[] startTimeViews;

    public TextView[] endTimeViews;

    public SwitchCompat[] enableSwitches;

    /**
     * Seconds are dropped: 45296 gives 12 hours with 2096 seconds left, which is 34 minutes, so
     * "12:34"; 86399 gives "23:59".
     */
    public String formatTime(int timeInSeconds) {
        int hours = timeInSeconds / 3600;
        int minutes = (timeInSeconds % 3600) / 60;
        return String.format("%02d:%02d", hours, minutes);
    }


    public void bindTimer(MultiChannelAlarm.BaseEnable enable) {
        if (enable == null) {
            return;
        }
        if (enable.getTimer() == null) {
            return;
        }
        if (enable.getTimer().getTimePlan() == null) {
            return;
        }
        // The plan must have exactly one entry per row (seven); otherwise the rows keep their
        // layout defaults.
        if (enable.getTimer().getTimePlan().length != startTimeViews.length) {
            return;
        }

        for (int i = 0; i < startTimeViews.length; i++) {
            // Only the first slot of each day is shown and edited.
            MultiChannelAlarm.TimeSlot timeSlot = enable.getTimer().getTimePlan()[i].getTime()[0];
            // An end of 86400 would print as "24:00". Clamping to 86399 shows "23:59" and also
            // changes the plan, so a later save sends 86399, the same value the dialog writes for
            // 23:59.
            if (timeSlot.getEnd() == 86400) {
                timeSlot.setEnd(86399);
            }
            startTimeViews[i].setText(formatTime(timeSlot.getStart()));
            endTimeViews[i].setText(formatTime(timeSlot.getEnd()));
            // 1 means enabled; onEnableChanged writes 2 for off.
            enableSwitches[i].setChecked(enable.getTimer().getTimePlan()[i].getEnable() == 1);
        }
    }

    /**
     * Static wrappers called from the worker thread's runOnUiThread lambdas.
     */
    public static void dismissLoading(AcAlarmTimer context) {
        context.hideLoading();
    }

    public static void showToastResId(AcAlarmTimer context, int toastResId) {
        context.showToast(toastResId);
    }

    public void saveTimerSettings() {
        // Without connection parameters or a loaded alarm there is nothing to send.
        if (TextUtils.isEmpty(connParams)) {
            return;
        }

        if (AcGoSee09MultiAlarmSettings.currentAlarm == null) {
            return;
        }

        this.showLoading();
        // The device call runs on a new thread, and every UI change is posted back through
        // runOnUiThread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                DeviceSession session = app.getAppComponent();
                MultiChannelAlarm multiChannelAlarm = new MultiChannelAlarm();
                multiChannelAlarm.setOperation(112);
                multiChannelAlarm.setRequest_Type(1);
                MultiChannelAlarm.ValueBean valueBean = new MultiChannelAlarm.ValueBean();
                // Only the field that matches editTimerType is filled, with the same timerEnable
                // object loadInitialState read for that type. The cast requires that object to be
                // a MultiChannelAlarm.Enable.
                if (AcGoSee09MultiAlarmSettings.editTimerType ==
                        AcGoSee09MultiAlarmSettings.EditTimerType.human_motion) {
                    valueBean.setHuman((MultiChannelAlarm.Enable) timerEnable);
                } else if (AcGoSee09MultiAlarmSettings.editTimerType ==
                        AcGoSee09MultiAlarmSettings.EditTimerType.motion) {
                    valueBean.setMotion((MultiChannelAlarm.Enable) timerEnable);
                } else if (AcGoSee09MultiAlarmSettings.editTimerType ==
                        AcGoSee09MultiAlarmSettings.EditTimerType.video_hide) {
                    valueBean.setVideoBlind((MultiChannelAlarm.Enable) timerEnable);
                }
                valueBean.setChannel(playNode.getDev_ch_no());
                multiChannelAlarm.setValue(valueBean);
                String inputJson = new com.google.gson.Gson().toJson(multiChannelAlarm);
                // The Gson JSON is sent as bytes with command code 66051 over the node's
                // connection parameters.
                DevResponse devRep = session.callCustomFunc(connParams, 66051, inputJson.getBytes());

                // Loading is dismissed before the result is checked, so it hides on success, on
                // failure and on any other reply.
                runOnUiThread(() -> dismissLoading(AcAlarmTimer.this));
                // No response or ret -1 counts as a connection failure. Otherwise the reply JSON
                // is parsed, and only result 1 closes the screen; any other result leaves it open.
                if (devRep == null || devRep.ret == -1) {
                    runOnUiThread(() -> showToastResId(AcAlarmTimer.this, R.string.s_connect_fail));
                } else {
                    GoSee09ChannelInfoRep reply = JSON.parseObject(devRep.responseJson,
                            GoSee09ChannelInfoRep.class);
                    if (reply != null && reply.getResult() == 1) {
                        runOnUiThread(() -> finish());
                    }
                }
                super.run();
            }
        };
        thread.start();
    }

    /**
     * 启用禁用
     */
    public void onEnableChanged(SwitchCompat view) {
        if (timerEnable == null) {
            return;
        }

        // The row is found by matching the switch's id, and the plan stores 1 for checked and 2
        // for unchecked.
        for (int i = 0; i < enableSwitches.length; i++) {
            if (view.getId() == enableSwitches[i].getId()) {
                timerEnable.getTimer().getTimePlan()[i].setEnable(view.isChecked() ? 1 : 2);
                break;
            }
        }
    }

    /**
     * The "node" key is what loadInitialState reads back. The alarm and the schedule type come
     * from AcGoSee09MultiAlarmSettings statics, which must be set before launching.
     */
    public static void launch(Context context, GoSee09PlayNode playNode) {
        Intent intent = new Intent(context, AcAlarmTimer.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @SuppressLint("DefaultLocale")
    public void showTimePickerDialog(final int dayOfWeek) {
        // dayOfWeek is the row index 0–6 passed by setStartTime or setEndTime.
        if (dayOfWeek > enableSwitches.length) {
            return;
        }

        MultiChannelAlarm.TimeSlot timeSlot = null;
        for (int i = 0; i < enableSwitches.length; i++) {
            if (dayOfWeek == i) {
                timeSlot = timerEnable.getTimer().getTimePlan()[i].getTime()[0];
            }
        }

        // Example: 30600 seconds gives hour 8 with 1800 seconds left, which is minute 30, so the
        // picker opens at 08:30.
        int startSeconds = timeSlot.getStart();
        int startHour = startSeconds / 3600; // 总秒数除以每小时的秒数得到小时
        int startMinute = (startSeconds % 3600) / 60;      // 剩余的秒数除以每分钟的秒数得到分钟

        int endSeconds = timeSlot.getEnd();
        int endHour = endSeconds / 3600; // 总秒数除以每小时的秒数得到小时
        int endMinute = (endSeconds % 3600) / 60;

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_time, null);
        TimePicker startTimePicker = dialogView.findViewById(R.id.tsid0723_tp_start);
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setIs24HourView(true);

        TimePicker endTimePicker = dialogView.findViewById(R.id.tsid0723_tp_end);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);

        // 创建CheckBox数组
        final int[] weekCheckBoxIds = {R.id.ck_week0, R.id.ck_week1, R.id.ck_week2, R.id.ck_week3, R.id.ck_week4,
                R.id.ck_week5, R.id.ck_week6};
        final CheckBox[] weekCheckBoxes = new CheckBox[7];

        // 初始化CheckBox并设置选中状态
        for (int i = 0; i < 7; i++) {
            weekCheckBoxes[i] = dialogView.findViewById(weekCheckBoxIds[i]);
            if (i == dayOfWeek) {
                weekCheckBoxes[i].setChecked(true);
            }
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.time_s_set)
                .setView(dialogView)
                .setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int j = 0; j < weekCheckBoxIds.length; j++) {
                            if (weekCheckBoxes[j].isChecked()) {
                                startTimeViews[j].setText(
                                        String.format("%02d:%02d", startTimePicker.getCurrentHour(),
                                                startTimePicker.getCurrentMinute())
                                );
                                endTimeViews[j].setText(
                                        String.format("%02d:%02d", endTimePicker.getCurrentHour(),
                                                endTimePicker.getCurrentMinute())
                                );
                                //设置数据
                                MultiChannelAlarm.TimeSlot timeSlot = timerEnable.getTimer().getTimePlan()[j].getTime()[0];
                                // The start keeps whole minutes: 08:30 gives 30600.
                                int startTime = startTimePicker.getCurrentHour() * 3600 + startTimePicker.getCurrentMinute() * 60;
                                timeSlot.setStart(startTime);
                                // The end adds 59 so its last minute is included: 17:45 gives
                                // 63959, and 23:59 gives 86399, the bound bindTimer clamps to.
                                int endTime = endTimePicker.getCurrentHour() * 3600 + endTimePicker.getCurrentMinute() * 60 + 59;
                                timeSlot.setEnd(endTime);
                            }
                        }

                    }
                })
                .setNegativeButton(R.string.s_cancel, null)
                .show();
    }

    /**
     * 设置结束时间
     */
    public void setEndTime(View view) {
        // setEndTime and setStartTime open the same dialog, which edits both ends of the day's
        // range.
        if (timerEnable == null) {
            return;
        }

        for (int i = 0; i < endTimeViews.length; i++) {
            if (view.getId() == endTimeViews[i].getId()) {
                showTimePickerDialog(i);
                break;
            }
        }
    }

    /**
     * 获取layoutID
     *
     * @return R.layout.xxx
     */
    @Override
    public int getLayoutId() {
        return R.layout.ac_alarm_timer;
    }


    /**
     * 视图创建
     *
     * @param savedInstanceState 缓存
     */
    @Override
    public void loadInitialState(Bundle savedInstanceState) {
        // app supplies the DeviceSession used by saveTimerSettings.
        app = (GoSee09Application) getApplicationContext();
        super.loadInitialState(savedInstanceState);
        playNode = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        // Without a node, connParams stays null and saveTimerSettings returns at once.
        if (playNode != null) {
            connParams = playNode.getConnParams();
        }
        if (AcGoSee09MultiAlarmSettings.editTimerType ==
                AcGoSee09MultiAlarmSettings.EditTimerType.human_motion) {
            timerEnable = AcGoSee09MultiAlarmSettings.currentAlarm.getValue().getHuman();
        } else if (AcGoSee09MultiAlarmSettings.editTimerType ==
                AcGoSee09MultiAlarmSettings.EditTimerType.motion) {
            timerEnable = AcGoSee09MultiAlarmSettings.currentAlarm.getValue().getMotion();
        } else if (AcGoSee09MultiAlarmSettings.editTimerType ==
                AcGoSee09MultiAlarmSettings.EditTimerType.video_hide) {
            timerEnable = AcGoSee09MultiAlarmSettings.currentAlarm.getValue().getVideoBlind();
        }
        // one row a weekday, Sunday first
        int[][] ids = {{R.id.tv_timer_start0, R.id.tv_timer_start1, R.id.tv_timer_start2, R.id.tv_timer_start3, R.id.tv_timer_start4, R.id.tv_timer_start5, R.id.tv_timer_start6},
                {R.id.tv_timer_end0, R.id.tv_timer_end1, R.id.tv_timer_end2, R.id.tv_timer_end3, R.id.tv_timer_end4, R.id.tv_timer_end5, R.id.tv_timer_end6},
                {R.id.sw_timer0, R.id.sw_timer1, R.id.sw_timer2, R.id.sw_timer3, R.id.sw_timer4, R.id.sw_timer5, R.id.sw_timer6}};
        // The seven-entry arrays match the day rows; bindTimer skips plans of any other length.
        startTimeViews = new TextView[7];
        endTimeViews = new TextView[7];
        enableSwitches = new SwitchCompat[7];
        for (int i = 0; i < 7; i++) {
            startTimeViews[i] = findViewById(ids[0][i]);
            endTimeViews[i] = findViewById(ids[1][i]);
            enableSwitches[i] = findViewById(ids[2][i]);
            // Switch clicks write straight into timerEnable through onEnableChanged.
            enableSwitches[i].setOnClickListener(v -> onEnableChanged((SwitchCompat) v));
        }
        findViewById(R.id.id__menu_btn1).setOnClickListener(v -> saveTimerSettings());
        // This runs after the views exist, because it writes into startTimeViews, endTimeViews and
        // enableSwitches.
        bindTimer(timerEnable);
    }

    /**
     * 设置开始时间
     */
    public void setStartTime(View view) {
        if (timerEnable == null) {
            return;
        }

        for (int i = 0; i < startTimeViews.length; i++) {
            if (view.getId() == startTimeViews[i].getId()) {
                showTimePickerDialog(i);
                break;
            }
        }
    }
}
