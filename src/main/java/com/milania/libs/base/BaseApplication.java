/*
 * Application base that initialises AppConfig at start, creates the shared screenshot listener and
 * registers a lifecycle listener so the screenshot listener runs only while the app is in the
 * foreground. One BaseAppLifecycleCallback is created lazily and registered with the framework;
 * listener add and remove calls and the background check all go through it.
 */
package com.milania.libs.base;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDexApplication;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.callbacks.AppLifecycleListener;
import com.milania.libs.base.callbacks.BaseAppLifecycleCallback;
import com.milania.libs.utils.ScreenShotListenManager;
import com.milania.libs.utils.permission.RxPermissionUtils;

/**
 * 基础Application抽象类
 */
public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Created on first use by addAppLifecycleCallbacks or isRunInBackground. Both register it, so
     * either may be called first and it is registered only once.
     */
    private BaseAppLifecycleCallback lifecycleCallback;

    public static ScreenShotListenManager manager;


    private ScreenShotListenManager initScreenShotManager() {
        // Static, so one listener is shared; it is built once and reused on later calls.
        if (manager == null) {
            manager = ScreenShotListenManager.newInstance(getApplicationContext());
        }

        return manager;
    }


    public AppLifecycleListener addAppLifecycleCallbacks(AppLifecycleListener appLifecycleListener) {
        if (lifecycleCallback == null) { //方便使用
            lifecycleCallback = new BaseAppLifecycleCallback();
            registerActivityLifecycleCallbacks(lifecycleCallback);
        }
        return lifecycleCallback.addAppLifecycleListener(appLifecycleListener);
    }

    public boolean isRunInBackground() {
        if (lifecycleCallback == null) {
            lifecycleCallback = new BaseAppLifecycleCallback();
            registerActivityLifecycleCallbacks(lifecycleCallback);
        }
        return lifecycleCallback.isRunInBackground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else in onCreate.
        AppConfig.init(this);
        manager = initScreenShotManager();
        addAppLifecycleCallbacks(new AppLifecycleListener() {
            @Override
            public void onAppStarted() {

                // Listening starts only when the current activity is a FragmentActivity with
                // storage write permission granted; otherwise the app starts without it.
                if (MyActivityManager.getInstance().getCurrentActivity() instanceof FragmentActivity && RxPermissionUtils.getInstance().isPermissions(
                        (FragmentActivity) MyActivityManager.getInstance().getCurrentActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    manager.startListen();
                }

            }

            @Override
            public void onAppStopped() {
                // Stops on every stop, even if listening never started.
                manager.stopListen();
            }
        });
    }


    //移除所有生命周期监听
    public void removeAllAppLifecycleListener() {
        if (lifecycleCallback != null) {
            lifecycleCallback.removeAppLifecycleListeners();
        }
    }

    public void removeAppLifecycleListener(AppLifecycleListener listener) {
        if (lifecycleCallback != null) {
            lifecycleCallback.removeAppLifecycleListener(listener);
        }
    }
}
