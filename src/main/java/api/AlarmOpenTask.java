/*
 * Sends one setAlarmPush call for the device and the push client id. It then turns the cloud's
 * reply into an empty message on the caller's handler.
 */
package api;

import android.content.Context;
import android.os.Handler;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.ResponseCommon;
import com.PublicLibs.Realview.GoSee09PlayNode;

/**
 * Turns on alarm push for a device: the cloud sends its alarms to the push client id. The handler
 * gets what 0 when it is done, else the cloud's code (-1 without an answer).
 */
public class AlarmOpenTask {
    final String devId;
    final String clientId;
    final Handler handler;
    /**
     * True asks for push to be on; AlarmCloseTask clears it to ask for off.
     */
    boolean on = true;

    public AlarmOpenTask(Context context, String devId, String clientId, GoSee09PlayNode node, Handler handler) {
        this.devId = devId;
        this.clientId = clientId;
        this.handler = handler;
    }

    /** A device just added, by its connection details. */
    public AlarmOpenTask(Context context, String clientId, P2pConnectInfo info, Handler handler) {
        this(context, info.dev_id, clientId, null, handler);
    }

    /**
     * execute and start both lead straight to send.
     */
    public void execute() {
        send();
    }

    public void start() {
        send();
    }

    public void send() {
        // The reply handler runs on the caller handler's looper, so the result arrives on that
        // thread. For example, reply code 500 is passed on as what 500, and 200 is passed on as 0.
        ApiClient.getInstance().setAlarmPush(devId, clientId, on, new Handler(handler.getLooper(), msg -> {
            ResponseCommon res = (ResponseCommon) msg.obj;
            handler.sendEmptyMessage(res == null ? -1 : res.h.e == 200 ? 0 : res.h.e);
            return true;
        }));
    }
}
