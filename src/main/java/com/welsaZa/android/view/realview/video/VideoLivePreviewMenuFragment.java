/*
 * Runs the control menu shown under a live video player: a grid of menu entries plus PTZ, preset
 * and light panels, all acting on one shared GoSee09PlayLayout. The player comes from the
 * constructor or setter, or from the hosting VideoActivity when the view is built. initGridMenu
 * then fills the grid from the player's current node. Panels are switched by toggling the
 * visibility of layoutMenu2 and the panel views; the PTZ and Preset actions turn player scrolling
 * off and setPTZLayoutGone turns it back on. showMenuState adds, removes or reselects entries
 * through setMenuVisibility and getMenuItem, and snapshot, recording and talk pass a permission
 * check before reaching the player.
 */
package com.welsaZa.android.view.realview.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.TDateTime;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.BaseClass.Observer;
import com.PublicLibs.Realview.DevDoubleScreen;
import com.PublicLibs.Realview.GoSee09DevLight;
import com.PublicLibs.Realview.GoSee09MenuBean;
import com.PublicLibs.Realview.GoSee09PlayLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.MultiChannelAlarm;
import com.PublicLibs.Realview.SnapCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.listadapter.GoSee09MenuAdapter;
import com.welsaZa.android.listadapter.PrePointAdapter;
import com.welsaZa.android.view.cloud.GoSee09PayYunServiceActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.dvr.GoSee09DvrSetActivity;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity;

import util.Logger;


import config.AppConfig;

import api.ApiClient;

import java.util.Calendar;
import java.util.List;

import permission.PermissionCallback;

import top.kdzn.gosee.android.R;

import preset.PrePoint;

import helper.PrePointHelper;

public class VideoLivePreviewMenuFragment extends BaseFragment {
    /**
     * Values of currentState; in STATE_EDIT, taps on saved presets toggle a check mark instead of
     * jumping to the preset.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_EDIT = 1;
    /**
     * The index is the light mode: getCurrentLightMode turns a checked id into 0, 1 or 2, and the
     * LightLamp result checks rb_lights[type], so both must keep this order.
     */
    int[] rb_lights = {R.id.id__rb_light1, R.id.id__rb_light2, R.id.id__rb_light3};

    /**
     * Panels shown one at a time in place of the menu grid layoutMenu2; the click handlers set
     * each one's visibility by hand.
     */
    View layoutPtz;
    View layoutPreset;
    View layout_light_lamp;
    RelativeLayout rlPtzMain;
    RecyclerView layoutMenu2;
    View ll_edit_view;
    RecyclerView recycler_prepoint;

    SeekBar seekBarLight;
    TextView tv_light_time;
    RadioGroup rg_light;


    GoSee09MenuAdapter mAdapter;
    private PrePointAdapter mPrePointAdapter;
    /**
     * Player that every command and state query goes through; it must be non-null before
     * initGridMenu and before any click handler runs.
     */
    GoSee09PlayLayout playLayout;
    /**
     * Request codes handed to gosee09checkPermissions for each permission flow; REQUEST_CODE is
     * the one given to the app settings dialog.
     */
    private static final int RC_SNAP = 257;
    private static final int RC_SPEAK = 258;
    private static final int RC_RECORD = 256;
    private static final int REQUEST_CODE = 10000;

    /**
     * Starts in normal mode and is changed only by changePresetEditState.
     */
    private int currentState = STATE_NORMAL;

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.video_menu_layout;
    }

    /**
     * With this constructor playLayout stays null until setPlayLayout, or until the view is built,
     * when the host screen's player is taken (initGridMenu reads it).
     */
    public VideoLivePreviewMenuFragment() {
    }

    /**
     * Keeps the given player, so gosee09initWidget doesn't look it up from the activity.
     */
    public VideoLivePreviewMenuFragment(GoSee09PlayLayout playLayout) {
        this.playLayout = playLayout;
    }

    @Override
    public void gosee09initWidget(final View root) {
        super.gosee09initWidget(root);
        // The fallback casts the host to VideoActivity, so without a supplied player any other
        // host activity throws ClassCastException here.
        if (playLayout == null) {
            // made again by the system with the empty constructor
            playLayout = ((VideoActivity) requireActivity()).playLayout;
        }
        // Runs after playLayout is resolved, because the menu contents depend on its current node
        // and page settings.
        initGridMenu();

        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the finished drag is sent. The progress is offset by 10, so slider 0 means
                // 10 seconds; progress 50 sends 60 and shows "60s".
                playLayout.setLight(getCurrentLightMode(), seekBar.getProgress() + 10);
                tv_light_time.setText(seekBar.getProgress() + 10 + "s");
            }
        });
    }

    /**
     * 获取当前灯光模式
     * @return 选中的灯光序号 0、1、2
     */
    public int getCurrentLightMode(){
        // Stays 0 when the checked id matches no case, including -1 when nothing is checked, so
        // the first mode is the default.
        int position=0;

        switch (rg_light.getCheckedRadioButtonId()){
            case R.id.id__rb_light1:
                position = 0;
                break;
            case R.id.id__rb_light2:
                position = 1;
                break;
            case R.id.id__rb_light3:
                position = 2;
                break;
        }
        return position;
    }

    /**
     * Dispatches clicks from the fixed buttons by view id; ids without a case are ignored.
     */
    public void onMenuViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_audio:

                playLayout.toggleAudio();
                break;
            case R.id.id__rb_light1:
            case R.id.id__rb_light2:
            case R.id.id__rb_light3:
                // Any of the three mode buttons resends the light command with the new mode and
                // the slider's current duration, using the same +10 offset as the slider listener.
                playLayout.setLight(getCurrentLightMode(), seekBarLight.getProgress()+10);
                break;
            // Cancel and Edit share one toggle; the direction depends only on currentState.
            case R.id.tv_preset_cancel://取消
                changePresetEditState();
                break;
            case R.id.tv_preset_edit://编辑
                changePresetEditState();
                break;
            case R.id.tv_preset_delete://删除
                // Each checked preset is freed: its check is cleared and its image path emptied,
                // which the item click handler reads as an empty slot. The record is then saved,
                // and command 16 goes to the device with the preset's serial number.
                for (PrePoint prePoint : mPrePointAdapter.getData()) {
                    if (prePoint.isChecked()) {
                        prePoint.setChecked(false);
                        prePoint.setImagePath("");
                        prePoint.save();
                        sendPtzCommand(16, prePoint.getSerNum());
                    }
                }
                // Toggles the edit state afterwards; coming from edit mode this clears every
                // item's edit flag and hides ll_edit_view.
                changePresetEditState();
                break;
            case R.id.id__id__btn_snap:
                snap();
                break;
            case R.id.id__id__btn_record:
                record();
                break;
        }
    }

    /**
     * Flips currentState and copies the new mode into every preset item, then refreshes the whole
     * list and shows ll_edit_view only in edit mode.
     */
    public void changePresetEditState() {
        if (currentState == STATE_EDIT) {
            currentState = STATE_NORMAL;

            for (int i = 0; i < mPrePointAdapter.getData().size(); i++) {
                mPrePointAdapter.getData().get(i).setEditMode(false);
            }
            mPrePointAdapter.notifyDataSetChanged();
            ll_edit_view.setVisibility(View.GONE);
        } else {
            currentState = STATE_EDIT;
            for (int i = 0; i < mPrePointAdapter.getData().size(); i++) {
                mPrePointAdapter.getData().get(i).setEditMode(true);
            }
            mPrePointAdapter.notifyDataSetChanged();
            ll_edit_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each PTZ button id to a command code, all at speed 6, and passes the raw event to
     * sendCommand. Ids without a case do nothing, and the result is false for every view.
     */
    public boolean onPtzTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.id__ptz_add_aperture:
                sendCommand(event, 13, 6);
                break;
            case R.id.id__ptz_addn_aperture:
                sendCommand(event, 14, 6);
                break;
            case R.id.id__ptz_add_focus:
                sendCommand(event, 7, 6);
                break;
            case R.id.id__ptz_addn_focus:
                sendCommand(event, 8, 6);
                break;
            case R.id.id__ptz_add_zoom:
                sendCommand(event, 6, 6);
                break;
            case R.id.id__ptz_addn_zoom:
                sendCommand(event, 5, 6);
                break;
            case R.id.id__ptz_up:
                sendCommand(event, 9, 6);
                break;
            case R.id.id__ptz_down:
                sendCommand(event, 10, 6);
                break;
            case R.id.id__ptz_left:
                sendCommand(event, 11, 6);
                break;
            case R.id.id__ptz_right:
                sendCommand(event, 12, 6);
                break;
        }
        return false;
    }

    /**
     * 云台控制
     *
     * @param event  down up
     * @param speed
     */
    public void sendCommand(final MotionEvent event, final int command, final int speed) {
        // Only down, up and cancel act; move events in between send nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press sends the command once. The direction codes 9 to 12 also light the
                // matching arrow through setPtzBackground.
                sendPtzCommand(command, speed);
                setPtzBackground(command);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a release, so a gesture taken over by a parent view still
            // sends command 0 and resets the background. Without it the last command would not be
            // followed by the 0 call and the arrow would stay lit.
            case MotionEvent.ACTION_CANCEL:
                sendPtzCommand(0, speed);
                rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main);
                break;

        }
    }

    /**
     * Every PTZ and preset command passes through here, so the second argument is a speed for
     * moves and a serial number for presets.
     */
    public void sendPtzCommand(int command, int param) {
        playLayout.sendPtzCommand(command, param);
    }

    /**
     * Codes outside 9 to 12, such as zoom, focus or aperture, get the plain background.
     */
    public void setPtzBackground(int command) {
        if (command == 9) {//上
            rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main_up);
        } else if (command == 10) {//下
            rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main_down);
        } else if (command == 11) {//左
            rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main_left);
        } else if (command == 12) {//右
            rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main_right);
        } else {
            rlPtzMain.setBackgroundResource(R.drawable.gosee09_ptz_main);
        }
    }

    /**
     * Builds a three-column grid whose entries depend on the player's current node; with no node,
     * the grid stays empty but the click listener is still installed. Entries are appended in
     * display order, and Setting is added last.
     */
    public void initGridMenu() {
        layoutMenu2.setLayoutManager(new GridLayoutManager(requireContext(), 3));


        mAdapter = new GoSee09MenuAdapter(R.layout.gosee09_layout_menu_item);
        mAdapter.bindToRecyclerView(layoutMenu2);
        GoSee09PlayNode currentNode = playLayout.getCurrentNode();
        if (currentNode != null) {
            // The cloud entry needs a non-empty umid and no local login. The node must also be the
            // user's own, not shared, a top camera and dev_type 1, so Cloud and the dev_type 2
            // entries never appear together.
            if (!TextUtils.isEmpty(currentNode.getUmid()) && !ApiClient.getInstance().isLocalLogin()) {
                if (currentNode.isSelfNotByShared && currentNode.isTopCamera() && currentNode.dev_type == 1) {
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Cloud, R.drawable.gosee09_cloud_normal, getString(R.string.cloud_s_service)));
                }
            }
            // Screen-count choices appear only in multi-view mode with a page size above 1. More
            // than four nodes offer 1, 4 and 9 with 9 selected; two to four nodes offer 1 and 4
            // with 4 selected; one node offers none.
            if (playLayout.getOnePageNums() > 1 && !playLayout.singleMode) {
                List<GoSee09PlayNode> currentNodeList = playLayout.getCurrentNodeList();
                if (currentNodeList.size() > 4) {
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.OneScreen, R.drawable.gosee09_btn_one_s, getString(R.string.screen1s_)));
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.FourScreen, R.drawable.gosee09_btn_four_new_s, getString(R.string.screen4s_)));
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.NineScreen, R.drawable.gosee09_btn_nine_s, getString(R.string.screen9s_)).setSelected(true));
                } else if (currentNodeList.size() > 1) {
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.OneScreen, R.drawable.gosee09_btn_one_s, getString(R.string.screen1s_)));
                    mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.FourScreen, R.drawable.gosee09_btn_four_new_s, getString(R.string.screen4s_)).setSelected(true));

                }
            }
            // PTZ and Playback are always present once a node exists. For example, dev_type 2 with
            // three nodes in multi-view gives OneScreen, FourScreen, PTZ, Playback, Traffic,
            // Guard, Preset and Setting.
            mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.PTZ, R.drawable.gosee09_btn_ptz_s, getString(R.string.cloud_s_ctrl)));
            mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Playback, R.drawable.gosee09_btn_playback, getString(R.string.play_s_s_back)));

            if (currentNode.dev_type == 2) {
                mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Traffic, R.drawable.btn_4g, getString(R.string.data_traffic)));
            }
            if (currentNode.dev_type == 2) {
                mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Guard, R.drawable.btn_guard, getString(R.string.one_key_guard)));
            }
            // Setting stays the last entry, which setMenuVisibility relies on when it inserts new
            // entries just before the last position.
            mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Preset, R.drawable.gosee09_btn_ptz_preset_normal_1, getString(R.string.menu_preset)));
            mAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Setting, R.drawable.gosee09_btn_menu_settings, getString(R.string.settings_)));
        }
        // The item is looked up by adapter position at click time, so entries inserted or removed
        // later still match. Types not added above are handled for entries inserted later.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoSee09MenuBean item = mAdapter.getData().get(position);
                switch (item.type) {
                    case Talk://对讲
                        talk();
                        break;
                    case OneScreen://1画面
                        // Playback is stopped before the page size changes; each option passes its
                        // cell count to setOnePageNum.
                        playLayout.stopPlay();
                        playLayout.setOnePageNum(1);
                        break;
                    case FourScreen://4画面
                        playLayout.stopPlay();
                        playLayout.setOnePageNum(4);
                        break;
                    case NineScreen://9画面
                        playLayout.stopPlay();
                        playLayout.setOnePageNum(9);
                        break;
                    case SixteenScreen://16画面
                        playLayout.stopPlay();
                        playLayout.setOnePageNum(16);
                        break;
                    case PTZ://云台控制
                        // Shows the PTZ panel in place of the grid and hides the light panel if it
                        // was open.
                        layoutPtz.setVisibility(View.VISIBLE);
                        layoutMenu2.setVisibility(View.GONE);
                        layout_light_lamp.setVisibility(View.GONE);
                        // In multi-view mode the grid is frozen on the current cell: scrolling
                        // off, playback stopped, and a one-cell page built from currentIndex.
                        // Closing with id__iv_close restores lastOnePageNum.
                        if (!playLayout.singleMode) {
                            playLayout.setCanScroll(false);
                            playLayout.stopPlay();
                            playLayout.setOnePageOneNum(playLayout.currentIndex);
                        }

                        break;
                    case Preset://预置点设置
                        // Unlike PTZ, the preset panel keeps the current page layout and only
                        // disables scrolling; getPrePoint reloads the slots each time the panel
                        // opens.
                        layoutPreset.setVisibility(View.VISIBLE);
                        layoutMenu2.setVisibility(View.GONE);
                        layout_light_lamp.setVisibility(View.GONE);
                        playLayout.setCanScroll(false);

                        getPrePoint();

                        break;
                    case Playback://回放
                        // Opens playback for the whole current day; playback returns early on a
                        // null node.
                        playback(playLayout.getCurrentNode());
                        break;
                    case Cloud:
                        // Passes the node's umid, name and channel number to the cloud service
                        // screen; nothing happens without a current node.
                        GoSee09PlayNode currentNode = playLayout.getCurrentNode();
                        if (currentNode != null) {
                            Intent intent = new Intent(requireContext(), GoSee09PayYunServiceActivity.class);
                            intent.putExtra("umid", currentNode.getUmid());
                            intent.putExtra("name", currentNode.getName());
                            intent.putExtra("channel", currentNode.getDev_ch_no());
                            startActivity(intent);
                        }
                        break;
                    case LightLamp:
                        // The light panel opens only once the device reports its light state, and
                        // an error leaves the menu as it is. The reported type picks the radio
                        // button; type 2, for example, checks id__rb_light3.
                        playLayout.getVideoCanvas().getDevLight(new Observer.ValueCallback<GoSee09DevLight, Integer>() {
                            @Override
                            public void onError(Integer error) {

                            }

                            @Override
                            public void onResult(GoSee09DevLight bean) {
                                layoutPtz.setVisibility(View.GONE);
                                playLayout.setCanScroll(true);
                                layoutMenu2.setVisibility(View.GONE);
                                layout_light_lamp.setVisibility(View.VISIBLE);
                                rg_light.check(rb_lights[bean.getValue().getLightType()]);
                            }
                        });
                        break;
                    case Traffic:
                        // The renewal page URL joins AppConfig.baseUrl, a fixed path and query,
                        // and the current node's umid as sn.
                        String url = AppConfig.baseUrl + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + playLayout.getCurrentNode().getUmid();
                        Logger.log("trafficRechargeUrl", "url:" + url);
                        GoSee09WebActivity.openUrl(requireActivity(), url);
                        break;
                    case Track:
                        playLayout.toggleTrack();
                        break;
                    case Privacy:
                        playLayout.togglePrivacy();
                        break;
                    case Setting:
                        GoSee09DvrSetActivity.startSettings(requireActivity(), playLayout.getCurrentNode());
                        break;
                    case DoubleScreenLink:
                        DevDoubleScreen devDoubleScreen = playLayout.getDevDoubleScreen();
                        // Acts only when the double-screen state is known and State isn't 2;
                        // otherwise the tap does nothing.
                        if (devDoubleScreen != null && devDoubleScreen.getValue() != null && devDoubleScreen.getValue().State !=  2) {
                            DevDoubleScreen.ValueBean value = new DevDoubleScreen.ValueBean();
                            // Enable 1 becomes 2 and any other value becomes 1. A new ValueBean
                            // carries the new Enable to the second canvas, with no callback.
                            if (devDoubleScreen.getValue().Enable == 1) {
                                value.Enable = 2;
                            } else {
                                value.Enable = 1;
                            }
                            playLayout.getSecondVideoCanvas().setDoubleScreen(value, null);
                        }
                        break;

                    case Guard:
                        playLayout.sendDeviceCommand(41, 3);
                        break;
                }
            }
        });
    }

    /**
     * 设置预置点
     */
    private void getPrePoint() {
        // The adapter and its click handler are built once, on the first open; later opens only
        // reload data.
        if (mPrePointAdapter == null) {
            recycler_prepoint.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
            mPrePointAdapter = new PrePointAdapter();
            recycler_prepoint.setAdapter(mPrePointAdapter);
            mPrePointAdapter.setOnItemClickListener((adapter, view, position) -> {
                PrePoint prePoint = mPrePointAdapter.getData().get(position);
                //预置点是空位
                if (TextUtils.isEmpty(prePoint.getImagePath())) {
                    // In edit mode, empty slots ignore taps, since only saved presets can be
                    // checked for deletion.
                    if (currentState == STATE_EDIT) return;
                    addPrePoint(mPrePointAdapter.getData().get(position));
                } else {//预置点已存在
                    if (currentState == STATE_EDIT) {
                        // In edit mode, a tap toggles the check mark that the delete button reads.
                        prePoint.setChecked(!prePoint.isChecked());
                        mPrePointAdapter.notifyDataSetChanged();
                    } else {//调用预置点
                        invokePrePoint(prePoint);
                    }
                }

            });
        }
        // Loads the slots for whatever node is current at this moment, each time the panel opens.
        PrePointHelper.loadPrePoints(playLayout.getCurrentNode(), mPrePointAdapter);
    }

    /**
     * 调用预置点
     *
     * @param prePoint
     */
    private void invokePrePoint(PrePoint prePoint) {
        // Sends command 39 with the slot's serial number; the toast appends the same number.
        sendPtzCommand(39, prePoint.getSerNum());
        gosee09toast(getString(R.string.preset_jump) + prePoint.getSerNum());
    }

    /**
     * 添加预置点
     */
    private void addPrePoint(final PrePoint prePoint) {
        // Sends command 15 for the slot first, then takes a snapshot; the slot counts as filled
        // only after doSnapPrePoint saves the image path.
        sendPtzCommand(15, prePoint.getSerNum());
        doSnapPrePoint(playLayout.getCurrentNode().getDevId(), prePoint);
    }

    /**
     * Replaces the player for later calls; the grid already built by initGridMenu is not rebuilt.
     */
    public void setPlayLayout(GoSee09PlayLayout playLayout) {
        this.playLayout = playLayout;
    }

    public GoSee09PlayLayout getPlayLayout() {
        return playLayout;
    }

    /**
     * 云台控制关闭
     */
    public void onPtzViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__iv_close://PTZ
                // Restores the page size held in lastOnePageNum before the shared closing steps
                // below, so closing PTZ also hides the light panel.
                playLayout.setOnePageNum(playLayout.lastOnePageNum);
                // 继续执行下面的关闭操作
            case R.id.id__iv_close1://灯光控制
                setPTZLayoutGone();
                layoutMenu2.setVisibility(View.VISIBLE);
                layout_light_lamp.setVisibility(View.GONE);
                break;
            case R.id.id__iv_close2://预置点
                // Closing the preset panel re-enables scrolling through setPTZLayoutGone, undoing
                // the Preset menu action.
                setPTZLayoutGone();
                layoutMenu2.setVisibility(View.VISIBLE);
                layoutPreset.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the PTZ panel and turns player scrolling back on. Every close path calls it, and so
     * does showMenuState when the light entry is removed while open.
     */
    public void setPTZLayoutGone() {
        layoutPtz.setVisibility(View.GONE);
        playLayout.setCanScroll(true);
    }

    public void playback(GoSee09PlayNode node) {
        if (node == null) {
            return;
        }
        // Builds a range covering today in the phone's default time zone. Calendar months count
        // from 0, hence the +1: in March MONTH is 2 and iMonth becomes 3.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The range runs from 00:00:00 to 23:59:59 on the same date.
        TDateTime endTime = new TDateTime();
        TDateTime startTime = new TDateTime();
        endTime.iYear = year;
        endTime.iMonth = month;
        endTime.iDay = day;
        endTime.iHour = 23;
        endTime.iMinute = 59;
        endTime.iSecond = 59;

        startTime.iYear = year;
        startTime.iMonth = month;
        startTime.iDay = day;
        startTime.iHour = 0;
        startTime.iMinute = 0;
        startTime.iSecond = 0;
        GoSee09PlayBackActivity.start(requireActivity(), node, startTime, endTime);
    }

    /**
     * Asks for RECORD_AUDIO under RC_SPEAK. Permanent denial opens the app settings dialog, and
     * plain denial shows a toast.
     */
    public void talk() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (gosee09checkPermissions(R.string.permissions_s_desc_speak, RC_SPEAK, new PermissionCallback() {
            @Override
            public void onReturnFromSettings() {

            }

            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

            }

            @Override
            public void onPermissionsPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                showAppSettingsDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_CODE);
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                Toast.makeText(requireActivity(), R.string.speak_strings__failed, Toast.LENGTH_SHORT).show();

            }
        }, permissions)) {
            // doTalk is called only here, when the permission check returns true.
            doTalk();
        }
    }

    public void record() {
        // Android 11 及以上不申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doRecord();
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // doRecord can run from three places: an immediate true result, the granted callback, or a
        // return from settings. On return from settings the permission is checked again, since the
        // user may have left it off.
        if (gosee09checkPermissions(R.string.permissions_s_desc_record, RC_RECORD, new PermissionCallback() {
            @Override
            public void onReturnFromSettings() {
                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    doRecord();
                }
            }

            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                doRecord();
            }

            @Override
            public void onPermissionsPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                showAppSettingsDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_CODE);
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                Toast.makeText(requireActivity(), R.string.record_s_failed, Toast.LENGTH_SHORT).show();

            }
        }, permissions)) {
            doRecord();
        }
    }

    public void snap() {
        // Android 11 及以上不申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doSnap();
            return;
        }
        // Below Android 11, the same three-way flow as record, with RC_SNAP and the screenshot
        // texts.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (gosee09checkPermissions(R.string.permissions_s_desc_screen_shot, RC_SNAP, new PermissionCallback() {
            @Override
            public void onReturnFromSettings() {
                if (hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    doSnap();
                }
            }

            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                doSnap();
            }

            @Override
            public void onPermissionsPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                showAppSettingsDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_CODE);
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                Toast.makeText(requireContext(), R.string.screen_s_shot_failed, Toast.LENGTH_SHORT).show();

            }
        }, permissions)) {
            doSnap();
        }
    }

    private void doTalk() {
        // Talk needs a running stream; otherwise only a toast is shown. toggleTalk switches talk
        // on or off, so the same action both starts and stops it.
        if (!playLayout.isPlaying()) {
            Toast.makeText(requireActivity(), R.string.only_play_s_speak, Toast.LENGTH_SHORT).show();
            return;
        }
        playLayout.toggleTalk();

    }

    private void doRecord() {
        try {
            // toggleRecord both starts and stops recording; any exception is printed and dropped,
            // with no message to the user.
            playLayout.toggleRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSnap() {
        try {
            // The result arrives through the callback: an error toasts the code, and success
            // toasts the saved file path.
            playLayout.snapshot(new SnapCallback() {
                @Override
                public void onError(Integer error) {
                    gosee09toast(error);
                }

                @Override
                public void onSuccess(String filePath) {
                    showScreenShots(filePath);
                    gosee09toast(getString(R.string.image_s_save_in) + filePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加预置首点 需要截图
     *
     * @param devId
     */
    private void doSnapPrePoint(final String devId, final PrePoint prePoint) {
        Logger.debug("doSnapPrePoint serNum: " + prePoint.getSerNum());

        // The progress dialog opened here is dismissed in both callbacks.
        gosee09showProgressDialog();
        try {
            playLayout.snapshotPrePoint(new SnapCallback() {
                @Override
                public void onError(Integer error) {
                    gosee09dismissProgressDialog();

                    // -1 gets the preset failure text, 0 shows nothing, and any other code is
                    // toasted as is.
                    if (error == -1) {
                        gosee09toast(getString(R.string.preset_add_failed));
                    } else if (error != 0) {
                        gosee09toast(error);
                    }
                }

                @Override
                public void onSuccess(String filePath) {
                    gosee09dismissProgressDialog();
                    // Stops when recycler_prepoint is null; in that case the slot is not saved.
                    if (recycler_prepoint == null) return;

                    gosee09toast(getString(R.string.preset_add) + prePoint.getSerNum());
                    // Storing devId and the image path, then saving, is what marks the slot as
                    // filled for the click handler in getPrePoint.
                    prePoint.setDevId(devId);
                    prePoint.setImagePath(filePath);
                    Logger.debug("prePoint.setSerNum(serNum) serNum: " + prePoint.getSerNum());
                    prePoint.save();

                    mPrePointAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showScreenShots(Object filePath) {
    }

    /**
     * 选择menu菜单
     *
     * @param menuType
     */
    public void selectMenuItem(GoSee09MenuBean.MenuType menuType) {
        // Makes menuType the only selected entry and clears all others; if no entry has that type,
        // every entry ends up unselected. Does nothing before initGridMenu has built the adapter.
        if (mAdapter == null) {
            return;
        }
        List<GoSee09MenuBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            GoSee09MenuBean menuBean = data.get(i);
            if (menuBean.type == menuType) {
                menuBean.setSelected(true);
            } else {
                menuBean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 按需移除、更新或插入菜单项
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setMenuVisibility(final GoSee09MenuBean.MenuType type, final String content, @DrawableRes int icon, final boolean add, final boolean select) {
        // With add false, removes the first entry of the type, if any. With add true, updates an
        // existing entry's selection or inserts a new one. Nothing happens before the adapter
        // exists.
        if (mAdapter != null) {
            if (!add) {
                final List<GoSee09MenuBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    GoSee09MenuBean item = data.get(i);
                    if (item.type == type) {
                        mAdapter.remove(i);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }

            final List<GoSee09MenuBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                GoSee09MenuBean item = data.get(i);
                // An existing entry only gets its selection updated. Its text and icon stay as
                // first inserted, so a different content string has no effect.
                if (item.type == type) {
                    item.setSelected(select);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
            GoSee09MenuBean bean = new GoSee09MenuBean(type, icon, content);
            bean.setSelected(select);
            // Inserts before the last position so Setting stays at the end: with eight entries,
            // the new one takes index 7 and Setting moves to 8.
            mAdapter.addData(data.size() - 1, bean);
            mAdapter.notifyDataSetChanged();

        }
    }

    public void showMenuState(GoSee09MenuBean.MenuType menuType, final int index, boolean status) {
        // Skipped unless the fragment is added, because the branches read string resources and
        // views.
        if (isAdded()) {
            if (menuType == GoSee09MenuBean.MenuType.LightLamp) {
                setMenuVisibility(GoSee09MenuBean.MenuType.LightLamp, getString(R.string.light_lamps_), R.drawable.gosee09_btn_light_s, status, false);

                // When the light entry is removed while its panel is open, the panel closes and
                // the grid returns.
                if (!status) {
                    if (layout_light_lamp.getVisibility() == View.VISIBLE) {
                        setPTZLayoutGone();
                        layoutMenu2.setVisibility(View.VISIBLE);
                        layout_light_lamp.setVisibility(View.GONE);
                    }
                }

            } else if (menuType == GoSee09MenuBean.MenuType.Privacy) {
                boolean select = false;
                // index picks the canvas in videoCanvases. The entry is selected only when it is
                // being shown and that canvas's privacy Enable is 1.
                if (status && playLayout.videoCanvases[index].getPrivacyMode().getValue().Enable == 1) {
                    select = true;
                }
                setMenuVisibility(GoSee09MenuBean.MenuType.Privacy, getString(R.string.privacy_mode), R.drawable.btn_privacy_s, status, select);
            } else if (menuType == GoSee09MenuBean.MenuType.Talk) {
                // Talk and the screen-count entries are never added or removed here, only
                // reselected. The adapter is refreshed only when the flag actually changes.
                GoSee09MenuBean menuItem = getMenuItem(GoSee09MenuBean.MenuType.Talk);
                if (menuItem != null) {
                    if (status != menuItem.isSelected()) {
                        menuItem.setSelected(status);
                        mAdapter.notifyItemChanged(menuItem.getPosition());
                    }
                }
            } else if (menuType == GoSee09MenuBean.MenuType.Track) {
                boolean select = false;
                if (status) {
                    // Selected only when status is true and the canvas reports smart tracking with
                    // Enable 1; each nested value is null-checked first.
                    MultiChannelAlarm alarm = playLayout.videoCanvases[index].getMultiChannelAlarm();

                    if (alarm != null && alarm.getValue() != null && alarm.getValue().getSmartTrack() != null && alarm.getValue().getSmartTrack().getEnable() == 1) {
                        select = true;
                    }
                }
                setMenuVisibility(GoSee09MenuBean.MenuType.Track, getString(R.string.alarm_smart_track), R.drawable.btn_track_s, status, select);
            } else if (menuType == GoSee09MenuBean.MenuType.OneScreen) {

                GoSee09MenuBean menuItem = getMenuItem(GoSee09MenuBean.MenuType.OneScreen);
                if (menuItem != null) {
                    if (status != menuItem.isSelected()) {
                        menuItem.setSelected(status);
                        mAdapter.notifyItemChanged(menuItem.getPosition());
                    }
                }
            } else if (menuType == GoSee09MenuBean.MenuType.FourScreen) {
                GoSee09MenuBean menuItem = getMenuItem(GoSee09MenuBean.MenuType.FourScreen);
                if (menuItem != null) {
                    if (status != menuItem.isSelected()) {
                        menuItem.setSelected(status);
                        mAdapter.notifyItemChanged(menuItem.getPosition());
                    }
                }
            } else if (menuType == GoSee09MenuBean.MenuType.NineScreen) {
                GoSee09MenuBean menuItem = getMenuItem(GoSee09MenuBean.MenuType.NineScreen);
                if (menuItem != null) {
                    if (status != menuItem.isSelected()) {
                        menuItem.setSelected(status);
                        mAdapter.notifyItemChanged(menuItem.getPosition());
                    }
                }
            } else if (menuType == GoSee09MenuBean.MenuType.DoubleScreenLink) {
                DevDoubleScreen doubleScreen = playLayout.getDevDoubleScreen();
                boolean isOpen = false;
                // State 1 counts as open and picks both the label and the selection, though the
                // label takes effect only when the entry is newly inserted.
                if (doubleScreen != null && doubleScreen.getValue() != null && doubleScreen.getValue().State == 1) {
                    isOpen = true;
                }
                setMenuVisibility(GoSee09MenuBean.MenuType.DoubleScreenLink, getString(isOpen ? R.string.double_screen_link : R.string.double_screen_link1), R.drawable.btn_track_s, status, isOpen);
            }
        }
    }

    /**
     * Writes each visited item's index into its position while searching, so the returned item's
     * getPosition is current for notifyItemChanged; items past the match keep older positions.
     * Returns null when no entry has the type.
     */
    public GoSee09MenuBean getMenuItem(GoSee09MenuBean.MenuType menuType) {
        List<GoSee09MenuBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            GoSee09MenuBean menuBean = data.get(i);
            menuBean.setPosition(i);
            if (menuBean.type == menuType) {
                return menuBean;
            }
        }
        return null;
    }
}
