/*
 * A shared list of open activities that lets a single call finish every screen at once.
 */
package com.PublicLibs.BaseClass;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in start order. The base activity adds itself on create and removes
 * itself on destroy.
 */
public class ActivityStack {

    public static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy, so a remove that reaches the list during the loop cannot disturb
        // it; screens that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the later remove calls from each onDestroy find nothing to remove.
        activities.clear();
    }
}
