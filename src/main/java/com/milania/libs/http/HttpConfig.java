/*
 * Holds process-wide mutable settings that RetrofitManager reads when it builds a client, so
 * changes affect only instances created afterwards. Also keeps a server-clock offset used to stamp
 * requests.
 */
package com.milania.libs.http;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * @package com.milania.libs.http
 * 描述：Http请求配置
 */
public class HttpConfig {
    public static final int MAX_CACHE = 20;//最大缓存时间
    /**
     * header 添加参数
     */
    public static Map<String, String> HEADER_PARAMS_MAP = new HashMap();
    static {
        // Default headers; because the map is non-empty, RetrofitManager installs a header
        // interceptor that carries them.
        HEADER_PARAMS_MAP.put("Connection", "close");
        HEADER_PARAMS_MAP.put("Content-Type", "application/json");
    }
    public static   boolean HTTP_LOG_ENABLE = false;
    /**
     * 是否启用时间校正
     */
    public static   boolean TIME_INTERCEPTOR = false;

    /**
     * 是否打开缓存
     */
    public    static boolean CACHE_ENABLE = false;

    /**
     * 是否启用重试机制以及重试次数
     */
    public static boolean RETRY_ENABLE = false;
    /**
     * Used only when RETRY_ENABLE is set and the count exceeds 1.
     */
    public static int RETRY_COUNT = 0;
    public static boolean IGNORE_HTTPS = true;

    /**
     * 是否启用NO_PROXY
     */
    public static    boolean NO_PROXY = false;
    /**
     * 是否开启Cookie注入
     */
    public static   boolean COOKIE_ENABLE = true;
    public static long MIN_RESPONSE_TIME = Long.MAX_VALUE;

    public static class HeadParam {
        private static long timeOffset;

        public static long getTimeOffset() {
            return timeOffset;
        }

        public static long setTimeOffset(long timeOffset) {
            HeadParam.timeOffset = timeOffset;
            return timeOffset;
        }
    }

    public static long getServerTime() {
        long deviceTime = SystemClock.elapsedRealtime();
        // An offset of 0 means no server time was recorded, so the device wall clock is returned.
        // Otherwise the offset plus elapsedRealtime keeps advancing even if the system clock is
        // changed.
        return HeadParam.getTimeOffset() == 0 ? System.currentTimeMillis() : HeadParam.getTimeOffset() + deviceTime;
    }

    public static void setServerTime(long serverTime) {
        // Only positive 13-digit values are accepted, so a 10-digit seconds-based timestamp is
        // ignored.
        if (("" + serverTime).length() == 13 && serverTime > 0) {
            long timeOffset = serverTime - SystemClock.elapsedRealtime();
            HeadParam.setTimeOffset(timeOffset);
        }
    }

}
