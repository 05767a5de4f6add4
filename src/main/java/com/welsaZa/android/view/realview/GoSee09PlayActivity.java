/*
 * Shows the live view for the camera nodes passed in the launch intent. The node list goes to a
 * GoSee09PlayLayout, which plays the streams, and the player's state comes back through the select
 * and state listeners set in setPlayerListeners, which update buttons and a three-column menu
 * grid. Taps arrive through the menu adapter, onViewClicked, onLandViewClick, onPtzViewClicked and
 * onPtzTouch, and become player calls, PTZ commands, permission checks or other screens.
 * currentNode follows the window the layout has selected, and settings, playback, cloud and preset
 * actions act on it. parseIntent must set currentNode before initViews runs, and
 * setPlayerListeners must run before initMenu because the menu reads the pageCount it sets.
 */
package com.welsaZa.android.view.realview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.PublicLibs.BaseClass.BaseCallbacks;
import com.PublicLibs.Realview.GoSee09DevAbilityLevel;
import com.PublicLibs.Realview.GoSee09DevLight;
import com.PublicLibs.Realview.GoSee09MenuBean;
import com.PublicLibs.Realview.GoSee09PlayLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09ReqDevAbilityLevel;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.PublicLibs.Realview.SnapCallback;
import com.PublicLibs.Realview.SelectChangeListener;
import com.PublicLibs.Realview.StateChangeListener;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.listadapter.GoSee09MenuAdapter;
import com.welsaZa.android.listadapter.PrePointAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.cloud.GoSee09PayYunServiceActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.dvr.GoSee09DvrSetActivity;

import util.Logger;


import api.AlarmCloseTask;
import api.AlarmOpenTask;
import config.AppConfig;

import api.ApiClient;

import permission.PermissionCallback;

import core.AppSettings;
import core.Callback;

import util.BackgroundRunner;

import player.PlayerCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preset.PrePoint;

import event.DeviceUpdateEvent;

import helper.PrePointHelper;

import top.kdzn.gosee.android.R;

public class GoSee09PlayActivity extends GoSee09WithBackActivity {
    public GoSee09PlayLayout playLayout;
    public View topBar;
    public View bottomBar;
    public LinearLayout toolbar;
    public View landControls;
    public View landTalkPanel;
    public View landPanelBottom;
    public ImageButton recordButton;
    public ImageButton snapButton;
    public ImageButton voiceButton;
    public RadioButton sdRadio;
    public RadioButton hdRadio;
    public TextView extraText;
    public TextView alertText;
    public TextView talkText;
    public TextView recordText;
    public TextView snapText;
    public TextView voiceText;
    public View ptzLandPanel;
    public RecyclerView menuList;
    public View presetPanel;
    public RecyclerView presetList;
    public PrePointAdapter prePointAdapter;
    public GoSee09MenuAdapter menuAdapter;
    public GoSee09DevAbilityLevel devAbilityLevel;
    // Delivers device replies to the UI thread.
    public Handler requestHandler = new Handler();
    // Views that GoSee09PlayActivity_ViewBinding binds.
    public TextView btnAudio;
    public ImageButton btnAudioLand;
    public TextView btnRecord;
    public ImageButton btnRecordLand;
    public TextView btnSetting;
    public TextView btnSnap;
    public ImageButton btnTalkLand;
    public RadioButton gosee09rbMainStream;
    public RadioButton gosee09rbSubStream;
    public View ib_exit_full_screen;
    public TextView id__btn_alarm;
    public TextView id__btn_stream;
    public TextView id__btn_windows;
    public RecyclerView layoutMenu2;
    public View layoutPreset;
    public View layoutPtz;
    public View layout_light_lamp;
    public View ll_land_control_layout1;
    public View ll_land_control_layout2;
    public View ll_menu;
    public LinearLayout ll_talk_press_land;
    public RecyclerView recycler_prepoint;
    public RadioGroup rg_light;
    public RelativeLayout rlPtzMain;
    public SeekBar seekBarLight;
    public TextView title;
    public View title_layout;
    public TextView tv_light_time;
    public TextView tv_preset_edit;
    /**
     * Preset edit state, either SELECT_NONE or SELECT_ONE. togglePresetEdit flips it, and the
     * preset click handler reads it to choose between saving, selecting and jumping.
     */
    public int selectMode = 0;
    /**
     * Stays -1 until the layout first reports a stream type on a play state change with code 2. It
     * is passed to playLayout.init, and toggleStream reads it to pick the opposite type.
     */
    public int streamType = -1;
    public List<GoSee09PlayNode> nodeList;
    public GoSee09PlayNode currentNode;
    public RadioGroup lightGroup;
    public TextView delayText;
    public SeekBar lightSeekBar;
    /**
     * The order matches getLightIndex, so index 0, 1 or 2 from the device maps back to the same
     * radio button.
     */
    public int[] lightIds = new int[]{
            R.id.id__rb_light1, R.id.id__rb_light2, R.id.id__rb_light3};
    /**
     * Windows per page. setPlayerListeners sets it from the node count before initMenu uses it to
     * decide whether to add the window-toggle item.
     */
    public int pageCount = 1;
    public boolean startedFlag = true;
    public TextView emptyText;
    public TextView titleView;
    public View ptzPanel;
    public RelativeLayout ptzLayout;
    public TextView qualityText;
    /**
     * Request codes passed to checkPermission so each permission flow can be told apart in its
     * callbacks.
     */
    public static final int REQUEST_RECORD = 256;
    public static final int REQUEST_SNAP = 257;
    public static final int REQUEST_SPEAK = 258;
    /**
     * Non-null while the traffic dialog is open, which stops a second dialog from stacking on top
     * of it. Either button clears it again.
     */
    public AlertDialog.Builder trafficDialogBuilder;
    /**
     * Set once the user cancels the traffic dialog. After that, showTrafficDialog does nothing for
     * the rest of this activity's life.
     */
    public boolean trafficDismissed = false;
    /**
     * Request code for the permission settings dialog that opens after a permanent denial.
     */
    public static final int REQUEST_PERMISSION_SETTING = 10000;
    /**
     * Values for selectMode. SELECT_ONE means the preset grid is in edit mode.
     */
    public static final int SELECT_NONE = 0;
    public static final int SELECT_ONE = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public volatile boolean running = true;
    public boolean pendingFlag = false;

    /**
     * Puts the nodes in the intent as a Serializable extra under "nodes", the key that parseIntent
     * reads back.
     */
    public static void launch(Context context, ArrayList<GoSee09PlayNode> nodes) {
        Intent intent = new Intent(context, GoSee09PlayActivity.class);
        intent.putExtra("nodes", nodes);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_play;
    }

    /**
     * Takes the first node as currentNode. A null or empty list leaves currentNode null, and the
     * method then returns false.
     */
    @Override
    public boolean parseIntent(Intent intent) {
        this.nodeList = (List<GoSee09PlayNode>) intent.getSerializableExtra("nodes");
        if (this.nodeList != null && this.nodeList.size() > 0) {
            this.currentNode = this.nodeList.get(0);
        }
        return this.currentNode != null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The binding sets the views under their layout names; this screen reads them under these.
        titleView = title; menuList = layoutMenu2; presetList = recycler_prepoint; ptzPanel = layoutPtz; presetPanel = layoutPreset; ptzLandPanel = layout_light_lamp; ptzLayout = rlPtzMain;
        lightGroup = rg_light; lightSeekBar = seekBarLight; delayText = tv_light_time; topBar = title_layout; bottomBar = ll_menu; landControls = ll_land_control_layout1; landTalkPanel = ll_talk_press_land; landPanelBottom = ll_land_control_layout2;
        voiceText = btnAudio; voiceButton = btnAudioLand; recordText = btnRecord; recordButton = btnRecordLand; alertText = id__btn_alarm; qualityText = id__btn_stream; sdRadio = gosee09rbSubStream; hdRadio = gosee09rbMainStream;

        // Rotation follows the device's sensor. The layout
        // switch is then done by hand in onConfigurationChanged via applyOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Keeps the display awake while the live view is on screen.
        playLayout.setKeepScreenOn(true);

        // Listeners and player init come before initMenu, because this call sets the pageCount
        // that initMenu reads.
        setPlayerListeners();

        // Relies on parseIntent having found at least one node. Otherwise currentNode is null
        // here.
        titleView.setText(currentNode.getName());

        initMenu();

        initEvents();

        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The light time is applied only when the drag ends, not on each progress step.
            // Seconds equal progress plus 10, so progress 0 sends and shows 10s and progress 50
            // sends 60s. The checked radio button supplies the light index.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int lightIndex = getLightIndex();
                playLayout.setLight(lightIndex, seekBar.getProgress() + 10);
                delayText.setText(seekBar.getProgress() + 10 + "s");
            }
        });
    }

    public final void initEvents() {

    }

    /**
     * EventBus throws when the same subscriber registers twice, so the isRegistered check keeps a
     * repeated registerBus call harmless.
     */
    @Override
    public void registerBus() {
        super.registerBus();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Passes each orientation change to applyOrientation, which swaps the portrait bars for the
     * landscape controls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    /**
     * Stops the players with the same arguments as onPause, then leaves the bus before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        playLayout.stopAll(true, 0);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        playLayout.stopAll(true, 0);
        super.onPause();
    }

    /**
     * Pairs with onPause: players stopped on pause are resumed through the layout before the base
     * onResume runs.
     */
    @Override
    public void onResume() {
        playLayout.resumeAll();
        super.onResume();
    }

    public void setPlayerListeners() {
        playLayout.setSelectChangeListener(new SelectChangeListener() {
            @Override
            public void onSelectChanged(int playLayoutSelected) {
                if (playLayoutSelected > nodeList.size() - 1) {
                    if (titleView != null) {
                        titleView.setText(R.string.main_s_category_live);
                    }
                } else {
                    currentNode = nodeList.get(playLayoutSelected);
                    if (titleView != null) {
                        titleView.setText(currentNode.getName());
                    }
                }
            }
        });

        playLayout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onPortChanged(int playLayoutSelected, int port) {
            }

            // Capture on shows the open-voice icon and a primary-colour tint on the landscape
            // button. Capture off restores the closed icon and a white tint. The null check skips
            // updates that arrive before the views are bound.
            @Override
            public void onAudioChanged(int playLayoutSelected, boolean isCapture) {
                if (voiceText == null) {
                    return;
                }

                if (isCapture) {
                    setDrawableTop(voiceText, R.drawable.gosee09_btn_voice_open_sel);
                    voiceButton.setImageResource(R.drawable.playview_cloud_sound_hgosee09_);
                    voiceButton.setColorFilter(getResources().getColor(R.color.gosee09_colorPrimary));

                } else {
                    setDrawableTop(voiceText, R.drawable.gosee09_btn_voice_close_nor);
                    voiceButton.setImageResource(R.drawable.playview_cloud_soundgosee09_);
                    voiceButton.setColorFilter(getResources().getColor(R.color.gosee09_white));
                }
            }

            @Override
            public void onRefresh() {
            }

            // Changes the Talk item only when its checked state differs from canTalk. The position
            // it refreshes is the one findMenuBean records while scanning.
            @Override
            public void onTalkChanged(int playLayoutSelected, boolean canTalk) {
                GoSee09MenuBean bean = findMenuBean(GoSee09MenuBean.MenuType.Talk);
                if (bean != null && canTalk != bean.isChecked()) {
                    bean.setChecked(canTalk);
                    menuAdapter.notifyItemChanged(bean.getPosition());
                }
            }

            // The Privacy item exists only while enable is true. It shows as checked only when the
            // selected player's privacy value also has Enable equal to 1. With enable false,
            // updateMenuItem removes the item.
            @Override
            public void onPrivacyChanged(int playLayoutSelected, boolean enable) {
                if (playLayout != null) {
                    boolean isPrivacyPlaying = enable && playLayout.players[playLayoutSelected].getPrivacyMode().getValue().Enable == 1;

                    updateMenuItem(GoSee09MenuBean.MenuType.Privacy,
                            getString(R.string.privacy_mode),
                            R.drawable.btn_guard_s,
                            enable, isPrivacyPlaying);
                }
            }

            // Same rule as privacy, but the checked state comes from the smart-track Enable value
            // in the selected player's alarm info.
            @Override
            public void onTrackChanged(int playLayoutSelected, boolean enable) {
                if (playLayout != null) {
                    boolean isTrackPlaying = enable && playLayout.players[playLayoutSelected].getAlarmInfo().getValue().getSmartTrack().getEnable() == 1;

                    updateMenuItem(GoSee09MenuBean.MenuType.Track,
                            getString(R.string.alarm_smart_track),
                            R.drawable.btn_guard_s,
                            enable, isTrackPlaying);

                }
            }

            @Override
            public void onTrackEnableChanged(int playLayoutSelected, boolean enable) {
                if (playLayout != null && enable) {
                    playLayout.players[playLayoutSelected].getAlarmInfo().getValue().getSmartTrack().getEnable();
                }
            }

            // Code -6151 opens the traffic dialog. Code 2 syncs the quality controls, but only
            // when the layout's stream type differs from the one last shown, so repeated reports
            // don't redraw them.
            @Override
            public void onPlayStateChanged(int playLayoutSelected, int errCode, String filePath, String url, int npos) {
                if (playLayout == null) {
                    return;
                }

                if (errCode == -6151) {
                    showTrafficDialog();
                } else if (errCode == 2 && streamType != playLayout.getStreamType()) {
                    streamType = playLayout.getStreamType();

                    // Type 1 shows SD and any other type shows HD. For example, a first report of
                    // 0 moves streamType from -1 to 0 and checks the HD radio.
                    if (streamType == 1) {
                        sdRadio.setChecked(true);
                        setDrawableTop(qualityText, R.drawable.gosee09_btn_sd_s);
                        qualityText.setText(R.string.video_mode_s_sd);
                    } else {
                        hdRadio.setChecked(true);
                        setDrawableTop(qualityText, R.drawable.gosee09_btn_hd_s);
                        qualityText.setText(R.string.video_mode_s_hd);
                    }
                }
            }

            @Override
            public void onCaptureChanged(int playLayoutSelected, boolean isRecord) {
            }

            // Switches the alarm button's label and top icon between the on and off resources.
            @Override
            public void onAlertChanged(int playLayoutSelected, boolean enableAlert) {
                menuAdapter.getData();

                alertText.setText(getString(enableAlert ? R.string.alert_on : R.string.alert_off));
                setDrawableTop(alertText, enableAlert ? R.drawable.gosee09_btn_on_alert : R.drawable.gosee09_btn_off_alert);
            }

            // An open light keeps or adds the LightLamp item, unchecked. A closed light removes
            // it.
            @Override
            public void onLightChanged(int playLayoutSelected, boolean isOpen) {
                updateMenuItem(GoSee09MenuBean.MenuType.LightLamp,
                        getString(R.string.light_lamps_),
                        R.drawable.gosee09_btn_light_s,
                        isOpen, false);

                // If the light panel is open when the light turns off, returns to the menu grid so
                // the panel doesn't outlive its menu item.
                if (!isOpen && ptzLandPanel.getVisibility() == View.VISIBLE) {
                    hidePresetView();
                    menuList.setVisibility(View.VISIBLE);
                    ptzLandPanel.setVisibility(View.GONE);
                }
            }

            // Recording on shows the recording icon and tints the landscape button in the primary
            // colour. Recording off restores the default icon and white tint.
            @Override
            public void onRecordChanged(int playLayoutSelected, boolean isRecord) {
                if (recordText == null) {
                    return;
                }

                if (isRecord) {
                    setDrawableTop(recordText, R.drawable.gosee09_btn_recording);
                    recordButton.setColorFilter(getResources().getColor(R.color.gosee09_colorPrimary));

                } else {
                    setDrawableTop(recordText, R.drawable.gosee09_btn_record_new);
                    recordButton.setColorFilter(getResources().getColor(R.color.gosee09_white));
                }
            }

            @Override
            public void onBindChanged(int playLayoutSelected, boolean isBind) {
            }
        });

        // On this first call, streamType is still -1.
        playLayout.init(this, nodeList, streamType, AppSettings.playFluent);

        // More than one node gives four windows per page and a single node gives one. A null list
        // keeps the default of 1.
        if (nodeList != null) {
            if (nodeList.size() > 1) {
                pageCount = 4;
            } else {
                pageCount = 1;
            }
        }
        playLayout.setOnePageNum(pageCount);
        // Applies the starting orientation, since onConfigurationChanged only fires on later
        // changes.
        applyOrientation(getResources().getConfiguration());

    }

    /**
     * Returns the first menu item of the given type, or null. While scanning, it stores each
     * visited item's index as its position, so the match's getPosition is current for
     * notifyItemChanged.
     */
    public GoSee09MenuBean findMenuBean(GoSee09MenuBean.MenuType menuType) {
        GoSee09MenuBean menuBean = null;
        List<GoSee09MenuBean> menuItems = menuAdapter.getData();

        for (int i = 0; i < menuItems.size(); i++) {
            GoSee09MenuBean bean = menuItems.get(i);
            bean.setPosition(i);
            if (bean.type == menuType) {
                menuBean = bean;
                break;
            }
        }
        return menuBean;
    }

    /**
     * Shows the dialog only when none is open and the user hasn't cancelled it before. It can't be
     * dismissed by tapping outside.
     */
    public void showTrafficDialog() {
        if (this.trafficDialogBuilder == null && !this.trafficDismissed) {
            this.trafficDialogBuilder = new AlertDialog.Builder(this);
            this.trafficDialogBuilder.setCancelable(false);

            this.trafficDialogBuilder.setTitle(R.string.permission_s_tip).setMessage(R.string.traffic_recharge1).setPositiveButton(R.string.traffic_recharge, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The renew page is built from the configured base URL with the current node's
                    // umid appended.
                    String trafficRechargeUrl = "" + AppConfig.baseUrl + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + currentNode.getUmid();
                    Logger.print("trafficRechargeUrl", "url:" + trafficRechargeUrl);
                    GoSee09WebActivity.open(GoSee09PlayActivity.this, trafficRechargeUrl);
                    dialog.cancel();
                    // Clearing the builder lets a later -6151 code open the dialog again, unlike
                    // the cancel button below.
                    trafficDialogBuilder = null;
                }
            }).setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    trafficDismissed = true;
                    dialog.cancel();
                    trafficDialogBuilder = null;
                }
            }).show();
        }
    }

    /**
     * Checks the item of the given type and unchecks every other item, then refreshes the whole
     * grid. A type that isn't in the list leaves all items unchecked.
     */
    public void updateMenuSelection(GoSee09MenuBean.MenuType menuType) {
        if (menuAdapter == null) {
            return;
        }
        List<GoSee09MenuBean> menuItems = menuAdapter.getData();

        for (int i = 0; i < menuItems.size(); i++) {
            GoSee09MenuBean bean = menuItems.get(i);
            if (bean.type == menuType) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the menu in a fixed order: the window toggle (only when pageCount is above 1), Talk,
     * PTZ, Playback (dev_type other than 2), Cloud, Traffic and Guard (dev_type 2), then Preset.
     * For example, one node with dev_type 2 and no cloud gives Talk, PTZ, Traffic, Guard, Preset.
     */
    public void initMenu() {
        menuList.setLayoutManager(new GridLayoutManager(this, 3));
        menuAdapter = new GoSee09MenuAdapter(R.layout.gosee09_layout_menu_item);
        menuAdapter.bindToRecyclerView(menuList);

        if (pageCount > 1) {
            menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.FourScreen, R.drawable.gosee09_btn_four_new_s, getString(R.string.windows)));
        }

        menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Talk, R.drawable.gosee09_btn_talk_s, getString(R.string.talks_)));
        menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.PTZ, R.drawable.gosee09_btn_ptz_s, getString(R.string.cloud_s_ctrl)));
        if (currentNode.dev_type != 2) {
            menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Playback, R.drawable.gosee09_btn_playback_s, getString(R.string.play_s_s_back)));
        }

        // Cloud needs a non-empty umid, OSS support on the node, and an API client that isn't in
        // local mode.
        if (!TextUtils.isEmpty(currentNode.getUmid())) {
            if (currentNode.isSupportOss() && !ApiClient.getInstance().isLocalMode()) {
                menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Cloud, R.drawable.gosee09_cloud_normal, getString(R.string.cloud_s_service)));
            }
        }

        if (currentNode.dev_type == 2) {
            menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Traffic, R.drawable.gosee09_btn_traffic_s, getString(R.string.data_traffic)));
        }

        if (currentNode.dev_type == 2) {
            menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Guard, R.drawable.btn_guard_s, getString(R.string.one_key_guard)));
        }

        menuAdapter.addData(new GoSee09MenuBean(GoSee09MenuBean.MenuType.Preset, R.drawable.gosee09_btn_ptz_s, getString(R.string.menu_preset)));

        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            @SuppressLint({"HandlerLeak"})
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up by adapter position at click time, because the privacy, track
                // and light listeners can add and remove items after setup.
                GoSee09MenuBean bean = menuAdapter.getData().get(position);
                switch (bean.type) {
                    case Talk:
                        requestSpeakPermission();
                        return;
                    case NineScreen:
                        playLayout.resetState();
                        playLayout.setOnePageNum(9);
                        return;
                    // Opens the PTZ panel in place of the menu and light panel. It also stops
                    // window scrolling and collapses the layout to the selected window so PTZ
                    // commands go to that one camera. hidePresetView undoes the panel and scroll
                    // changes.
                    case PTZ:
                        ptzPanel.setVisibility(View.VISIBLE);
                        menuList.setVisibility(View.GONE);
                        ptzLandPanel.setVisibility(View.GONE);
                        playLayout.setCanScroll(false);
                        playLayout.resetState();
                        playLayout.setOnePageOneNum(playLayout.selectedIndex);
                        return;
                    case Privacy:
                        playLayout.togglePrivacy();
                        return;
                    case Track:
                        playLayout.toggleTrack();
                        return;
                    case HD:
                        toggleStream();
                        return;
                    case Preset:
                        presetPanel.setVisibility(View.VISIBLE);
                        menuList.setVisibility(View.GONE);
                        ptzLandPanel.setVisibility(View.GONE);
                        initPrePointList();
                        return;
                    case OneScreen:
                        playLayout.resetState();
                        playLayout.setOnePageNum(1);
                        return;
                    case FourScreen:

                        // Toggles between one and four windows. Any page count other than 1 goes
                        // back to 1.
                        if (playLayout.onePageNum == 1) {
                            playLayout.setOnePageNum(4);
                            return;
                        } else {
                            playLayout.setOnePageNum(1);
                            return;
                        }
                    case SixteenScreen:
                        playLayout.resetState();
                        playLayout.setOnePageNum(16);
                        return;
                    case Cloud:
                        Intent intent = new Intent(getActivity(), GoSee09PayYunServiceActivity.class);
                        intent.putExtra("umid", currentNode.getUmid());
                        intent.putExtra("name", currentNode.getName());
                        intent.putExtra("channel", currentNode.getDev_ch_no());
                        startActivity(intent);
                        return;
                    // The light panel opens only after the device reports its light state. An
                    // error leaves the menu as it is.
                    case LightLamp:
                        playLayout.getVideoCanvas().getLightState(
                                new BaseCallbacks.ValueCallback<GoSee09DevLight, Integer>() {
                                    @Override
                                    public void onError(Integer error) {
                                    }

                                    @Override
                                    public void onSuccess(GoSee09DevLight res) {
                                        hidePresetView();
                                        menuList.setVisibility(View.GONE);
                                        ptzLandPanel.setVisibility(View.VISIBLE);
                                        // Expects a light type from 0 to 2, since lightIds has
                                        // three entries.
                                        lightGroup.check(lightIds[res.getValue().getLightType()]);
                                    }
                                });
                        return;
                    case AlarmNotify:
                        toggleAlarmNotify();
                        return;
                    case Playback:
                        openPlayback(currentNode);
                        return;
                    case Guard:
                        playLayout.setWarnState(41, 3);
                        return;
                    case Traffic:
                        String trafficRechargeUrl = "" + AppConfig.baseUrl + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + currentNode.getUmid();
                        Logger.print("trafficRechargeUrl", "url:" + trafficRechargeUrl);
                        GoSee09WebActivity.open(GoSee09PlayActivity.this, trafficRechargeUrl);
                        return;
                    default:
                }
            }
        });
    }

    /**
     * Hides the PTZ panel and lets the windows scroll again, undoing the PTZ menu action. The
     * callers then restore the menu or light panel themselves.
     */
    public void hidePresetView() {
        this.ptzPanel.setVisibility(View.GONE);
        playLayout.setCanScroll(true);
    }

    /**
     * The adapter and its click handler are created on the first call only. The preset points are
     * reloaded on every call.
     */
    public final void initPrePointList() {
        if (prePointAdapter == null) {
            presetList.setLayoutManager(new GridLayoutManager(this, 3));
            prePointAdapter = new PrePointAdapter();
            presetList.setAdapter(prePointAdapter);
            prePointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PrePoint prePoint = prePointAdapter.getData().get(position);
                    // A slot with no image is empty. Outside edit mode, tapping it saves the
                    // camera's current position there, and in edit mode the tap is ignored. A
                    // filled slot toggles its selection in edit mode and otherwise moves the
                    // camera to it.
                    if (TextUtils.isEmpty(prePoint.getImagePath())) {
                        if (selectMode == SELECT_ONE) {
                            return;
                        }
                        savePrePoint(prePointAdapter.getData().get(position));
                    } else if (selectMode == SELECT_ONE) {
                        prePoint.setSelected(!prePoint.isSelected());
                        prePointAdapter.notifyDataSetChanged();
                    } else {
                        gotoPreset(prePoint);
                    }
                }
            });
        }
        PrePointHelper.loadPrePoints(currentNode, prePointAdapter);
    }

    /**
     * Click handler for the portrait buttons, the preset edit bar and the light radio buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_alarm:
                toggleAlarmNotify();
                return;
            case R.id.id__btn_audio:
                playLayout.toggleAudio();
                return;
            case R.id.id__btn_setting:
                GoSee09DvrSetActivity.start(this, currentNode);
                return;
            case R.id.id__btn_stream:
                toggleStream();
                return;
            case R.id.id__btn_windows:
                if (playLayout.onePageNum == 1) {
                    playLayout.setOnePageNum(4);
                    return;
                } else {
                    playLayout.setOnePageNum(1);
                    return;
                }
            case R.id.id__ib_exit_full_screen:
                // Large and extra-large screens close the activity. Other screens leave full
                // screen through the base class.
                if (isLargeScreen(GoSee09PlayActivity.this)) {
                    finish();
                } else {
                    toggleFullScreen();
                }
                return;
            case R.id.id__iv_full_screen:
                toggleFullScreen();
                return;
            case R.id.tv_preset_edit:
                togglePresetEdit();
                return;
            case R.id.tv_preset_cancel:
                togglePresetEdit();
                return;
            // Each selected preset is deselected, has its image path cleared and is saved, which
            // turns it back into an empty slot. Its serial number is then sent with PTZ command
            // 16. Edit mode is left afterwards.
            case R.id.tv_preset_delete:
                List<PrePoint> preList = prePointAdapter.getData();
                for (PrePoint prePoint : preList) {
                    if (prePoint.isSelected()) {
                        prePoint.setSelected(false);
                        prePoint.setImagePath("");
                        prePoint.save();
                        playLayout.ptzControl(16, prePoint.getSerNum());
                    }
                }
                togglePresetEdit();
                return;
            case R.id.id__id__btn_record:
                requestRecordPermission();
                return;
            case R.id.id__id__btn_snap:
                requestSnapPermission();
                return;
            // Any light radio click sends the chosen light index together with the current seek
            // bar time, using the same progress plus 10 rule as the seek bar.
            case R.id.id__rb_light1:
            case R.id.id__rb_light2:
            case R.id.id__rb_light3:
                int lightIndex = getLightIndex();
                playLayout.setLight(lightIndex, lightSeekBar.getProgress() + 10);
                return;
            default:
        }
    }

    /**
     * Click handler for the landscape controls, which route to the same permission and player
     * calls as the portrait buttons.
     */
    public void onLandViewClick(View view) {
        switch (view.getId()) {
            case R.id.playviewid_cloud_sound:
                playLayout.toggleAudio();
                return;
            case R.id.playviewid_cloud_talk:
                requestSpeakPermission();
                return;
            case R.id.btnid_record:
                requestRecordPermission();
                return;
            case R.id.btnid_snap:
                requestSnapPermission();
                return;
            case R.id.id_quality_clear:
                // While playing, this requests type 1 for this button and type 0 for the
                // high-quality button. When nothing is playing, it calls toggleStream, which flips
                // according to streamType.
                if (playLayout.isPlaying()) {
                    playLayout.setMediaStreamType(1);
                } else {
                    toggleStream();
                }
                return;
            case R.id.id_quality_high:
                if (playLayout.isPlaying()) {
                    playLayout.setMediaStreamType(0);
                } else {
                    toggleStream();
                }
                return;
            default:
                return;
        }
    }

    /**
     * id__iv_close restores the layout's previous page count and then falls through into the
     * id__iv_close1 steps, which close the PTZ panel and show the menu again. id__iv_close2 closes
     * the preset panel.
     */
    public void onPtzViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__iv_close:
                playLayout.setOnePageNum(playLayout.lastPageNum);
            case R.id.id__iv_close1:

                hidePresetView();
                menuList.setVisibility(View.VISIBLE);
                ptzLandPanel.setVisibility(View.GONE);
                return;
            case R.id.id__iv_close2:
                menuList.setVisibility(View.VISIBLE);
                presetPanel.setVisibility(View.GONE);
                return;
            default:
        }
    }

    /**
     * Thin wrapper that sends a raw PTZ command and parameter to the selected player through the
     * layout.
     */
    public void sendPtzCommand(int cmd, int param) {
        playLayout.ptzControl(cmd, param);
    }

    /**
     * Landscape hides the system bars, the top bar and the bottom menu, and shows the three
     * landscape control groups. Portrait does the reverse. Both tell the layout which mode it is
     * in through the base class's isLand field.
     */
    public void applyOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
            hideSystemBars();

            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            playLayout.setLand(isLand);

            landControls.setVisibility(View.VISIBLE);
            landTalkPanel.setVisibility(View.VISIBLE);
            landPanelBottom.setVisibility(View.VISIBLE);
        } else {
            isLand = false;
            showSystemBars();

            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            playLayout.setLand(isLand);

            landControls.setVisibility(View.GONE);
            landTalkPanel.setVisibility(View.GONE);
            landPanelBottom.setVisibility(View.GONE);
        }
    }

    /**
     * On Android 11 and later, recording starts without asking for storage permission. Earlier
     * versions need WRITE_EXTERNAL_STORAGE.
     */
    private void requestRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toggleRecord();
        } else {
            // checkPermission returns true when the permission is already held, and recording then
            // starts at once. Otherwise, the callbacks start it after a grant or after returning
            // from settings with the permission.
            if (checkPermission(R.string.permissions_s_desc_record, REQUEST_RECORD, new PermissionCallback() {
                @Override
                public void onPermanentlyDenied(int requestCode, List<String> perms) {
                    showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_PERMISSION_SETTING);
                }

                @Override
                public void onSettingsResult() {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (hasPermissions(permissions)) {
                        toggleRecord();
                    }
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    Toast.makeText(getActivity(), R.string.record_s_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    toggleRecord();

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                toggleRecord();
            }
        }

    }

    /**
     * Toggles recording. Any exception from the player is printed and swallowed, so a failed
     * toggle leaves the UI unchanged.
     */
    public final void toggleRecord() {
        try {
            playLayout.toggleRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same permission flow as recording, ending in a snapshot instead: direct on Android 11 and
     * later, gated by storage permission before that.
     */
    private void requestSnapPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveSnapshot();
        } else {
            if (checkPermission(R.string.permissions_s_desc_screen_shot, REQUEST_SNAP, new PermissionCallback() {
                @Override
                public void onPermanentlyDenied(int requestCode, List<String> perms) {
                    showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_PERMISSION_SETTING);
                }

                @Override
                public void onSettingsResult() {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (hasPermissions(permissions)) {
                        saveSnapshot();
                    }
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    Toast.makeText(getActivity(), R.string.screen_s_shot_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    saveSnapshot();

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveSnapshot();
            }
        }
    }

    /**
     * On success, shows the saved path in a toast. On failure, shows the error code. An exception
     * thrown while starting the snapshot is printed and swallowed.
     */
    private void saveSnapshot() {
        try {
            playLayout.snapshot(new SnapCallback() {
                @Override
                public void onFailed(Integer errCode) {
                    showErrorCode(errCode);
                }

                @Override
                public void onSuccess(String snapPath) {
                    handleSnapResult(snapPath);
                    showToast(getString(R.string.image_s_save_in) + snapPath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleSnapResult(Object object) {
    }

    /**
     * Asks for RECORD_AUDIO on every Android version. Talk toggles only when the permission is
     * already held at call time.
     */
    private void requestSpeakPermission() {
        if (checkPermission(R.string.permissions_s_desc_speak, REQUEST_SPEAK, new PermissionCallback() {
            @Override
            public void onPermanentlyDenied(int requestCode, List<String> perms) {
                showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, REQUEST_PERMISSION_SETTING);
            }

            @Override
            public void onSettingsResult() {

            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                Toast.makeText(getActivity(), R.string.speak_strings__failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
            }
        }, Manifest.permission.RECORD_AUDIO)) {
            toggleTalk();
        }
    }

    /**
     * Talk is refused with a toast unless the layout reports that it is playing.
     */
    public final void toggleTalk() {
        if (!playLayout.isPlaying()) {
            Toast.makeText(this, R.string.only_play_s_speak, Toast.LENGTH_SHORT).show();
        } else {
            playLayout.toggleTalk();
        }
    }

    /**
     * Requests the opposite of the last reported type: 0 gives 1, and anything else, including the
     * initial -1, gives 0.
     */
    public final void toggleStream() {
        if (streamType == 0) {
            playLayout.setMediaStreamType(1);
        } else {
            playLayout.setMediaStreamType(0);
        }
    }

    /**
     * Needs a non-empty push client id and a current node in the layout, and otherwise does
     * nothing. The handlers are created on the calling thread, so their results land there.
     */
    @SuppressLint({"HandlerLeak"})
    public void toggleAlarmNotify() {
        final String token = PushManager.getInstance().getClientid(this);
        if (!TextUtils.isEmpty(token) && playLayout.getCurrentNode() != null) {
            // Whichever task runs, a message with what equal to 0 counts as success. The layout's
            // alarm state is updated only then, and a thread is started to set the device's motion
            // detection to match.
            if (playLayout.isAlarmOpen(playLayout.getIndex())) {
                new AlarmCloseTask(this, playLayout.getCurrentNode().getDevId(), token, playLayout.getCurrentNode(), new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            playLayout.setAlarmState(playLayout.getIndex(), false, token);

                            new MotionDetectThread(0).start();
                        }
                    }
                }).execute();
            } else {
                new AlarmOpenTask(this, playLayout.getCurrentNode().getDevId(), token, playLayout.getCurrentNode(), new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            playLayout.setAlarmState(playLayout.getIndex(), true, token);

                            new MotionDetectThread(1).start();
                        }
                    }
                }).execute();
            }
        }
    }

    /**
     * Runs on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(DeviceUpdateEvent event) {
        // An event for another device leaves this screen's node, title and player as they are.
        if (!currentNode.getNodeId().equals(event.getNode().getNodeId())) {
            return;
        }
        // Only the name is copied into currentNode. The full event node goes to the layout below.
        currentNode.setName(event.getNode().getName());
        if (titleView != null) {
            titleView.setText(currentNode.getName());
        }


        // The node ids are checked again against the layout's node, which can differ from
        // currentNode. Then the alarm state is set from alarmState equal to 1, the canvas info is
        // refreshed when it changed, and the layout takes the event's node.
        if (playLayout.getCurrentNode() != null) {
            if (event.alarmChanged) {
                final String token = PushManager.getInstance().getClientid(this);
                if (!TextUtils.isEmpty(token)) {
                    if (playLayout.getCurrentNode().getNodeId().equals(event.getNode().getNodeId())) {
                        playLayout.setAlarmState(playLayout.getIndex(), event.alarmState == 1, token);
                    }
                }
            }
            if (event.canvasChanged) {
                playLayout.getVideoCanvas().updateInfo(event.canvasInfo);
            }
            playLayout.setCurrentNode(event.getNode());
        }
    }

    /**
     * Sends PTZ command 15 with the preset's serial number, then captures a snapshot that marks
     * the slot as filled.
     */
    public final void savePrePoint(PrePoint pre) {
        sendPtzCommand(15, pre.getSerNum());
        addPrePoint(currentNode.getDevId(), pre);
    }

    /**
     * Shows loading until the snapshot callback answers. On success, the preset gets this device
     * id and the image path, is saved and the grid refreshes.
     */
    public final void addPrePoint(final String devId, final PrePoint addPoint) {
        Logger.print("doSnapPrePoint serNum: " + addPoint.getSerNum());

        showLoading();
        try {
            playLayout.snapshotPrePoint(new SnapCallback() {
                @Override
                public void onSuccess(String path) {
                    dismissLoading();
                    // Returns after dismissing loading if the preset list view is gone, so nothing
                    // is saved into a destroyed screen.
                    if (presetList == null) {
                        return;
                    }
                    showToast(getString(R.string.preset_add) + addPoint.getSerNum());
                    addPoint.setDevId(devId);
                    addPoint.setImagePath(path);
                    Logger.print("prePoint.setSerNum(serNum) serNum: " + addPoint.getSerNum());

                    addPoint.save();
                    prePointAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(Integer errCode) {
                    dismissLoading();
                    // -1 shows the generic preset failure text and 0 shows nothing. Any other code
                    // goes through showErrorCode.
                    if (errCode == -1) {
                        showToast(getString(R.string.preset_add_failed));
                    } else if (errCode != 0) {
                        showErrorCode(errCode);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends PTZ command 39 with the preset's serial number and confirms with a toast that names
     * the number.
     */
    public final void gotoPreset(PrePoint prePoint) {
        sendPtzCommand(39, prePoint.getSerNum());
        showToast(getString(R.string.preset_jump) + prePoint.getSerNum());
    }

    public void openPlayback(GoSee09PlayNode node) {
        // The range covers all of today, 00:00:00 to 23:59:59. Calendar.MONTH is zero-based, so
        // March reads as 2 and is stored as 3.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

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

        GoSee09PlayBackActivity.start(GoSee09PlayActivity.this, node, startTime, endTime);
    }

    /**
     * Sends an ability request with operation 109 and request type 0 to the selected player's
     * device handle. The reply comes back through requestHandler. A result of 1 marks a usable
     * reply, and the parsed object stays in devAbilityLevel.
     */
    public final void requestDevAbilityLevel() {
        GoSee09ReqDevAbilityLevel request = new GoSee09ReqDevAbilityLevel();
        request.setOperation(109);
        request.setRequest_Type(0);
        Logger.print("getDevAbilityLevel: " + playLayout.players[playLayout.selectedIndex].deviceId);
        BackgroundRunner.execute(playLayout.players[playLayout.selectedIndex].deviceHandle, request.toBytes(), requestHandler, new Callback.ResultCallback<DevResponse, Integer>() {
            @Override
            public void onError(Integer error) {
                dismissLoading();
                GoSee09ToastUtil.showError(getActivity(), error);
            }

            @Override
            public void onSuccess(DevResponse res) {
                dismissLoading();
                Logger.print("getDevAbilityLevel" + res.responseJson + "   " + res.ret);
                devAbilityLevel = JSON.parseObject(res.responseJson, GoSee09DevAbilityLevel.class);
                if (1 == devAbilityLevel.getResult()) {
                    devAbilityLevel.getValue().getTalk_Local();
                    devAbilityLevel.getValue().getTalk_Radio();
                    devAbilityLevel.getValue().getTalk_Front_End();
                }
            }
        });
    }

    /**
     * Sets the device's motion-detection switch off the UI thread. It reads the current setting
     * for channel 0 first and writes only when the read returned 0 and the value differs from
     * enableFlag. It does nothing without a connected player core.
     */
    public class MotionDetectThread extends Thread {
        public int enableFlag;

        public MotionDetectThread(int flag) {
            this.enableFlag = flag;
        }

        @Override
        public void run() {
            PlayerCore playerCore = playLayout.getPlayerCore();
            if (playerCore != null && playerCore.isConnected()) {
                TAlarmMotionDetect motion = new TAlarmMotionDetect();
                long ret = playerCore.getMotionDetect(0, playerCore.handle, motion);
                if (ret == 0) {
                    if (enableFlag != motion.bIfEnable) {
                        motion.bIfEnable = enableFlag;
                        ret = playerCore.setMotionDetect(playerCore.handle, motion);
                    }
                }
            }
        }
    }

    /**
     * Flips selectMode and sets the matching edit flag on every preset, then shows or hides the
     * edit bar. Tapping the edit or cancel button twice returns the grid to normal mode.
     */
    public void togglePresetEdit() {
        if (selectMode == SELECT_ONE) {
            selectMode = SELECT_NONE;
            for (int i = 0; i < prePointAdapter.getData().size(); i++) {
                PrePoint prePoint = prePointAdapter.getData().get(i);
                prePoint.setEditMode(false);
            }
            prePointAdapter.notifyDataSetChanged();
            this.findViewById(R.id.ll_edit_view).setVisibility(View.GONE);
        } else {
            selectMode = SELECT_ONE;
            for (int i = 0; i < prePointAdapter.getData().size(); i++) {
                PrePoint prePoint = prePointAdapter.getData().get(i);
                prePoint.setEditMode(true);
            }
            prePointAdapter.notifyDataSetChanged();
            this.findViewById(R.id.ll_edit_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Masks out the screen size class, so both large and extra-large screens count as large.
     */
    public final boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Pressing sends the command with its parameter and highlights the matching direction. Release
     * or cancel sends code 0 with the same parameter and resets the background. For example,
     * holding up sends 9 and 6, then releasing sends 0 and 6.
     */
    public void controlPtz(MotionEvent event, int commandCode, int command) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playLayout.ptzControl(commandCode, command);
                setPtzBackground(commandCode);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                playLayout.ptzControl(0, command);
                ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main);
                break;
        }
    }

    /**
     * Codes 9 to 12 match the up, down, left and right pad buttons in onPtzTouch. Zoom, focus and
     * aperture codes keep the plain background.
     */
    public void setPtzBackground(int commandCode) {
        if (commandCode == 9) {
            ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main_up);
        } else if (commandCode == 10) {
            ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main_down);
        } else if (commandCode == 11) {
            ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main_left);
        } else if (commandCode == 12) {
            ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main_right);
        } else {
            ptzLayout.setBackgroundResource(R.drawable.gosee09_ptz_main);
        }
    }

    /**
     * Portrait and landscape direction buttons send the same codes, each with parameter 6. The
     * method always returns false, so the touch is left unconsumed.
     */
    public boolean onPtzTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.id__ptz_down:
                controlPtz(event, 10, 6);
                break;
            case R.id.id__ptz_left:
                controlPtz(event, 11, 6);
                break;
            case R.id.id__ptz_right:
                controlPtz(event, 12, 6);
                break;
            case R.id.id__ptz_up:
                controlPtz(event, 9, 6);
                break;

            case R.id.id__ptz_add_zoom:
                controlPtz(event, 6, 6);
                break;
            case R.id.id__ptz_add_focus:
                controlPtz(event, 7, 6);
                break;
            case R.id.id__ptz_add_aperture:
                controlPtz(event, 13, 6);
                break;
            case R.id.id__ptz_addn_zoom:
                controlPtz(event, 5, 6);
                break;
            case R.id.id__ptz_addn_focus:
                controlPtz(event, 8, 6);
                break;
            case R.id.id__ptz_addn_aperture:
                controlPtz(event, 14, 6);
                break;
            case R.id.tsid0723ptz_up_land:
                controlPtz(event, 9, 6);
                break;
            case R.id.tsid0723ptz_down_land:
                controlPtz(event, 10, 6);
                break;
            case R.id.tsid0723ptz_left_land:
                controlPtz(event, 11, 6);
                break;
            case R.id.tsid0723ptz_right_land:
                controlPtz(event, 12, 6);
                break;


            // Press-to-talk starts talk on the node's channel and enables talking, printing and
            // swallowing any exception. Release or cancel turns push-to-talk off.
            case R.id.btn_talk_press_land:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            playLayout.startTalk(currentNode.getDev_ch_no(), 0);
                            playLayout.setTalkEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        playLayout.setPPT(false);
                        // falls through
                    case MotionEvent.ACTION_CANCEL:
                        playLayout.setPPT(false);
                        break;
                    default:
                        break;
                }
            default:
        }
        return false;
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first. Otherwise the icon would have empty bounds.
     */
    public void setDrawableTop(TextView textView, int resId) {
        Drawable drawable = getDrawable(resId);
        drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));

        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Light 2 gives 1 and light 3 gives 2. Light 1 or no checked button gives 0.
     */
    public int getLightIndex() {
        int lightIndex = 0;
        switch (lightGroup.getCheckedRadioButtonId()) {
            case R.id.id__rb_light2:
                lightIndex = 1;
                break;
            case R.id.id__rb_light3:
                lightIndex = 2;
                break;
            default:
        }
        return lightIndex;
    }

    /**
     * When create is false, removes the first item of the type, if any. When create is true,
     * updates an existing item's checked state to isPlayRefresh, or appends a new item with that
     * state. The item therefore appears and disappears with the feature's availability.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateMenuItem(GoSee09MenuBean.MenuType menuType, String title, int resId, boolean create, boolean isPlayRefresh) {
        if (menuAdapter == null) {
            return;
        }

        List<GoSee09MenuBean> menuItems;
        GoSee09MenuBean bean;

        if (!create) {
            menuItems = menuAdapter.getData();
            for (int i = 0; i < menuItems.size(); i++) {
                bean = menuItems.get(i);
                if (bean.type == menuType) {
                    menuAdapter.remove(i);
                    menuAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            menuItems = menuAdapter.getData();
            for (int i = 0; i < menuItems.size(); i++) {
                bean = menuItems.get(i);
                if (bean.type == menuType) {
                    bean.setChecked(isPlayRefresh);
                    menuAdapter.notifyItemChanged(i);
                    return;
                }
            }

            bean = new GoSee09MenuBean(menuType, resId, title);
            bean.setChecked(isPlayRefresh);
            menuAdapter.addData(bean);
            menuAdapter.notifyDataSetChanged();
        }
    }
}
