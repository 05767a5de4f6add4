/*
 * Robolectric tests for sharing a device with another account, driven through the ApiClient
 * singleton and real screens. Each test registers an owner and a friend, logs in the owner and
 * adds one node named Porch. It then walks the share screens by clicking views and reads the
 * friend's device list from ApiClient to check that the share arrived or ended. A screen is
 * started either from the intent its launching screen fired (next) or directly with the node in
 * its extras (open). Every step that posts to the main looper is followed by idle(), so callbacks
 * and list redraws finish before assertions run.
 */
package com.welsaZa.android.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09MyShareActivity;
import com.welsaZa.android.view.dvr.GoSee09AccountShareActivity;
import com.welsaZa.android.view.dvr.GoSee09ShareDevActivity;
import com.welsaZa.android.view.main.GoSee09FgDevListManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import common.ClickUtils;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 29: sharing a device with another account, and the shares' list. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The singleton keeps one logged-in account across helpers, so every login call changes whose
     * data later calls see.
     */
    ApiClient api = ApiClient.getInstance();
    /**
     * Set only by home(), so that closeMainScreen can tear that screen down; it stays null in
     * tests built with device().
     */
    ActivityController<GoSee09MainHomeActivity> main;

    /** The device list leaves EventBus with its screen. */
    @After
    public void closeMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    static void idle() {
        // Runs every message already queued on the main looper, so ApiClient handler callbacks and
        // view updates posted by clicks have happened before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started screen, built from the intent that started it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // The launch intent is taken off the launching screen's queue, so each launch can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the click opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the same extras the
        // launch carried.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle();
        return c;
    }

    /**
     * Reads the text of the view with the given id in each laid-out row; rows that are not
     * attached as children are not counted.
     */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The account's device list in the cloud: parent id and name of each node. */
    List<String> devices(String account) {
        // Logs in as the account being checked and leaves it logged in, so a caller that acts as
        // the owner next must log the owner back in.
        api.login(account, "pw", null);
        List<String> names = new ArrayList<>();
        // The list arrives through this main-looper handler, so names stays empty until idle()
        // below runs it; a shared camera shows up as "0:Porch".
        api.requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                names.add(info.parent_node_id + ":" + info.node_name);
            }
            return true;
        }));
        idle();
        return names;
    }

    /**
     * Registers both accounts, gives the owner one device named Porch with the given type and
     * umid, and opens the home screen as the owner; the DVR test passes type 1, the others pass 2.
     */
    GoSee09MainHomeActivity home(String owner, String friend, int nodeType, String umid) {
        api.register(owner, "pw", owner, null, null);
        api.register(friend, "pw", friend, null, null);
        api.login(owner, "pw", null);
        api.addNode(nodeType, "Porch", 2, 0, umid, "", 0, "admin", "", 2, 0, null);
        // ClickUtils.lastId is static and outlives a single test, so it is cleared before each
        // home screen is built.
        ClickUtils.lastId = 0; // the list drops a second tap on a row within a second
        AppSettings.listMode = true; // rows with the share button
        // Stored in main so that closeMainScreen destroys the screen after the test.
        GoSee09MainHomeActivity home = (main = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup()).get();
        idle();
        return home;
    }

    /** The account tab's "my shares" entry. */
    static GoSee09MyShareActivity myShares(GoSee09MainHomeActivity home) {
        home.tabLayout.getFragmentTabHost().setCurrentTab(2); // the account tab
        idle();
        // The click launches the shares screen, which next() then builds from the captured intent.
        home.findViewById(R.id.id__tv_my_share).performClick();
        return next(home, GoSee09MyShareActivity.class).get();
    }

    static void removeFirst(GoSee09MyShareActivity shares) {
        // The click only opens a MaterialDialog; nothing is removed until its positive button is
        // pressed.
        shares.recyclerView.getChildAt(0).findViewById(R.id.iv_delete_share).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the removal's callback run and the list redraw before the caller counts rows.
        idle();
    }

    @Test
    public void deviceSharedFromTheListReachesTheFriendUntilRemovedFromMyShares() {
        GoSee09MainHomeActivity home = home("owner@share", "friend@share", 2, "SHARE1");
        // The device list is taken to be the first fragment held by the home screen's fragment
        // manager.
        GoSee09FgDevListManager list = (GoSee09FgDevListManager) home.getSupportFragmentManager().getFragments().get(0);
        // ll_shared exists in the row only because listMode was set in home().
        list.cameraRecyclerView.getChildAt(0).findViewById(R.id.ll_shared).performClick();
        ActivityController<GoSee09ShareDevActivity> shareDev = next(home, GoSee09ShareDevActivity.class);
        shareDev.get().findViewById(R.id.id__btn_share).performClick();
        GoSee09AccountShareActivity input = next(shareDev.get(), GoSee09AccountShareActivity.class).get();
        ((EditText) input.findViewById(R.id.shar_user_et)).setText("friend@share");
        input.findViewById(R.id.confirm_btn).performClick();
        idle();
        // A successful share closes the account input screen.
        assertTrue(input.isFinishing());
        // The share screen is cycled through pause and resume, as it is when the closing input
        // screen uncovers it, so that it shows the new share.
        shareDev.pause().resume();
        idle();
        assertEquals("[friend@share]", rows(shareDev.get().findViewById(R.id.id__recycler), R.id.tv_to_user).toString());
        assertEquals("[0:Porch]", devices("friend@share").toString());

        // devices() left the friend logged in, so the owner logs back in before opening their
        // shares.
        api.login("owner@share", "pw", null);
        GoSee09MyShareActivity shares = myShares(home);
        assertEquals("[Porch]", rows(shares.recyclerView, R.id.tv_dev_name).toString());
        assertEquals("[friend@share]", rows(shares.recyclerView, R.id.tv_to_user).toString());
        removeFirst(shares);
        assertEquals(0, shares.recyclerView.getChildCount());
        // Removing the share from my shares also takes the device out of the friend's list.
        assertEquals("[]", devices("friend@share").toString());
    }

    /**
     * Starts a screen with no launching screen, putting the serializable node under the "node"
     * extra key.
     */
    static <T extends Activity> T open(Class<T> type, GoSee09PlayNode node) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        T screen = Robolectric.buildActivity(type, new Intent().putExtras(bundle)).setup().get();
        idle();
        return screen;
    }

    /** The owner's new device as the device list gets it. */
    GoSee09PlayNode device(String owner, String friend, int nodeType, String umid) {
        api.register(owner, "pw", owner, null, null);
        api.register(friend, "pw", friend, null, null);
        api.login(owner, "pw", null);
        api.addNode(nodeType, "Porch", 2, 0, umid, "", 0, "admin", "", 2, 0, null);
        // A one-element array lets the lambda hand its result out, since a lambda may capture only
        // effectively final locals.
        GoSee09PlayNode[] node = new GoSee09PlayNode[1];
        api.requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            node[0] = GoSee09PlayNode.ChangeData(((ResponseDevList) msg.obj).b.nodes.get(0));
            return true;
        }));
        idle();
        return node[0];
    }

    /**
     * Returns the input screen so that callers can check isFinishing: true when the share went
     * through, false when it was refused.
     */
    static GoSee09AccountShareActivity share(GoSee09PlayNode node, String account) {
        GoSee09AccountShareActivity input = open(GoSee09AccountShareActivity.class, node);
        ((EditText) input.findViewById(R.id.shar_user_et)).setText(account);
        input.findViewById(R.id.confirm_btn).performClick();
        idle();
        return input;
    }

    /** Confirm works only with an account typed; an unknown account keeps the screen open; a mainland number gets its 86. */
    @Test
    public void accountFieldRules() {
        // The friend's account is the phone number with 86 in front.
        GoSee09PlayNode node = device("owner2@share", "8613912345678", 2, "SHARE2");
        GoSee09AccountShareActivity input = open(GoSee09AccountShareActivity.class, node);
        EditText account = input.findViewById(R.id.shar_user_et);
        // Typing and then clearing makes the field change to empty, so the confirm button's state
        // reflects an emptied field.
        account.setText("x");
        account.setText("");
        assertFalse(input.findViewById(R.id.confirm_btn).isClickable());
        // An account that was never registered leaves the screen open and shows the data error
        // toast.
        input = share(node, "nobody@share");
        assertFalse(input.isFinishing());
        assertEquals(input.getString(R.string.data_s_error), ShadowToast.getTextOfLatestToast());
        // The bare eleven-digit number reaches the account registered as 8613912345678.
        assertTrue(share(node, "13912345678").isFinishing());
        assertEquals("[0:Porch]", devices("8613912345678").toString());
    }

    /** A DVR is shared with its channels; my shares lists the DVR alone and removing it ends the channels' shares too. */
    @Test
    public void dvrIsListedAloneAndRemovedWithItsChannels() {
        // Node type 1 is the DVR case.
        GoSee09PlayNode dvr = device("owner3@share", "friend3@share", 1, "SHARE3");
        share(dvr, "friend3@share");
        // The friend gets several nodes for one shared DVR, the DVR together with its channels.
        assertEquals(3, devices("friend3@share").size());
        api.login("owner3@share", "pw", null);
        // Opened directly rather than from the account tab, because this test has no home screen.
        GoSee09MyShareActivity shares = Robolectric.buildActivity(GoSee09MyShareActivity.class).setup().get();
        idle();
        // Only the DVR itself has a row here, not its channels.
        assertEquals("[Porch]", rows(shares.recyclerView, R.id.tv_dev_name).toString());
        removeFirst(shares);
        assertEquals("[]", devices("friend3@share").toString());
    }

    /** The device's share screen ends a share from its row; an account a device is shared with cannot share it on. */
    @Test
    public void shareRowEndsTheShareAndTheFriendCannotShareOn() {
        GoSee09PlayNode node = device("owner4@share", "friend4@share", 2, "SHARE4");
        api.register("third4@share", "pw", "third4@share", null, null);
        share(node, "friend4@share");
        // As the friend, sharing the received node with a third account is refused and the input
        // screen stays open.
        api.login("friend4@share", "pw", null);
        assertFalse(share(node, "third4@share").isFinishing());
        api.login("owner4@share", "pw", null);
        GoSee09ShareDevActivity shareDev = open(GoSee09ShareDevActivity.class, node);
        RecyclerView accounts = shareDev.findViewById(R.id.id__recycler);
        assertEquals("[friend4@share]", rows(accounts, R.id.tv_to_user).toString());
        // Unlike my shares, this screen's delete button ends the share with no confirm dialog.
        accounts.getChildAt(0).findViewById(R.id.iv_delete_share).performClick();
        idle();
        assertEquals(0, accounts.getChildCount());
        // Ending the share here also removes the device from the friend's list.
        assertEquals("[]", devices("friend4@share").toString());
    }
}
