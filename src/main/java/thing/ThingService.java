/*
 * Sends a device's thing-model reads, writes and actions to the cloud through ApiClient. Replies
 * come back through a Handler on the main looper, which maps each reply to onError or onSuccess by
 * its code. The class also holds two format checks for IP and MAC text.
 */
package thing;

import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.alibaba.fastjson.JSON;

import api.ApiClient;
import core.Callback;

/**
 * A device's properties and actions through the cloud's thing model. Errors are the cloud's codes
 * (4001 the device is offline); 500 when the cloud does not answer.
 */
public class ThingService {

    public static void getThingProperty(ThingProperty property, Callback.ResultCallback<PropertyData, Integer> callback) {
        // The reply's data field is turned back into text and parsed by fastjson into
        // PropertyData.
        ApiClient.getInstance().getThingProperty(property.uid, handler(res -> callback.onSuccess(
                JSON.parseObject(res.data.toString(), PropertyData.class)), callback));
    }

    /** Sets the given params on the device; params with an action (reboot, reset) run that action. */
    public static void setProperty(ThingProperty property, Callback.ResultCallback<Integer, Integer> callback) {
        // A params object with an action is sent as a service invocation rather than a property
        // write.
        if (property.params.action != null) {
            invokeProperty(property, callback);
            return;
        }
        ApiClient.getInstance().setThingProperty(property.uid, JSON.toJSONString(property.params),
                handler(res -> callback.onSuccess(res.code), callback));
    }

    public static void setThingProperty(ThingProperty property, Callback.ResultCallback<Integer, Integer> callback) {
        setProperty(property, callback);
    }

    /** Runs params.action (e.g. "reboot") on the device. */
    public static void invokeProperty(ThingProperty property, Callback.ResultCallback<Integer, Integer> callback) {
        ApiClient.getInstance().invokeThingService(property.uid, JSON.toJSONString(property.params),
                handler(res -> callback.onSuccess(res.code), callback));
    }

    public static void invokeThingProperty(ThingProperty property, Callback.ResultCallback<Integer, Integer> callback) {
        invokeProperty(property, callback);
    }

    public static boolean isValidIp(String ip) {
        // The limit -1 keeps empty parts, so "1.2.3." splits into four parts and then fails the
        // digit check. A null value gives no parts and returns false.
        String[] parts = ip == null ? new String[0] : ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String p : parts) {
            if (!p.matches("\\d{1,3}") || Integer.parseInt(p) > 255) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidMac(String mac) {
        // There must be six two-digit hex groups. Any mix of ':' and '-' separators is accepted.
        return mac != null && mac.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}");
    }

    private interface Done {
        void on(ResponseNewBaseDictionary res);
    }

    /**
     * Each request gets its own main-looper Handler, so both callbacks always run on the UI
     * thread.
     */
    private static Handler handler(Done done, Callback.ResultCallback<?, Integer> callback) {
        return new Handler(Looper.getMainLooper(), msg -> {
            ResponseNewBaseDictionary res = (ResponseNewBaseDictionary) msg.obj;
            // The message's obj is read as the reply. No reply is reported as error 500, and any
            // code other than 200 is passed on as the error.
            if (res == null) {
                callback.onError(500);
            } else if (res.code != 200) {
                callback.onError(res.code);
            } else {
                done.on(res);
            }
            return true;
        });
    }
}
