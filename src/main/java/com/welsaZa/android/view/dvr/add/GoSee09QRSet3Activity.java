/*
 * Looks for a newly configured device on the local network after QR setup, while an animation
 * plays. initData creates the DeviceSession and starts searchDevices on a single background
 * thread. The search runs up to ten rounds and stops after the first round that yields a match. A
 * match opens GoSee09AddDeviceActivity with the device id, and no match posts NoDeviceRunnable
 * through handler to show a toast. The search reads app, which setupViews sets, and deviceUmid,
 * which parseIntent sets from the "umid" extra.
 */
package com.welsaZa.android.view.dvr.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.Player.Source.TSearchDev;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09SearchDeviceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.stream.SLinkLibProtocol;

import androidx.annotation.Nullable;

import device.DeviceSession;

import util.Logger;

import helper.ConfigChecker;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import top.kdzn.gosee.android.R;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoSee09QRSet3Activity extends GoSee09WithBackActivity {

    public static void startQrSet3(Context context, String umid) {
        Intent intent = new Intent(context, GoSee09QRSet3Activity.class);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    /**
     * Set in setupViews; searchDevices reads its camera list to skip devices already added, so it
     * must be set before a search result is checked.
     */
    public GoSee09Application app;

    public ImageView configImage;

    /**
     * When empty, any new device whose id starts with "fam" matches; when set, that exact id or
     * any id with the "fam" prefix matches.
     */
    public String deviceUmid;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_qrset3;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        deviceUmid = intent.getStringExtra("umid");


        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The session has to exist before startSearch, because searchDevices uses it on the worker
        // thread.
        deviceSearcher = new DeviceSession();
        startSearch();
    }

    /**
     * Runs on searchExecutor's thread, not on the main thread.
     */
    public final void searchDevices() {
        SLinkLibProtocol.S = 5000;
        int found = 0;
        GoSee09SearchDeviceBean deviceBean = null;

        // up to 10 search rounds, stopping after the round in which a device was found
        for (int attempt = 0; found == 0 && attempt != 10; attempt++) {
            // Each round searches once and then reads count results by index; finishSearch closes
            // the round before the next one starts.
            int count = deviceSearcher.search(1);
            for (int index = 0; index < count; index++) {
                TSearchDev tSearchDev = deviceSearcher.getSearchResult(index);
                String ip;

                // Read again for every result and may be null, in which case sIpaddr_2 is used.
                String itemIpAddress = ConfigChecker.getIpAddress(getActivityContext());
                if (itemIpAddress != null) {
                    // Compares everything before the last dot, so a device on the phone's subnet
                    // keeps sIpaddr_1. Example: a phone address a.b.c.23 and a sIpaddr_1 of
                    // a.b.c.50 share the prefix a.b.c, so sIpaddr_1 is used; any other prefix
                    // picks sIpaddr_2.
                    String pattern = itemIpAddress.substring(0, itemIpAddress.lastIndexOf("."));
                    String search = tSearchDev.sIpaddr_1.substring(0, tSearchDev.sIpaddr_1.lastIndexOf("."));
                    if (pattern.equals(search))
                        ip = tSearchDev.sIpaddr_1;
                    else
                        ip = tSearchDev.sIpaddr_2;

                } else {
                    ip = tSearchDev.sIpaddr_2;
                }

                Logger.log("StartSearchDev", "tsearch.sDevId:" + tSearchDev.sDevId + "tsearch.sIpaddr_1 :" + tSearchDev.sIpaddr_1 + " , "
                        + tSearchDev.sCloudServerAddr + " , " + tSearchDev.sDevName + " tsearch.sCustomFlag: " + tSearchDev.sCustomFlag);
                // Results without a device id are ignored.
                if (!TextUtils.isEmpty(tSearchDev.sDevId)) {
                    boolean matched = false;
                    // With no target id, a device already in the app's camera list is skipped even
                    // if its id starts with "fam". Example: the list holds famA1 and the results
                    // are famA1 and famB2, so only famB2 matches.
                    if(TextUtils.isEmpty(deviceUmid)){
                        boolean wasExists = false;
                        for (GoSee09PlayNode node : app.getCameraNodes()) {
                            if (tSearchDev.sDevId.equals(node.getUmid())) {
                                wasExists = true;
                                break;
                            }
                        }
                        if (!wasExists) {
                            if (tSearchDev.sDevId.startsWith("fam")) {
                                matched = true;
                            }
                        }
                    }else{
                        if (tSearchDev.sDevId.equals(deviceUmid)||
                        tSearchDev.sDevId.startsWith("fam")) {
                            matched = true;
                            Logger.log("StartSearchDev","搜索到指定设备："+tSearchDev.sDevId);
                        }
                    }

                    // A later match in the same round replaces deviceBean, so the last match of that
                    // round wins. found then ends the loop after the round.
                    if (matched) {
                        deviceBean = new GoSee09SearchDeviceBean(
                                tSearchDev.dwVendorId,
                                tSearchDev.sDevName,
                                tSearchDev.sDevId,
                                tSearchDev.sDevUserName,
                                tSearchDev.bIfSetPwd,
                                tSearchDev.bIfEnableDhcp,
                                tSearchDev.sAdapterName_1,
                                tSearchDev.sAdapterMac_1,
                                ip,
                                tSearchDev.sNetmask_1,
                                tSearchDev.sGateway_1,
                                tSearchDev.usChNum,
                                tSearchDev.iDevPort,
                                tSearchDev.sDevModel);
                        found = 1;
                    }
                }
            }

            deviceSearcher.finishSearch();
        }
        // The no-device toast is posted through handler instead of being shown from this worker
        // thread.
        if (deviceBean == null) {
            handler.post(new NoDeviceRunnable(this));
        } else if (!isFinishing()) {
            GoSee09AddDeviceActivity.startActivityWithUmid(getActivityContext(), deviceBean.sDevId);
        }

    }

    /**
     * A single worker thread per startSearch call; shut down in onDestroy.
     */
    public ExecutorService searchExecutor;
    public DeviceSession deviceSearcher;

    public final void startSearch() {
        searchExecutor = Executors.newSingleThreadExecutor();
        // Each call creates a new executor, so it is meant to run once per activity, as initData
        // does.
        searchExecutor.execute(this::searchDevices);
    }


    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        public int timeRemaining = 120; // 120秒的倒计时

        @Override
        public Void doInBackground(Void... voids) {
            try {
                for (int i = timeRemaining; i > 0; i--) {
                    // 在后台线程中更新进度
                    publishProgress(i);
                    Thread.sleep(1000); // 每次更新暂停一秒
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // 在倒计时完成后执行的操作
            showMessageFromTask(GoSee09QRSet3Activity.this, R.string.no_search_s_device);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }


        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }
    public static void showMessageFromTask(GoSee09QRSet3Activity activity, int resId) {
        activity.showToast(resId);
    }

    /**
     * Static bridge used by NoDeviceRunnable to show the toast on the activity it holds.
     */
    public static void showMessageFromRunnable(GoSee09QRSet3Activity activity, int resId) {
        activity.showToast(resId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but does not interrupt a search already running, which
        // finishes its rounds; the isFinishing check in searchDevices then keeps it from opening
        // the next screen.
        if (searchExecutor != null) {
            searchExecutor.shutdown();
            searchExecutor = null;
        }

    }
    @Override
    public void setupViews(Bundle state) {
        super.setupViews(state);
        app = (GoSee09Application) getApplicationContext();
        Glide.with(getActivityContext())
                .load(R.drawable.gosee09_configuring_device)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;

                            // A GIF plays 15 loops and then stops; other drawable types are shown
                            // as they are.
                            gifDrawable.setLoopCount(15);
                        }

                        // Returning false lets Glide put the drawable into configImage itself; the
                        // failure callback also leaves handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(configImage);
    }

    /**
     * Static class that holds the activity explicitly; searchDevices posts it when no device was
     * found.
     */
    public static class NoDeviceRunnable implements Runnable {
        public final GoSee09QRSet3Activity activity;

        public NoDeviceRunnable(GoSee09QRSet3Activity activity) {
            this.activity = activity;
        }


        @Override
        public void run() {
            GoSee09QRSet3Activity.showMessageFromRunnable(this.activity, R.string.no_search_s_device);
        }
    }
}
