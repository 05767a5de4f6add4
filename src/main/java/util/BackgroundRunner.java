/*
 * Runs work on a shared thread pool, sends device custom-function requests with the reply posted
 * to a given Handler, and holds the one Gson used app-wide.
 */
package util;

import android.os.Handler;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.google.gson.Gson;
import com.stream.SLinkLibProtocol;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.Callback;

/**
 * Runs work off the UI thread, and holds the app's shared Gson.
 */
public class BackgroundRunner {

    /**
     * A cached pool starts new threads as needed and reuses idle ones, so tasks do not queue
     * behind each other.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final Gson GSON = new Gson();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Sends a device's JSON custom-function request (command 66051) off the UI thread; the reply
     * comes back on the handler's thread: ret 0 is a success, anything else an error.
     */
    public static void execute(long deviceHandle, byte[] request, Handler handler, Callback.ResultCallback<DevResponse, Integer> callback) {
        // The request blocks on the device, so it runs on the pool rather than on the caller's
        // thread.
        EXECUTOR.execute(() -> {
            DevResponse res = SLinkLibProtocol.sendRequest(deviceHandle, 66051, request);
            // The callback runs on the handler's thread, not on the pool thread.
            handler.post(() -> {
                if (res.ret == 0) {
                    callback.onSuccess(res);
                } else {
                    callback.onError(res.ret);
                }
            });
        });
    }

    /**
     * getInstance and getGson return the same Gson object.
     */
    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
