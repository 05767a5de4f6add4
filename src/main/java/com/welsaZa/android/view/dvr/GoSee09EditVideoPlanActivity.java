/*
 * Edits a device's video recording plan received through the launching Intent: a per-stream
 * recording mode for the main and sub streams, and a list of schedule rows for each day of the
 * week. initData reads the extras and builds the views, and refreshUi then fills them from
 * planValue for selectedWeek. The week picker, copy-to-days picker and time picker report back
 * through onActivityResult, which changes planValue in place. submitPlan writes the checked radio
 * buttons into planValue and sends the whole plan to the device on a background thread. The reply
 * reaches resultHandler, which closes the loading dialog and finishes with RESULT_OK on success.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.bean.GoSee09MultipleSelectBean;
import com.welsaZa.android.bean.GoSee09SingleSelectBean;
import com.welsaZa.android.listadapter.GoSee09VideoPlanAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.webbean.GoSee09VideoPlanInfo;

import device.DeviceSession;

import androidx.annotation.Nullable;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import top.kdzn.gosee.android.R;

public class GoSee09EditVideoPlanActivity extends GoSee09WithBackActivity implements View.OnClickListener{
    /**
     * Request codes for the three picker screens, matched in onActivityResult.
     */
    public static final int REQUEST_SELECT_WEEK = 101;
    public static final int REQUEST_COPY_WEEKS = 102;
    public static final int REQUEST_SELECT_TIME = 103;

    public TextView weekText;
    public LinearLayout mainStreamLayout;
    public LinearLayout subStreamLayout;
    /**
     * Index 0, 1 and 2 are the close, manual and configured buttons. The index is the record_state
     * value that is read in refreshUi and written in submitPlan.
     */
    public RadioButton[] mainStreamButtons;
    public RadioButton[] subStreamButtons;
    public GoSee09VideoPlanAdapter planAdapter;
    public String[] weekNames;
    /**
     * Used both as an index into weekNames and as the getWeek() value that picks the schedule to
     * show.
     */
    public int selectedWeek = 0;

    /**
     * The one plan object that is edited in place and sent whole on submit.
     */
    public GoSee09VideoPlanInfo.ValueBean planValue;
    public String currentId;
    public GoSee09Application app;
    public LoadingDialog loadingDialog;


    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case STATUS_SUCCESS:
                    GoSee09ToastUtil.showToast(GoSee09EditVideoPlanActivity.this,R.string.modify_s_success);
                    // Tells the launching screen that the plan on the device was changed.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case STATUS_FAILURE:
                    GoSee09ToastUtil.showToast(GoSee09EditVideoPlanActivity.this,R.string.modify_s_failed);
                    break;
            }
        }
    };
    /**
     * The msg.what values that the submit thread sends to resultHandler.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_edit_video_plan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        app= (GoSee09Application) getApplicationContext();
        loadingDialog=new LoadingDialog(this);
        weekNames = getResources().getStringArray(R.array.weeks);
        planValue = getIntent().getParcelableExtra("VIDEO_PLAN_VALUE");
        currentId = getIntent().getStringExtra("currentId");
        findViews();
    }


    @Override
    public void refreshUi() {
        super.refreshUi();
        // selectedWeek must stay within the weeks string array.
        weekText.setText(weekNames[selectedWeek]);

        List<GoSee09VideoPlanInfo.ValueBean.SwtichBean> swtichBeans =
                planValue.getSwtich();
        // Shows the layout of each stream that appears in the switch list; a stream that does not
        // appear keeps the visibility set in the layout.
        if (swtichBeans != null && swtichBeans.size() != 0) {
            for (GoSee09VideoPlanInfo.ValueBean.SwtichBean bean : swtichBeans) {
                if(bean.getStream()==0){
                    mainStreamLayout.setVisibility(View.VISIBLE);
                    // A record_state outside 0..2, for example 3, throws
                    // ArrayIndexOutOfBoundsException. The exception is logged and no button is
                    // checked.
                    try{
                        mainStreamButtons[bean.getRecord_state()].setChecked(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(bean.getStream() == 1){
                    subStreamLayout.setVisibility(View.VISIBLE);
                    try{
                        subStreamButtons[bean.getRecord_state()].setChecked(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // Replaces the adapter rows with the schedule of the entry whose week equals selectedWeek.
        // If none matches, the previous rows stay.
        List<GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean> beans = planValue.getPlan().getWeek_sect();
        for (GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean bean :beans) {
            if(bean.getWeek()==selectedWeek){
                planAdapter.replaceData(bean.getSchedule());
            }
        }

    }

    private void findViews() {
        weekText = findViewById(R.id.id__tv_week);
        mainStreamLayout = findViewById(R.id.id__ll_main_stream_configuration);
        subStreamLayout = findViewById(R.id.id__ll_sub_stream_configuration);
        // Main and sub arrays are filled in step, so the same index means the same mode on both
        // streams.
        mainStreamButtons = new RadioButton[3];
        mainStreamButtons[0] = findViewById(R.id.id__rb_close_main);
        subStreamButtons = new RadioButton[3];
        subStreamButtons[0] = findViewById(R.id.id__rb_close_sub);
        mainStreamButtons[1] = findViewById(R.id.id__rb_manual_video_main);
        subStreamButtons[1] = findViewById(R.id.id__rb_manual_video_sub);
        mainStreamButtons[2] = findViewById(R.id.id__rb_configure_video_main);
        subStreamButtons[2] = findViewById(R.id.id__rb_configure_video_sub);
        RecyclerView recyclerView = findViewById(R.id.id__recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        planAdapter = new GoSee09VideoPlanAdapter(R.layout.gosee09_item_video_plan);
        planAdapter.bindToRecyclerView(recyclerView);
        planAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.id__cb_alarm:
                        // Each checkbox is stored as 1 when checked or 0 when cleared on that
                        // row's schedule object.
                        planAdapter.getData().get(position).setEna_inputalarm(((CheckBox)view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id__cb_analy:
                        planAdapter.getData().get(position).setEna_analyalarm(((CheckBox)view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id__cb_general:
                        planAdapter.getData().get(position).setEna_general(((CheckBox)view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id__cb_motion:
                        planAdapter.getData().get(position).setEna_motion(((CheckBox)view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id__ll_time:
                        // The row position travels to the time picker and comes back in its
                        // result, so the times land on that row.
                        GoSee09SelectPlanTimeActivity.launch(GoSee09EditVideoPlanActivity.this,
                                REQUEST_SELECT_TIME, position);
                        break;
                }
            }
        });
        // The menu button triggers submitPlan through onClick.
        findViewById(R.id.id__menu_btn1).setOnClickListener(this);
        findViewById(R.id.id__ll_week).setOnClickListener(this);
        findViewById(R.id.id__ll_copy).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, and only a RESULT_OK result is expected to carry data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_WEEK:
                    GoSee09SingleSelectBean singleSelectBean = data.getParcelableExtra("SelectWeek");
                    // Switching day reloads the label and rows through refreshUi.
                    selectedWeek = singleSelectBean.getIntValue();
                    refreshUi();
                    break;
                case REQUEST_COPY_WEEKS:
                    ArrayList<GoSee09MultipleSelectBean> selectBeans =
                            data.getParcelableArrayListExtra("SelectWeeks");
                    // For example, with selectedWeek 2 and days 0, 2 and 5 selected, days 0 and 5
                    // get the rows of day 2, and day 2 is skipped.
                    for (int i = 0; i < selectBeans.size(); i++) {
                        GoSee09MultipleSelectBean selectBean=selectBeans.get(i);
                        // week_sect is indexed by position here, while refreshUi() matches on
                        // getWeek(). Both agree only if entry i holds week i. Each day gets its own
                        // copy of the rows, so editing one day leaves the others as copied.
                        if (selectBean.getIntValue() != selectedWeek) {
                            // The JSON round trip through fastjson serializes the current rows and
                            // parses them into new ScheduleBean objects, which is how each day
                            // gets its own copy.
                            planValue.getPlan().getWeek_sect().get(selectBean.getIntValue()).setSchedule(JSON.parseArray(JSON.toJSONString(planValue.getPlan().getWeek_sect().get(selectedWeek).getSchedule()), GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean.class));
                        }
                    }
                    // Shown even when no other day was selected.
                    GoSee09ToastUtil.showToast(this, R.string.cs_opy_succeed);
                    break;
                case REQUEST_SELECT_TIME:
                    // A missing extra reads as 0.
                    int startTime=data.getIntExtra("startTime",0);
                    int endTime=data.getIntExtra("endTime",0);
                    int position=data.getIntExtra("position",0);
                    // The position indexes the schedule of the currently shown day, the same list
                    // the picker was opened from.
                    GoSee09VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean=planValue.getPlan().getWeek_sect().get(selectedWeek).getSchedule().get(position);
                    scheduleBean.setStart_time(startTime);
                    scheduleBean.setEnd_time(endTime);
                    planAdapter.notifyItemChanged(position); // refreshUi would reset the unsaved stream choice
                    break;
            }
        }
    }

    /**
     * Passes the plan as a Parcelable and the device id as a string; the caller receives RESULT_OK
     * only after the device accepted the change.
     */
    public static void launch(Activity activity, int requestCode,GoSee09VideoPlanInfo.ValueBean planValue,String currentId) {
        Intent intent = new Intent(activity, GoSee09EditVideoPlanActivity.class);
        intent.putExtra("VIDEO_PLAN_VALUE",planValue);
        intent.putExtra("currentId",currentId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__ll_week:
                GoSee09SelectWeekActivity.launch(this, REQUEST_SELECT_WEEK);
                break;
            case R.id.id__ll_copy:
                GoSee09SelectWeeksActivity.launch(this, REQUEST_COPY_WEEKS);
                break;
            case R.id.id__menu_btn1:
                submitPlan();
                break;
            case R.id.id__back_btn:
                finish();
                break;
        }
    }
    public final void submitPlan() {
        // Shown before the work starts; only resultHandler dismisses it.
        loadingDialog.show();
        // Copies the index of the checked main stream button into record_state of every stream 0
        // entry. With no button checked, the stored value is left as it was.
        for (int i = 0; i < mainStreamButtons.length; i++) {
            if(mainStreamButtons[i].isChecked()){
                List<GoSee09VideoPlanInfo.ValueBean.SwtichBean> swtichBeans =
                        planValue.getSwtich();
                if (swtichBeans != null && swtichBeans.size() != 0) {
                    for (GoSee09VideoPlanInfo.ValueBean.SwtichBean bean : swtichBeans) {
                        if(bean.getStream()==0){
                            bean.setRecord_state(i);
                        }
                    }
                }
            }
        }
        // The same step for stream 1 and the sub stream buttons.
        for (int i = 0; i < subStreamButtons.length; i++) {
            if(subStreamButtons[i].isChecked()){
                List<GoSee09VideoPlanInfo.ValueBean.SwtichBean> swtichBeans =
                        planValue.getSwtich();
                if (swtichBeans != null && swtichBeans.size() != 0) {
                    for (GoSee09VideoPlanInfo.ValueBean.SwtichBean bean : swtichBeans) {
                        if(bean.getStream()==1){
                            bean.setRecord_state(i);
                        }
                    }
                }
            }
        }
        // Sends the edited plan to the device off the UI thread
        new Thread() {
            @Override
            public void run() {
                // With an empty id no request is made and no message is sent.
                if (!TextUtils.isEmpty(currentId)) {
                    DeviceSession session = app.getAppComponent();
                    GoSee09VideoPlanInfo planInfo = new GoSee09VideoPlanInfo();
                    planInfo.setOperation(106);
                    planInfo.setRequest_Type(1);
                    planInfo.setValue(planValue);
                    Gson gson = new Gson();
                    String inputJson = gson.toJson(planInfo);
                    // String.getBytes() uses the platform default charset, which is UTF-8 on
                    // Android.
                    DevResponse devResponse = session.callCustomFunc(currentId, 0x00010203, inputJson.getBytes());
                    // A null response or ret -1 counts as failure without parsing.
                    if (null != devResponse && devResponse.ret != -1) {
                        GoSee09VideoPlanInfo simpleInfo = JSON.parseObject(devResponse.responseJson, GoSee09VideoPlanInfo.class);

                        // Success needs a reply that parses and reports result 1; anything else is
                        // reported as failure.
                        if (null != simpleInfo && simpleInfo.getResult() == 1) {
                            resultHandler.sendEmptyMessage(STATUS_SUCCESS);
                        } else {
                            resultHandler.sendEmptyMessage(STATUS_FAILURE);
                        }
                    } else {
                        resultHandler.sendEmptyMessage(STATUS_FAILURE);
                    }
                }
                // The thread was created without a Runnable, so Thread.run here does nothing more.
                super.run();
            }
        }.start();
    }

}
