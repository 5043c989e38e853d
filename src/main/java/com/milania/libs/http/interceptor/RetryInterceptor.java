/*
 * Sends a request again while the response is not successful, up to maxRetry extra attempts, and
 * returns the last response received.
 */
package com.milania.libs.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import androidx.annotation.NonNull;


/**
 * 重试拦截器
 */
public class RetryInterceptor implements Interceptor {

    /**最大重试次数
     **/
    public int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //这里获取到response
        Response response = chain.proceed(request);
        int retryCount = 0;
        //如果没请求成功，并且没达到重试次数，则继续请求，否则返回
        while (!response.isSuccessful() && retryCount < maxRetry) {
            retryCount++;
            // The failed response is closed before the next proceed so its body and connection are
            // released.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
