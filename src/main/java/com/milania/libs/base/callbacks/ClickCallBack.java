/*
 * Debounces clicks with one static timestamp shared by every caller: a click less than or equal to
 * 1000 ms after the last accepted one is rejected.
 */
package com.milania.libs.base.callbacks;

import android.os.SystemClock;

public class ClickCallBack {

    private static long lastClickTime;

    /**
     * 重复点击校验
     */
    public static boolean clickCheck() {
        long currentTime = SystemClock.elapsedRealtime();
        long timeDifference = currentTime - lastClickTime;

        // Example: last accepted at 5000 ms, now 5800 gives 800, so it is rejected and the
        // timestamp stays at 5000; the window is always measured from the last accepted click.
        if (timeDifference > 0 && timeDifference <= 1000) {
            return false;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * 重置点击时间
     */
    public static void resetClick() {
        lastClickTime = 0;
    }
}
