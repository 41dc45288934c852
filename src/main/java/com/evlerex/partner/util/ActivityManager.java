/*
 * Process-wide singleton list of activities. Entries are added and removed only through
 * addActivity and removeActivity. exitApp also empties the list.
 */
package com.evlerex.partner.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so they can be finished together.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Nothing stops the same activity from being added twice.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the open activities of the given class.
     */
    public void finishOtherActivity(Class<?> cls) {
        // Loops over a copy, so a removeActivity call triggered while finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so subclasses of cls stay open.
            if (activity.getClass() == cls) activity.finish();
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied right away, even though finish() only schedules each close.
        activities.clear();
    }
}
