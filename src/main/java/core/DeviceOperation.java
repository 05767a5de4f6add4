/*
 * Forwards the device requests to ApiClient. Each request gets a main-looper Handler, built by
 * handler or result, that reads the ResponseNewBaseDictionary and calls back on the UI thread;
 * error picks the message of a failure. setTopNodes and setCameraNodes keep the callers' list
 * objects, not copies, so deleteDevice's removals show in those lists and getLocalNodes returns
 * the live top list. sortNodes sorts the given list in place, and connectNodes runs its connects
 * on a new thread through one DeviceSession shared by every call.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.Player.Source.DevInfo;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ShareDeviceBean;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.GoSee09PlayNode;

import api.ApiClient;
import device.DeviceSession;
import top.kdzn.gosee.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The account's devices on the cloud: add, change, delete, share, connect, and the order of the
 * device list. Results are string resource ids for the screens to show (add: the new node; the
 * share list: the shares); an add of a device that another account has fails with
 * R.string.add_failed409 and that account.
 */
public class DeviceOperation {
    // sort types (AppSettings): the cloud's order, device ID, online first, most used, latest watched
    public static final int SORT_DEFAULT = 0, SORT_ID = 1, SORT_ONLINE = 2, SORT_USED = 3, SORT_TIME = 4;
    // where GoSee09PlayNode.useCountInCrease counts the uses, by node id
    public static final String USE_COUNT = "node_use_count";

    // the application's lists (the same objects), which a delete keeps up to date
    private static List<GoSee09PlayNode> topNodes = new ArrayList<>();
    /**
     * Like topNodes, this list is replaced by setCameraNodes; until then it is an empty list of
     * its own.
     */
    private static List<GoSee09PlayNode> cameraNodes = new ArrayList<>();
    /**
     * One session serves every connectNodes call.
     */
    private static final DeviceSession session = new DeviceSession();

    /**
     * Sorts nodes in place and returns that same list; SORT_DEFAULT or an unknown type leaves the
     * given order. Collections.sort is stable, so equal nodes keep their relative order.
     */
    public static List<GoSee09PlayNode> sortNodes(Context context, int sortType, List<GoSee09PlayNode> nodes) {
        Comparator<GoSee09PlayNode> order = null;
        if (sortType == SORT_ID) {
            // Sorts by umid as text, falling back to the node id when umid is null or empty; text
            // order puts "10" before "9".
            order = Comparator.comparing(n -> TextUtils.isEmpty(n.getUmid()) ? n.getNodeId() : n.getUmid());
        } else if (sortType == SORT_ONLINE) {
            // The arguments are swapped so online nodes come first.
            order = (a, b) -> Boolean.compare(b.isOnline(), a.isOnline());
        } else if (sortType == SORT_USED) {
            // Most used first; each comparison reads both counts from the preferences again.
            order = (a, b) -> Integer.compare(useCount(context, b), useCount(context, a));
        } else if (sortType == SORT_TIME) {
            // Latest picture time first.
            order = (a, b) -> Long.compare(b.getImgTime(), a.getImgTime());
        }
        if (order != null) {
            Collections.sort(nodes, order);
        }
        return nodes;
    }

    private static int useCount(Context context, GoSee09PlayNode node) {
        // A node that was never counted reads 0, so it sorts after every used node.
        return context.getSharedPreferences(USE_COUNT, Context.MODE_PRIVATE).getInt(node.getNodeId(), 0);
    }

    public static void setTopNodes(List<GoSee09PlayNode> nodes) {
        // The reference is kept, so later deletes change the caller's list.
        topNodes = nodes;
    }

    public static void setCameraNodes(List<GoSee09PlayNode> nodes) {
        cameraNodes = nodes;
    }

    /** The account's DVRs and top cameras as last listed. */
    public static List<GoSee09PlayNode> getLocalNodes() {
        // The live list, not a copy, so callers see deletes.
        return topNodes;
    }

    public static void addDevice(Activity activity, GoSee09DevSetRequest request,
                                 Callback.AddCallback<ResponseAddNodeBody, Integer, String> callback) {
        ApiClient.getInstance().addNode(request.node_type, request.node_name, request.dev_type, request.vendor_id,
                request.umid, request.ip, request.port, request.dev_user, request.dev_passwd, request.dev_ch_num,
                request.dev_stream_no, handler(res -> {
                    // A 200 reply hands over the new node body. A 409 reply passes add_failed409
                    // with res.data as the message, taken to be a String. Anything else goes
                    // through error, with data_s_error as its fallback.
                    if (res != null && res.code == 200) {
                        callback.onSuccess((ResponseAddNodeBody) res.data);
                    } else if (res != null && res.code == 409) {
                        callback.onFailure(R.string.add_failed409, (String) res.data);
                    } else {
                        callback.onError(error(res, R.string.data_s_error));
                    }
                }));
    }

    public static void addDevice(Activity activity, GoSee09DevSetRequest request,
                                 Callback.ResultListener<ResponseAddNodeBody, Integer, String> listener) {
        // Adapts a ResultListener: onError becomes onFailure, and the failure with a message
        // becomes onFailureWithMessage.
        addDevice(activity, request, new Callback.AddCallback<ResponseAddNodeBody, Integer, String>() {
            @Override
            public void onSuccess(ResponseAddNodeBody result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Integer error) {
                listener.onFailure(error);
            }

            @Override
            public void onFailure(Integer error, String message) {
                listener.onFailureWithMessage(error, message);
            }
        });
    }

    public static void addDeviceByIp(Activity activity, GoSee09DevSetRequest request,
                                     Callback.AddCallback<ResponseAddNodeBody, Integer, String> callback) {
        // Adding by IP or by UID differs only in the request's fields; both use the same cloud
        // call.
        addDevice(activity, request, callback);
    }

    public static void addDeviceByUid(Activity activity, GoSee09DevSetRequest request,
                                      Callback.AddCallback<ResponseAddNodeBody, Integer, String> callback) {
        addDevice(activity, request, callback);
    }

    /** Saves the request's node name, login and stream (setPlayNode gives the node's, then they are changed). */
    public static void modifyDevice(GoSee09DevSetRequest request, Callback.ResultCallback<Integer, Integer> callback) {
        // Only the node id, name, login, password and stream number are sent.
        ApiClient.getInstance().modifyNode(request.node_id, request.node_name, request.dev_user, request.dev_passwd,
                request.dev_stream_no, result(callback, R.string.modify_s_success, R.string.modify_s_failed));
    }

    public static void sendDevSetRequest(GoSee09DevSetRequest request, Callback.ResultCallback<Integer, Integer> callback) {
        // The same call as modifyDevice under another name.
        modifyDevice(request, callback);
    }

    /** Deletes the device (a DVR with its channels) from the account and from the listed nodes. */
    public static void deleteDevice(GoSee09PlayNode device, Callback.ResultCallback<Integer, Integer> callback) {
        // The id is read once, before the request, and both removals match on it.
        String id = device.getNodeId();
        ApiClient.getInstance().deleteNode(id, handler(res -> {
            if (res != null && res.code == 200) {
                // The top list loses the node itself. The camera list loses the node and every
                // channel whose parent id it is, e.g. deleting DVR A also removes all of A's
                // cameras.
                topNodes.removeIf(n -> id.equals(n.getNodeId()));
                cameraNodes.removeIf(n -> id.equals(n.getNodeId()) || id.equals(n.getParentId()));
                // The lists are edited before the callback, so a screen that reloads in onSuccess
                // sees the device gone.
                callback.onSuccess(R.string.delete_s_success);
            } else {
                callback.onError(error(res, R.string.delete_s_failed));
            }
        }));
    }

    /** Shares the nodes with the account; the nodes already shared with it are unshared. */
    public static void shareDevices(ArrayList<String> nodeIds, String account, Callback.ResultCallback<Integer, Integer> callback) {
        // Success reports operation_successful; failures go through error with data_s_error.
        ApiClient.getInstance().shareDevices(nodeIds, account, result(callback, R.string.operation_successful, R.string.data_s_error));
    }

    /** type 3: the shares this account made; else those made to it. */
    @SuppressWarnings("unchecked")
    public static void getShareList(int type, Callback.ResultCallback<List<ShareDeviceBean>, Integer> callback) {
        ApiClient.getInstance().getShareList(type, handler(res -> {
            if (res != null && res.code == 200) {
                // res.data is cast unchecked to the share list.
                callback.onSuccess((List<ShareDeviceBean>) res.data);
            } else {
                callback.onError(error(res, R.string.data_s_error));
            }
        }));
    }

    /**
     * Connects to the nodes' devices off the main thread. With check, the first device that is not
     * reached ends it with R.string.s_connect_fail; without, every device is tried.
     */
    public static void connectNodes(boolean check, List<GoSee09PlayNode> nodes, Callback.ResultCallback<Integer, Integer> callback) {
        // Copied so the caller's list can change while the thread runs without affecting the loop.
        List<GoSee09PlayNode> list = new ArrayList<>(nodes);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // An empty list reports success, since ok starts true.
            boolean ok = true;
            for (GoSee09PlayNode node : list) {
                // A 0 from connectDevice counts as reached, and &= keeps ok false after the first
                // miss. Example: for results 0, -1, 0, without check all three are tried and
                // s_connect_fail is reported; with check the loop stops after the second.
                ok &= session.connectDevice(node.getConnParams(), new DevInfo()) == 0;
                if (!ok && check) {
                    break;
                }
            }
            // Copied into an effectively final local so the posted lambda can read it.
            boolean done = ok;
            // The result is posted to the main looper so the callback runs on the UI thread.
            main.post(() -> {
                if (done) {
                    callback.onSuccess(R.string.operation_successful);
                } else {
                    callback.onError(R.string.s_connect_fail);
                }
            });
        }).start();
    }

    private interface Reply {
        void on(ResponseNewBaseDictionary res);
    }

    private static Handler handler(Reply reply) {
        // Returning true marks the message as handled.
        return new Handler(Looper.getMainLooper(), msg -> {
            reply.on((ResponseNewBaseDictionary) msg.obj);
            return true;
        });
    }

    /**
     * The shared form for calls whose success and failure are each just one message.
     */
    private static Handler result(Callback.ResultCallback<Integer, Integer> callback, int ok, int failed) {
        return handler(res -> {
            if (res != null && res.code == 200) {
                callback.onSuccess(ok);
            } else {
                callback.onError(error(res, failed));
            }
        });
    }

    /** The message of a failed request: no answer, signed out, device offline, or the given one. */
    private static int error(ResponseNewBaseDictionary res, int failed) {
        // Example: null gives s_con_server_fail, 401 gives s_note_login_again, 4001 gives
        // offlines_, and 500 gives the failed passed in.
        return res == null ? R.string.s_con_server_fail : res.code == 401 ? R.string.s_note_login_again
                : res.code == 4001 ? R.string.offlines_ : failed;
    }
}
