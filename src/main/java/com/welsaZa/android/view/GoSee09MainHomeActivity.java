/*
 * Hosts the app's main screen: a three-tab layout of device list, album and mine fragments, plus
 * two start-up tasks. bindViews restarts through the launch activity when the system restores a
 * reclaimed instance, pads the root for the bottom system bar, builds the tabs and checks
 * notification permission. onInitFinished then runs the update check, which asks the server for a
 * newer app version unless a check already succeeded today and no update is flagged. A reply with
 * a version entry opens a confirm dialog whose confirm action opens the given URL. setupTabs runs
 * again on each configuration change, so titles and icons are reloaded from the current resources.
 */
package com.welsaZa.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.BaseClass.GoSee09CommonActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsaZa.android.custom.tab.GoSee09MyFragmentTabLayout;
import com.welsaZa.android.custom.tab.ListTabProvider;
import com.welsaZa.android.view.main.GoSee09AlbumFragment;
import com.welsaZa.android.view.main.GoSee09FgDevListManager;
import com.welsaZa.android.view.main.GoSee09MineFragment;

import androidx.annotation.RequiresApi;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import util.Logger;

import androidx.core.content.ContextCompat;

import api.ApiClient;
import api.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import util.AppUtils;

import dialog.ConfirmDialog;

import top.kdzn.gosee.android.R;

public class GoSee09MainHomeActivity extends GoSee09CommonActivity {

    /**
     * Filled by GoSee09MainHomeActivity_ViewBinding; setupTabs dereferences it, so the binding
     * must have run before setupTabs is first called.
     */
    public GoSee09MyFragmentTabLayout tabLayout;

    /**
     * tabTitles and tabIcons are parallel arrays indexed by tab position; createIndicator reads
     * both with the same index, so they must keep the same length and order as the fragment array
     * in setupTabs.
     */
    public String[] tabTitles;
    public Integer[] tabIcons;

    /**
     * Runtime permission name for posting notifications; checkNotificationPermission only checks
     * it on API 33 (TIRAMISU) and above.
     */
    public static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_main;
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        setExitOnBackPressed(true);
        checkUpdate();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 处理屏幕旋转
        setupTabs();
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        // A non-null bundle means the system is recreating this activity after its process was
        // reclaimed, so the app is restarted from GoSee09LaunchActivity and this instance
        // finishes; the rest of bindViews still runs afterwards because there is no return.
        if (savedInstanceState != null) {
            Logger.info("savedInstanceState", "APP 被回收后重启~~~~~~~~~~~~~~~~");
            startActivity(new Intent(this, GoSee09LaunchActivity.class));
            finish();
        }

        //设置内边距以避免与系统栏重叠。
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.ll_parent), (v, insets) -> applyWindowInsets(v, insets));

        setupTabs();
        checkNotificationPermission(this);
    }

    /**
     * Only the bottom padding follows the system-bar inset, so content stays above the navigation
     * bar; left, top and right padding are set to 0. Passing the insets on to
     * ViewCompat.onApplyWindowInsets keeps the view's default inset handling.
     */
    public static WindowInsetsCompat applyWindowInsets(View ll_parent, WindowInsetsCompat insets) {
        //设置内边距以避免与系统栏重叠。
        ll_parent.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        return ViewCompat.onApplyWindowInsets(ll_parent, insets);
    }

    public static void checkNotificationPermission(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasPermission = ContextCompat.checkSelfPermission(activity,
                    GoSee09MainHomeActivity.NOTIFICATION_PERMISSION);
            // Only a denial is acted on. shouldShowRequestPermissionRationale is false both
            // before the first request and after a permanent denial, so both cases open the
            // settings screen. Only after an earlier plain denial is the system prompt shown, with
            // request code 100.
            if (hasPermission == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, GoSee09MainHomeActivity.NOTIFICATION_PERMISSION)) {
                    openNotificationSettings(activity);
                } else {
                    //弹出授权
                    ActivityCompat.requestPermissions(activity,
                            new String[]{GoSee09MainHomeActivity.NOTIFICATION_PERMISSION}, 100);
                }
            }
        } else {
            // Below API 33 there is no runtime permission, only the user's on/off switch. The
            // settings screen is opened only on API 26 (O) and above, because
            // openNotificationSettings requires O.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
            if (!notificationManagerCompat.areNotificationsEnabled() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openNotificationSettings(activity);
            }
        }
    }

    /**
     * Tries the per-app notification settings screen first, putting the package name under both
     * the Settings extra and the app_package key, and the uid under EXTRA_CHANNEL_ID and app_uid.
     * If starting it throws, for example ActivityNotFoundException when nothing handles the
     * action, it falls back to the app details screen addressed by a package: URI.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // Base inset handling is turned off here; applyWindowInsets pads the root instead.
        applyInsets = false;
    }

    /**
     * Decides first whether to query the server. If checkUpdateTime equals today's yyyy-MM-dd
     * string and forceUpdate is false, it returns early. A value stored on an earlier day, a
     * missing value, or a true forceUpdate flag all lead to a request.
     */
    @SuppressLint({"SimpleDateFormat", "HandlerLeak"})
    public final void checkUpdate() {
        String lastCheckDay = PrefsUtil.getString(this,
                "checkUpdateTime", null);

        boolean haveUpdate =
                PrefsUtil.getBoolean(this, "forceUpdate", false);

        Date d = new Date();
        SimpleDateFormat mFormatYMD = new SimpleDateFormat(
                "yyyy-MM-dd");
        final String formatDateYMD =
                mFormatYMD.format(d);

        if (!TextUtils.isEmpty(lastCheckDay) && formatDateYMD.equals(lastCheckDay)) {
            if (!haveUpdate) {
                return;
            }
        }

        // The request body carries only the installed version name.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version", AppUtils.getVersionName(this));
        String jsonString = jsonObject.toJSONString();


        Logger.debug("sendCloudJsonStr", jsonString + "");
        // The Handler binds to the Looper of the calling thread, here the activity's main thread,
        // so handleMessage runs there and can show the dialog.
        ApiClient.getInstance().sendRequest("1.0.1", "/ota/app/ver/query", jsonString,
                new Handler() {
            @Override
            public void handleMessage(Message msg) {

                ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                // A null reply or any code other than 200 is ignored and today's date is not
                // stored, so the next call tries again.
                if (response != null && response.code == 200) {

                    // The date is stored as soon as a 200 reply arrives, even if it carries no
                    // version entry. Later calls the same day then return early unless forceUpdate
                    // is true.
                    PrefsUtil.putString(GoSee09MainHomeActivity.this, "checkUpdateTime", formatDateYMD);

                    if (response.data == null) return;
                    JSONArray jsonArray = JSON.parseArray(response.data.toString());

                    if (jsonArray.size() > 0) {


                        // Only the first version entry and its first detail are read.
                        JSONObject versionInfo = jsonArray.getJSONObject(0);
                        int forceInt = versionInfo.getInteger("force");

                        JSONArray details = versionInfo.getJSONArray("details");
                        JSONObject detail = details.getJSONObject(0);
                        String title = detail.getString("title");
                        String content = detail.getString(
                                "content");
                        String url = detail.getString("url");


                        // force 2 shows the dialog with a cancel button. force 1 also sets
                        // forceUpdate, so the check repeats on every start, and shows the dialog
                        // without cancel. Any other value shows nothing.
                        if (forceInt == 2) {
                            showUpdateDialog(title, content, url, true);
                        } else if (forceInt == 1) {
                            PrefsUtil.putBoolean(
                                    GoSee09MainHomeActivity.this, "forceUpdate",true);
                            showUpdateDialog(title, content, url, false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds three parallel lists in the same order: devices, album, mine. ListTabProvider pairs a
     * fragment class, a title and an icon by index. The chained calls give the tab layout its
     * fragment manager, then the provider, and then build the tabs.
     */
    public void setupTabs() {
        Class<?>[] fragments = {
                GoSee09FgDevListManager.class,
                GoSee09AlbumFragment.class, GoSee09MineFragment.class

        };
        tabTitles = new String[]{getString(R.string.tab_s_dev), getString(R.string.tab_s_album),
                getString(R.string.tab_s_mine)};
        tabIcons =
                new Integer[]{R.drawable.gosee09_selector_tab_dev, R.drawable.gosee09_selector_tab_album,
                        R.drawable.gosee09_selector_tab_mine};


        ListTabProvider tabProvider = new ListTabProvider(Arrays.asList(fragments),
                Arrays.asList(tabTitles), Arrays.asList(tabIcons)) {


            @Override
            public void onTabSelected(int i) {
                super.onTabSelected(i);
            }

            @Override
            public View createIndicator(int i) {
                // With a null parent the inflated root's layout_* attributes are not applied; the
                // tab layout sizes the view when it adds it.
                View tabView =
                        LayoutInflater.from(GoSee09MainHomeActivity.this).inflate(R.layout.gosee09_tab_item,
                                null);
                ((ImageView) tabView.findViewById(R.id.id__img)).setImageResource(tabIcons[i]);
                ((TextView) tabView.findViewById(R.id.id__tab_text)).setText(tabTitles[i]);
                return tabView;
            }
        };

        tabLayout.attachFragmentManager(getSupportFragmentManager()).setTabProvider(tabProvider).setupTabs();
    }

    /**
     * showCancel only decides whether a cancel button is shown; setCancelable(false) is always
     * passed. Confirming opens url.
     */
    public void showUpdateDialog(String title, String content, final String url, boolean showCancel) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        ConfirmDialog dialog =
                builder.setTitle(title).setContent(content).setShowCancel(showCancel).setCancelable(false).build();
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                openUrl(url);
            }
        });
        dialog.show(getSupportFragmentManager(), GoSee09MainHomeActivity.class.getSimpleName());
    }

    /**
     * Opens the URL with ACTION_VIEW. startActivity throws ActivityNotFoundException if no
     * installed app can view the URI.
     */
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

}
