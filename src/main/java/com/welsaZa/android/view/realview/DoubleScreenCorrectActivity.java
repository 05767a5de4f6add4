/*
 * Runs a portrait, two-pane calibration screen for the play nodes passed in the "nodes" extra and
 * sends a double-screen setting to the second video canvas. initView marks playLayout for
 * calibration and double screen, then setupPlayLayout starts playback with two panes per page. The
 * correct button shows a loading dialog and sends Enable=1 and Type=1. On success it waits two
 * seconds, returns RESULT_OK and finishes; an error only hides the dialog. The arrow buttons drive
 * PTZ while held, and playback stops on pause and resumes on resume.
 */
package com.welsaZa.android.view.realview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.PublicLibs.Realview.DevDoubleScreen;
import com.PublicLibs.Realview.GoSee09PlayLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.VideoCanvas;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;
import java.util.List;

import core.AppSettings;
import core.Callback;

import top.kdzn.gosee.android.R;

public class DoubleScreenCorrectActivity extends GoSee09WithBackActivity {
    public List<GoSee09PlayNode> playNodes;

    @Override
    public boolean parseIntent(Intent intent) {
        // The cast expects the extra to hold a list of play nodes; a missing extra makes this
        // return false.
        playNodes = (ArrayList<GoSee09PlayNode>) intent.getSerializableExtra("nodes");
        return playNodes != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_double_screen_correct;
    }

    public GoSee09PlayLayout playLayout;

    public Button correctButton;

    public Button cancelButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playLayout.setKeepScreenOn(true);
        playLayout.isCalibration = true;
        playLayout.isDoubleScreen = true;
        setupPlayLayout();
    }

    public void setupPlayLayout() {
        // Playback starts at node index 0 with AppSettings.playFluent, and setOnePageNum(2) puts
        // two panes on one page.
        playLayout.initPlay(this, playNodes, 0, AppSettings.playFluent);
        playLayout.setOnePageNum(2);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_correct:
                DevDoubleScreen devDoubleScreen = playLayout.getDevDoubleScreen();
                // Without a device double-screen configuration the tap does nothing and no loading
                // dialog appears.
                if (devDoubleScreen == null || devDoubleScreen.getValue() == null) {
                    return;
                }
                DevDoubleScreen.ValueBean valueBean = new DevDoubleScreen.ValueBean();
                valueBean.Enable = 1;
                valueBean.Type = 1;
                VideoCanvas secondVideoCanvas = playLayout.getSecondVideoCanvas();
                // Without a second canvas the tap also does nothing.
                if(secondVideoCanvas!=null){
                    showLoading(getString(R.string.screen_calibration));
                    secondVideoCanvas.setDoubleScreen(valueBean, new Callback.ResultCallback<Integer,Integer>() {
                        private void finishCorrect() {
                            onCorrectSuccess(DoubleScreenCorrectActivity.this);
                            setResult(RESULT_OK);
                            DoubleScreenCorrectActivity.this.finish();
                        }

                        @Override
                        public void onError(Integer integer) {
                            // On error the activity stays open with the dialog hidden, so the user
                            // can press correct again.
                            onCorrectError(DoubleScreenCorrectActivity.this);
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // Finishing is delayed by 2000 ms through cancelButton's post queue.
                            // finishCorrect then hides the loading dialog, sets RESULT_OK and
                            // closes the activity.
                            cancelButton.postDelayed(() -> finishCorrect(), 2000);
                        }
                    });
                }
                break;
            case R.id.btn_correct_cancel:
                finish();
                break;
        }
    }

    /**
     * Maps each arrow to a PTZ command number (left 11, right 12, up 9, down 10, center 102) with
     * a fixed speed of 6 and passes the event on. Only the center view returns true; the four
     * arrows return false.
     */
    public boolean onPtzTouch(View view, MotionEvent event) {
        int ptzCmd = 0;
        int speed = 6;
        switch (view.getId()) {
            case R.id.tsid0723_ptz_left:
                ptzCmd = 11;
                handlePtzEvent(event, ptzCmd, speed);
                break;
            case R.id.tsid0723_ptz_right:
                ptzCmd = 12;
                handlePtzEvent(event, ptzCmd, speed);
                break;
            case R.id.tsid0723_ptz_up:
                ptzCmd = 9;
                handlePtzEvent(event, ptzCmd, speed);
                break;
            case R.id.tsid0723_ptz_down:
                ptzCmd = 10;
                handlePtzEvent(event, ptzCmd, speed);
                break;
            case R.id.tsid0723_ptz_center:
                ptzCmd = 102;
                handlePtzEvent(event, ptzCmd, speed);
                return true;
        }
        return false;
    }

    /**
     * Sends cmd on press and command 0 on release or cancel, so movement lasts while the finger is
     * down. Moves and other actions send nothing.
     */
    public void handlePtzEvent(MotionEvent event, int cmd, int speed) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                playLayout.ptzControl(cmd, speed);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                playLayout.ptzControl(0, speed);
                break;
        }

    }

    @Override
    public void onResume() {
        // Playback resumes before super.onResume and is stopped before super.onPause, so streaming
        // runs only while the activity is in the foreground.
        playLayout.resumePlay();
        super.onResume();
    }

    @Override
    public void onPause() {
        playLayout.stopPlay(true, 0);
        super.onPause();
    }

    /**
     * Static helpers that take the activity explicitly; both only hide the loading dialog.
     */
    public static void onCorrectError(DoubleScreenCorrectActivity activityRef) {
        activityRef.hideLoading();
    }


    public static void onCorrectSuccess(DoubleScreenCorrectActivity activityRef) {
        activityRef.hideLoading();
    }
}
