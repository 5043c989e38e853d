/*
 * Fetches four string values from a native library by index, loading the library on first use. If
 * loading fails, the error is kept and every lookup returns an empty string instead of calling
 * into native code.
 */
package com.milania.libs.jni;

import android.util.Log;

public class JniUtils {

    private static Throwable loadError;
    private static boolean initialized;

    public static String getOssAccessKeyId() {
        return getKey(0);
    }

    public static String getOssSecretKeyId() {
        return getKey(1);
    }

    public static String getMd5Salt() {
        return getKey(2);
    }

    public static String getAesKeyBody() {
        return getKey(3);
    }

    /**
     * The first call loads the library; later calls go straight to the error check.
     */
    private static String getKey(int type) {
        if (!initialized) {
            init();
        }
        if (getLoadError() == null) {
            return getKeyFromJnl(type);
        }
        return "";
    }

    private static Throwable getLoadError() {
        return loadError;
    }

    public static void init() {
        // Set before loading, so a failed load counts as initialized and is not retried by getKey.
        initialized = true;
        try {
            System.loadLibrary("native-lib");
        } catch (Throwable ex) {
            ex.printStackTrace();
            Log.e("JniUtils", "Jni init error：" + ex.getMessage());
            // The stored error makes getKey skip the native call, which would otherwise fail
            // because the library is not loaded.
            loadError = ex;
        }
    }

    /**
     * Implemented in the loaded library; the public getters pass indices 0 to 3.
     */
    private static native String getKeyFromJnl(int ketTypes);
}
