/*
 * Fetches alarms through ApiClient and rebuilds the application's shared message list from the
 * answer. It carries over each alarm's read flag from the XML file that AlarmStorage keeps, then
 * reports the unread count to the listener. The reply arrives on the main looper, so the listener
 * and the error callback both run on the main thread.
 */
package alarms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.AlarmInfo;
import com.Player.web.response.ResponseQueryAlarm;
import com.PublicLibs.Realview.GoSee09MessageInfo;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.main.AlarmListFragment;

import api.ApiClient;

import java.util.List;

/**
 * Loads the account's alarms from the cloud into the application's message list. Alarms that the
 * saved list (filePath) marks as read stay read.
 */
public class AlarmRequester {
    /**
     * Static, so every requester shares one path; the first request sets it from the package name.
     */
    public static String filePath;

    public interface ErrorCallback {
        void onFailure();
    }

    private final Activity activity;
    private final AlarmListFragment.AlarmListener listener;
    private final ErrorCallback errorCallback;

    public AlarmRequester(Activity activity, AlarmListFragment.AlarmListener listener, ErrorCallback errorCallback) {
        this.activity = activity;
        this.listener = listener;
        this.errorCallback = errorCallback;
    }

    /** Answers onAlarmResult(0, number of unread alarms), or onFailure. */
    public void request() {
        if (filePath == null) {
            filePath = "//data//data//" + activity.getPackageName() + "//AlarmList.xml";
        }
        // A Handler on the main looper receives the answer as msg.obj, and returning true marks
        // the message as handled.
        ApiClient.getInstance().queryAlarms(0, 100, null, null, null, null, null, new Handler(Looper.getMainLooper(), msg -> {
            ResponseQueryAlarm res = (ResponseQueryAlarm) msg.obj;
            // When there is no answer, or the header code is not 200, the error callback runs and
            // the message list is left untouched.
            if (res == null || res.h.e != 200) {
                errorCallback.onFailure();
                return true;
            }
            List<GoSee09MessageInfo> saved = AlarmStorage.load(filePath);
            List<GoSee09MessageInfo> infos = ((GoSee09Application) activity.getApplication()).getMessageInfos();
            // The list is cleared and refilled in place, so every holder of the application's list
            // sees the new alarms.
            infos.clear();
            int unread = 0;
            for (AlarmInfo alarm : res.b.alarms) {
                GoSee09MessageInfo info = new GoSee09MessageInfo();
                info.alarmId = alarm.alarm_id;
                // Scans the whole saved list, so when an id appears twice the last entry's flag
                // wins. An alarm with no saved entry keeps whatever flag a new info object starts
                // with.
                for (GoSee09MessageInfo s : saved) {
                    if (s.alarmId.equals(alarm.alarm_id)) {
                        info.isNew = s.isNew;
                    }
                }
                unread += info.isNew ? 1 : 0;
                infos.add(info);
            }
            listener.onAlarmResult(0, unread);
            return true;
        }));
    }
}
