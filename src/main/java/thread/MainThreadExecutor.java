/*
 * Posts tasks to the main looper through one shared Handler.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

import action.Task;

/**
 * Runs tasks on the UI thread.
 */
public class MainThreadExecutor {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Task task) {
        // The task is always queued and runs later, even when post is called from the main thread.
        HANDLER.post(task::call);
    }
}
