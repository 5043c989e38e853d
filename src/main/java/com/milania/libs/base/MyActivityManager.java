/*
 * Eager singleton that remembers the activity last passed to setCurrentActivity through a weak
 * reference, so it does not keep that activity alive.
 */
package com.milania.libs.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {
    private static MyActivityManager instance = new MyActivityManager();
    private WeakReference<Activity> activityRef;

    private MyActivityManager() {

    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        Activity activity = null;

        // Returns null if nothing has been set yet or if the activity has been collected.
        if (activityRef != null) {
            activity = activityRef.get();
        }

        return activity;
    }

    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
