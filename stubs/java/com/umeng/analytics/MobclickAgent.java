// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served by any registry here).
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Page-time analytics without the service: onResume starts a visible period, onPause logs how long
 * it lasted. Nothing is sent anywhere.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static String resumedPage;
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedPage = context.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        if (page.equals(resumedPage)) {
            Log.d(TAG, page + " visible " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumedPage = null;
        }
    }
}
