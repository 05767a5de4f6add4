/*
 * Shows live video for the play nodes passed in the intent, with a portrait layout (toolbars plus
 * a tabbed content area) and a full-screen landscape layout with side bars. initView sets up the
 * GoSee09PlayLayout player grid, and its listener callbacks keep icons, stream radios and
 * menu-fragment toggles in step with player state. Clicks go to playLayout, to the preview menu
 * fragment, or to the separate VideoLayout that plays and downloads a clip. The two tabs swap the
 * menu and message fragments in one container. The alarm button calls a server task and then sets
 * motion detection on the device on a background thread, while EventBus device updates, registered
 * in initData and unregistered in onDestroy, refresh the title and player node.
 */
package com.welsaZa.android.view.realview.video;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.Player.Source.TAlarmMotionDetect;
import com.PublicLibs.Realview.DevDoubleScreen;
import com.PublicLibs.Realview.GoSee09MenuBean;
import com.PublicLibs.Realview.GoSee09PlayLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.SnapCallback;
import com.PublicLibs.Realview.StateChangeListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.custom.VideoLayout;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.dvr.GoSee09DvrSetActivity;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity.TabEntity;
import com.video.h264.SLinkLibMakeMP4;

import androidx.annotation.NonNull;

import util.Logger;
import app.camera.RecordVideoListener;

import api.AlarmCloseTask;
import api.AlarmOpenTask;
import config.AppConfig;

import core.AppSettings;
import core.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.DeviceUpdateEvent;

import player.PlayerCore;

import top.kdzn.gosee.android.R;

public class VideoActivity extends GoSee09WithBackActivity {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    public void onDestroy() {
        // Stops playback with the same arguments as onPause. Unregistration is guarded by
        // isRegistered to match the conditional registration in initData.
        playLayout.stopPlay(true, 0);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the selected node's name, or the generic live-category text when the selected window
     * has no node.
     */
    public TextView titleView;

    public ImageButton audioButton;
    public GoSee09PlayLayout playLayout;
    public ImageButton recordButton;
    public LinearLayout menuPanel;
    public LinearLayout messagePanel;
    // Icon text view
    public TextView qualityText;
    public TextView voiceText;
    public TextView talkText;
    public TextView streamText;
    public TextView alertText;
    public TextView recordText;
    public TextView snapText;
    public TextView windowsText;
    public TextView settingText;

    public CommonTabLayout tabLayout;
    /**
     * Node list read from the "nodes" extra. Its first element becomes currentNode, and its size
     * decides singleDevice and the initial windows per page.
     */
    public List<GoSee09PlayNode> playNodes;
    /**
     * Tracks the node selected in the grid through onSelectChanged. Alarm and message code use
     * playLayout.getCurrentNode() instead, which can be a different object.
     */
    public GoSee09PlayNode currentNode;
    public VideoLivePreviewMenuFragment menuFragment;
    public VideoMessageFragment messageFragment;
    /**
     * Set from the "isMessage" extra. When true, layoutVideoArea switches to the message tab after
     * sizing the video area.
     */
    public boolean messageMode;
    public RadioButton hdRadio;
    public RadioButton sdRadio;
    public View landSideBarLeft;
    public VideoLayout videoLayout;
    public View portraitToolbar;
    public View portraitBottomBar;
    public View landToolbar;
    public ImageButton talkButton;
    public ImageButton soundButton;
    public ImageButton landRecordButton;
    public View landSideBarRight;
    /**
     * Cached stream type. It starts at -1, which matches neither STREAM_HD (0) nor STREAM_SD (1),
     * so the first state-2 callback always syncs the quality radios and label.
     */
    public int streamType = -1;
    /**
     * Windows per page passed to playLayout: 1, 4 or 9, chosen from the node count in
     * setupPlayLayout.
     */
    public int pageNum = 1;
    public boolean firstLoad = true;
    public boolean paused = false;

    /**
     * Swaps between the two sets of chrome. Landscape enters full screen and shows the landscape
     * toolbar and both side bars while hiding the portrait bars; portrait does the reverse.
     * playLayout is told the mode in both cases. onToolbarVisibilityChanged can later hide or show
     * the landscape bars on their own.
     */
    public void applyOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            enterFullScreen();
            portraitToolbar.setVisibility(View.GONE);
            portraitBottomBar.setVisibility(View.GONE);
            playLayout.setLand(isLandscape);
            landToolbar.setVisibility(View.VISIBLE);
            landSideBarLeft.setVisibility(View.VISIBLE);
            landSideBarRight.setVisibility(View.VISIBLE);
        } else {
            isLandscape = false;
            exitFullScreen();
            portraitToolbar.setVisibility(View.VISIBLE);
            portraitBottomBar.setVisibility(View.VISIBLE);
            playLayout.setLand(isLandscape);
            landToolbar.setVisibility(View.GONE);
            landSideBarLeft.setVisibility(View.GONE);
            landSideBarRight.setVisibility(View.GONE);
        }
    }


    /**
     * The first call creates the menu fragment, hands it playLayout and adds it. Later calls
     * replace the container with the same instance, so its state survives a visit to the message
     * tab. Either way the menu panel becomes visible and the message panel is hidden.
     */
    public void showPreviewMenu() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (menuFragment == null) {
            menuFragment = new VideoLivePreviewMenuFragment();
            menuFragment.setPlayLayout(playLayout);
            transaction.add(R.id.ll_content, menuFragment, VideoLivePreviewMenuFragment.class.getName()).commit();
        } else {
            transaction.replace(R.id.ll_content, menuFragment, VideoLivePreviewMenuFragment.class.getName()).commit();
        }
        menuPanel.setVisibility(View.VISIBLE);
        messagePanel.setVisibility(View.GONE);
    }


    /**
     * Dereferences currentNode and playNodes, so it needs initIntent to have succeeded first. The
     * steps run in order: listeners, the single-device decision, init with the resulting stream
     * type, page size, and finally orientation.
     */
    public void setupPlayLayout() {
        playLayout.setSelectChangeListener(VideoActivity.this::onSelectChanged);
        playLayout.setOnSelectNumListener(new GoSee09PlayLayout.SelectNumListener() {
            @Override
            public void onSelectReset() {

            }

            @Override
            public void onSelectNum(int num) {
                if (playLayout == null) return;
                if (menuFragment != null) {
                    if (num == 1) {
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.OneScreen, 0, true);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.FourScreen, 0, false);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.NineScreen, 0, false);
                    } else if (num == 4) {
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.OneScreen, 0, false);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.FourScreen, 0, true);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.NineScreen, 0, false);
                    } else {
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.OneScreen, 0, false);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.FourScreen, 0, false);
                        menuFragment.showMenuState(GoSee09MenuBean.MenuType.NineScreen, 0, true);
                    }
                }
            }
        });
        playLayout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onPlayStateChanged(int index, int state, String nodeId, String chnId, int type) {
                if (playLayout == null) return;
                if (state == -6151) {
                    showTrafficRechargeDialog();
                    return;
                }
                if (state == 2 && streamType != playLayout.getStreamType()) {
                    streamType = playLayout.getStreamType();
                    if (streamType == STREAM_SD) {
                        sdRadio.setChecked(true);
                        setTextDrawable(qualityText, R.drawable.gosee09_btn_sd_n);
                        qualityText.setText(R.string.video_mode_s_sd);
                    } else {
                        hdRadio.setChecked(true);
                        setTextDrawable(qualityText, R.drawable.gosee09_btn_hd_n);
                        qualityText.setText(R.string.video_mode_s_hd);
                    }
                }
            }

            @Override
            public void onAlertStateChanged(int index, boolean on) {
                alertText.setText(getString(on ? R.string.alert_on : R.string.alert_off));
                setTextDrawable(alertText, on ? R.drawable.gosee09_btn_on_alert : R.drawable.gosee09_btn_off_alert);
            }

            @Override
            public void onDoubleScreenLinkChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (menuFragment != null) {
                    menuFragment.showMenuState(GoSee09MenuBean.MenuType.DoubleScreenLink, index, on);
                }
            }

            @Override
            public void onTrackStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (menuFragment != null) {
                    menuFragment.showMenuState(GoSee09MenuBean.MenuType.Track, index, on);
                }
            }

            @Override
            public void onPrivacyStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (menuFragment != null) {
                    menuFragment.showMenuState(GoSee09MenuBean.MenuType.Privacy, index, on);
                }
            }

            @Override
            public void onLightLampStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (menuFragment != null) {
                    menuFragment.showMenuState(GoSee09MenuBean.MenuType.LightLamp, index, on);
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onRecordStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (on) {
                    setTextDrawable(recordText, R.drawable.gosee09_btn_recording);
                    landRecordButton.setColorFilter(getResources().getColor(R.color.gosee09_colorPrimary));
                } else {
                    setTextDrawable(recordText, R.drawable.gosee09_btn_record_new);
                    landRecordButton.setColorFilter(getResources().getColor(R.color.gosee09_white));
                }
            }

            @Override
            public void onTalkStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (on) {
                    setTextDrawable(talkText, R.drawable.gosee09_btn_talk__h);
                    talkButton.setColorFilter(getResources().getColor(R.color.gosee09_colorPrimary));
                } else {
                    setTextDrawable(talkText, R.drawable.gosee09_btn_talk);
                    talkButton.setColorFilter(getResources().getColor(R.color.gosee09_color_white));
                }
            }

            @Override
            public void onAudioStateChanged(int index, boolean on) {
                if (playLayout == null) return;
                if (on) {
                    setTextDrawable(voiceText, R.drawable.gosee09_btn_voice_open_sel);
                    soundButton.setImageResource(R.drawable.playview_cloud_sound_hgosee09_);
                } else {
                    setTextDrawable(voiceText, R.drawable.gosee09_btn_voice_close_nor);
                    soundButton.setImageResource(R.drawable.playview_cloud_soundgosee09_);
                }
            }

            @Override
            public void onFlagChanged(int index, boolean on) {
            }

            @Override
            public void onValueChanged(int index, int value) {

            }

            @Override
            public void onToolbarVisibilityChanged(int index, boolean on) {
                if (on) {
                    landToolbar.setVisibility(View.VISIBLE);
                    landSideBarLeft.setVisibility(View.VISIBLE);
                    landSideBarRight.setVisibility(View.VISIBLE);
                } else {
                    landToolbar.setVisibility(View.GONE);
                    landSideBarLeft.setVisibility(View.GONE);
                    landSideBarRight.setVisibility(View.GONE);
                }
            }
        });
        // Type-8 devices count as a single device when there is one node, or two nodes under the
        // same parent. The loop also compares currentNode with itself, which always matches.
        if (currentNode.dev_type == 8 && playNodes.size() == 1) {
            playLayout.singleDevice = true;
        } else if (currentNode.dev_type == 8 && playNodes.size() == 2) {
            // only when every node belongs to the same parent device
            boolean sameParent = true;
            for (int i = 0; i < playNodes.size(); i++) {
                GoSee09PlayNode node = playNodes.get(i);
                if (!currentNode.getParentId().equals(node.getParentId())) {
                    sameParent = false;
                    break;
                }
            }
            if (sameParent) {
                playLayout.singleDevice = true;
            }
        }
        // A single device always starts in HD. Otherwise the cached value, initially -1, is passed
        // to init unchanged.
        if (playLayout.singleDevice) {
            streamType = STREAM_HD;
        }
        playLayout.init(this, playNodes, streamType, AppSettings.playFluent);

        // More than 4 nodes gives 9 windows per page, 2 to 4 give 4, and 0 or 1 gives 1. Example:
        // 5 nodes gives 9.
        if (playNodes != null) {
            if (playNodes.size() > 4) {
                pageNum = 9;
            } else if (playNodes.size() > 1) {
                pageNum = 4;
            } else {
                pageNum = 1;
            }
        }
        playLayout.setOnePageNum(pageNum);
        // Runs last, after init, so setLand and the chrome match the orientation the activity
        // starts in.
        applyOrientation(getResources().getConfiguration());
    }

    /**
     * Sizes videoLayout to the display width with a 16:9 height, truncated to int. Example: width
     * 1080 gives 1080 * 9 / 16 = 607.5, so the height is 607. In message mode it selects tab 1 and
     * shows the message fragment 100 ms later.
     */
    public final void layoutVideoArea() {
        videoLayout.reset();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
        int widthPixels = display.getWidth();
        frameLayoutParams.width = widthPixels;
        frameLayoutParams.height = (int) (widthPixels * 9.0F / 16.0F);
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        videoLayout.setLayoutParams(frameLayoutParams);
        if (messageMode) {
            tabLayout.setCurrentTab(1);
            videoLayout.postDelayed(this::showMessageFragment, 100);
        }

    }


    /**
     * An index past the last node keeps currentNode unchanged and shows the generic title.
     * Example: with 2 nodes on a 4-window page, index 3 is greater than 1.
     */
    public final void onSelectChanged(int index) {
        if (index > playNodes.size() - 1) {
            if (titleView != null) titleView.setText(R.string.main_s_category_live);
            return;
        }
        currentNode = playNodes.get(index);
        if (titleView != null) titleView.setText(currentNode.getName());
    }


    /**
     * Handles the portrait controls.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_windows:
                // Toggles only between 1 and 4 windows per page. A 9-window page is not 1, so the
                // first press drops it to 1.
                if (playLayout.onePageNum == 1) {
                    playLayout.setOnePageNum(4);
                } else {
                    playLayout.setOnePageNum(1);
                }
                break;
            case R.id.id__btn_audio:
                playLayout.toggleAudio();
                break;
            case R.id.id__iv_full_screen:
                switchOrientation();
                break;
            case R.id.id__ib_exit_full_screen:
                // On large or extra-large screens, exiting full screen closes the activity instead
                // of rotating.
                if (isTablet(this)) {
                    finish();
                    break;
                }
                switchOrientation();
                break;
            case R.id.id__btn_setting:
                // setting
                GoSee09DvrSetActivity.start(this, this.currentNode);
                break;
            // Record, snap and talk are delegated to the menu fragment, which holds playLayout.
            // The clicks do nothing until that fragment exists.
            case R.id.id__id__btn_record:
                if (null != menuFragment) {
                    menuFragment.record();
                }
                break;
            case R.id.id__id__btn_snap:
                if (null != menuFragment) {
                    menuFragment.snap();
                }
                break;
            case R.id.id__btn_alarm:
                onAlarmClick();
                break;
            case R.id.id__btn_stream:
                switchStreamType();
                break;
            case R.id.id__btn_talk:
                if (null != menuFragment) {
                    menuFragment.talk();
                }
                break;
        }
    }

    /**
     * Flips relative to the cached streamType, not the player's current value. The cache only
     * changes when a state-2 callback arrives, so an unknown -1 requests HD.
     */
    private void switchStreamType() {
        if (streamType == STREAM_HD) {
            // 标清
            playLayout.setMediaStreamType(STREAM_SD);
        } else {
            // 高清
            playLayout.setMediaStreamType(STREAM_HD);
        }
    }

    /**
     * Controls for videoLayout, the clip player, kept apart from the live playLayout grid.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id__btn_audio1:
                // The boolean returned by the toggle is taken as the new audio state.
                if (videoLayout.toggleAudio()) {
                    // 音频开启
                    audioButton.setImageResource(R.drawable.gosee09_btn_voice_open_sel);
                } else {
                    // 音频关闭
                    audioButton.setImageResource(R.drawable.gosee09_btn_voice_close_nor);
                }
                break;
            case R.id.id__id__btn_record1:
                // The returned boolean is taken as whether recording is now on. recordListener
                // resets the icon when a recording ends successfully.
                if (videoLayout.toggleRecord(recordListener)) {
                    // 开启录像
                    recordButton.setImageResource(R.drawable.gosee09_btn_recording);
                } else {
                    // 结束录像
                    recordButton.setImageResource(R.drawable.gosee09_btn_record_new);
                }
                break;
            case R.id.id__id__btn_snap1:
                setupSnap();
                break;
            // Needs both a video URL and a file name. A non-empty file in saveDir whose name
            // contains fileName stops the download with a file-exists message; zero-length files
            // are ignored. The directory is created when listFiles returns null or nothing.
            case R.id.id__id__btn_download:
                String videoPath = videoLayout.videoUrl;
                if (TextUtils.isEmpty(videoPath))
                    return;
                if (TextUtils.isEmpty(videoLayout.fileName))
                    return;
                File downloadFile = new File(videoLayout.saveDir);
                File[] files = downloadFile.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        Logger.info("listFiles", "" + file.getName());
                        if (file.length() > 0) {
                            if (file.getName().contains(videoLayout.fileName)) {
                                // 文件已存在
                                showMessage(getString(R.string.file_exist));
                                return;
                            }
                        }
                    }
                } else {
                    downloadFile.mkdirs();
                }
                showLoading();
                // saveDir is joined directly to the name, so it must end with a separator.
                // Example: saveDir "/x/" and fileName "clip" give "/x/<17-digit
                // timestamp>_clip.mp4".
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
                String path = videoLayout.saveDir + timestamp + "_" + videoLayout.fileName + ".mp4";
                // Called with 1 before the run and with 0 in both the success and failure
                // callbacks, so the setting is on only for this conversion.
                SLinkLibMakeMP4.ffmpegExecuteLog(1);
                // The callback is set on the class, so each download replaces the previous one.
                // Both outcomes post to videoLayout so that toasts and hideLoading run on the main
                // thread. Failure also deletes the partial output file.
                SLinkLibMakeMP4.setCallback(new SLinkLibMakeMP4.Mp4Callback() {
                    @Override
                    public void onSuccess() {
                        Logger.info("ffmpegExecute", "download onSuccess()");
                        videoLayout.post(() -> {
                            showToast(R.string.download_s_succeed1);
                            hideLoading();
                            SLinkLibMakeMP4.ffmpegExecuteLog(0);
                        });
                    }

                    @Override
                    public void onProgress(float v) {
                        Logger.error("ffmpegExecute", "onProgress()=" + v);
                    }

                    @Override
                    public void onFailure() {
                        Logger.error("ffmpegExecute", "download onFailure()");
                        videoLayout.post(() -> {
                            new File(path).delete();
                            showToast(R.string.download_s_fail1);
                            hideLoading();
                            SLinkLibMakeMP4.ffmpegExecuteLog(0);
                        });
                    }
                });
                // Runs ffmpeg on the clip URL with -an to drop audio and -c copy to copy streams
                // without re-encoding, writing the MP4 to path.
                SLinkLibMakeMP4.execute(new String[]{
                        "ffmpeg",
                        "-protocol_whitelist",
                        "\"file,udp,http,https,rtp,tcp,udp\"",
                        // 以上固定命令行，以下参数为属性设置
                        "-i",
                        videoLayout.videoUrl,
                        "-an",
                        "-c",
                        "copy",
                        path
                });
                break;
        }
    }

    /**
     * Passed to videoLayout.toggleRecord. A successful record-state change resets the button to
     * the not-recording icon; snapshots are ignored.
     */
    public RecordVideoListener recordListener = new RecordVideoListener() {
        @Override
        public void onSnapshot(boolean result, Bitmap bitmap) {

        }

        @Override
        public void onRecordStateChanged(boolean result, String path) {
            if (result) {
                recordButton.setImageResource(R.drawable.gosee09_btn_record_new);
            }
        }
    };
    public volatile boolean running = true;

    @Override
    public void onPause() {
        playLayout.stopPlay(true, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        playLayout.resumePlay();
        super.onResume();

    }

    /**
     * Runs the motion-detect calls off the main thread. It reads the device config on channel 0
     * and writes it back only when its enable flag differs from enable (0 or 1). Nothing happens
     * when the player is null or not connected, or when the read returns non-zero.
     */
    public class MotionDetectThread extends Thread {
        public int enable;

        public MotionDetectThread(int enable) {
            this.enable = enable;
        }

        @Override
        public void run() {
            PlayerCore playerCore = playLayout.getPlayerCore();
            if (playerCore != null && playerCore.isConnected()) {
                TAlarmMotionDetect motion = new TAlarmMotionDetect();
                long ret = playerCore.getMotionDetect(0, playerCore.handle, motion);
                if (ret == 0) {
                    if (enable != motion.bIfEnable) {
                        motion.bIfEnable = enable;
                        ret = playerCore.setMotionDetect(playerCore.handle, motion);
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public void onAlarmClick() {
        String clientid = PushManager.getInstance().getClientid(this);
        if (TextUtils.isEmpty(clientid) || playLayout.getCurrentNode() == null) {
            return;
        }
        if (playLayout.isAlarmOn(playLayout.getIndex())) {
            AlarmCloseTask closeTask = new AlarmCloseTask(this, playLayout.getCurrentNode().getDevId(), clientid, playLayout.getCurrentNode(), new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        playLayout.setAlarmState(playLayout.getIndex(), false, clientid);
                        new MotionDetectThread(0).start();
                    }
                }
            });
            closeTask.execute();
        } else {
            AlarmOpenTask openTask = new AlarmOpenTask(this, playLayout.getCurrentNode().getDevId(), clientid, playLayout.getCurrentNode(), new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        playLayout.setAlarmState(playLayout.getIndex(), true, clientid);
                        new MotionDetectThread(1).start();
                    }
                }
            });
            openTask.execute();
        }
    }

    @Override
    public boolean initIntent(Intent intent) {
        messageMode = intent.getBooleanExtra("isMessage", false);
        playNodes = (ArrayList<GoSee09PlayNode>) intent.getSerializableExtra("nodes");
        if (playNodes != null && playNodes.size() > 0) {
            currentNode = playNodes.get(0);
        }
        return currentNode != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    @Override
    public void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        playLayout.setKeepScreenOn(true);
        setupPlayLayout();
        showPreviewMenu();
        titleView.setText(currentNode.getName());
        setupTabs();
        runOnUiThread(this::layoutVideoArea);
    }

    /**
     * Exceptions from setSnap are printed and swallowed. The snap result value goes to showToast,
     * and the saved file name is appended to the save message.
     */
    private void setupSnap() {
        try {
            videoLayout.setSnap(new SnapCallback() {
                @Override
                public void onSnapResult(Integer value) {
                    showToast(value);
                }

                @Override
                public void onSaveResult(String filename) {
                    showMessage(getString(R.string.image_s_save_in) + filename);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks the screen-size bits of screenLayout. Large and extra-large sizes pass the >=
     * comparison.
     */
    private boolean isTablet(Context context) {
        Resources resources = context.getResources();
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Opens on the preview tab. launchMessage also sets "isMessage" so the activity can open
     * straight on the message tab.
     */
    public static void launch(Context context, ArrayList<GoSee09PlayNode> nodes) {
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra("nodes", nodes);
        context.startActivity(i);
    }

    public static void launchMessage(Context context, ArrayList<GoSee09PlayNode> nodes, boolean jumpToMessages) {
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra("nodes", nodes);
        i.putExtra("isMessage", jumpToMessages);
        context.startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(DeviceUpdateEvent updateEvent) {
        // An event for another device leaves this screen's node, title and player as they are.
        if (!currentNode.getNodeId().equals(updateEvent.getNode().getNodeId())) {
            return;
        }
        currentNode.setName(updateEvent.getNode().getName());
        if (titleView != null) titleView.setText(currentNode.getName());
        if (playLayout.getCurrentNode() != null) {
            if (updateEvent.pushUpdate) {
                String clientid = PushManager.getInstance().getClientid(this);
                if (!TextUtils.isEmpty(clientid) && playLayout.getCurrentNode().getNodeId().equals(updateEvent.getNode().getNodeId())) {
                    playLayout.setAlarmState(playLayout.getIndex(), updateEvent.pushMode == 1, clientid);
                }
            }
            if (updateEvent.canvasUpdate) {
                playLayout.getVideoCanvas().setCanvasMode(updateEvent.canvasMode);
            }
            playLayout.setCurrentNode(updateEvent.getNode());
        }

    }

    /**
     * Each direction button sends its own code (9 to 12) at speed 6 through handlePtzTouch. Talk
     * starts on press using the current node's channel; release or cancel calls setPPT(false).
     * Returning false leaves the event unconsumed.
     */
    public boolean onPtzTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.tsid0723ptz_up_land:
                handlePtzTouch(event, 9, 6);
                break;
            case R.id.tsid0723ptz_down_land:
                handlePtzTouch(event, 10, 6);
                break;
            case R.id.tsid0723ptz_left_land:
                handlePtzTouch(event, 11, 6);
                break;
            case R.id.tsid0723ptz_right_land:
                handlePtzTouch(event, 12, 6);
                break;
            case R.id.btn_talk_press_land:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            playLayout.startTalk(currentNode.getDev_ch_no(), 0);
                            playLayout.enableTalk(true);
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
                }
                break;
        }
        return false;
    }

    /**
     * Sends the direction on press and direction 0 on release or cancel, so the camera moves only
     * while the button is held.
     */
    public void handlePtzTouch(MotionEvent event, int dirMove, int speed) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playLayout.ptzControl(dirMove, speed);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                playLayout.ptzControl(0, speed);
                break;
        }
    }

    /**
     * Two tabs with no icons: position 0 shows the preview menu and position 1 shows the message
     * fragment. Reselecting a tab does nothing.
     */
    public void setupTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.tab_realtime), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.tab_message), 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    showPreviewMenu();
                } else if (position == 1) {
                    showMessageFragment();
                }
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set to
     * its minimum size. The icon is placed above the text.
     */
    public void setTextDrawable(TextView textView, int icon) {
        Drawable drawable = getDrawable(icon);
        drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Once Cancel is pressed, the recharge dialog is never shown again for this activity instance.
     */
    public boolean trafficRechargeCancelled = false;
    /**
     * Non-null while the dialog is showing, which stops repeated -6151 states from stacking
     * dialogs. Either button clears it.
     */
    public AlertDialog.Builder trafficDialogBuilder;

    public void showTrafficRechargeDialog() {
        if (trafficDialogBuilder == null && !trafficRechargeCancelled) {
            trafficDialogBuilder = new AlertDialog.Builder(this);
            trafficDialogBuilder.setCancelable(false);
            trafficDialogBuilder.setTitle(R.string.permission_s_tip).setMessage(R.string.traffic_recharge1)
                    .setPositiveButton(R.string.traffic_recharge,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Builds the renewal page URL from AppConfig.baseUrl, this
                                    // fixed keyTime value and the node's umid as sn. It then opens
                                    // the page in GoSee09WebActivity.
                                    String conditons = "1624440888266";
                                    String url = AppConfig.baseUrl + "/boss-wx/?keyTime=" +
                                            conditons + "#/renew?sn=" + currentNode.getUmid();
                                    Logger.info("trafficRechargeUrl", "url:" + url);
                                    GoSee09WebActivity.start(VideoActivity.this, url);
                                    dialog.cancel();
                                    trafficDialogBuilder = null;
                                }
                            }
                    )
                    .setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            trafficRechargeCancelled = true;
                            dialog.cancel();
                            trafficDialogBuilder = null;
                        }
                    })
                    .show();
        }

    }

    /**
     * The add path does not switch panels. The message panel replaces the menu panel only when an
     * item click reports success. The replace path uses commitNow, so the fragment is attached
     * before setPlayNode runs.
     */
    public void showMessageFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A new fragment receives currentNode in its constructor. A reused one is shown at once and
        // given playLayout's current node instead, whose alarms it queries again.
        if (messageFragment == null) {
            messageFragment = new VideoMessageFragment(videoLayout, currentNode);
            messageFragment.setOnClickItemListener(new Callback.ResultCallback<Integer, Integer>() {
                @Override
                public void onFailure(Integer integer) {

                }

                @Override
                public void onSuccess(Integer integer) {
                    menuPanel.setVisibility(View.GONE);
                    messagePanel.setVisibility(View.VISIBLE);
                }
            });
            transaction.add(R.id.ll_content, messageFragment, VideoMessageFragment.class.getName()).commit();
        } else {
            transaction.replace(R.id.ll_content, messageFragment, VideoMessageFragment.class.getName()).commitNow();
            messageFragment.setPlayNode(playLayout.getCurrentNode());
        }
    }

    /**
     * Hides the status bar by adding the full-screen window flag.
     */
    public void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == RESULT_OK) {
            DevDoubleScreen devDoubleScreen = playLayout.getDevDoubleScreen();
            if (devDoubleScreen != null && devDoubleScreen.getValue() != null) {
                playLayout.getSecondVideoCanvas().setDoubleScreenMode(1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Landscape controls that mirror the portrait ones.
     */
    public void onLandViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnid_record:
                if (null != menuFragment) {
                    menuFragment.record();
                }
                break;
            case R.id.btnid_snap:
                if (null != menuFragment) {
                    menuFragment.snap();
                }
                break;
            case R.id.playviewid_cloud_talk:
                if (null != menuFragment) {
                    menuFragment.talk();
                }
                break;
            case R.id.playviewid_cloud_sound:
                playLayout.toggleAudio();
                break;
            case R.id.id_quality_high:
                // When the player allows picking a stream, the chosen type is set directly.
                // Otherwise it toggles from the cache: pressing high while the cache is STREAM_HD
                // requests SD.
                if (playLayout.canSelectStream()) {
                    playLayout.setMediaStreamType(STREAM_HD);
                } else {
                    switchStreamType();
                }
                break;
            case R.id.id_quality_clear:
                if (playLayout.canSelectStream()) {
                    playLayout.setMediaStreamType(STREAM_SD);
                } else {
                    switchStreamType();
                }
                break;
        }
    }

    /**
     * Compared with playLayout.getStreamType() and passed to setMediaStreamType.
     */
    public static final int STREAM_HD = 0;
    public static final int STREAM_SD = 1;
}
