// Stand-in for the camera maker's native device protocol (com.stream.SLinkLibProtocol): a plain
// device in memory. A session connects to the device named by the create call (device ID, else
// address); each device's settings live for the run, so every later session to it reads what an
// earlier one wrote. It plays plain frames (a moving grey pattern), lists recordings (a 10-minute
// clip every 3 hours of the past), takes talk data and keeps its PTZ moves, presets and stream.
package com.stream;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.MediaTalkInfo;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SLinkLibProtocol {
    // SDK timeout in ms
    public static int S = 10000;
    public static final int FRAME_WIDTH = 160;
    public static final int FRAME_HEIGHT = 90;
    static final Map<String, Device> DEVICES = new HashMap<>();
    /** Connected sessions by handle, for requests that name only the handle. */
    static final Map<Long, SLinkLibProtocol> SESSIONS = new HashMap<>();
    static int logLevel;
    static String rsaPublicKey;
    static long lastHandle;

    public long playerHandle;
    public long sessionHandle;
    public boolean connecting;
    public int playMode;

    String deviceKey;
    int channel;
    long handle;
    Device device;
    // 0 none, 1 created, 2 connected, 3 disconnected
    int cameraState;
    int disconnectReason;
    int lastError;
    boolean playing;
    long frameNo;
    // play length in ms, -1 for live
    long duration;
    byte[] fileData;
    final Map<Long, String> files = new HashMap<>();
    final Map<Integer, Iterator<TVideoFile>> finds = new HashMap<>();

    public static class Device {
        final Map<String, Object> settings = new HashMap<>();
        final Map<String, Object> values = new HashMap<>();
        public final ByteArrayOutputStream talk = new ByteArrayOutputStream();
        boolean talking;
        // the PTZ move under way (0 stopped), the preset positions set and the last one gone to, the stream played
        public int ptz;
        public int position;
        public final Set<Integer> presets = new HashSet<>();
        public int stream;
    }

    /** The device of that ID (else address) as the sessions left it; null before any connected. */
    public static Device device(String key) {
        synchronized (DEVICES) {
            return DEVICES.get(key);
        }
    }

    static synchronized long nextHandle() {
        return ++lastHandle;
    }

    public static void E4(int level) {
        logLevel = level;
    }

    public static synchronized String GetRsaPublicKey() {
        if (rsaPublicKey == null) {
            try {
                KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                gen.initialize(1024);
                rsaPublicKey = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPublic().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        }
        return rsaPublicKey;
    }

    long open(String key, int ch) {
        if (key == null || key.isEmpty()) {
            lastError = -1;
            return 0;
        }
        deviceKey = key;
        channel = ch;
        cameraState = 1;
        handle = nextHandle();
        return handle;
    }

    public long createCamera(int id, String ip, String user, String password, int port, int ch) {
        return open(ip, ch);
    }

    public long createCameraEx(String host, int httpPort, String user, int mediaPort, int devType, String password) {
        return open(host, 0);
    }

    public long createCameraDirect(int devType, int mediaPort, String user, String password, String host, int httpPort) {
        return open(host, 0);
    }

    public long createCameraWithStream(int id, String devName, int stream, String user, String password, int port, int ch) {
        return open(devName, ch);
    }

    public long createCameraByNode(String connParams) {
        TDevNodeInfor node = TDevNodeInfor.changeToTDevNodeInfor(connParams, 2);
        return open(node.pDevId == null || node.pDevId.isEmpty() ? node.pAddress : node.pDevId, node.iChNo);
    }

    public long connect() {
        if (cameraState == 0) {
            return -1;
        }
        synchronized (DEVICES) {
            device = DEVICES.get(deviceKey);
            if (device == null) {
                device = new Device();
                DEVICES.put(deviceKey, device);
            }
        }
        if (logLevel > 0) {
            System.out.println("device " + deviceKey + " connected");
        }
        cameraState = 2;
        synchronized (SESSIONS) {
            SESSIONS.put(handle, this);
        }
        sessionHandle = handle;
        playerHandle = handle;
        return handle;
    }

    public void stopPlay() {
        playing = false;
        fileData = null;
    }

    public void disconnect() {
        stopPlay();
        if (cameraState != 0) {
            cameraState = 3;
            disconnectReason = 2;
        }
        device = null;
    }

    public void destroyCamera() {
        disconnect();
        cameraState = 0;
        sessionHandle = 0;
        deviceKey = null;
    }

    boolean connected() {
        return cameraState == 2;
    }

    int ok() {
        return connected() ? 0 : -1;
    }

    public int getCameraState() {
        return cameraState;
    }

    public int getPlayState() {
        return playing ? 1 : 0;
    }

    public int getDisconnectReason() {
        return disconnectReason;
    }

    public int getLastError() {
        return lastError;
    }

    public int getErrorCode(int a, int b) {
        return Math.abs(lastError);
    }

    // --- playing

    long play(long length) {
        if (!connected()) {
            return -1;
        }
        playing = true;
        frameNo = 0;
        duration = length;
        return 1;
    }

    static long millis(int y, int mo, int d, int h, int mi, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        return c.getTimeInMillis();
    }

    static long millis(TDateTime t) {
        return millis(t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond);
    }

    public long startPlay(int mode, int subtype) {
        if (connected()) {
            device.stream = mode;
        }
        return play(-1);
    }

    public long startPlayback() {
        return connected() ? 1 : -1;
    }

    public int playbackByTime(TDateTime start, TDateTime end, int ch) {
        return (int) play(millis(end) - millis(start));
    }

    public int playbackWithData(TDateTime start, TDateTime end, int a, int b, int c, byte[] data) {
        return playbackByTime(start, end, b);
    }

    public long playVideoFile(TVideoFile f, int subtype) {
        return play(millis(f.eyear, f.emonth, f.eday, f.ehour, f.eminute, f.esecond)
                - millis(f.syear, f.smonth, f.sday, f.shour, f.sminute, f.ssecond));
    }

    public int stopStream() {
        stopPlay();
        return ok();
    }

    /** Fills buf with the next frame (8-bit grey, FRAME_WIDTH x FRAME_HEIGHT), 40 ms apart. */
    public TSourceFrame readFrame(byte[] buf) {
        int size = FRAME_WIDTH * FRAME_HEIGHT;
        if (!playing) {
            return null;
        }
        if (fileData != null) {
            int from = (int) (frameNo * size);
            size = Math.min(size, fileData.length - from);
            if (size <= 0) {
                stopPlay();
                return null;
            }
            System.arraycopy(fileData, from, buf, 0, size);
        } else if (duration >= 0 && frameNo * 40 > duration) {
            stopPlay();
            return null;
        } else {
            for (int i = 0; i < size; i++) {
                buf[i] = (byte) (i % FRAME_WIDTH + i / FRAME_WIDTH + frameNo * 4);
            }
        }
        TSourceFrame frame = new TSourceFrame();
        frame.iLen = size;
        frame.iWidth = FRAME_WIDTH;
        frame.iHeight = size / FRAME_WIDTH;
        frame.dwPlayPos = (int) (frameNo++ * 40);
        return frame;
    }

    // the device has no second stream
    public TSourceFrame readSubFrame(byte[] buf) {
        return null;
    }

    public byte[] getFrameData(int a, int b, TMediaFrameInfo info) {
        return null;
    }

    public int forceIFrame() {
        return ok();
    }

    public int getBitrate() {
        return playing ? FRAME_WIDTH * FRAME_HEIGHT * 8 * 25 : 0;
    }

    // --- local files

    long openFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        long h = nextHandle();
        files.put(h, path);
        return h;
    }

    public long openPlaybackFile(String path) {
        return openFile(path);
    }

    public long openRecord(String path) {
        return openFile(path);
    }

    public long openFileEx(String path) {
        return openFile(path);
    }

    public void attachFile(long h) {
        try {
            fileData = Files.readAllBytes(new File(files.get(h)).toPath());
            playing = true;
            frameNo = 0;
        } catch (IOException | RuntimeException e) {
            fileData = null;
        }
    }

    public void closeFile(long h) {
        files.remove(h);
        stopPlay();
    }

    public TDevAlarmEvent getAlarmEvent(long h) {
        return files.containsKey(h) ? new TDevAlarmEvent() : null;
    }

    public TDevRecordType getRecordType(long h) {
        return files.containsKey(h) ? new TDevRecordType() : null;
    }

    public TDevChannelInfo getChannelInfo(long h) {
        return files.containsKey(h) ? new TDevChannelInfo() : null;
    }

    // --- settings

    static void copy(Object from, Object to) {
        try {
            for (Field f : to.getClass().getFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.set(to, f.get(from));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    long put(String name, Object value) {
        if (!connected()) {
            return -1;
        }
        Object kept;
        try {
            kept = value.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return -1;
        }
        copy(value, kept);
        synchronized (device) {
            device.settings.put(name, kept);
        }
        return 0;
    }

    // Leaves out as it is (the device's default) when nothing was set
    long get(String name, Object out) {
        if (!connected()) {
            return -1;
        }
        synchronized (device) {
            Object kept = device.settings.get(name);
            if (kept != null) {
                copy(kept, out);
            }
        }
        return 0;
    }

    public long setAlarmMotion(TAlarmMotionDetect m) {
        return put("motion" + channel, m);
    }

    public long setMotionAlarm(TAlarmMotionDetect m) {
        return put("motion" + channel, m);
    }

    public long setFaceDetectAlarm(TAlarmMotionDetect m) {
        return put("motion" + channel, m);
    }

    public long getMotionAlarm(int ch, TAlarmMotionDetect m) {
        return get("motion" + ch, m);
    }

    public long setAlarmProbe(TAlarmProbe p) {
        return put("probe" + channel, p);
    }

    public long getAlarmProbe(TAlarmProbe p) {
        return get("probe" + channel, p);
    }

    public long getAlarmProbeEx(int ch, TAlarmProbe p) {
        return get("probe" + ch, p);
    }

    public int setImageColor(TImageColor c) {
        return (int) put("color" + channel, c);
    }

    public int getImageColor(TImageColor c) {
        return (int) get("color" + channel, c);
    }

    public int setCodec(TDevCodec c) {
        return (int) put("codec" + channel, c);
    }

    public TDevCodec getCodec() {
        TDevCodec c = new TDevCodec();
        return get("codec" + channel, c) == 0 ? c : null;
    }

    public long setCameraParam(TCameraParam p) {
        return put("camera" + channel, p);
    }

    public long getCameraParam(TCameraParam p) {
        return get("camera" + channel, p);
    }

    public long getCameraParamEx(int ch, TCameraParam p) {
        return get("camera" + ch, p);
    }

    public int setDateTime(TDateTime t) {
        return (int) put("time", t);
    }

    public int setValue(int key, int value) {
        if (!connected()) {
            return -1;
        }
        synchronized (device) {
            device.settings.put("value" + key, value);
        }
        return 0;
    }

    public int setParam(int key, int value) {
        return setValue(key, value);
    }

    public int getSettings(int key) {
        if (!connected()) {
            return -1;
        }
        synchronized (device) {
            Object v = device.settings.get("value" + key);
            return v == null ? 0 : (Integer) v;
        }
    }

    static String findKey(JSONObject o, String name) {
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return name;
    }

    /** A request to the connected session of the given handle; ret -1 when there is none. */
    public static DevResponse sendRequest(long handle, int cmd, byte[] request) {
        SLinkLibProtocol p;
        synchronized (SESSIONS) {
            p = SESSIONS.get(handle);
        }
        if (p != null) {
            return p.sendRequest(cmd, request);
        }
        DevResponse r = new DevResponse();
        r.ret = -1;
        return r;
    }

    /**
     * Custom function: a JSON object with Operation, Request_Type (1 set, else get) and Value (key
     * case as the sender wrote it). A set keeps Value's fields under its operation and channel (0 without a Value); a get
     * answers with the kept Value. Before any set, the device holds what it holds out of the box
     * (outOfTheBox). The answer is the request with Result 1.
     */
    public DevResponse sendRequest(int cmd, byte[] request) {
        DevResponse r = new DevResponse();
        r.ret = -1;
        if (!connected()) {
            return r;
        }
        try {
            JSONObject req = new JSONObject(new String(request, "UTF-8"));
            String valueKey = findKey(req, "value");
            JSONObject value = req.optJSONObject(valueKey);
            int operation = req.optInt(findKey(req, "operation"));
            int ch = value == null ? 0 : value.optInt(findKey(value, "channel"));
            String key = cmd + "/" + operation + "/" + ch;
            synchronized (device) {
                String kept = (String) device.values.get(key);
                JSONObject fresh = outOfTheBox(operation, ch);
                if (kept == null && fresh != null) {
                    kept = fresh.toString();
                }
                if (req.optInt(findKey(req, "request_type")) == 1) {
                    // a set changes the fields it names and keeps the others
                    JSONObject merged = kept == null || value == null ? value : new JSONObject(kept);
                    for (Iterator<String> it = value == null ? null : value.keys(); it != null && it.hasNext(); ) {
                        String k = it.next();
                        merged.put(k, value.get(k));
                    }
                    // image colour with Custom 0: back to the default levels
                    if (operation == 20 && merged != null && merged.optInt("Custom") == 0) {
                        JSONObject defaults = outOfTheBox(20, ch);
                        for (Iterator<String> it = defaults.keys(); it.hasNext(); ) {
                            String k = it.next();
                            merged.put(k, defaults.get(k));
                        }
                    }
                    device.values.put(key, merged == null ? null : merged.toString());
                } else if (kept != null) {
                    req.put(valueKey, new JSONObject(kept));
                }
            }
            req.put("Result", 1);
            r.responseJson = req.toString();
            r.ret = 0;
        } catch (JSONException | IOException e) {
            r.responseJson = null;
        }
        return r;
    }

    /**
     * What a new device holds for a custom-function operation on a channel, null for nothing: image
     * colour levels (20), a recording plan (106, main stream by plan, all day every day), time
     * servers (110), motion and human detection, off (112), and a card (119, MB).
     */
    static JSONObject outOfTheBox(int operation, int ch) throws JSONException {
        JSONObject v = new JSONObject().put("Channel", ch);
        switch (operation) {
            case 20:
                return v.put("Custom", 0).put("Brightness", 50).put("Saturation", 50).put("Contrast", 50).put("Resolution", 50);
            case 106:
                JSONArray days = new JSONArray();
                for (int week = 0; week < 7; week++) {
                    JSONObject allDay = new JSONObject().put("start_time", 0).put("end_time", 86399).put("ena_general", 1)
                            .put("ena_motion", 0).put("ena_inputalarm", -1).put("ena_analyalarm", -1);
                    days.put(new JSONObject().put("week", week).put("schedule", new JSONArray().put(allDay)));
                }
                return v.put("swtich", new JSONArray().put(new JSONObject().put("stream", 0).put("record_state", 2))
                                .put(new JSONObject().put("stream", 1).put("record_state", 0)))
                        .put("plan", new JSONObject().put("week_sect", days));
            case 110:
                return v.put("ntp_addr", "pool.ntp.org").put("ntp_port", 123).put("srv_list", new JSONArray()
                        .put(new JSONObject().put("srv_addr", "pool.ntp.org").put("srv_port", 123))
                        .put(new JSONObject().put("srv_addr", "time.nist.gov").put("srv_port", 123)));
            case 112:
                return v.put("Motion", new JSONObject().put("Enable", 0).put("Level", 3))
                        .put("Human", new JSONObject().put("Enable", 0).put("Level", 3));
            case 119:
                return v.put("Total", 30436).put("Remain", 30436);
        }
        return null;
    }

    public byte[] sendRawRequest(int cmd, byte[] request) {
        DevResponse r = sendRequest(cmd, request);
        return r.ret == 0 ? r.responseJson.getBytes() : null;
    }

    // --- records

    /** Recordings: a 10-minute clip every 3 hours that ended before now and overlaps the range. */
    public int searchRecord(String filter, int type, TDateTime start, TDateTime end) {
        if (!connected()) {
            return 0;
        }
        long from = millis(start);
        long to = millis(end);
        ArrayList<TVideoFile> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis(start.iYear, start.iMonth, start.iDay, 0, 0, 0));
        for (; c.getTimeInMillis() < to; c.add(Calendar.HOUR_OF_DAY, 3)) {
            long s = c.getTimeInMillis();
            long e = s + 10 * 60 * 1000;
            if (e > from && e <= System.currentTimeMillis()) {
                list.add(recording(c, e));
            }
        }
        int h = (int) nextHandle();
        finds.put(h, list.iterator());
        return h;
    }

    static TVideoFile recording(Calendar s, long endMillis) {
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(endMillis);
        TVideoFile f = new TVideoFile();
        f.syear = s.get(Calendar.YEAR);
        f.smonth = s.get(Calendar.MONTH) + 1;
        f.sday = s.get(Calendar.DAY_OF_MONTH);
        f.shour = s.get(Calendar.HOUR_OF_DAY);
        f.eyear = e.get(Calendar.YEAR);
        f.emonth = e.get(Calendar.MONTH) + 1;
        f.eday = e.get(Calendar.DAY_OF_MONTH);
        f.ehour = e.get(Calendar.HOUR_OF_DAY);
        f.eminute = e.get(Calendar.MINUTE);
        f.year = f.syear;
        f.month = f.smonth;
        f.day = f.sday;
        f.iCreateMode = f.shour / 3 % 2;
        f.iAlarmEvent = f.iCreateMode;
        f.FileName = String.format(Locale.US, "rec_%04d%02d%02d_%02d0000.h264", f.syear, f.smonth, f.sday, f.shour);
        return f;
    }

    /** Next recording of a searchRecord handle, null at the end. */
    public TVideoFile findNextFile(int h) {
        Iterator<TVideoFile> it = finds.get(h);
        return it != null && it.hasNext() ? it.next() : null;
    }

    public void findClose(int h) {
        finds.remove(h);
    }

    public long downloadRecord(TRecFileInfo file, TDateTime start, TDateTime end, int type) {
        return playbackByTime(start, end, channel);
    }

    // --- talk

    public int startTalk(int on, int bits, MediaTalkInfo info, int ch) {
        if (!connected()) {
            return -1;
        }
        device.talking = on != 0;
        return 0;
    }

    public int startTalkEx(int on, int bits, MediaTalkInfo info, int ch, int type, int exLen, byte[] ex) {
        return startTalk(on, bits, info, ch);
    }

    /** Talk audio to the device; taken while talk is on. */
    public int sendBuffer(int type, int ch, byte[] data, int len, int offset) {
        if (!connected() || !device.talking) {
            return -1;
        }
        synchronized (device) {
            device.talk.write(data, offset, len);
        }
        return len;
    }

    public int sendTalkInfo(MediaTalkInfo info, int ch) {
        return ok();
    }

    // the device sends no audio back
    public int readTalkData(byte[] buf, int offset, int len) {
        return 0;
    }

    public int getTalkState(int ch) {
        return connected() && device.talking ? 1 : 0;
    }

    public int getTalkStatus() {
        return getTalkState(channel);
    }

    // --- commands (PTZ, keys, locks): accepted while connected

    /** PTZ: 8 sets preset a, 9 clears it, 39 goes to it; any other command is a move (0 stops). */
    public int runCommand(int cmd, int a, int b, int c) {
        if (connected()) {
            synchronized (device) {
                if (cmd == 8) {
                    device.presets.add(a);
                } else if (cmd == 9) {
                    device.presets.remove(a);
                } else if (cmd == 39) {
                    device.position = a;
                } else {
                    device.ptz = cmd;
                }
            }
        }
        return ok();
    }

    public int sendCommand(int cmd, int value) {
        return ok();
    }

    public int sendControl(int a, int b, int c, int d, int e, int f) {
        return ok();
    }

    public int sendAction(int a, int b) {
        return ok();
    }

    public int sendData(int a, int b, byte[] data, int len) {
        return ok();
    }

    public int sendKeyboardCmd(TKeyboardCmd cmd) {
        return ok();
    }

    public int lockControl(int ch, TLockControl lock) {
        return ok();
    }

    public int snapShot(TDevSnapShot shot) {
        return ok();
    }

    // --- device facts

    public TDevNodeInfor getNodeInfo() {
        TDevNodeInfor n = new TDevNodeInfor();
        n.pDevId = deviceKey;
        n.iChNo = channel;
        return n;
    }

    public String getDevId() {
        return deviceKey == null ? "" : deviceKey;
    }

    public int getSessionId() {
        return (int) sessionHandle;
    }

    public int getVersion() {
        return 600;
    }

    public int getChannelCount() {
        return connected() ? 1 : 0;
    }

    public int getChannelState(int ch) {
        return connected() && ch == channel ? 1 : 0;
    }

    public TAlarmFrame getAlarmFrame() {
        return null;
    }

    public int getDevType() {
        return 0;
    }

    public int getDeviceType() {
        return 0;
    }

    public int getOutputCount() {
        return 0;
    }

    public int getPreset(int n) {
        return ok();
    }

    public int getStat(int a, int b) {
        return 0;
    }

    public int getCodecParam(int n) {
        return ok();
    }

    public int getVideoParam() {
        return ok();
    }

    public int getAudioParam() {
        return ok();
    }

    public int getTalkParam() {
        return ok();
    }

    public int getStreamInfo() {
        return ok();
    }

    public int getAudioLevel(int ch) {
        return 0;
    }
}
