/*
 * Uploads a local file to BUCKET through one lazily created singleton and reports either the
 * object URL or an error to an AliyunUpOrDownloadView. uploadFile gets a client from client(),
 * which rebuilds it whenever the effective endpoint changes, sends an asynchronous put, and then
 * builds the URL with objectUrl from the endpoint that client was made for. ENDPOINT and BUCKET
 * are public mutable statics, read at call time.
 */
package com.milania.libs.utils.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.milania.libs.base.BaseConst;
import com.milania.libs.jni.JniUtils;

/**
 * 阿里云 OSS 文件上传。The object key is the caller's (MediaFiles.buildUploadPath); on success the
 * object's public URL is handed back. Both callbacks are delivered on the main thread, one at a
 * time, as a view callback is.
 */
public class AliyunUpOrDownloadFile {

    /**
     * OSS endpoint. Empty: the app's own host (BaseConst.BASE_HOST_URL), whose backend stores the
     * objects of BUCKET and serves them back by URL.
     */
    public static String ENDPOINT = "";

    public static String BUCKET = "qiaocai-oss";

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile AliyunUpOrDownloadFile instance;

    private OSS oss;
    private String ossEndpoint;

    private AliyunUpOrDownloadFile() {
    }

    public static AliyunUpOrDownloadFile getInstance() {
        if (instance == null) {
            synchronized (AliyunUpOrDownloadFile.class) {
                if (instance == null) {
                    instance = new AliyunUpOrDownloadFile();
                }
            }
        }
        return instance;
    }

    /**
     * A client per endpoint, so pointing the app elsewhere takes effect on the next upload.
     */
    private synchronized OSS client(Context context) {
        // Runs under the method's lock, so oss and ossEndpoint always change together and
        // concurrent uploads build only one client per endpoint.
        String endpoint = TextUtils.isEmpty(ENDPOINT) ? BaseConst.BASE_HOST_URL : ENDPOINT;
        if (oss == null || !endpoint.equals(ossEndpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            // Timeouts are in milliseconds, 20 seconds to connect and 60 seconds per socket read;
            // with retries off, a single failure goes straight to onFailure.
            conf.setConnectionTimeout(20 * 1000);
            conf.setSocketTimeout(60 * 1000);
            conf.setMaxErrorRetry(0);
            // Hosts resolve through the system, not Aliyun's HTTP DNS service.
            conf.setHttpDnsEnable(false);
            // An endpoint given as an address (an IP, localhost) gets the object key as its path and
            // the bucket in this Host header, as OSS itself names it: bucket.endpoint.
            conf.setIpWithHeader(BUCKET + "." + Uri.parse(endpoint).getAuthority());
            // The application context is passed, so the client keeps no activity alive.
            oss = new OSSClient(context.getApplicationContext(), endpoint, credentials(), conf);
            // Recorded only after the client is built, so objectUrl reads the endpoint that
            // matches oss.
            ossEndpoint = endpoint;
        }
        return oss;
    }

    /**
     * The keys come from the native library; where it is not loaded they are empty and there is
     * nothing to sign with (HMAC refuses an empty key), so the request goes with the key id alone.
     */
    private static OSSCredentialProvider credentials() {
        String keyId = JniUtils.getOssAccessKeyId();
        String secret = JniUtils.getOssSecretKeyId();
        // keyId is used in both branches; only whether the secret is empty decides which provider
        // is built.
        if (!TextUtils.isEmpty(secret)) {
            return new OSSPlainTextAKSKCredentialProvider(keyId, secret);
        }
        return new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return "OSS " + keyId + ":";
            }
        };
    }

    /**
     * @param objectKey 存储路径 (e.g. app/invoice/attachment/20240101/120000abcdefgh.jpg)
     * @param filePath  本地文件
     */
    public void uploadFile(Context context, String objectKey, String filePath, AliyunUpOrDownloadView view) {
        OSS client = client(context);
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectKey, filePath);
        // The SDK calls back on its own threads; this handler moves both outcomes onto the main
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built on the SDK's thread, and only the finished string is posted.
                String url = objectUrl(client, objectKey);
                mainHandler.post(() -> view.uploadSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A service error takes priority over a client error; if neither is present the
                // message is empty, never null.
                String msg = serviceException != null ? serviceException.getRawMessage()
                        : clientException != null ? clientException.getMessage() : "";
                mainHandler.post(() -> view.uploaddefeated(msg));
            }
        });
    }

    /**
     * The object's public URL. For an endpoint given as an address the SDK's own URL has neither
     * the port nor the bucket, so it is endpoint/bucket/key there.
     */
    private String objectUrl(OSS client, String objectKey) {
        // For an IP host with port 8080 and key a/b.jpg the result is the scheme, host and port
        // followed by /BUCKET/a/b.jpg; host names go to presignPublicObjectURL instead.
        Uri uri = Uri.parse(ossEndpoint);
        boolean address;
        try {
            // Any exception from the IP check counts as a host name.
            address = OSSUtils.isValidateIP(uri.getHost());
        } catch (Exception e) {
            address = false;
        }
        return address ? uri.getScheme() + "://" + uri.getAuthority() + "/" + BUCKET + "/" + objectKey
                : client.presignPublicObjectURL(BUCKET, objectKey);
    }

    /**
     * Exactly one of the two methods is called per upload.
     */
    public interface AliyunUpOrDownloadView {
        void uploadSuccess(String url);

        void uploaddefeated(String msg);
    }
}
