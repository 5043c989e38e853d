/*
 * Times each request with the monotonic clock and, when a response arrives faster than any
 * accepted before, takes the server's Date header as the current server time. A shorter round trip
 * means the Date value is closer to the moment it was read, and the shared threshold in HttpConfig
 * keeps later, slower responses from overriding it.
 */
package com.milania.libs.http.interceptor;

import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.milania.libs.http.HttpConfig;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import androidx.annotation.NonNull;


/**
 * 时间拦截器
 */
public class TimeInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // elapsedRealtime is unaffected by wall-clock changes, so the measured duration stays
        // correct even if the device time is adjusted.
        long requestTime = SystemClock.elapsedRealtime();
        Response response = chain.proceed(request);
        long endTime = SystemClock.elapsedRealtime();
        long responseTime = endTime - requestTime;
        Headers headers = response.headers();
        // 同步服务器时间
        syncServerTime(responseTime, headers);
        return response;
    }

    private void syncServerTime(long responseTime, Headers headers) {
        if (headers == null) {
            return;
        }
        // Responses as slow as or slower than the fastest one already accepted are ignored.
        if (responseTime >= HttpConfig.MIN_RESPONSE_TIME) {
            return;
        }
        // getDate returns null when the header is missing or cannot be parsed, and nothing is
        // updated then.
        Date standardDate = headers.getDate("Date");
        if (standardDate != null) {
            LogUtils.d("AAA", "standardDate ：" + standardDate.getTime());
            HttpConfig.setServerTime(standardDate.getTime());
            // Lowering the threshold means only faster replies can update the time again: with a
            // threshold of 500 ms, a 120 ms reply sets it to 120, and a later 200 ms reply is
            // ignored.
            HttpConfig.MIN_RESPONSE_TIME = responseTime;
        }
    }
}
