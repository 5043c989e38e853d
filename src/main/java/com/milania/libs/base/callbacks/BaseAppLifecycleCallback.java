/*
 * Works out when the whole app moves between foreground and background by counting activities that
 * are started but not yet stopped, and tells registered listeners on each switch.
 * onActivityStarted and onActivityStopped share startedActivityCount and runInBackground: a stop
 * that brings the count to zero marks the app as backgrounded and fires onAppStopped, and the next
 * start clears the flag and fires onAppStarted. onActivityResumed separately records the resumed
 * activity in MyActivityManager. The other lifecycle callbacks do nothing.
 */
package com.milania.libs.base.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milania.libs.base.MyActivityManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * APP生命周期监听
 */
public class BaseAppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays null until the first addAppLifecycleListener call, so every reader checks for null
     * before iterating.
     */
    private ArrayList<AppLifecycleListener> listeners;
    /**
     * Starts false, so the app's very first activity start fires no onAppStarted; only a return
     * after a full background switch does.
     */
    private boolean runInBackground = false;  // 程序是否在后台运行
    /**
     * Example: A starts (1), B starts over it (2), A stops (1); the count never reaches zero, so
     * no background switch is reported.
     */
    private int startedActivityCount = 0;   // 统计Activity启动数量

    /**
     * contains uses equals, so a listener equal to one already registered is not added twice; the
     * argument is returned unchanged.
     */
    public AppLifecycleListener addAppLifecycleListener(AppLifecycleListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return listener;
    }

    public boolean isRunInBackground() {
        return runInBackground;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Every resume overwrites the manager's current activity, so it tracks whichever activity
        // resumed last.
        MyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ++startedActivityCount;
        // Only a start that follows a drop to zero counts as coming back from the background;
        // starts while other activities are visible just raise the count.
        if (runInBackground) {
            runInBackground = false; // 表示程序 从后台到前台
            if (listeners != null && listeners.size() > 0) {
                for (AppLifecycleListener listener : listeners) {
                    listener.onAppStarted();
                }
            }
        }


    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        --startedActivityCount;
        // Only the step from 1 to 0 fires onAppStopped; stops that leave any activity started
        // change the count alone.
        if (startedActivityCount == 0) {
            // 所有activity都stop了，说明app进入后台了
            runInBackground = true;
            if (listeners != null && listeners.size() > 0) {
                for (AppLifecycleListener listener : listeners) {
                    listener.onAppStopped();
                }
            }
        }
    }

    /**
     * 移除监听类
     *
     * @param listener 监听类
     */
    public void removeAppLifecycleListener(AppLifecycleListener listener) {
        if (listeners != null && listener != null) {
            // removeIf is only available from API 24 (N), so older devices fall back to the
            // explicit iterator below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listeners.removeIf(appLifecycleListener -> appLifecycleListener.equals(listener));
            } else {
                // Iterator.remove deletes the current element without breaking the loop, which
                // removing from the list directly inside a for-each would do.
                Iterator<AppLifecycleListener> they = listeners.iterator();
                while (they.hasNext()) {
                    try {
                        if (they.next().equals(listener)) {
                            they.remove();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Empties the list but keeps the list object, so later adds reuse it.
     */
    public void removeAppLifecycleListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }
}
