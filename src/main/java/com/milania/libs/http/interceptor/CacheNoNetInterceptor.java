/*
 * Lets requests fall back to the cache when the device is offline, accepting entries up to
 * maxStale seconds past expiry. Online requests pass through unchanged.
 */
package com.milania.libs.http.interceptor;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import androidx.annotation.NonNull;


/**
 * 拦截器2：无网时缓存的设置<br/>
 * maxStale：无网时可接受的缓存过期时间（秒）<br/>
 */
public class CacheNoNetInterceptor implements Interceptor {

    public int maxStale = 0;

    public CacheNoNetInterceptor(int maxStale) {
        this.maxStale = maxStale;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The connectivity check runs per request, so each call takes the cache-only path only
        // while the network is down.
        if (!NetworkUtils.isConnected()) {
            // With only-if-cached, OkHttp answers from the cache or with a 504 when nothing usable
            // is stored. For example, maxStale 3600 lets an entry up to an hour past expiry be
            // served.
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(maxStale, TimeUnit.SECONDS)
                    .build();
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        return chain.proceed(request);
    }
}
