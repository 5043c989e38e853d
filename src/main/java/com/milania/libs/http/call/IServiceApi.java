/*
 * Declares the Retrofit endpoints that the library calls, and each one returns an RxJava
 * Observable. Calls without a URL go to the relative path DEFAULT_SERVICE_INTERFACE, resolved
 * against the base URL of the Retrofit instance. The @Url overloads take an address from the
 * caller instead. JSON-style calls decode into ResultBean, while the two download methods stream a
 * raw ResponseBody so a large file is not read into memory all at once.
 */
package com.milania.libs.http.call;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 功能描述：网络请求API集合接口定义
 */

public interface IServiceApi {

    public static final String DEFAULT_SERVICE_INTERFACE = "napp/app/call/";

    @GET(DEFAULT_SERVICE_INTERFACE)
    Observable<ResultBean> get(@QueryMap WeakHashMap<String, Object> params);

    @GET
    Observable<ResultBean> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    @POST(DEFAULT_SERVICE_INTERFACE)
    Observable<ResultBean> post(@HeaderMap WeakHashMap<String, Object> headers, @Body WeakHashMap<String, Object> params);

    @POST
    Observable<ResultBean> post(@Url String url, @HeaderMap WeakHashMap<String, Object> headers, @Body WeakHashMap<String, Object> params);

    @POST
    Observable<ResultBean> post(@Url String url, @Body WeakHashMap<String, Object> params);

    /**
     * Form encoding writes params into the body as key=value fields rather than passing them
     * through the converter.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultBean> postForm(@Url String url, @HeaderMap WeakHashMap<String, Object> headers, @FieldMap Map<String, Object> params);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * The start string is sent verbatim as the RANGE header, so the caller must format it; for
     * example, bytes=1024- resumes after the first 1024 bytes.
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);

    /**
     * Query parameters travel in the URL, while each part in the list becomes one section of the
     * multipart body.
     */
    @Multipart
    @POST
    Observable<ResultBean> upload(@Url String url, @QueryMap WeakHashMap<String, Object> params, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST
    Observable<ResultBean> upload(@Url String url, @QueryMap WeakHashMap<String, String> query, @Part MultipartBody.Part part);

    @Multipart
    @POST
    Observable<ResultBean> upload(@Url String url, @HeaderMap WeakHashMap<String, Object> headers, @QueryMap WeakHashMap<String, Object> query, @Part MultipartBody.Part file);
}
