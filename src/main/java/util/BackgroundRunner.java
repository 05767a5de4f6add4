package util;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread, and holds the app's shared Gson.
 */
public class BackgroundRunner {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static final Gson GSON = new Gson();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
