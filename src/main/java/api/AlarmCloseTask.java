/*
 * Reuses AlarmOpenTask whole and only clears on after the parent constructor has run, so send asks
 * the cloud to switch push off.
 */
package api;

import android.content.Context;
import android.os.Handler;

import com.PublicLibs.Realview.GoSee09PlayNode;

/** Turns off alarm push for a device; the handler gets what 0 when it is done. */
public class AlarmCloseTask extends AlarmOpenTask {

    public AlarmCloseTask(Context context, String devId, String clientId, GoSee09PlayNode node, Handler handler) {
        super(context, devId, clientId, node, handler);
        on = false;
    }
}
