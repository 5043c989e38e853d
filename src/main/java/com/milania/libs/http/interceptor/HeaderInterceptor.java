/*
 * Adds a fixed set of headers to every outgoing request. The headers are collected through the
 * nested Builder, which writes straight into the interceptor's map. build hands back that same
 * instance, so entries added to the Builder afterwards still reach it.
 */
package com.milania.libs.http.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headerParams = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The original method and body are carried over unchanged; only headers differ in the
        // rebuilt request.
        builder.method(request.method(), request.body());
        if (headerParams.size() > 0) {
            for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                // header() replaces any existing header of the same name, so configured values
                // override ones already on the request.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * Each put overwrites an earlier value for the same key, so the last value added for a key
     * wins.
     */
    public static class Builder {
        public HeaderInterceptor interceptor = new HeaderInterceptor();

        public Builder addHeaderParams(String key, String val) {
            getHeaderParams(interceptor).put(key, val);
            return this;
        }

        /**
         * Numeric overloads go through String.valueOf, so 3 becomes "3" and 1.5f becomes "1.5".
         */
        public Builder addHeaderParams(String key, int val) {
            return addHeaderParams(key, String.valueOf(val));
        }

        public Builder addHeaderParams(String key, float val) {
            return addHeaderParams(key, String.valueOf(val));
        }

        public Builder addHeaderParams(String key, long val) {
            return addHeaderParams(key, String.valueOf(val));
        }

        public Builder addHeaderParams(String key, double val) {
            return addHeaderParams(key, String.valueOf(val));
        }

        /**
         * putAll copies every entry of the given map, replacing keys already present.
         */
        public Builder addHeaderParams(Map<String, String> headerParams) {
            getHeaderParams(interceptor).putAll(headerParams);
            return this;
        }

        public HeaderInterceptor build() {
            return interceptor;
        }
    }

    /**
     * Returns the live map, not a copy, so Builder changes go straight into the interceptor.
     */
    private static Map<String, String> getHeaderParams(HeaderInterceptor interceptor) {
        return interceptor.headerParams;
    }
}
