// Stand-in for the camera maker's cloud client (api.ApiClient). No server is contacted: accounts,
// devices, shares, alarms, cloud files and device properties are kept in memory for the run, and
// each request is answered from them through the caller's Handler (msg.what 0, msg.obj the reply;
// msg.what -1 and no reply while disconnected). Result codes: 200 done, 400 wrong code or request,
// 401 not signed in or wrong password, 403 not allowed (e.g. cloud storage not purchased),
// 404 no such account/device/path, 409 already exists (data: the owner account), 4001 device offline.
package api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.Player.web.response.AlarmInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ShareDeviceBean;
import com.Player.web.response.UserInfo;
import com.Player.web.websocket.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ApiClient {

    public interface OnSessionExpiredListener {
        void onSessionExpired(int reason);
    }

    public static final int MODE_DEFAULT = 0, MODE_ALT = 1;
    public static boolean debug;
    // the session token of the signed-in account (null when signed out); token is the same value
    // for the web pages ("" when signed out)
    public static String accessToken;
    public static String token = "";

    private static ApiClient instance;
    private static String server = "localhost";
    private static final int PORT = 80;

    private OnSessionExpiredListener expiredListener;
    private boolean connected = true;
    private boolean localLogin;
    private UserInfo current;
    private int seq;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> pushClients = new HashMap<>();
    private final List<DevItemInfo> nodes = new ArrayList<>();
    private final List<ShareDeviceBean> shares = new ArrayList<>();
    private final Map<String, Integer> states = new HashMap<>();
    private final List<AlarmInfo> alarms = new ArrayList<>();
    private final Map<String, String> alarmPush = new HashMap<>();
    private final Set<String> cloudStorage = new HashSet<>();
    private final Map<String, String[]> plans = new HashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final Map<String, String> files = new HashMap<>();
    private final Map<String, JSONObject> properties = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, JSONObject> registered = new HashMap<>();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Points the client at a host; null means this machine. */
    public static void setServer(String host) {
        server = TextUtils.isEmpty(host) ? "localhost" : host;
    }

    public void init(Application application) {
        connected = true;
    }

    public void setOnSessionExpiredListener(OnSessionExpiredListener listener) {
        expiredListener = listener;
    }

    public void setup(String appId, String appVersion, String deviceId, int devClass, String serverHost,
                      String language, String extra1, String extra2) {
        if (!TextUtils.isEmpty(serverHost)) {
            setServer(serverHost);
        }
    }

    public void requestServerInfo(Handler handler) {
        ResponseServer res = new ResponseServer();
        res.h = new Header(200);
        res.b = new ResponseServer.Body();
        res.b.pay_ip = server;
        res.b.pay_port = PORT;
        reply(handler, res);
    }

    public String[] getServerAddress() {
        return new String[]{server, String.valueOf(PORT)};
    }

    public void disconnectAll() {
        connected = false;
    }

    public void reconnect(int mode, int altMode) {
        connected = true;
    }

    public boolean isLocalMode() {
        return localLogin;
    }

    public boolean isLocalLogin() {
        return localLogin;
    }

    /** True while signed in to the cloud (not local). */
    public boolean isCloudAvailable() {
        return accessToken != null && !localLogin;
    }

    // this server offers the router pages and the device-type tabs
    public boolean isRouterHidden() {
        return false;
    }

    public boolean isTabHidden() {
        return false;
    }

    public UserInfo getCurrentUser() {
        return current;
    }

    public UserInfo getUserInfo() {
        return current;
    }

    /** Sets the signed-in user; null signs out. */
    public void setCurrentUser(UserInfo info) {
        current = info;
        if (info == null) {
            sessions.remove(accessToken);
            accessToken = null;
            token = "";
            localLogin = false;
        }
    }

    // ---- account (msg.obj: ResponseNewBaseDictionary) ----

    /** Sends a verification code to the account (phone with area code, or e-mail). */
    public void sendVerifyCode(String account, int type, Handler handler) {
        codes.put(key(account), String.format(Locale.US, "%06d", new Random().nextInt(1000000)));
        reply(handler, new ResponseNewBaseDictionary(200, null));
    }

    /**
     * Registers an account; code is checked when given, and a phone registration (no e-mail) must
     * give the code sent to that number (400 if it is not the one sent).
     */
    public void register(String account, String password, String email, String code, Handler handler) {
        String k = key(account);
        int rc = 200;
        if (users.containsKey(k)) {
            rc = 409;
        } else if ((!TextUtils.isEmpty(code) || TextUtils.isEmpty(email)) && (code == null || !code.equals(codes.get(k)))) {
            rc = 400;
        } else {
            UserInfo u = new UserInfo();
            u.user_id = "U" + (++seq);
            u.account = k;
            u.email = email;
            users.put(k, u);
            passwords.put(k, password);
            codes.remove(k);
        }
        reply(handler, new ResponseNewBaseDictionary(rc, rc == 200 ? users.get(k) : null));
    }

    /** Signs in: 404 unknown account, 401 wrong password; data is the UserInfo. */
    public void login(String account, String password, Handler handler) {
        String k = key(account);
        int rc = !users.containsKey(k) ? 404 : !passwords.get(k).equals(password) ? 401 : 200;
        if (rc == 200) {
            accessToken = token = UUID.randomUUID().toString();
            sessions.put(accessToken, k);
            current = users.get(k);
            localLogin = false;
        }
        reply(handler, new ResponseNewBaseDictionary(rc, rc == 200 ? current : null));
    }

    /** Uses the app without an account; the name is the local user shown. */
    public void loginLocally(String name) {
        setCurrentUser(null);
        current = new UserInfo();
        current.account = name;
        localLogin = true;
    }

    public void logout() {
        setCurrentUser(null);
    }

    public void modifyPassword(String oldPassword, String newPassword, Handler handler) {
        String me = user();
        int rc = me == null ? 401 : !passwords.get(me).equals(oldPassword) ? 401 : 200;
        if (rc == 200) {
            passwords.put(me, newPassword);
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** Sets a new password with a sent code; the account's sessions end. */
    public void resetPassword(String account, String code, String newPassword, Handler handler) {
        String k = key(account);
        int rc = !users.containsKey(k) ? 404 : code == null || !code.equals(codes.get(k)) ? 400 : 200;
        if (rc == 200) {
            passwords.put(k, newPassword);
            codes.remove(k);
            sessions.values().removeIf(k::equals);
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** Removes the signed-in account with its devices and shares, and signs out. */
    public void unregister(Handler handler) {
        String me = user();
        if (me != null) {
            for (DevItemInfo n : new ArrayList<>(nodes)) {
                if (me.equals(n.share_sou)) {
                    removeNode(n);
                }
            }
            shares.removeIf(s -> me.equals(s.share_to));
            users.remove(me);
            passwords.remove(me);
            sessions.values().removeIf(me::equals);
            setCurrentUser(null);
        }
        reply(handler, new ResponseNewBaseDictionary(me == null ? 401 : 200, null));
    }

    public void requestUserPush(int op, int device, String clientId, int a, int b, String pushType, int c,
                                Handler handler) {
        String me = user();
        if (me != null) {
            pushClients.put(me, clientId);
        }
        reply(handler, new ResponseCommon(me == null ? 401 : 200));
    }

    // ---- devices ----

    /**
     * Adds a device to the signed-in account: nodeType 1 a DVR (its chNum channels become camera
     * nodes below it), 2 a camera; 400 with neither an ID nor an address. data: ResponseAddNodeBody, or
     * the owner's account on 409.
     */
    public void addNode(int nodeType, String name, int devType, int vendorId, String umid, String ip, int port,
                        String user, String password, int chNum, int streamNo, Handler handler) {
        String me = user();
        if (me == null) {
            reply(handler, new ResponseNewBaseDictionary(401, null));
            return;
        }
        if (TextUtils.isEmpty(umid) && TextUtils.isEmpty(ip)) {
            reply(handler, new ResponseNewBaseDictionary(400, null));
            return;
        }
        for (DevItemInfo n : nodes) {
            if (!TextUtils.isEmpty(umid) && umid.equals(n.umid)) {
                reply(handler, new ResponseNewBaseDictionary(409, n.share_sou));
                return;
            }
        }
        DevItemInfo top = newNode(me, "0", name, nodeType, devType, vendorId, umid, ip, port, user, password,
                chNum, 0, streamNo);
        if (nodeType == 1) {
            top.dev_id = top.node_id;
            for (int i = 0; i < chNum; i++) {
                newNode(me, top.node_id, name + "-" + (i + 1), 2, devType, vendorId, umid, ip, port, user, password,
                        chNum, i, streamNo);
            }
        }
        ResponseAddNodeBody body = new ResponseAddNodeBody();
        body.node_id = top.node_id;
        body.dev_id = top.dev_id;
        reply(handler, new ResponseNewBaseDictionary(200, body));
    }

    /** Renames a node and sets its login; a DVR's channels take the login too. */
    public void modifyNode(String nodeId, String name, String user, String password, int streamNo, Handler handler) {
        DevItemInfo node = node(nodeId);
        int rc = user() == null ? 401 : node == null ? 404 : !user().equals(node.share_sou) ? 403 : 200;
        if (rc == 200) {
            node.node_name = name;
            for (DevItemInfo n : nodes) {
                if (n == node || nodeId.equals(n.parent_node_id)) {
                    n.dev_user = user;
                    n.dev_passwd = password;
                    n.dev_stream_no = streamNo;
                    n.conn_params = DevItemInfo.toConnectParams(n.vendor_id, n.umid, n.ip, n.port, user, password,
                            n.dev_ch_num, n.dev_ch_no, streamNo);
                }
            }
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** The owner deletes the device; an account it is shared with drops only its share. */
    public void deleteNode(String nodeId, Handler handler) {
        String me = user();
        DevItemInfo node = node(nodeId);
        int rc = me == null ? 401 : node == null ? 404 : 200;
        if (rc == 200) {
            if (me.equals(node.share_sou)) {
                removeNode(node);
            } else if (!shares.removeIf(s -> me.equals(s.share_to)
                    && (nodeId.equals(s.node_id) || nodeId.equals(s.parent_node_id)))) {
                rc = 403;
            }
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** The nodes of the signed-in account and those shared with it (msg.obj: ResponseDevList). */
    public void requestDevList(String parentId, int page, int count, Handler handler) {
        String me = user();
        ResponseDevList res = new ResponseDevList();
        res.h = new Header(me == null ? 401 : 200);
        res.b = new ResponseDevList.Body();
        res.b.nodes = new ArrayList<>();
        for (DevItemInfo n : nodes) {
            if (me != null && (me.equals(n.share_sou) || sharedTo(n, me))) {
                String[] plan = plans.get(n.umid);
                n.oss = cloudStorage.contains(n.umid) ? 1 : 0;
                n.recharge_status = plan == null ? 0 : Integer.parseInt(plan[0]);
                n.combo_name = plan == null ? null : plan[1];
                n.server_start_time = plan == null ? null : plan[2];
                n.server_end_time = plan == null ? null : plan[3];
                res.b.nodes.add(n);
            }
        }
        reply(handler, res);
    }

    public void requestDevState(List<String> umids, Handler handler) {
        ResponseDevState res = new ResponseDevState();
        res.h = new Header(user() == null ? 401 : 200);
        res.b = new ResponseDevState.Body();
        res.b.devs = new ArrayList<>();
        for (String u : umids) {
            DevState s = new DevState();
            s.dev_id = u;
            s.state = online(u) ? 1 : 0;
            res.b.devs.add(s);
        }
        reply(handler, res);
    }

    public String generateDevId(String nodeId, String umid, int channel) {
        return (TextUtils.isEmpty(umid) ? nodeId : umid) + "_" + channel;
    }

    public String getDevId(String nodeId, String umid, int channel) {
        return generateDevId(nodeId, umid, channel);
    }

    /** Unbinds the device (by uid) from every account, so that it can be added again. */
    public void clearUserByDeviceId(String type, String uid, String pk, String extra, String rsaPublicKey,
                                    Handler handler) {
        for (DevItemInfo n : new ArrayList<>(nodes)) {
            if (uid.equals(n.umid) && "0".equals(n.parent_node_id)) {
                removeNode(n);
            }
        }
        reply(handler, new ResponseCommon(user() == null ? 401 : 200));
    }

    // ---- shares (msg.obj: ResponseNewBaseDictionary) ----

    /**
     * Shares the nodes (and their channels) with another account; a node already shared with
     * that account is unshared instead.
     */
    public void shareDevices(List<String> nodeIds, String toAccount, Handler handler) {
        String me = user();
        String to = key(toAccount);
        int rc = me == null ? 401 : !users.containsKey(to) ? 404 : to.equals(me) ? 400 : 200;
        for (String id : nodeIds) {
            DevItemInfo node = node(id);
            if (rc == 200 && (node == null || !me.equals(node.share_sou))) {
                rc = 403;
            }
        }
        if (rc == 200) {
            String now = now();
            for (DevItemInfo n : new ArrayList<>(nodes)) {
                if (nodeIds.contains(n.node_id) || nodeIds.contains(n.parent_node_id)) {
                    if (!shares.removeIf(s -> s.node_id.equals(n.node_id) && to.equals(s.share_to))) {
                        ShareDeviceBean s = new ShareDeviceBean();
                        s.node_id = n.node_id;
                        s.parent_node_id = n.parent_node_id;
                        s.node_name = n.node_name;
                        s.share_from = me;
                        s.share_to = to;
                        s.share_time = now;
                        shares.add(s);
                    }
                }
            }
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** type 3: the shares the signed-in account made; else those made to it. data: List<ShareDeviceBean>. */
    public void getShareList(int type, Handler handler) {
        String me = user();
        List<ShareDeviceBean> list = new ArrayList<>();
        for (ShareDeviceBean s : shares) {
            if (me != null && me.equals(type == 3 ? s.share_from : s.share_to)) {
                list.add(s);
            }
        }
        reply(handler, new ResponseNewBaseDictionary(me == null ? 401 : 200, list));
    }

    /** The accounts a node is shared with. data: List<DevShareInfo>. */
    public void getDevShares(String nodeId, Handler handler) {
        List<DevShareInfo> list = new ArrayList<>();
        for (ShareDeviceBean s : shares) {
            if (s.node_id.equals(nodeId)) {
                DevShareInfo i = new DevShareInfo();
                i.to_userid = s.share_to;
                i.share_time = s.share_time;
                list.add(i);
            }
        }
        reply(handler, new ResponseNewBaseDictionary(user() == null ? 401 : 200, list));
    }

    // ---- alarms ----

    public void queryAlarms(int page, int count, String startTime, String[] devIds, String endTime, String type,
                            String order, Handler handler) {
        String me = user();
        List<AlarmInfo> list = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            AlarmInfo a = alarms.get(i);
            if (me != null && (devIds == null ? visible(a.dev_id, me) : Arrays.asList(devIds).contains(a.dev_id))) {
                list.add(a);
            }
        }
        ResponseQueryAlarm res = new ResponseQueryAlarm();
        res.h = res.header = new Header(me == null ? 401 : 200);
        res.b = res.data = new ResponseQueryAlarm.Body();
        res.b.alarms = list.toArray(new AlarmInfo[0]);
        reply(handler, res);
    }

    public void queryAlarm(int page, int count, String startTime, String[] devIds, String endTime, String type,
                           String order, Handler handler) {
        queryAlarms(page, count, startTime, devIds, endTime, type, order, handler);
    }

    public void deleteAlarm(String alarmId, Handler handler) {
        String me = user();
        alarms.removeIf(a -> me != null && a.alarm_id.equals(alarmId) && visible(a.dev_id, me));
        reply(handler, new ResponseCommon(me == null ? 401 : 200));
    }

    public void deleteAllAlarms(Handler handler) {
        String me = user();
        alarms.removeIf(a -> me != null && visible(a.dev_id, me));
        reply(handler, new ResponseCommon(me == null ? 401 : 200));
    }

    public void queryAlarmSettings(String devId, Handler handler) {
        ResponseQueryAlarmSettings res = new ResponseQueryAlarmSettings();
        res.h = new Header(user() == null ? 401 : 200);
        res.b = new ResponseQueryAlarmSettings.Body();
        ResponseQueryAlarmSettings.Dev d = new ResponseQueryAlarmSettings.Dev();
        d.dev_id = devId;
        d.bIfSetAlarm = alarmPush.containsKey(devId) ? 1 : 0;
        res.b.devs = new ResponseQueryAlarmSettings.Dev[]{d};
        reply(handler, res);
    }

    /** Turns alarm push for a device on (to the push client id) or off (msg.obj: ResponseCommon). */
    public void setAlarmPush(String devId, String clientId, boolean on, Handler handler) {
        int rc = user() == null ? 401 : 200;
        if (rc == 200 && on) {
            alarmPush.put(devId, clientId);
        } else if (rc == 200) {
            alarmPush.remove(devId);
        }
        reply(handler, new ResponseCommon(rc));
    }

    // ---- device properties (msg.obj: ResponseNewBaseDictionary) ----

    /** data: a JSONObject of the device's properties, each {"value": ...}. */
    public void getThingProperty(String uid, Handler handler) {
        int rc = user() == null ? 401 : !online(uid) ? 4001 : 200;
        reply(handler, new ResponseNewBaseDictionary(rc, rc == 200 ? props(uid) : null));
    }

    /** Sets the properties of a JSON object of {"name": {"value": ...}}. */
    public void setThingProperty(String uid, String paramsJson, Handler handler) {
        int rc = user() == null ? 401 : !online(uid) ? 4001 : 200;
        if (rc == 200) {
            try {
                JSONObject params = new JSONObject(paramsJson);
                for (String k : iterable(params)) {
                    props(uid).put(k, params.get(k));
                }
            } catch (JSONException e) {
                rc = 400;
            }
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    /** Sends an action such as {"action": "reboot"} to an online device; "reset" drops the properties set on it. */
    public void invokeThingService(String uid, String paramsJson, Handler handler) {
        int rc = user() == null ? 401 : !online(uid) ? 4001 : 200;
        if (rc == 200 && paramsJson.contains("\"reset\"")) {
            properties.remove(uid);
        }
        reply(handler, new ResponseNewBaseDictionary(rc, null));
    }

    // ---- other requests ----

    /** The device super password for a device's QR code (its mac and time). */
    public void requestSuperPassword(String type, String mac, String time, String email, String area, String phone,
                                     Handler handler) {
        ResponseDeviceSuperPasswordInfo res = new ResponseDeviceSuperPasswordInfo();
        res.h = new Header(user() == null ? 401 : 200);
        res.b = new ResponseDeviceSuperPasswordInfo.Body();
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((mac + "|" + time).getBytes("UTF-8"));
            res.b.super_password = String.format(Locale.US, "%08d", ((d[0] & 0x7f) << 24 | (d[1] & 0xff) << 16
                    | (d[2] & 0xff) << 8 | (d[3] & 0xff)) % 100000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        reply(handler, res);
    }

    /** The cloud's REST paths: cloud events and files, device registration, token binding, app updates. */
    public void postRequest(String apiVersion, String path, String json, Handler handler) {
        ResponseNewBaseDictionary res;
        try {
            res = rest(path, new JSONObject(json));
        } catch (JSONException e) {
            res = new ResponseNewBaseDictionary(400, null);
        }
        reply(handler, res);
    }

    public void sendRequest(String apiVersion, String path, String json, Handler handler) {
        postRequest(apiVersion, path, json, handler);
    }

    public void sendCloudRequest(String apiVersion, String path, String json, Handler handler) {
        postRequest(apiVersion, path, json, handler);
    }

    public void postCloudRequest(String apiVersion, String path, String json, Handler handler) {
        postRequest(apiVersion, path, json, handler);
    }

    public void postCloudJson(String apiVersion, String path, String json, Handler handler) {
        postRequest(apiVersion, path, json, handler);
    }

    public void requestCloudApi(String apiVersion, String path, String json, Handler handler) {
        postRequest(apiVersion, path, json, handler);
    }

    private ResponseNewBaseDictionary rest(String path, JSONObject req) throws JSONException {
        JSONArray out = new JSONArray();
        if (path.equals("/ota/app/ver/query")) {
            return new ResponseNewBaseDictionary(200, out); // no newer app version is published
        }
        if (user() == null) {
            return new ResponseNewBaseDictionary(401, null);
        }
        switch (path) {
            case "/oss/event/get":
                if (!cloudStorage.contains(req.optString("uid"))) {
                    return new ResponseNewBaseDictionary(403, null);
                }
                for (JSONObject e : events) {
                    String t = e.getString("start_time");
                    if (e.getString("uid").equals(req.optString("uid")) && e.getInt("channel") == req.optInt("channel")
                            && t.compareTo(req.optString("start_time")) >= 0 && t.compareTo(req.optString("end_time")) <= 0) {
                        out.put(new JSONObject().put("id", e.get("id")).put("type", e.get("type")).put("start_time", t)
                                .put("end_time", e.get("end_time")).put("thumb_url", files.get(e.optString("img"))));
                    }
                }
                return new ResponseNewBaseDictionary(200, out);
            case "/oss/file/getevent":
                for (JSONObject e : events) {
                    if (e.getString("id").equals(req.optString("event_id"))) {
                        return new ResponseNewBaseDictionary(200, new JSONObject().put("event_id", e.get("id"))
                                .put("file_url", files.get(e.getString("video"))).put("file_type", 1).put("file_code", 6));
                    }
                }
                return new ResponseNewBaseDictionary(404, null);
            case "/oss/file/get":
                JSONArray ids = req.optJSONArray("file_ids");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    if (files.containsKey(ids.getString(i))) {
                        out.put(new JSONObject().put("id", ids.getString(i)).put("file_url", files.get(ids.getString(i))));
                    }
                }
                return new ResponseNewBaseDictionary(200, out);
            case "/iot/uid/reg/query":
                if (registered.containsKey(req.optString("uid"))) {
                    out.put(registered.get(req.optString("uid")));
                }
                return new ResponseNewBaseDictionary(200, out);
            case "/iot/uid/token/bind":
                if (tokens.containsKey(req.optString("token"))) {
                    out.put(tokens.get(req.optString("token")));
                }
                return new ResponseNewBaseDictionary(200, out);
            default:
                return new ResponseNewBaseDictionary(404, null);
        }
    }

    // ---- the device side and tests: what devices report, what is bought ----

    /** A device reports an alarm; with cloud storage its clip and image become cloud files. Returns the alarm id. */
    public static String reportAlarm(String devId, int event, String videoUrl, String imageUrl) {
        ApiClient c = getInstance();
        AlarmInfo a = new AlarmInfo();
        a.alarm_id = "A" + (++c.seq);
        a.dev_id = devId;
        a.alarm_event = event;
        a.alarm_time = now();
        for (DevItemInfo n : c.nodes) {
            if (devId.equals(n.dev_id) && c.cloudStorage.contains(n.umid) && videoUrl != null) {
                a.file_source_type = 1;
                a.link_video_id = "E" + c.seq;
                a.link_img_id = imageUrl == null ? null : "F" + c.seq;
                c.files.put("V" + c.seq, videoUrl);
                if (imageUrl != null) {
                    c.files.put(a.link_img_id, imageUrl);
                }
                try {
                    c.events.add(new JSONObject().put("id", a.link_video_id).put("uid", n.umid)
                            .put("channel", n.dev_ch_no + 1).put("type", event).put("start_time", a.alarm_time)
                            .put("end_time", a.alarm_time).put("video", "V" + c.seq).put("img", a.link_img_id));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        c.alarms.add(a);
        return a.alarm_id;
    }

    /** A device that got a Wi-Fi setup token reports it with its uid (answered by /iot/uid/token/bind). */
    public static void reportDeviceToken(String token, String uid, String pk, String user, String encryptedPassword,
                                         int chNum) {
        try {
            JSONObject info = new JSONObject().put("uid", uid).put("pk", pk).put("user_id", user)
                    .put("user_password", encryptedPassword).put("ch_num", chNum).put("dk", "");
            getInstance().tokens.put(token, info);
            getInstance().registered.put(uid, info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device reports a property value. */
    public static void putProperty(String uid, String name, Object value) {
        try {
            getInstance().props(uid).put(name, new JSONObject().put("value", value));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 online, 0 offline; a device that reported nothing counts as online. */
    public static void setDeviceState(String umid, int state) {
        getInstance().states.put(umid, state);
    }

    /** Tests only: cloud storage answers "not purchased" unless set here. */
    public static void setCloudStorage(String umid, boolean purchased) {
        if (purchased) {
            getInstance().cloudStorage.add(umid);
        } else {
            getInstance().cloudStorage.remove(umid);
        }
    }

    /** Tests only: a 4G plan (status 1 expired, 2 in use); without one it is 0, not activated. */
    public static void setTrafficPlan(String umid, int status, String comboName, String start, String end) {
        getInstance().plans.put(umid, new String[]{String.valueOf(status), comboName, start, end});
    }

    /** The code last sent to the account (the account's inbox). */
    public static String lastVerifyCode(String account) {
        return getInstance().codes.get(key(account));
    }

    /** The server ends the current session; the listener hears it. */
    public static void expireSession(int reason) {
        ApiClient c = getInstance();
        c.sessions.remove(accessToken);
        c.expire(reason);
    }

    // ---- helpers ----

    private void expire(int reason) {
        accessToken = null;
        token = "";
        current = null;
        if (expiredListener != null) {
            OnSessionExpiredListener l = expiredListener;
            new Handler(Looper.getMainLooper()).post(() -> l.onSessionExpired(reason));
        }
    }

    /** The account of the current session; a session the server ended expires here (reason 1). */
    private String user() {
        String me = accessToken == null ? null : sessions.get(accessToken);
        if (accessToken != null && me == null) {
            expire(1);
        }
        return me;
    }

    private void reply(Handler handler, Object res) {
        if (handler != null) {
            handler.sendMessage(connected ? handler.obtainMessage(0, res) : handler.obtainMessage(-1));
        }
    }

    private DevItemInfo newNode(String owner, String parent, String name, int nodeType, int devType, int vendorId,
                                String umid, String ip, int port, String user, String password, int chNum, int chNo,
                                int streamNo) {
        DevItemInfo n = new DevItemInfo();
        n.node_id = "N" + (++seq);
        n.parent_node_id = parent;
        n.node_name = name;
        n.node_type = nodeType;
        n.dev_type = devType;
        n.vendor_id = vendorId;
        n.umid = umid;
        n.ip = ip;
        n.port = port;
        n.dev_user = user;
        n.dev_passwd = password;
        n.dev_ch_num = chNum;
        n.dev_ch_no = chNo;
        n.dev_stream_no = streamNo;
        n.dev_id = generateDevId(n.node_id, umid, chNo);
        n.conn_params = DevItemInfo.toConnectParams(vendorId, umid, ip, port, user, password, chNum, chNo, streamNo);
        n.share_sou = owner;
        nodes.add(n);
        return n;
    }

    private void removeNode(DevItemInfo node) {
        List<String> gone = new ArrayList<>();
        for (DevItemInfo n : nodes) {
            if (n == node || node.node_id.equals(n.parent_node_id)) {
                gone.add(n.node_id);
                alarmPush.remove(n.dev_id);
            }
        }
        nodes.removeIf(n -> gone.contains(n.node_id));
        shares.removeIf(s -> gone.contains(s.node_id));
    }

    private DevItemInfo node(String nodeId) {
        for (DevItemInfo n : nodes) {
            if (n.node_id.equals(nodeId)) {
                return n;
            }
        }
        return null;
    }

    private boolean sharedTo(DevItemInfo n, String account) {
        for (ShareDeviceBean s : shares) {
            if (s.node_id.equals(n.node_id) && account.equals(s.share_to)) {
                return true;
            }
        }
        return false;
    }

    private boolean visible(String devId, String account) {
        for (DevItemInfo n : nodes) {
            if (n.dev_id.equals(devId) && (account.equals(n.share_sou) || sharedTo(n, account))) {
                return true;
            }
        }
        return false;
    }

    private boolean online(String umid) {
        Integer s = states.get(umid);
        return s == null || s == 1;
    }

    private JSONObject props(String uid) {
        if (!properties.containsKey(uid)) {
            properties.put(uid, new JSONObject());
        }
        return properties.get(uid);
    }

    private static Iterable<String> iterable(JSONObject o) {
        return o::keys;
    }

    private static String key(String account) {
        return account == null ? "" : account.trim().toLowerCase(Locale.US);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
