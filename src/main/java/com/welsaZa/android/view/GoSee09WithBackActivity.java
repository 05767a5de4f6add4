/*
 * Gathers the helpers its subclasses call: toast, dialog and loading methods, window flags and
 * orientation. Most are thin aliases that pass straight to showToast2, showLoading2 and
 * dismissProgressDialog of GoSee09CommonActivity, so they behave alike and differ only in name.
 * bindViews also hooks the back button to onBackPressed.
 */
package com.welsaZa.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.PublicLibs.BaseClass.GoSee09CommonActivity;

import dialog.ConfirmDialog;
import top.kdzn.gosee.android.R;

/**
 * Base of the screens with a title bar: its back button (id__back_btn) closes the screen. The
 * screens set their own title and right button. Also the toasts, loading dialog, confirm dialog
 * and full screen switch that these screens share.
 */
public class GoSee09WithBackActivity extends GoSee09CommonActivity {

    /**
     * The runtime class's simple name, so each subclass gets its own; dialogTag starts as the same
     * text.
     */
    public String tag = getClass().getSimpleName();
    public String dialogTag = tag;
    public String contentView = tag;
    public boolean isLandscape;
    public boolean isLand;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; requestHandler is this same
     * object.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Handler requestHandler = handler;

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        View back = findViewById(R.id.id__back_btn);
        // Screens without this id simply get no back handler.
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    public FragmentManager getDialogManager() {
        return getSupportFragmentManager();
    }

    /**
     * Unlike the contentView field, this returns the support fragment manager, the same as
     * getDialogManager.
     */
    public FragmentManager getContentView() {
        return getSupportFragmentManager();
    }

    public void showToast(int resId) {
        showToast2(resId);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToastText(String text) {
        showToast(text);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showTip(int resId) {
        showToast2(resId);
    }

    public void showToastRes(int resId) {
        showToast2(resId);
    }

    public void showMessageRes(int resId) {
        showToast2(resId);
    }

    public void showResult(int resId) {
        showToast2(resId);
    }

    public void showResultMessage(int resId) {
        showToast2(resId);
    }

    public void showResultToast(int resId) {
        showToast2(resId);
    }

    public void showErrorToast(Integer resId) {
        showToast2(resId);
    }

    public void showErrorCode(Integer code) {
        showToast2(code);
    }

    public void showErrorDialog(int resId) {
        // resText turns the id into text; the OK button has no listener and only closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage(resText(resId)).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showConfirmDialog(String title, String message, boolean showCancel, ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(title).setMessage(message).setShowCancel(showCancel).build();
        dialog.setListener(listener);
        // Shown through the support fragment manager under dialogTag, with the listener set before
        // show.
        dialog.show(getDialogManager(), dialogTag);
    }

    public void showLoading() {
        showLoading2();
    }

    public void showLoading(String message) {
        showLoading2();
        // The message is set on loadingDialog right after showLoading2, so that field must be set
        // by then.
        loadingDialog.setMessage(message);
    }

    public void showProgressDialog() {
        showLoading2();
    }

    public void showProgress() {
        showLoading2();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void enterFullScreen() {
        // FLAG_FULLSCREEN hides the status bar; hideSystemBars and showSystemBars only toggle this
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideSystemBars() {
        enterFullScreen();
    }

    public void showSystemBars() {
        exitFullScreen();
    }

    /** Turns the screen between portrait and landscape. */
    public void switchOrientation() {
        // Any orientation other than landscape, including undefined, requests landscape. The
        // request fixes the orientation, so turning the device no longer rotates the screen until
        // another request is made.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void toggleFullScreen() {
        // Rotates the screen rather than changing window flags.
        switchOrientation();
    }
}
