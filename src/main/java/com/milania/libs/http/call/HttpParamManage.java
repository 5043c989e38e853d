/*
 * Builds endpoint paths and request parameters, then issues calls through IServiceApi on one of
 * RetrofitManager's two instances, subscribing on the io scheduler and delivering results on the
 * Android main thread. The signed path collects common app fields with a timestamp and nonce, and
 * adds the business object as AES-encrypted JSON. It then signs the sorted non-empty fields plus
 * the login token with a salted MD5, adds device and location fields, and strips empty values. The
 * second-host paths instead flatten the object's fields by reflection and send them unsigned. The
 * upload paths wrap a file as a multipart part.
 */
package com.milania.libs.http.call;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseConst;
import com.milania.libs.http.HttpConfig;
import com.milania.libs.http.RetrofitManager;
import com.milania.libs.jni.JniUtils;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SystemUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpParamManage {

    /**
     * For example v = 2 and url "user/info" give "/api/portal/finsaas-mobile/v2/app/user/info";
     * url is appended as is, so a leading slash in it would produce a double slash.
     */
    public static String getUrl(int v, String url) {
        return "/api/portal/finsaas-mobile/v" + v + "/app/" + url;
    }

    public static String getWebUrl(int v, String url) {
        return "/api/portal/finsaas-mobile/v" + v + "/" + url;
    }

    /**
     * 登录
     */
    public static String getLogin() {
        // Unlike the versioned helpers, these return full URLs prefixed with
        // BaseConst.WELLARIX_SELECT_FLAVOR_URL.
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/account/loginIn";
    }

    /**
     * 发送验证码
     */
    public static String sendVC() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/account/sendVC";
    }

    /**
     * 校验验证码
     */
    public static String checkVC() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/account/checkVC";
    }

    /**
     * 设置密码
     */
    public static String setPassword() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/account/setPassword";
    }

    /**
     * 更新密码
     */
    public static String updatePassword() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/uac/inner/account/updatePassword";
    }

    /**
     * 重置密码
     */
    public static String resetPassword() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL + "/api/uac/uac/inner/account/resetPassword";
    }

    /**
     * 账号登出
     */
    public static String LogoutSignUrl(int sysV, String userId) {
        return "/api/portal/finsaas-mobile/v" + sysV + "/app/userInfo/" + userId;
    }

    /**
     * 获取accountUrl
     */
    public static String getAccountUrl(int sysV, String actionOfURIPath) {
        return "/api/portal/finsaas-mobile/v" + sysV + "/app/account/" + actionOfURIPath;
    }

    /**
     * 获取签名字符串
     */
    public static String getSign(WeakHashMap<String, Object> commonArgs) {
        // The token is added to a copy, so it takes part in the signature without being added to
        // the caller's parameter map.
        WeakHashMap<String, Object> tempMap = new WeakHashMap<>(commonArgs);
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            tempMap.put("UCS-AUTHEN-TOKEN", AppConfig.getToken());
        }
        String paramStr = createLinkString(tempMap);// 获得请求参数的拼接（?后参数）
        // The salted MD5 hex from EncryptUtils is lowercased, so the sign always uses lower-case
        // hex digits.
        String lowerCaseDigest = EncryptUtils.encryptMD5ToString(paramStr, ConstHolder.MD5_SALT).toLowerCase();
        return lowerCaseDigest;
    }

    public static String createLinkString(Map<String, Object> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting the keys makes the signed string independent of the map's iteration order.
        Collections.sort(keys);
        StringBuilder prestr = null;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = params.get(key);
            // Values that ObjectUtils.isEmpty reports as empty, such as null, an empty string or
            // an empty collection, are left out entirely. For {ts=5, appId=a, nonce=""} the result
            // is "appId=a&ts=5".
            if (!ObjectUtils.isEmpty(value)) {
                if (prestr == null) {
                    prestr = new StringBuilder();
                } else {
                    prestr.append("&");
                }
                prestr.append(key).append("=").append(value);
            }
        }

        // Returns an empty string, not null, when every value is empty.
        return prestr == null ? "" : prestr.toString();
    }

    /**
     * 移除value为null的字段
     */
    public static void removeMapNullValue(Map<String, Object> map) {
        // Removing through the iterator avoids the ConcurrentModificationException that map.remove
        // would raise during the loop.
        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = map.get(key);
            if (ObjectUtils.isEmpty(value)) {
                it.remove();
            }
        }
    }

    /**
     * 获取UploadUrl
     */
    public static String getUploadUrl(int sysV, String actionOfURIPath) {
        return "/data/portal/finsaas-mobile/v" + sysV + "/app/" + actionOfURIPath;
    }

    private static WeakHashMap<String, Object> buildCommonParams() {
        WeakHashMap<String, Object> commonArgs = new WeakHashMap<>();
        commonArgs.put("appId", AppConfig.getAppId());
        commonArgs.put("appV", AppConfig.getVersionName());
        commonArgs.put("appCh", AppConfig.getChannel());
        commonArgs.put("clientType", AppConfig.getClientType());
        // The timestamp comes from HttpConfig.getServerTime, so it follows the recorded server
        // offset when one exists.
        commonArgs.put("ts", HttpConfig.getServerTime() + "");
        String nonce = generateNonce();
        commonArgs.put("nonce", nonce);

        return commonArgs;
    }


    private static String generateNonce() {
        UUID uuid = UUID.randomUUID();
        // A random UUID with its dashes removed gives a fresh 32-character lower-case hex nonce
        // per request.
        return uuid.toString().replace("-", "").toLowerCase();
    }

    /**
     * 构建带签名的公共参数
     */
    private static WeakHashMap<String, Object> buildSignedParams(Object o) {
        // 建立请求参数，生成签名结果
        WeakHashMap<String, Object> weakHashMap = buildCommonParams();
        // An empty business object adds no bizCodedText field at all.
        if (!ObjectUtils.isEmpty(o)) {
            weakHashMap.put("bizCodedText", encryptBizCode(o));
        }
        // The sign covers only the common fields and bizCodedText; device and location fields are
        // added after it, so they never enter the signature.
        String sign = getSign(weakHashMap);
        weakHashMap.put("sign", sign);
        putDeviceParams(weakHashMap);
        putLocationParams(weakHashMap);
        // Strips the null entries put above, so fields such as dimei, lat and lng are never sent
        // while they stay null.
        removeMapNullValue(weakHashMap);
        return weakHashMap;
    }

    private static void putDeviceParams(WeakHashMap<String, Object> weakHashMap) {
        weakHashMap.put("did", AppConfig.getPushToken());
        weakHashMap.put("dimei", null);
        weakHashMap.put("dimsi", null);
        weakHashMap.put("dbr", SystemUtils.getDeviceBrand());
        weakHashMap.put("dmd", SystemUtils.getSystemModel());
        weakHashMap.put("dos", SystemUtils.getSystemVersion());
        weakHashMap.put("dscr", null);
        weakHashMap.put("dnt", null);
        weakHashMap.put("dnet", null);
    }

    private static void putLocationParams(WeakHashMap<String, Object> weakHashMap) {
        weakHashMap.put("lng", null);
        weakHashMap.put("lat", null);
    }

    public static Observable<ResultBean> getObservable(String url, Object bizObject) {
        // Headers are rebuilt per call; when a token is present it is sent both as a header and as
        // an sso_sys_token cookie.
        WeakHashMap<String, Object> weakHashMap = buildSignedParams(bizObject);
        WeakHashMap<String, Object> mHeadParam = new WeakHashMap<>();
        mHeadParam.put("Connection", "close");
        mHeadParam.put("Content-Type", "application/json");
        mHeadParam.put("clientType", "3");
        mHeadParam.put("deviceToken", AppConfig.getPushToken());
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            mHeadParam.put("UCS-AUTHEN-TOKEN", AppConfig.getToken());
            mHeadParam.put("cookie", "sso_sys_token=" + AppConfig.getToken());
        }
        // Uses the default-host instance; the request starts only when the caller subscribes.
        return RetrofitManager.getInstance().create(IServiceApi.class).post(url, mHeadParam, weakHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Second-host JSON call: the parameters are the object's reflected fields, with no signature,
     * common fields or encryption, and the token travels only as a cookie.
     */
    public static Observable<ResultBean> getWELLARIXObservable(String url, Object bizObject) {
        // 建立请求参数
        Map<String, Object> params = toParamMap(bizObject);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>(params);
        WeakHashMap<String, Object> mHeadParam = new WeakHashMap<>();
        mHeadParam.put("Content-Type", "application/json");
        mHeadParam.put("deviceToken", AppConfig.getPushToken());
        mHeadParam.put("clientType", "3");
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            mHeadParam.put("cookie", "sso_sys_token=" + AppConfig.getToken());
        }
        return RetrofitManager.getWELLARIXInstance().create(IServiceApi.class).post(url, mHeadParam, weakHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the JSON variant, but sent with postForm and without a Content-Type entry in the
     * header map.
     */
    public static Observable<ResultBean> getWELLARIXObservableForm(String url, Object bizObject) {
        // 建立请求参数
        Map<String, Object> params = toParamMap(bizObject);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>(params);
        WeakHashMap<String, Object> mHeadParam = new WeakHashMap<>();
        mHeadParam.put("deviceToken", AppConfig.getPushToken());
        mHeadParam.put("clientType", "3");
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            mHeadParam.put("cookie", "sso_sys_token=" + AppConfig.getToken());
        }
        return RetrofitManager.getWELLARIXInstance().create(IServiceApi.class).postForm(url, mHeadParam, weakHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预登录
     */
    public static String preLogin() {
        return BaseConst.WELLARIX_SELECT_FLAVOR_URL  + "/api/tum/xlc-ops-b/tum/web/tenant/preLogin";
    }

    /**
     * Reads only fields declared on the object's own class, not inherited ones. It skips
     * serialVersionUID, null values and values whose toString is empty, and prints and skips any
     * field that cannot be read. t must be non-null.
     */
    private static <T> Map<String, Object> toParamMap(T t) {
        Map<String, Object> params = new HashMap<>();
        // 获取obj属性数组
        Field[] fields = t.getClass().getDeclaredFields();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
            Field f = fields[i];
            // 设置对象的访问权限，保证对private的属性的访问
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            String name = f.getName();
            Object obj = null;
            try {
                if (!("serialVersionUID").equals(name)) {
                    obj = f.get(t);
                    if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                        params.put(name, obj);
                    }
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public static Observable<ResultBean> getFileObservable(String url, File file) {
        // file must be non-null here, because its name is read before byteToMultipartBodyPart
        // could handle null; the extra parameter map stays empty.
        MultipartBody.Part part = byteToMultipartBodyPart("file", file.getName(), file);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        WeakHashMap<String, Object> mHeadParam = new WeakHashMap<>();
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            mHeadParam.put("UCS-AUTHEN-TOKEN", AppConfig.getToken());
            mHeadParam.put("cookie", "sso_sys_token=" + AppConfig.getToken());
        }
        return RetrofitManager.getInstance().create(IServiceApi.class).upload(url, mHeadParam, weakHashMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResultBean> getOssFileObservable(String url, File file, String attachType) {
        MultipartBody.Part part = byteToMultipartBodyPart("file", file.getName(), file);
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        WeakHashMap<String, Object> mHeadParam = new WeakHashMap<>();
        if (!TextUtils.isEmpty(AppConfig.getToken())) {
            mHeadParam.put("UCS-AUTHEN-TOKEN", AppConfig.getToken());
            mHeadParam.put("cookie", "sso_sys_token=" + AppConfig.getToken());
        }
        // attachType goes into the parameter map passed to upload alongside the file part.
        weakHashMap.put("attachType", attachType);
        return RetrofitManager.getInstance().create(IServiceApi.class).upload(url, mHeadParam, weakHashMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResponseBody> downLoadFileObservable(String url) {
        // Goes through the default-host instance, so the header interceptor and cookie jar
        // configured there apply to the download as well.
        return RetrofitManager.getInstance().create(IServiceApi.class).download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static MultipartBody.Part byteToMultipartBodyPart(String name, String fileStrName, File file) {
        // 生成包含文件的RequestBody实例流对象
        MultipartBody.Part part;
        // With no file, fileStrName is sent as the plain text value of the field called name.
        if (file == null) {
            // file可以是null，此时只提交文件名字段
            part = MultipartBody.Part.createFormData(name, fileStrName);
        } else {
            // The part body reads the file's contents and is labelled with the media type of
            // MultipartBody.FORM.
            RequestBody requestFile = RequestBody.create(file,
                    MediaType.parse(MultipartBody.FORM.toString()));// 表单类型
            part = MultipartBody.Part.createFormData(name, fileStrName, requestFile);
        }

        return part;
    }

    /**
     * Both values come from JniUtils when ConstHolder is first touched, which happens on the first
     * signed request.
     */
    public static final class ConstHolder {
        //AES
        public static final String AES_KEY_BODY = JniUtils.getAesKeyBody();
        //MD5 KEY
        public static final String MD5_SALT = JniUtils.getMd5Salt();

    }

    private static String encryptBizCode(Object bizCodedText) {
        String json = GsonManage.toJson(bizCodedText);
        // The AES key is the first 16 bytes of AES_KEY_BODY, encoded with the platform default
        // charset, giving a 128-bit key for CBC mode.
        final byte[] key = Arrays.copyOfRange(ConstHolder.AES_KEY_BODY.getBytes(), 0, 16);
        final byte[] iv = new byte[16];
        byte[] bytes = EncryptUtils.encryptAES2Base64(json.getBytes(), key,
                "AES/CBC/PKCS5Padding", iv);
        // EncryptUtils returns the Base64 text as bytes, which are plain ASCII, so decoding them
        // as UTF-8 gives the same string.
        return new String(bytes, StandardCharsets.UTF_8);
    }

}
