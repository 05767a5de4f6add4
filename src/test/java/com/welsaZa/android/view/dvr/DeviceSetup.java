/*
 * Helpers shared by the device settings tests. addDevice and listed go through ApiClient: they
 * create the account, add the node, then send a device-list request whose answer becomes the app's
 * play nodes and the returned top node. deviceHas writes a device's value through its own
 * short-lived DeviceSession, and opened builds the screen an activity has just started. until,
 * click and answer drive the main looper so that work posted by clicks and by device-call threads
 * gets to run. Tests call addDevice or listed before settings, and until after any click that
 * reaches the device.
 */
package com.welsaZa.android.view.dvr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.GoSee09Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import device.DeviceSession;

/** The settings tests' setup: an account with a device on the cloud stand-in, and the waits for the screens' device calls. */
public final class DeviceSetup {

    /** Signs a new account in, adds the device (nodeType 1 a DVR, 2 a camera) and lists it as the device list does. */
    static GoSee09PlayNode addDevice(String umid, int nodeType, int channels) {
        // Every call replaces the app-wide session with a new DeviceSession, so each test's
        // screens start on a session of their own.
        GoSee09Application.appComponent = new DeviceSession();
        ApiClient api = ApiClient.getInstance();
        // The umid also serves as the account's e-mail name, so each umid gets its own account and
        // device list.
        api.register(umid + "@test", "pw", umid + "@test", null, null);
        api.login(umid + "@test", "pw", null);
        api.addNode(nodeType, "Dev " + umid, 0, 0, umid, "", 0, "admin", "", channels, 0, null);
        return listed(umid);
    }

    /** The device's top node (with its channels) as the cloud lists it now; the app's nodes are set to the list. */
    public static GoSee09PlayNode listed(String umid) {
        List<GoSee09PlayNode> nodes = new ArrayList<>();
        // The handler runs on the main looper, so the list is filled only when that looper is
        // idled below.
        ApiClient.getInstance().requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                nodes.add(GoSee09PlayNode.ChangeData(info));
            }
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        ((GoSee09Application) RuntimeEnvironment.getApplication()).setPlayNodes(nodes);
        GoSee09PlayNode top = null;
        List<GoSee09PlayNode> channels = new ArrayList<>();
        for (GoSee09PlayNode n : nodes) {
            // A node with parentId "0" is the device itself, and every other node with the same
            // umid counts as one of its channels. The list must hold that top node for the umid.
            if (umid.equals(n.getUmid()) && "0".equals(n.getParentId())) {
                top = n;
            } else if (umid.equals(n.getUmid())) {
                channels.add(n);
            }
        }
        // Children are set only when channel nodes were found; otherwise the top node is returned
        // as listed.
        if (!channels.isEmpty()) {
            top.setChildren(channels);
        }
        return top;
    }

    /** The device's settings screen, opened as the device list opens it. */
    static GoSee09DvrSetActivity settings(GoSee09PlayNode node) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given a bare Activity, and opened then builds the real screen from the intent
        // that launch started.
        GoSee09DvrSetActivity.launch(list, node);
        return opened(list);
    }

    /** Writes a value to the device, as the device itself holds it (custom function 66051). */
    static void deviceHas(String umid, int operation, String valueJson) {
        // The value is sent through a session of its own, which is released at once, so the app's
        // session is not involved.
        DeviceSession session = new DeviceSession();
        session.callCustomFunc(umid, 66051, ("{\"Operation\":" + operation + ",\"Request_Type\":1,\"Value\":" + valueJson + "}").getBytes());
        session.release();
    }

    /** Runs the main looper until the condition holds (the screens' device calls run on other threads). */
    static void until(BooleanSupplier condition) {
        // At most 1000 rounds with a 20 ms sleep each, about 20 seconds, before the last assert
        // reports a timeout.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives device-call threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Builds the screen that the activity started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a started screen can be
        // opened once. With nothing started, it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent by name, so one helper opens any screen. The cast is
            // unchecked, so a wrong T fails where the caller assigns the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view and lets the click handlers' main-thread work run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs what the click handler posted on the main thread; work on other threads
        // still needs until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker's result goes back to the screen that started it for a result. */
    static void answer(Activity caller, Activity picker) {
        // The picker's own intent is the request, and its result code and data are as the picker
        // set them. receiveResult matches them to the caller's pending startActivityForResult.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
