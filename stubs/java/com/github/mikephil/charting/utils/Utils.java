// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public final class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        // This stub always reads the system display density. MPAndroidChart's Utils uses the
        // metrics set by Utils.init and returns dp unchanged until init has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Utils() {
    }
}
