/*
 * Rewrites every response that passes through so it is cacheable for maxAge seconds, replacing
 * whatever caching headers the server sent.
 */
package com.milania.libs.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import androidx.annotation.NonNull;


/**
 * 拦截器1：有网时缓存时间的设置<br/>
 * maxAge：写入响应 Cache-Control 的 max-age（秒）<br/>
 */
public class CacheNetInterceptor implements Interceptor {

    public int maxAge = 0;

    public CacheNetInterceptor(int maxAge) {
        this.maxAge = maxAge;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.removeHeader("Pragma");
        responseBuilder.removeHeader("Cache-Control");
        // The request's own directives are copied in: with maxAge 60 and a request carrying
        // no-cache, the header becomes "Public,no-cache, max-age=60".
        responseBuilder.header("Cache-Control", "Public," + chain.request()
                .cacheControl().toString() + ", max-age=" + maxAge);
        return responseBuilder.build();
    }

}
