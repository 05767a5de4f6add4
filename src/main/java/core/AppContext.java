/*
 * Keeps the application context in a static field once init runs; until then context is null.
 */
package core;

import android.content.Context;

/**
 * The application context, for code that runs without a screen.
 */
public class AppContext {
    public static Context context;

    public static void init(Context appContext) {
        // Stores the application context, not the one passed in, so no activity is held by this
        // field.
        context = appContext.getApplicationContext();
    }
}
