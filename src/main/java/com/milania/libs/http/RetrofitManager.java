/*
 * Builds Retrofit instances, each over its own OkHttpClient configured from the HttpConfig flags
 * read at construction time. Two holder classes keep one instance for the default host and one for
 * a second host. Each instance is created when its holder class is first touched, and can be
 * rebuilt with refreshRetrofit after HttpConfig changes. Callers obtain an instance and call
 * create to get a service proxy.
 */
package com.milania.libs.http;

import com.blankj.utilcode.util.Utils;
import com.milania.libs.base.BaseConst;
import com.milania.libs.http.cookie.RetrofitCookieManager;
import com.milania.libs.http.interceptor.CacheNetInterceptor;
import com.milania.libs.http.interceptor.CacheNoNetInterceptor;
import com.milania.libs.http.interceptor.HeaderInterceptor;
import com.milania.libs.http.interceptor.RetryInterceptor;
import com.milania.libs.http.interceptor.TimeInterceptor;


import java.io.File;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描述：Retrofit管理类
 */
public class RetrofitManager {

    private static final int CONNECT_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 60;
    private final Retrofit retrofit;

    /**
     * Initialising the factory with a null KeyStore yields the platform default trust store.
     * Anything other than exactly one X509TrustManager is rejected, and every failure is printed
     * and turned into a null return.
     */
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            final TrustManager[] trustManagers = tmf.getTrustManagers();
            if (trustManagers.length != 1
                    || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null key managers and a null SecureRandom make the TLS context use the defaults; returns
     * null if the context cannot be created.
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建单例模式
     */
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, so the HttpConfig values in force at that
         * moment shape this client.
         */
        private static RetrofitManager instance = new RetrofitManager();

        private SingletonHolder() {
        }

        public static RetrofitManager getInstance() {
            return instance;
        }

        public static RetrofitManager setInstance(RetrofitManager r) {
            instance = r;
            return instance;
        }
    }
    /**
     * 创建单例模式
     */
    public static class SingletonHolderWEIHAIZIXUN {
        private static RetrofitManager instance = new RetrofitManager(BaseConst.WELLARIX_HOST_URL);

        public static RetrofitManager getInstance() {
            return instance;
        }

        /**
         * Rebuilds only the second-host instance; the top-level refreshRetrofit rebuilds only the
         * default one, so both must be called to apply new settings everywhere.
         */
        public static void refreshRetrofit() {
            instance = new RetrofitManager(BaseConst.WELLARIX_HOST_URL);
        }
    }

    public static RetrofitManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static RetrofitManager getWELLARIXInstance() {
        return SingletonHolderWEIHAIZIXUN.getInstance();
    }

    public static void refreshRetrofit() {
        SingletonHolder.setInstance(new RetrofitManager());
    }

    /**
     * 获取对应的Service
     *
     * @param service        Service 的 class
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    private RetrofitManager() {
        this(BaseConst.BASE_HOST_URL);
    }

    private RetrofitManager(String baseUrl) {
        //缓存配置
        File cacheFile = new File(Utils.getApp().getCacheDir(), "httpCacheData");
        // The cache is created on every construction but attached to the client only when
        // CACHE_ENABLE is set.
        int cacheSize = 20 * 1024 * 1024; // 20 MiB
        Cache cache = new Cache(cacheFile, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //重连
        builder.retryOnConnectionFailure(HttpConfig.RETRY_ENABLE);
        //设置超时
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        //添加公共参数拦截器 header添加参数
        if (HttpConfig.HEADER_PARAMS_MAP != null && !HttpConfig.HEADER_PARAMS_MAP.isEmpty()) {
            HeaderInterceptor.Builder headerBuilder = new HeaderInterceptor.Builder();
            headerBuilder.addHeaderParams(HttpConfig.HEADER_PARAMS_MAP);
            builder.addInterceptor(headerBuilder.build());
        }
        //失败重试机制
        if (HttpConfig.RETRY_ENABLE && HttpConfig.RETRY_COUNT > 1) {
            builder.addInterceptor(new RetryInterceptor(HttpConfig.RETRY_COUNT));
        }
        //时间校正
        if (HttpConfig.TIME_INTERCEPTOR) {
            builder.addInterceptor(new TimeInterceptor());
        }
        //构建缓存
        if (HttpConfig.CACHE_ENABLE) {
            // The network interceptor sees only responses actually fetched from the network, while
            // the application-level CacheNoNetInterceptor runs on every call, including ones
            // answered from the cache.
            builder.addNetworkInterceptor(new CacheNetInterceptor(HttpConfig.MAX_CACHE));//缓存20s
            builder.addInterceptor(new CacheNoNetInterceptor(259200));//没网情况下 数据缓存时间为3天
            builder.cache(cache);
        }
        //设置支持Cookie注入
        if (HttpConfig.COOKIE_ENABLE) {
            builder.cookieJar(new RetrofitCookieManager());
        }
        //设置https认证
        if (HttpConfig.IGNORE_HTTPS) {
            // If either step returns null, the builder keeps OkHttp's own default SSL setup
            // instead of failing.
            X509TrustManager trustManager = createTrustManager();
            if (trustManager != null) {
                SSLSocketFactory sslSocketFactory = createSslSocketFactory(trustManager);
                if (sslSocketFactory != null) {
                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                }
            }
        }
        //不使用代理
        if (HttpConfig.NO_PROXY) {
            // Proxy.NO_PROXY makes connections go direct, bypassing any system proxy.
            builder.proxy(Proxy.NO_PROXY);
        }

        OkHttpClient client = builder.build();
        // Converters are tried in the order added: the scalars converter handles String and
        // primitive bodies first, since Gson would otherwise claim every type. Retrofit also
        // requires the base URL to end with a slash.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

}
