/*
 * Tests the per-device cloud event screen under Robolectric, against the ApiClient cloud shared by
 * the whole run. Setup registers a fresh account with two cameras and lets the home screen load
 * them. It reports two alarms for Porch and one for the other camera, then builds the event screen
 * from the intent that GoSee09AcAlarmEvent.start fires. The helpers read the list's adapter data
 * as "name type" strings and drive the time and type filter popups. The tests compare that list
 * after each filter, after recreation, and check what a recycled row shows. The main looper is
 * idled after each action, because loads and clicks post their work to it.
 */
package com.welsaZa.android.view.main.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.bean.GoSee09AlarmBean;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.main.GoSee09AcAlarmEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 9: a device's cloud events (GoSee09AcAlarmEvent), filtered by date and by type. */
@RunWith(RobolectricTestRunner.class)
public class CloudEventTest {
    /**
     * Every controller built in setup, in build order; closeScreens walks this list to tear each
     * one down.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Reassigned after recreate, because recreation yields a new activity instance and the old one
     * is destroyed.
     */
    GoSee09AcAlarmEvent screen;

    @Before
    public void openDeviceEvents() {
        // the cloud lives for the whole run: a new account and devices for each test
        String run = "ev" + System.nanoTime();
        ApiClient api = ApiClient.getInstance();
        api.register(run + "@test", "pw", run + "@test", null, null);
        api.login(run + "@test", "pw", null);
        // The umid suffixes P and Y keep the two cameras distinct; the second camera lets the
        // tests show that another device's alarm is left out.
        api.addNode(2, "Porch", 1, 0, run + "P", null, 0, "admin", "", 1, 0, null);
        api.addNode(2, "Yard", 1, 0, run + "Y", null, 0, "admin", "", 1, 0, null);
        // the main screen's device list loads the account's cameras
        ActivityController<GoSee09MainHomeActivity> main = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup();
        GoSee09MainHomeActivity home = main.get();
        // Idling lets the device list's load finish before getCameraNodes is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<GoSee09PlayNode> cameras = ((GoSee09Application) home.getApplication()).getCameraNodes();
        // The order of getCameraNodes is not assumed, so Porch is chosen by name and the other
        // index is the Yard camera.
        GoSee09PlayNode porch = cameras.get(0).getName().equals("Porch") ? cameras.get(0) : cameras.get(1);
        // Type 33 is later listed as Human detection and 2 as Motion detection; 2 is reported
        // second, so a newest-first list puts it on top.
        ApiClient.reportAlarm(porch.getDevId(), 33, null, null);
        ApiClient.reportAlarm(porch.getDevId(), 2, null, null);
        // This alarm belongs to the other camera, so Porch's list must hold exactly two entries.
        ApiClient.reportAlarm(cameras.get(0) == porch ? cameras.get(1).getDevId() : cameras.get(0).getDevId(), 33, null, null);

        GoSee09AcAlarmEvent.start(home, porch);
        // start only records an intent on home; fetching it with getNextStartedActivity and
        // building from it gives the screen exactly the extras start set.
        ActivityController<GoSee09AcAlarmEvent> events = Robolectric.buildActivity(GoSee09AcAlarmEvent.class, shadowOf(home).getNextStartedActivity()).setup();
        screens.add(main);
        screens.add(events);
        screen = events.get();
        // Idle so the event list's cloud query has delivered before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the screens, so no page stays on the event bus for later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // The full pause, stop and destroy lifecycle runs for every screen, including the one
            // replaced by recreate.
            c.pause().stop().destroy();
        }
    }

    /**
     * Reads the adapter's data rather than the visible rows, so every event counts even without a
     * layout pass; each entry reads like "Porch Motion detection".
     */
    List<String> listed() {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.id__recyclerView);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((GoSee09AlarmBean) o).getName() + " " + ((GoSee09AlarmBean) o).getAlarmType());
        }
        return out;
    }

    /** Opens a filter of the tab bar; returns its popup's view. */
    View openFilter(int tab) {
        // After the click and idle, getLatestPopupWindow returns the popup the click just opened,
        // and its content view holds the filter's controls.
        screen.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    void pickDay(Date day) throws Exception {
        MaterialCalendarView calendar = openFilter(R.id.id__tv_filte_time).findViewById(R.id.id__calendarView);
        // onDateClicked is not reachable from here, so it is called by reflection with
        // setAccessible, the same way a tap on that day would reach it.
        Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        click.setAccessible(true);
        click.invoke(calendar, CalendarDay.from(day), true);
    }

    void pickType(int position) {
        RecyclerView list = openFilter(R.id.id__tv_filte_alarm).findViewById(R.id.id__recycler);
        // The popup's list gets no size in a test, so a fixed 900x1600 measure and layout creates
        // its view holders; without them findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void eventsOfTheDeviceAreListedNewestFirst() {
        // Motion detection (type 2, reported last) comes before Human detection (type 33), which
        // proves the newest-first order.
        assertEquals("[Porch Motion detection, Porch Human detection]", listed().toString());
        // turning the phone recreates the screen and its restored list
        screen = (GoSee09AcAlarmEvent) screens.get(1).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Porch Motion detection, Porch Human detection]", listed().toString());
    }

    @Test
    public void dateFilterKeepsTheChosenDay() throws Exception {
        // 2 * 86400000 ms is two days back; all the alarms were reported today, so that day lists
        // nothing.
        pickDay(new Date(System.currentTimeMillis() - 2 * 86400000L));
        assertEquals("[]", listed().toString());
        // The time popup's no-filter button drops the date filter, and both Porch alarms come
        // back.
        openFilter(R.id.id__tv_filte_time).findViewById(R.id.id__tv_no_filte_time).performClick();
        assertEquals(2, listed().size());
        // Picking today keeps both, since the setup reported them today.
        pickDay(new Date());
        assertEquals(2, listed().size());
    }

    @Test
    public void typeFilterKeepsTheChosenType() {
        pickType(2); // Human detection: event 33
        assertEquals("[Porch Human detection]", listed().toString());
        pickType(1); // Motion detection: every other event
        assertEquals("[Porch Motion detection]", listed().toString());
        pickType(0); // All types
        assertEquals(2, listed().size());
    }

    /** A row reused for an event without a picture keeps the default one while the last picture still loads. */
    @Test
    public void recycledRowShowsTheDefaultPicture() throws Exception {
        RecyclerView list = screen.findViewById(R.id.id__recyclerView);
        BaseQuickAdapter<GoSee09AlarmBean, BaseViewHolder> adapter = (BaseQuickAdapter<GoSee09AlarmBean, BaseViewHolder>) list.getAdapter();
        File picture = AlbumTest.save(new File(RuntimeEnvironment.getApplication().getCacheDir(), "event.jpg"));
        // Only item 0 gets a picture URL; item 1 has none and must show the default.
        adapter.getData().get(0).setImgUrl(Uri.fromFile(picture).toString());
        // One holder is created and bound by hand to item 0 and then item 1, the way a scroll
        // reuses a row, with no RecyclerView layout.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        ImageView image = row.getView(R.id.id__iv_video);
        // DrawableImageViewTarget reads the Glide request stored on the view; the loop waits up to
        // 300 × 20 ms = 6 s while it runs, idling the looper so callbacks arrive. A null request
        // ends the wait at once.
        Request load = new DrawableImageViewTarget(image).getRequest();
        for (int i = 0; i < 300 && load != null && load.isRunning(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Even after item 0's load finishes, the reused row must still show message_default_pic,
        // not item 0's picture.
        assertEquals(R.drawable.message_default_pic, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
