package com.milania.libs.base.callbacks;

/**
 * 应用前后台切换监听。
 */
public interface AppLifecycleListener {

    /** 应用回到前台。 */
    void onAppStarted();

    /** 应用进入后台。 */
    void onAppStopped();
}
