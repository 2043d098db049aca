package com.box.lib_common.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens on show under a name, so another part of the app can find (and close) one.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Map<String, Activity> activities = new HashMap<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public synchronized Activity findActivity(String name) {
        return activities.get(name);
    }

    /** Forgets the activity under whatever name it was added. */
    public synchronized void removeActivity(Activity activity) {
        activities.values().remove(activity);
    }
}
