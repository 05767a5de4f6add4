/*
 * Tests DeviceOperation's node sorting and the cycle of adding, listing and deleting a device
 * against the in-process ApiClient. Sorting is checked on three hand-built GoSee09PlayNode objects
 * with distinct ids, umids, states, use counts and image times, so each of the five sort types
 * gives a different order. The add test logs in as two accounts in turn, and the second tries to
 * add the first one's device. It then reads the list from ApiClient the way the device list screen
 * builds it, hands the list to DeviceOperation and deletes the device.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseDevList;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.GoSee09PlayNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceOperationTest {

    /**
     * Builds a node through ChangeData from a bare DevItemInfo, then sets its state and image time
     * directly and raises its use count the given number of times, so all three sort keys are
     * under the test's control.
     */
    static GoSee09PlayNode node(String id, String umid, int state, int uses, long imgTime) {
        DevItemInfo info = new DevItemInfo();
        info.node_id = id;
        info.parent_node_id = "0";
        info.node_type = 2;
        info.umid = umid;
        GoSee09PlayNode n = GoSee09PlayNode.ChangeData(info);
        n.node.ucDevState = state;
        n.setImgTime(imgTime);
        for (int i = 0; i < uses; i++) {
            n.useCountInCrease(RuntimeEnvironment.getApplication());
        }
        return n;
    }

    /** The device list's five sort buttons (AppSettings sort type 0-4). */
    @Test
    public void sortNodesByEachSortType() {
        Context context = RuntimeEnvironment.getApplication();
        GoSee09PlayNode x = node("N1", "B", 0, 0, 300), y = node("N2", "C", 1, 1, 100), z = node("N3", "A", 0, 2, 200);
        // Type 0 keeps the input order. For the other types the expected order follows from the
        // data: umids A, B, C for type 1; the node with state 1 first for type 2; use counts 2, 1,
        // 0 for type 3; image times 300, 200, 100 for type 4.
        String[] expected = {"N1 N2 N3", "N3 N1 N2", "N2 N1 N3", "N3 N2 N1", "N1 N3 N2"};
        for (int type = 0; type < 5; type++) {
            StringBuilder ids = new StringBuilder();
            // Each round sorts a fresh list, so one sort type cannot carry its order into the
            // next.
            for (GoSee09PlayNode n : DeviceOperation.sortNodes(context, type, new ArrayList<>(Arrays.asList(x, y, z)))) {
                ids.append(ids.length() > 0 ? " " : "").append(n.getNodeId());
            }
            assertEquals("sort type " + type, expected[type], ids.toString());
        }
    }

    static List<GoSee09PlayNode> listed() {
        // as GoSee09FgDevListManager.getDevList builds its nodes
        List<GoSee09PlayNode> nodes = new ArrayList<>();
        // The handler runs on the main looper, so nodes stays empty until the idle below delivers
        // the response.
        ApiClient.getInstance().requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                nodes.add(GoSee09PlayNode.ChangeData(info));
            }
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        return nodes;
    }

    /** GoSee09AddDeviceActivity adds by ID; the list shows it; the list's delete removes it; another account cannot add it. */
    @Test
    public void addedDeviceIsListedUntilDeleted() {
        ApiClient api = ApiClient.getInstance();
        api.register("owner@test", "pw", "owner@test", null, null);
        api.register("other@test", "pw", "other@test", null, null);
        List<Object> got = new ArrayList<>();
        Callback.AddCallback<ResponseAddNodeBody, Integer, String> add = new Callback.AddCallback<ResponseAddNodeBody, Integer, String>() {
            @Override
            public void onSuccess(ResponseAddNodeBody result) {
                got.add("added " + result.node_id);
            }

            @Override
            public void onError(Integer error) {
                got.add(error);
            }

            @Override
            public void onFailure(Integer error, String message) {
                // A 409 failure carries the owning account in its message; recording it as "owned
                // by ..." lets the assertion check who owns the device.
                got.add(error == R.string.add_failed409 ? "owned by " + message : error);
            }
        };
        GoSee09DevSetRequest request = new GoSee09DevSetRequest();
        request.setUidDeviceParams(2, "Door", "admin", "pw", "UID42", 1, 1, 0);
        api.login("owner@test", "pw", null);
        // Both add calls are made before the looper runs, each under a different login, and the
        // idle that follows delivers both answers.
        DeviceOperation.addDeviceByUid(null, request, add);
        api.login("other@test", "pw", null);
        DeviceOperation.addDeviceByUid(null, request, add);
        // Logging back in as the owner makes the list request return the owner's devices.
        api.login("owner@test", "pw", null);
        shadowOf(Looper.getMainLooper()).idle();
        List<GoSee09PlayNode> nodes = listed();
        assertEquals(Arrays.asList("added " + nodes.get(0).getNodeId(), "owned by owner@test"), got);
        assertEquals("Door", nodes.get(0).getName());

        // The listed nodes are handed to DeviceOperation before the delete, and its local nodes
        // are checked empty afterwards.
        DeviceOperation.setTopNodes(nodes);
        DeviceOperation.deleteDevice(nodes.get(0), new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                got.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The delete result is the third entry, after the two add answers.
        assertEquals(R.string.delete_s_success, got.get(2));
        assertEquals(0, DeviceOperation.getLocalNodes().size());
        // The device is gone from both DeviceOperation's local nodes and the list the client
        // returns.
        assertEquals(0, listed().size());
    }
}
