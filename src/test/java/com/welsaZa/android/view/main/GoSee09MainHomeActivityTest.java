/*
 * Signs a fresh account into a started app, builds the main screen under Robolectric and checks
 * what it shows. signIn and home are static so the settings test can reuse them, and signIn must
 * run first, because home builds the activity for whoever is signed in. home then drains the main
 * looper so that queued fragment transactions and callbacks have run before any view is read. The
 * single test checks the main tab host, then the device list's inner tabs, then the "Me" tab.
 */
package com.welsaZa.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 7: after login the main screen shows its three tabs; the device tab comes first. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09MainHomeActivityTest {

    /** A started app (consent given, list settings at their defaults) with account signed in. */
    static void signIn(String account) {
        Application app = RuntimeEnvironment.getApplication();
        // The consent flag is written before onCreate runs, so the application starts in the
        // consented state.
        app.getSharedPreferences("showPolicyPrivacy", Application.MODE_PRIVATE).edit().putBoolean("IS_AGREE", true).commit();
        AppSettings.listMode = true;
        AppSettings.sortMode = 0;
        // onCreate is called by hand after the flags and list settings are set, so the application
        // initialises with these values.
        app.onCreate();
        // The account string is used both as the login name and as the third register argument;
        // login reuses the same password.
        ApiClient.getInstance().register(account, "pw", account, null, null);
        ApiClient.getInstance().login(account, "pw", null);
    }

    static GoSee09MainHomeActivity home() {
        GoSee09MainHomeActivity home = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, so tabs and fragments exist when
        // the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static GoSee09FgDevListManager deviceList(GoSee09MainHomeActivity home) {
        // The device list is found under the tag given by the device tab's title string, the same
        // key the tab host registers it with.
        return (GoSee09FgDevListManager) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.tab_s_dev));
    }

    @Test
    public void mainScreenShowsItsTabs() {
        signIn("tabs@test");
        // The router is added before home() builds the screen, so the device list already has it
        // on first load.
        ApiClient.getInstance().addNode(2, "Net", 201, 1, "T-R", "", 0, "admin", "", 1, 0, null); // a router
        GoSee09MainHomeActivity home = home();
        TabHost tabs = home.tabLayout.getFragmentTabHost();
        List<String> titles = new ArrayList<>();
        for (String title : home.tabTitles) {
            // Each label is read from the indicator view of the tab spec registered under that
            // title, not from the title array itself.
            titles.add(((TextView) shadowOf(shadowOf(tabs).getSpecByTag(title)).getIndicatorAsView().findViewById(R.id.id__tab_text)).getText().toString());
        }
        assertEquals("[Devices, Album, Me]", titles.toString());
        assertEquals(GoSee09FgDevListManager.class, home.getSupportFragmentManager().findFragmentByTag("Devices").getClass());
        // the app's version was checked today (no newer one is published)
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), api.PrefsUtil.getString(home, "checkUpdateTime", null));
        // the device list's own tabs (TabSetupHelper): cameras, then routers in place of the camera list
        GoSee09FgDevListManager list = deviceList(home);
        assertEquals("Routers", ((TextView) list.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        list.tabLayout.getTabAt(1).select();
        // Selecting inner tab 1 swaps the lists: the camera list is hidden and the router list
        // holds the one router added above.
        assertEquals(View.GONE, list.cameraRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, list.routerRv.getVisibility());
        assertEquals(1, list.routerRv.getAdapter().getItemCount());

        // Switching tab and then idling is what creates the Me fragment, so it can be looked up by
        // tag afterwards.
        tabs.setCurrentTabByTag("Me");
        shadowOf(Looper.getMainLooper()).idle();
        GoSee09MineFragment mine = (GoSee09MineFragment) home.getSupportFragmentManager().findFragmentByTag("Me");
        assertEquals("tabs@test", ((TextView) mine.requireView().findViewById(R.id.id__tv_personal_center)).getText().toString());
    }
}
