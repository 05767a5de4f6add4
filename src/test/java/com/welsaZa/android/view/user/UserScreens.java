/*
 * Shared steps for the account-screen tests, all static and run on Robolectric's main looper.
 * Every action that can post work ends by idling the looper, so toasts, dialogs and started
 * intents are in place before the test looks; this covers pressing, confirming, switching tabs and
 * opening a screen. Screens are opened only through open, which records each controller in one
 * static list that closeAll tears down after every test. Navigation is checked by taking the next
 * started intent from an activity or the application and opening that same intent, so any extras
 * the screen passed along reach the next screen.
 */
package com.welsaZa.android.view.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.main.GoSee09MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** What a user does on the account screens: type, tick, press, read the toast, go to the screen that opens. */
class UserScreens {

    /**
     * Runs every message queued on the main looper, including messages posted while it runs, so
     * client callbacks and UI posts finish before the next step.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Ticks the agreement box (the login screen's own, or a page's privacy row). */
    static void agree(View root) {
        ((CheckBox) root.findViewById(R.id.ck_agree)).setChecked(true);
    }

    /**
     * The view must exist under root; a missing id fails with a NullPointerException rather than
     * an assertion failure.
     */
    static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Only the latest toast is compared, so a test must check each toast before the next action
     * shows another.
     */
    static void toastIs(Activity activity, int res) {
        assertEquals(activity.getString(res), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shared by every test class in this package; closeAll must empty it, or destroyed controllers
     * would be driven through their lifecycle again.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible, so the screen's onCreate has already read
        // AppSettings by the time this returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Closes the screens a test opened: Robolectric keeps them (code countdowns, event bus) past the test. */
    static void closeAll() {
        for (ActivityController<?> controller : screens) {
            // Each controller is taken through pause, stop and destroy, so work started in the
            // lifecycle is stopped before the next test.
            controller.pause().stop().destroy();
        }
        screens.clear();
    }

    /** The screen opened next (by an activity or the application), which must be of that class. */
    static Intent opened(ContextWrapper from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once; if nothing was started the result is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T follow(Activity activity, Class<T> screen) {
        // Opening the started intent itself, not a new one, keeps any extras the caller put in it.
        return open(screen, opened(activity, screen));
    }

    /** The view of the host's page of that class. */
    static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // Only fragments of the host's support fragment manager are searched, and the first
        // instance of the class is used.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Registers the account, logs in on the login screen and opens the main screen. */
    static GoSee09MainHomeActivity loggedIn(String account, String pwd) {
        ApiClient.getInstance().register(account, pwd, account, "", null);
        // Set before the screen is opened, since the screen reads it when created.
        AppSettings.loginMode = 2; // the screen opens on log in by account name
        GoSee09UserLoginActivity login = open(GoSee09UserLoginActivity.class, null);
        type(root(login), R.id.id__login_username, account);
        type(root(login), R.id.id__login_password, pwd);
        agree(root(login));
        press(root(login), R.id.id__btnLogin);
        // follow fails unless the login succeeded and started the main screen.
        return follow(login, GoSee09MainHomeActivity.class);
    }

    /** The login screen that opener opened logs in with what it was given. */
    static void logsIn(Activity opener) {
        // No fields are typed here; the login screen must already hold the account and password it
        // was given.
        GoSee09UserLoginActivity login = follow(opener, GoSee09UserLoginActivity.class);
        agree(root(login));
        press(root(login), R.id.id__btnLogin);
        toastIs(login, R.string.login_s_success);
        opened(login, GoSee09MainHomeActivity.class);
    }

    /** The account page, the main screen's last tab. */
    static View mine(GoSee09MainHomeActivity home) {
        // what a tap on the tab does (Robolectric's TabHost keeps no clickable tab bar)
        home.tabLayout.getFragmentTabHost().setCurrentTab(home.tabTitles.length - 1);
        // Lets any work posted by the tab change run before the page is looked up.
        idle();
        return page(home, GoSee09MineFragment.class);
    }

    /** Presses OK on the dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cast assumes the last dialog shown is an AlertDialog; idle lets the work posted by
        // the button's listener finish.
        idle();
    }

    static View root(Activity activity) {
        // The decor view holds the whole window, including the views of fragments the activity
        // hosts.
        return activity.getWindow().getDecorView();
    }
}
