/*
 * Keeps one shared set of open screens, added and removed by BaseActivity, so exitApp can finish
 * them all at once.
 */
package com.dalvalia.wpsoffice.helper;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The open screens, added and removed by BaseActivity. Held weakly, so a screen that was never
 * destroyed is not kept alive.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    /**
     * WeakHashMap compares keys by the Activity's equals, which is identity for activities, so
     * adding one screen twice keeps a single entry.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public void exitApp(Context context) {
        // Iterates over a copy, so entries that change or disappear during the loop cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Removal calls that come later from the finished screens find nothing to remove, which is
        // harmless.
        activities.clear();
    }
}
