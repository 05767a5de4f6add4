/*
 * Holds the app-wide device list and the startup wiring for the whole process. onCreate seeds an
 * empty playNodes list and runs init only once the stored privacy-consent flag is true. init
 * configures logging, the API client, storage, the database, alarm types and push, and routes
 * session expiry to logoutOnExpire. setPlayNodes replaces the flat node list and derives
 * topCameraNodes and cameraNodes from it. The synchronized builders read playNodes to produce
 * expanded, tree or dev_type 201 lists, and along the way set item type, parent flag, children and
 * thumbnail time on the shared node objects.
 */
package com.welsaZa.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import alarm.AlarmTypeHelper;

import api.ApiClient;

import com.Player.web.response.UserInfo;
import com.PublicLibs.BaseClass.ActivityStack;
import com.PublicLibs.Realview.GoSee09MessageInfo;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.view.user.GoSee09UserLoginActivity;
import com.welsaZa.android.pushserver.GoSee09MyIntentService;
import com.welsaZa.android.pushserver.GoSee09MyPushService;
import com.igexin.sdk.PushManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.stream.SLinkLibProtocol;

import core.AppSettings;
import core.DeviceOperation;

import androidx.annotation.NonNull;

import device.DeviceConfig;
import device.DeviceSession;

import global.AppHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.Logger;

import com.vise.log.inner.FileTree;

import storage.StorageHelper;

import top.kdzn.gosee.android.R;

import util.DevListCache;

public class GoSee09Application extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Set in a static block, so it is in place at class load, before any
                // SmartRefreshLayout is built; every layout without its own header gets a classic
                // header with the Translate spinner style.
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Flat list of every node last passed to setPlayNodes; the builders below iterate it directly,
     * so it must never be null when they run.
     */
    public List<GoSee09PlayNode> playNodes;
    /**
     * Derived in setPlayNodes: top cameras plus plain cameras, never DVRs.
     */
    public List<GoSee09PlayNode> cameraNodes;
    /**
     * Derived in setPlayNodes: top cameras and DVRs, in playNodes order.
     */
    public List<GoSee09PlayNode> topCameraNodes;
    public ArrayList<GoSee09MessageInfo> messageInfos;

    /**
     * Static, so the DeviceSession created in init is the same object whether it is reached
     * through this class or through an instance getter.
     */
    public static DeviceSession appComponent;

    /**
     * Static and takes the Application as a parameter, so it can run outside onCreate; onCreate
     * calls it only after consent has been stored.
     */
    public static void init(Application application) {
        Logger.getInstance().setEnabled(true);
        Logger.addPrinter(new FileTree(application, "BLE"));

        //设置程序名称
        DevListCache.appName = application.getString(R.string.app_names_);

        SLinkLibProtocol.E4(2);
        ApiClient.debug = true;
        DeviceConfig.timeout = 10000;

        // The server is set before the client is initialized, and the expiry listener is attached
        // after that, so an expired session is handled by logoutOnExpire.
        ApiClient.setServer(null);
        ApiClient.getInstance().init(application);
        ApiClient.getInstance().setOnSessionExpiredListener(reason -> logoutOnExpire(application, reason));

        StorageHelper.enabled = true;
        // Device logs go in a DevLog folder under the storage root, which is read only after
        // StorageHelper has been enabled on the line above.
        DevListCache.logDir = StorageHelper.getRootDir(application) + "/DevLog/";
        appComponent = new DeviceSession();
        AppSettings.init(application);

        // Databases are opened during init instead of on the first query.
        FlowManager.init(new FlowConfig.Builder(application).openDatabasesOnInit(true).build());
        AlarmTypeHelper.init(application);
        // The push service is initialized before the intent service that receives its messages is
        // registered.
        PushManager.getInstance().initialize(application, GoSee09MyPushService.class);
        PushManager.getInstance().registerPushIntentService(application, GoSee09MyIntentService.class);
    }

    //登录失效：清除用户信息，关闭所有页面并回到登录页
    public static void logoutOnExpire(Application application, int reason) {
        // Clearing the stored user, then turning off autoLogin and saving settings, stops the next
        // launch from reusing the expired login.
        UserInfo.setUserInfo(application, null);
        Toast.makeText(application, R.string.s_note_login_again, Toast.LENGTH_SHORT).show();
        ActivityStack.getInstance().finishAll();

        AppSettings.autoLogin = false;
        AppSettings.save(application.getApplicationContext());
        Intent intent = new Intent(application.getApplicationContext(), GoSee09UserLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the login screen is started from the
        // application context and not from an Activity, and every earlier activity has just been
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.getApplicationContext().startActivity(intent);
    }

    public ArrayList<GoSee09MessageInfo> getMessageInfos() {
        return messageInfos;
    }

    public List<GoSee09PlayNode> getFilteredPlayNodes() {
        return DevListCache.filterNodes(playNodes);
    }

    public List<GoSee09PlayNode> getCameraNodes() {
        return cameraNodes;
    }

    /**
     * 按当前播放页的展开状态，生成DVR及其通道的列表
     */
    public synchronized List<GoSee09PlayNode> getExpandedCameras(int iCurPlayPage) {
        // Synchronized on the application instance. Each DVR is added, and its cameras follow it
        // in playNodes order only if its expand flag for the page is set: page 0 reads isExanble,
        // page 1 isExanble2, page 2 isExanble3. Any other page value leaves every DVR collapsed.
        List<GoSee09PlayNode> cameraExpandedList_onsite = new ArrayList<>();
        for (int i = 0; i < playNodes.size(); i++) {
            GoSee09PlayNode layoutListNode_onsite = playNodes.get(i);
            if (layoutListNode_onsite.IsDvr()) {
                cameraExpandedList_onsite.add(layoutListNode_onsite);
                boolean expanded = false;
                if (iCurPlayPage == 0) {
                    if (layoutListNode_onsite.isExanble)
                        expanded = true;  //展开
                } else if (iCurPlayPage == 1) {
                    if (layoutListNode_onsite.isExanble2)
                        expanded = true;
                } else if (iCurPlayPage == 2) {
                    if (layoutListNode_onsite.isExanble3)
                        expanded = true;  //展开
                }
                if (expanded) {  //展开
                    for (int j = 0; j < playNodes.size(); j++) {
                        GoSee09PlayNode cameraNode = playNodes.get(j);
                        if (cameraNode.getParentId().equals(layoutListNode_onsite.getNode().dwNodeId)) {
                            if (cameraNode.isCamera()) {
                                // parentIsDvr is written on the shared node, so other readers
                                // still see it after this list is discarded.
                                cameraNode.parentIsDvr = true;
                                cameraExpandedList_onsite.add(cameraNode);
                            }
                        }
                    }
                }
            } else if (layoutListNode_onsite.isCamera()) {//不属于DVR的摄像机，直接添加
                // A camera is added on its own only when its parent id is empty or "0"; cameras
                // under a collapsed DVR are left out. Example: with [D a DVR expanded on page 0,
                // C1 with parent D, C2 with parent "0"], page 0 gives [D, C1, C2], and page 1 with
                // isExanble2 false gives [D, C2].
                if (TextUtils.isEmpty(layoutListNode_onsite.getParentId()) || "0".equals(layoutListNode_onsite.getParentId())) {
                    cameraExpandedList_onsite.add(layoutListNode_onsite);
                }
            }
        }
        return cameraExpandedList_onsite;
    }

    /**
     * 生成以DVR和顶层摄像机为第一级的树形列表
     */
    public synchronized List<GoSee09PlayNode> buildPlayNodeTree(Context context) {
        //同时支持顶层摄像机和DVR
        List<GoSee09PlayNode> firstLevelNodes_onsite = new ArrayList<>();
        // DVRs become first-level nodes whose children are their cameras. Top cameras become
        // first-level nodes whose child list holds only themselves, so both kinds have the same
        // children shape. Every camera placed in the tree has its thumbnail time refreshed.
        for (int i = 0; i < playNodes.size(); i++) {
            GoSee09PlayNode layoutListNode = playNodes.get(i);
            if (layoutListNode.IsDvr()) {
                firstLevelNodes_onsite.add(layoutListNode);

                updateItemType(layoutListNode);

                List<GoSee09PlayNode> mList = new ArrayList<>();
                for (int j = 0; j < playNodes.size(); j++) {
                    GoSee09PlayNode cameraNode = playNodes.get(j);
                    if (cameraNode.getParentId().equals(layoutListNode.getNode().dwNodeId)) {
                        if (cameraNode.isCamera()) {
                            updateThumbTime(cameraNode);
                            cameraNode.parentIsDvr = true;
                            mList.add(cameraNode);
                        }
                    }
                }
                // A new child list is built on every call from the current playNodes.
                layoutListNode.setChildren(mList);
            } else if (layoutListNode.isTopCamera()) { //从全局变量里取得的直接为顶层摄像机
                updateThumbTime(layoutListNode);
                layoutListNode.parentIsDvr = false;
                firstLevelNodes_onsite.add(layoutListNode);

                updateItemType(layoutListNode);

                List<GoSee09PlayNode> mList = new ArrayList<>();
                mList.add(layoutListNode);
                layoutListNode.setChildren(mList);

            }
        }

        // The result is ordered by AppSettings.sortMode, not by playNodes order.
        return DeviceOperation.sortNodes(context, AppSettings.sortMode, firstLevelNodes_onsite);
    }

    public List<GoSee09PlayNode> getTopCameraNodes() {
        return topCameraNodes;
    }

    public List<GoSee09PlayNode> getPlayNodes() {
        return playNodes;
    }

    public DeviceSession getAppComponent() {
        return appComponent;
    }

    public synchronized List<GoSee09PlayNode> getDvrTypeNodes(Context context) {
        // Collects only the dev_type 201 nodes, with no children or camera expansion, marks each
        // as not under a DVR, and sorts them the same way as buildPlayNodeTree.
        List<GoSee09PlayNode> firstLevelNodes_onsite = new ArrayList<>();
        for (int i = 0; i < playNodes.size(); i++) {
            GoSee09PlayNode layoutListNode = playNodes.get(i);
            if (layoutListNode.dev_type == 201) {
                layoutListNode.parentIsDvr = false;
                firstLevelNodes_onsite.add(layoutListNode);

                updateItemType(layoutListNode);
            }
        }
        return DeviceOperation.sortNodes(context, AppSettings.sortMode, firstLevelNodes_onsite);
    }

    public void setMessageInfos(ArrayList<GoSee09MessageInfo> messageInfos) {
        this.messageInfos = messageInfos;
    }

    public final void updateThumbTime(GoSee09PlayNode deviceNode) {
        //记录缩略图的修改时间
        if (deviceNode.dev_type != 201) {
            String imgLocal_path = deviceNode.getImgThumbPath();
            File imgFile = new File(imgLocal_path);
            if (imgFile.exists()) {
                long lastModify = imgFile.lastModified();
                deviceNode.setImgTime(lastModify); //记录最后修改的时间
            }
        }
    }

    public void updateItemType(GoSee09PlayNode layoutListNode) {
        // Two settings give four item types. With listMode on, dev_type 10 gets 2 and every other
        // type gets 1; with it off they get 4 and 3. Example: a dev_type 10 node with listMode
        // false gets 4.
        if (AppSettings.listMode) {
            if (layoutListNode.dev_type == 10) {
                layoutListNode.setItemType(2);
            } else {
                layoutListNode.setItemType(1);
            }
        } else {
            if (layoutListNode.dev_type == 10) {
                layoutListNode.setItemType(4);
            } else {
                layoutListNode.setItemType(3);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.getInstance().init(this);

        // Starting with empty lists lets the builders and getMessageInfos run before any data
        // arrives.
        playNodes = new ArrayList<>();
        this.setMessageInfos(new ArrayList<>());

        //用户同意隐私政策后才初始化
        if (this.getSharedPreferences("showPolicyPrivacy", MODE_PRIVATE).getBoolean("IS_AGREE", false)) {
            // Runs only when IS_AGREE in the showPolicyPrivacy preferences is true; it defaults to
            // false, so a fresh install skips init.
            init(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        util.Logger.log("MyApplication:onTerminate");
    }

    public void setPlayNodes(List<GoSee09PlayNode> playNodes) {
        this.playNodes = playNodes;

        // Both derived lists are rebuilt from scratch on every call.
        topCameraNodes = new ArrayList<>();
        cameraNodes = new ArrayList<>();

        // 顶层摄像机和DVR放入topCameraNodes，顶层摄像机和通道放入cameraNodes
        for (int i = 0; i < this.playNodes.size(); i++) {
            GoSee09PlayNode cameraNode = this.playNodes.get(i);
            // isTopCamera is checked before IsDvr, so a top camera goes into both lists, a DVR
            // goes only into topCameraNodes, a plain camera goes only into cameraNodes, and a node
            // of none of these kinds goes into neither.
            if (cameraNode.isTopCamera()) {
                topCameraNodes.add(cameraNode);
                cameraNodes.add(cameraNode);
            } else if (cameraNode.IsDvr()) {
                topCameraNodes.add(cameraNode);
            } else if (cameraNode.isCamera()) {
                cameraNodes.add(cameraNode);
            }
        }

        // DeviceOperation receives these same list objects, so its view matches the getters here
        // until the next setPlayNodes call.
        DeviceOperation.setTopNodes(topCameraNodes);
        DeviceOperation.setCameraNodes(cameraNodes);
    }

    public void setAppComponent(DeviceSession appComponent) {
        // This writes the static field, so the new session replaces the old one for every caller.
        this.appComponent = appComponent;
    }

}
