/*
 * Runs the device list against ApiClient: it registers and logs in a fresh account, adds one
 * camera, opens the main screen, taps that camera's cloud row and builds the plan page from the
 * started intent. It then checks four things. The loaded URL carries the umid, channel 0 and the
 * current token. A more_info link goes to the statement screen. The cloud still reports oss 0 for
 * the camera. The bridge's delete notice finishes the page. The main screen is destroyed at the
 * end of the test.
 */
package com.welsaZa.android.view.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 11: a camera's cloud button on the device list opens its plan page; buying stays with the page. */
@RunWith(RobolectricTestRunner.class)
public class CloudPageTest {
    @Test
    public void planPageOpensItsStatementStaysUnpaidAndClosesOnDelete() {
        // the cloud lives for the whole run: a new account and camera for each test
        String umid = "cp" + System.nanoTime();
        ApiClient api = ApiClient.getInstance();
        api.register(umid + "@test", "pw", umid + "@test", null, null);
        api.login(umid + "@test", "pw", null);
        api.addNode(2, "Gate", 1, 0, umid, null, 0, "admin", "", 1, 0, null);
        ActivityController<GoSee09MainHomeActivity> main = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup();
        GoSee09MainHomeActivity home = main.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = home.findViewById(R.id.id__lvLive);
        // The list is measured and laid out by hand at 900 by 900... no: at 900 by 1600, so that
        // findViewHolderForAdapterPosition(0) has a laid-out holder to click.
        devices.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 900, 1600);
        // the list drops a second tap on the same button within a second (its clock is static)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_cloud_service).performClick();
        Intent opened;
        do { // the main screen may first have asked for the notification settings
            opened = shadowOf(home).getNextStartedActivity();
        } while (opened.getComponent() == null);
        GoSee09PayYunServiceActivity page = Robolectric.buildActivity(GoSee09PayYunServiceActivity.class, opened).setup().get();

        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The URL itself is the assert message, so a failed check prints what was loaded.
        assertTrue(loaded, loaded.contains("/h5/cloud/cloud.html?umid=" + umid + "&channel=0"));
        // ApiClient.token holds the token of the login above, and the page URL must end with it.
        assertTrue(loaded, loaded.endsWith("&token=" + ApiClient.token));

        String link = "http://localhost/h5/cloud/more_info.html?id=2";
        // true means the page's client took the link itself instead of letting the web view load
        // it, and a started intent is expected.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link));
        Intent statement = shadowOf(page).getNextStartedActivity();
        assertEquals(GoSee09YunServiceStatementActivity.class.getName(), statement.getComponent().getClassName());
        assertEquals(link, statement.getStringExtra("go2Url"));

        // nothing in the app marks the plan bought: the cloud still answers "not purchased"
        int[] oss = {-1};
        ApiClient.getInstance().requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            // The loop keeps the last node's oss. The account holds only the camera added above.
            for (DevItemInfo n : ((ResponseDevList) msg.obj).b.nodes) {
                oss[0] = n.oss;
            }
            return true;
        }));
        // Idling the main looper delivers the handler's message before the assert reads oss.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, oss[0]);

        // the page tells the app through WebJsBridge that it deleted the device: the page closes
        WebJsBridge bridge = (WebJsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        // The notice is sent with an empty second argument.
        bridge.kdznAppNotify("USER_DEV_DELETE", "");
        assertTrue(page.isFinishing());
        // Pausing, stopping and destroying the main screen ends its lifecycle before the next test
        // builds its own.
        main.pause().stop().destroy();
    }
}
