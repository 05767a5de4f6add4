/*
 * Drives the album tab against images and videos written under the app's external files folder,
 * one subfolder per camera, in the layout the player saves. openAlbumTab creates a unique account
 * with two cameras and writes two photos and a video. It then opens the main screen on tab 1 and
 * calls settle, because the pages scan the folders on BackgroundRunner's executor and post their
 * results back. Screens built through open are torn down after each test. The tests chain the
 * helpers: tap a row, take the started intent, open it, confirm the dialog, settle, then compare
 * listed.
 */
package com.welsaZa.android.view.main.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09MediaDetailsActivity;
import com.welsaZa.android.view.main.GoSee09PhotoFragment;
import com.welsaZa.android.view.main.GoSee09VideoFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import api.ApiClient;
import filter.DeviceFilterItem;
import top.kdzn.gosee.android.R;
import util.BackgroundRunner;

/** Job 10: the main screen's album tab lists the snapshots and recordings the player saved; open, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<?>> screens = new ArrayList<>();
    GoSee09MainHomeActivity home;
    File photo, yard;

    /**
     * Writes a 4×4 PNG, creating missing folders first. Only the path matters to the tests: the
     * folder names the camera and the file name carries the time the album groups and filters by.
     */
    static File save(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void openAlbumTab() throws Exception {
        // the cloud lives for the whole run: a new account with the cameras Door and Yard for each test
        String run = "album" + System.nanoTime();
        ApiClient api = ApiClient.getInstance();
        api.register(run + "@test", "pw", run + "@test", null, null);
        api.login(run + "@test", "pw", null);
        api.addNode(2, "Door", 1, 0, run + "D", null, 0, "admin", "", 1, 0, null);
        api.addNode(2, "Yard", 1, 0, run + "Y", null, 0, "admin", "", 1, 0, null);
        // where the player saves snapshots and recordings, a folder per camera
        photo = save(new File(app.getExternalFilesDir(null), "photo/Door/20261214080000000.jpg"));
        yard = save(new File(app.getExternalFilesDir(null), "photo/Yard/20261215070000000.jpg"));
        save(new File(app.getExternalFilesDir(null), "video/Door/20261215090000000.mp4"));
        home = open(GoSee09MainHomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab index 1 is the album, following the tab order Devices, Album, Me.
        home.tabLayout.getFragmentTabHost().setCurrentTab(1);
        settle();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent != null) { // as Android does, the screen gets its own copy of the extras
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // The parcel is rewound to position 0 so createFromParcel reads from the start of the
            // data just written, not from its end.
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
        }
        // setup takes the activity through create, start and resume, and the controller is kept in
        // screens so closeScreens can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Closes the screens, so no page stays on the event bus for later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            // Each screen is paused, stopped and destroyed in that order.
            c.pause().stop().destroy();
        }
    }

    /** Runs the main thread until the pages' background scans have come back. */
    void settle() throws InterruptedException {
        ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundRunner.EXECUTOR;
        // Idles at least three times, then keeps going while the executor reports active tasks, up
        // to 300 rounds of 30 ms (about 9 seconds).
        for (int i = 0; i < 300 && (i < 3 || background.getActiveCount() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // A last idle delivers anything posted by a task that finished during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Fragment> T page(Class<T> type) {
        // The album tab's fragment is found by its title tag, and its photo and video pages are
        // its child fragments, matched by exact class.
        Fragment album = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.tab_s_album));
        for (Fragment f : album.getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static List<String> listed(Fragment page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = page.getView().findViewById(R.id.id__recycler);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            GoSee09MultiMediaBean bean = (GoSee09MultiMediaBean) o;
            // Rows with item type 2 are day headers and are shown by date title; every other row
            // is shown by file name. The result is a flat list the tests compare as one string.
            out.add(bean.getItemType() == 2 ? bean.getDateTitle() : new File(bean.getPath()).getName());
        }
        return out;
    }

    static void tap(Fragment page, int position) {
        tap((RecyclerView) page.getView().findViewById(R.id.id__recycler), position);
    }

    static void tap(RecyclerView list, int position) {
        // The list is measured and laid out at 900×1600 first, because
        // findViewHolderForAdapterPosition returns null until layout has created the holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void albumListsPhotosAndVideosByDayAndOpensOne() {
        assertEquals("[2026-12-15, 20261215070000000.jpg, 2026-12-14, 20261214080000000.jpg]",
                listed(page(GoSee09PhotoFragment.class)).toString());
        assertEquals("[2026-12-15, 20261215090000000.mp4]", listed(page(GoSee09VideoFragment.class)).toString());

        // Position 3 is Door's photo: 0 is the newer header, 1 Yard's photo, 2 the older header.
        tap(page(GoSee09PhotoFragment.class), 3);
        Intent opened;
        do { // the main screen may first have asked for the notification settings
            opened = shadowOf(home).getNextStartedActivity();
        } while (opened.getComponent() == null);
        GoSee09MediaDetailsActivity details = open(GoSee09MediaDetailsActivity.class, opened);
        assertEquals("Door", ((TextView) details.findViewById(R.id.id__tv_name)).getText().toString());
        // The details screen shows the Door camera name, taken from the file's folder, and holds
        // the tapped file's path.
        assertEquals(photo.getPath(), details.currentPath);
    }

    @Test
    public void checkedPhotoIsDeletedAfterConfirming() throws Exception {
        // Edit mode makes the following taps check rows instead of opening them.
        home.findViewById(R.id.id__ib_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(page(GoSee09PhotoFragment.class), 3);
        home.findViewById(R.id.id__edit_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmed deletion, settle waits for the pages' rescan before the file and the
        // list are checked.
        settle();
        assertFalse(photo.exists());
        assertEquals("[2026-12-15, 20261215070000000.jpg]", listed(page(GoSee09PhotoFragment.class)).toString());
    }

    @Test
    public void photoDeletedOnItsDetailsPageLeavesTheAlbum() throws Exception {
        // Position 1 is Yard's photo, the first row under the newer day header.
        tap(page(GoSee09PhotoFragment.class), 1);
        Intent opened;
        do {
            opened = shadowOf(home).getNextStartedActivity();
        } while (opened.getComponent() == null);
        GoSee09MediaDetailsActivity details = open(GoSee09MediaDetailsActivity.class, opened);
        details.findViewById(R.id.id__iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(yard.exists());
        // A deletion made on the details screen must show up in the album page that stayed open
        // behind it once the rescan has settled.
        assertEquals("[2026-12-14, 20261214080000000.jpg]", listed(page(GoSee09PhotoFragment.class)).toString());
    }

    /** Once every photo is deleted, a camera filter brings none back. */
    @Test
    public void albumEmptiedByDeletingStaysEmptyWhenFiltered() throws Exception {
        home.findViewById(R.id.id__ib_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment photos = page(GoSee09PhotoFragment.class);
        // Positions 1 and 3 check both photos, so deleting them leaves the photo page with no rows
        // and no headers.
        tap(photos, 1);
        tap(photos, 3);
        home.findViewById(R.id.id__edit_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[]", listed(photos).toString());
        // With nothing left on disk, the camera filter has no files to restore.
        pickCamera(photos, "Yard");
        assertEquals("[]", listed(photos).toString());
    }

    /** Deleting the first of several items shows the one after it, with its labels. */
    @Test
    public void deletingTheFirstItemShowsTheNext() throws Exception {
        ArrayList<GoSee09MultiMediaBean> items = new ArrayList<>();
        // The video comes first and the list is opened at index 0, so the first deletion removes
        // the video.
        for (String path : new String[]{"video/Door/20261215090000000.mp4", "photo/Yard/20261215070000000.jpg", "photo/Door/20261214080000000.jpg"}) {
            items.add(new GoSee09MultiMediaBean(new File(app.getExternalFilesDir(null), path).getPath()));
        }
        GoSee09MediaDetailsActivity.start(home, items, 0);
        Intent opened;
        do {
            opened = shadowOf(home).getNextStartedActivity();
        } while (opened.getComponent() == null);
        GoSee09MediaDetailsActivity details = open(GoSee09MediaDetailsActivity.class, opened);
        details.findViewById(R.id.id__iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // After the video is removed, the former item 1, Yard's photo, is shown, and the index
        // reads one-based over the two that remain.
        assertEquals(yard.getPath(), details.currentPath);
        assertEquals("1/2", ((TextView) details.findViewById(R.id.id__tv_index)).getText().toString());
        // no page is left of the deleted video
        for (int i = 0; i < details.viewPager.getChildCount(); i++) {
            // Both remaining items are photos, so a visible play button on any attached page would
            // mean a page of the video was left.
            assertEquals(View.GONE, details.viewPager.getChildAt(i).findViewById(R.id.id__ib_play).getVisibility());
        }
    }

    /** A zoomed page is reset when the user swipes to another page. */
    @Test
    public void swipeResetsTheZoom() throws Exception {
        tap(page(GoSee09PhotoFragment.class), 1);
        Intent opened;
        do {
            opened = shadowOf(home).getNextStartedActivity();
        } while (opened.getComponent() == null);
        GoSee09MediaDetailsActivity details = open(GoSee09MediaDetailsActivity.class, opened);
        PhotoView shown = null;
        // Polls up to 300 times, 20 ms apart, until the first page's PhotoView has a drawable,
        // because the image only appears after some main-looper passes.
        for (int i = 0; i < 300 && (shown == null || shown.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = details.viewPager.getChildAt(0).findViewById(R.id.id__photoView);
        }
        shown.getImageMatrix().postScale(2, 2); // the user zooms in
        // The details list here comes from the album row that was tapped, and moving to page 2
        // must reset the matrix of page 0.
        details.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.getImageMatrix().isIdentity());
    }

    /** The filter bar keeps one camera's files (by its folder) and one day's (by the file name). */
    @Test
    public void filtersKeepTheChosenCameraAndDay() throws Exception {
        Fragment photos = page(GoSee09PhotoFragment.class);
        pickCamera(photos, "Yard");
        // With the Yard filter on, only Yard's photo and its day header remain.
        assertEquals("[2026-12-15, 20261215070000000.jpg]", listed(photos).toString());
        pickDay(photos, CalendarDay.from(2026, 11, 14));
        // Day and camera filters combine, so picking Door's day while Yard is selected leaves
        // nothing.
        assertEquals("[]", listed(photos).toString());
        filterBar(photos, R.id.id__tv_filte_time).findViewById(R.id.id__tv_no_filte_time).performClick();
        // Clearing the day filter while Yard is still selected brings back two rows: one header
        // and one photo.
        assertEquals(2, listed(photos).size());
        pickCamera(photos, home.getString(R.string.all_s_devices));
        pickDay(photos, CalendarDay.from(2026, 11, 14));
        // All devices plus Door's day keeps only Door's photo under its header.
        assertEquals("[2026-12-14, 20261214080000000.jpg]", listed(photos).toString());
    }

    View filterBar(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the bar item opens a popup, and its content view is where the camera list or
        // calendar is looked up.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    void pickCamera(Fragment page, String name) {
        RecyclerView cameras = filterBar(page, R.id.id__tv_filte_device).findViewById(R.id.id__recycler);
        List<?> items = ((BaseQuickAdapter<?, ?>) cameras.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // Every row whose name matches is tapped. The camera names here are unique, so there
            // is exactly one tap.
            if (((DeviceFilterItem) items.get(i)).getName().equals(name)) {
                tap(cameras, i);
            }
        }
    }

    void pickDay(Fragment page, CalendarDay day) throws Exception {
        MaterialCalendarView calendar = filterBar(page, R.id.id__tv_filte_time).findViewById(R.id.id__calendarView);
        // onDateClicked is not public in MaterialCalendarView, so it is reached by reflection and
        // called with the day and true.
        Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        click.setAccessible(true);
        click.invoke(calendar, day, true);
    }

    @Test
    public void checkedPhotoIsShared() {
        home.findViewById(R.id.id__ib_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(page(GoSee09PhotoFragment.class), 3);
        home.findViewById(R.id.id__edit_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser;
        do {
            chooser = shadowOf(home).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The expected URI is the file provider's content form of Door's photo: the path is
        // relative to the external files root, not a file path.
        assertEquals("content://top.kdzn.gosee.android.FileProvider/external_files/photo/Door/20261214080000000.jpg",
                uris.get(0).toString());
    }
}
