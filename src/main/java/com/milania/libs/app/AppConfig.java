/*
 * Holds app-wide configuration: environment values read once on first use, plus typed getters and
 * setters for preferences stored in SharedPreferences through SPUtils, with a per-phone user copy
 * in MMKV. The nested holder computes package, version, screen, channel and debug values in its
 * static initializer, which first runs when a getter reaches it. `init` must run first, because
 * that initializer relies on `Utils.getApp()`. Login state (token, user info), first-run flags,
 * privacy consent and update-prompt records are plain keyed reads and writes. Device-id access is
 * gated on the stored privacy consent flag.
 */
package com.milania.libs.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.jni.JniUtils;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.view.CustomWebView;
import com.tencent.mmkv.MMKV;

import java.math.BigInteger;

/**
 * @desc 应用配置。
 */
public final class AppConfig {

    /** 应用信息。 */
    public static final class AppHolder {

        /**
         * Field order matters: `application` and `packageName` are assigned before `channel`.
         * Reading the channel calls back into this holder while it is still initializing, and on
         * that thread it sees only the fields already set.
         */
        private static final Application application = Utils.getApp(); //Application
        private static final String packageName = Utils.getApp().getPackageName(); //包名
        private static final String versionName = AppUtils.getAppVersionName(); //版本号名
        private static final int versionCode = AppUtils.getAppVersionCode(); //版本号
        private static final int statusBarHeight = BarUtils.getStatusBarHeight(); //状态栏高度
        private static final int screenWidth = ScreenUtils.getScreenWidth(); //手机分辨率宽
        private static final int screenHeight = ScreenUtils.getScreenHeight(); //手机分辨率高
        /**
         * Written on each `getAppDeviceId` call. It holds the last result, or an empty string when
         * consent is missing.
         */
        private static String cachedDeviceId;
        /**
         * Reads the manifest meta-data while this class is initializing. If `readUmengChannel`
         * throws, the whole holder fails to load.
         */
        private static final String channel = AppConfig.getUmengChannel(); //打包渠道
        private static final boolean debug = AppUtils.isAppDebug(); //是否为debug模式

        private AppHolder() {
        }

        public static Application getApplication() {
            return application;
        }

        public static String getPackageName() {
            return packageName;
        }

        public static String getVersionName() {
            return versionName;
        }

        public static int getVersionCode() {
            return versionCode;
        }

        public static int getStatusBarHeight() {
            return statusBarHeight;
        }

        public static int getScreenWidth() {
            return screenWidth;
        }

        public static int getScreenHeight() {
            return screenHeight;
        }

        /**
         * Returns "" until the privacy-agreement preference is true. After that, each call asks
         * DeviceUtils again instead of returning the earlier value.
         */
        public static String getAppDeviceId() {
            if (AppConfig.hasAgreePrivacyAgreement()) {
                return cachedDeviceId = DeviceUtils.getUniqueDeviceId();
            }
            return cachedDeviceId = "";
        }

        public static String getChannel() {
            return channel;
        }

        public static boolean isDebug() {
            return debug;
        }

    }

    /**
     * No caching here, so each call reads the package meta-data again. `AppHolder.getChannel`
     * returns the value read once at startup.
     */
    public static String getUmengChannel() {
        return readUmengChannel();
    }

    /** 读取打包渠道。 */
    private static String readUmengChannel() {
        // A NameNotFoundException is only printed and leaves `appInfo` null. The null branch below
        // then turns it into an IllegalArgumentException.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getContext().getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Object object = appInfo.metaData.get(AppConst.APP_CHANNEL_KEY);
            // A missing or empty `UMENG_CHANNEL` entry gives "authority". The value is turned into
            // text with `toString`, so a non-string meta-data value is returned as its text form.
            return (object != null && !TextUtils.isEmpty(object.toString())) ? object.toString() : AppConst.APP_DEFAULT_CHANNEL;
        } else {
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        }
    }

    /** 应用程序上下文。 */
    public static Context getContext() {
        return AppHolder.getApplication().getApplicationContext();
    }

    /** 应用程序实例。 */
    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    /** 打包渠道。 */
    public static String getChannel() {
        return AppHolder.getChannel();
    }

    /** 是否为调试模式。 */
    public static boolean isDebug() {
        return AppHolder.isDebug();
    }

    /** 设置应用的最大长宽比。 */
    private static void applyMaxAspect() {
        // Same meta-data lookup as `readUmengChannel`, with the same failure path when the
        // application info cannot be read.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getContext().getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            // Float division of the startup screen size. For example, 2340 high by 1080 wide gives
            // about 2.1667, which passes the 1.8 (18:9) test and is stored as the string
            // "2.1666667". A 1920 by 1080 screen gives about 1.78 and is skipped.
            float maxAspect = (float) getScreenHeight() / (float) getScreenWidth();
            if (maxAspect >= 1.8d) { //18:9
                appInfo.metaData.putString("android.max_aspect", maxAspect + "");
            }
        } else {
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        }
    }

    /**
     * 初始化。
     * @param application Application Context。
     */
    public static void init(Application application) {
        // Must come first. Every later step, and the static fields of AppHolder, depend on
        // `Utils.getApp()` returning this application.
        Utils.init(application);
        JniUtils.init();
        // Reads the static `AppConst.isDebug` at this moment, so that flag must be set before
        // `init` is called.
        LogUtils.getConfig().setLogSwitch(AppConst.isDebug);
        // This is the first call that touches AppHolder, so the holder's static values (including
        // the channel) are computed here.
        applyMaxAspect();
        CustomWebView.deleteWebViewGpuCache(application);
    }

    /** 获取包名。 */
    public static String getPackageName() {
        return AppHolder.getPackageName();
    }

    /** 获取开放ID。 */
    public static String getAppId() {
        return AppConst.APP_ID;
    }

    /** 获取客户端类型。 */
    public static String getClientType() {
        return AppConst.CLIENT_TYPE;
    }

    /** 获取设备标识。 */
    public static String getDeviceId() {
        return AppHolder.getAppDeviceId();
    }

    /** 获取版本号名称。 */
    public static String getVersionName() {
        return AppHolder.getVersionName();
    }

    /** 逐段比较两个版本号名称，两段都是数字时按数值比较，例如 "1.10.0" 新于 "1.4.0"。 */
    public static int compareVersion(String a, String b) {
        // `split` takes a regex, so the dot is escaped. A null argument fails here with
        // NullPointerException.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // A missing trailing segment counts as "0", so "1.0" and "1" compare equal. For "1.10.0"
        // against "1.4", segment 1 compares 10 with 4 and returns a positive result.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            // BigInteger handles digit runs of any length without overflow. If either segment is
            // not purely digits (for example "0-beta", or "" from an empty input), plain String
            // ordering is used instead, so "0-beta" sorts after "0".
            int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** 获取版本号。 */
    public static int getVersionCode() {
        return AppHolder.getVersionCode();
    }

    /** 获取状态栏高度。 */
    public static int getStatusBarHeight() {
        return AppHolder.getStatusBarHeight();
    }

    /** 获取手机屏幕宽度。 */
    public static int getScreenWidth() {
        return AppHolder.getScreenWidth();
    }

    /** 获取手机屏幕高度。 */
    public static int getScreenHeight() {
        return AppHolder.getScreenHeight();
    }

    /** 根据手机的分辨率从 dp 的单位 转成为 px(像素)。 */
    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Negative values are cut toward
        // zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 读取推送Token。 */
    public static String getPushToken() {
        return SPUtils.getInstance().getString(SPConst.BASE_PUSH_TOKEN);
    }

    /** 设置推送Token。 */
    public static void setPushToken(String token) {
        SPUtils.getInstance().put(SPConst.BASE_PUSH_TOKEN, token);
    }

    /** 读取Token。 */
    public static String getToken() {
        return SPUtils.getInstance().getString(SPConst.BASE_TOKEN);
    }

    /** 设置Token。 */
    public static void setToken(String token) {
        SPUtils.getInstance().put(SPConst.BASE_TOKEN, token);
    }

    /** 移除Token。 */
    public static void removeToken() {
        SPUtils.getInstance().remove(SPConst.BASE_TOKEN);
    }

    /** 读取用户信息。 */
    public static BaseUserInfo getUserInfo() {
        String userJson = SPUtils.getInstance().getString(SPConst.BASE_USER_INFO);
        BaseUserInfo mUserInfo = null;
        try {
            // Bad or missing JSON is printed and ends up as a null return. Callers must handle
            // null.
            mUserInfo = GsonManage.fromJson(userJson, BaseUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUserInfo;
    }

    /** 设置用户信息。 */
    public static void setUserInfo(BaseUserInfo mBaseUserInfo) {
        // The serialized user is always stored under the shared key. A null user is still passed
        // to `toJson` and stored.
        String json = GsonManage.toJson(mBaseUserInfo);
        SPUtils.getInstance().put(SPConst.BASE_USER_INFO, json);
        // The per-phone MMKV copy is written only when the user, its current user, and its mobile
        // are all non-null. The mobile is the key used by `getMMKVUserInfo` and
        // `removeMMKVUserInfo`.
        if (mBaseUserInfo != null && mBaseUserInfo.getCurrentUser() != null && mBaseUserInfo.getMobile() != null) {
            MMKV mmkv = MMKV.mmkvWithID(SPConst.BASE_CURRENT_USER_TENANT);
            mmkv.encode(mBaseUserInfo.getMobile(), GsonManage.toJson(mBaseUserInfo));
        }
    }

    /** 移除用户信息。 */
    public static void removeUserInfo() {
        SPUtils.getInstance().remove(SPConst.BASE_USER_INFO);
    }

    /** 通过MMKV获取用户信息。 */
    public static BaseUserInfo getMMKVUserInfo(String mobile) {
        MMKV kv = MMKV.mmkvWithID(SPConst.BASE_CURRENT_USER_TENANT);
        String content = kv.decodeString(mobile);
        // Returns null both when no entry exists for this mobile and when the stored JSON fails to
        // parse.
        if (content != null) {
            BaseUserInfo mBaseUserInfo = null;
            try {
                mBaseUserInfo = GsonManage.fromJson(content, BaseUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mBaseUserInfo != null) {
                return mBaseUserInfo;
            }
        }
        return null;
    }

    /** 通过MMKV移除用户信息。 */
    public static void removeMMKVUserInfo(String mobile) {
        try {
            MMKV kv = MMKV.mmkvWithID(SPConst.BASE_CURRENT_USER_TENANT);
            kv.removeValueForKey(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 是否为新用户。 */
    public static boolean getIsNewUser() {
        // Defaults to true, so a device with no stored value counts as a new user.
        return SPUtils.getInstance().getBoolean(SPConst.BASE_NEW_USER, true);
    }

    /** 设置为老用户。 */
    public static void setIsNewUser(boolean isNewUser) {
        SPUtils.getInstance().put(SPConst.BASE_NEW_USER, isNewUser);
    }

    /** 删除新用户。 */
    public static void removeIsNewUser() {
        SPUtils.getInstance().remove(SPConst.BASE_NEW_USER);
    }

    /** 判断是否首次打开应用。 */
    public static boolean getFirstIn() {
        // Defaults to true until `setFirstIn(false)` is stored.
        return SPUtils.getInstance().getBoolean(SPConst.BASE_FIRST_OPEN, true);
    }

    /** 设置不为首次打开。 */
    public static void setFirstIn(boolean isFirstIn) {
        SPUtils.getInstance().put(SPConst.BASE_FIRST_OPEN, isFirstIn);
    }

    /** 是否同意隐私政策。 */
    public static boolean getPolicyAgree() {
        // Defaults to false, so policy consent must be stored explicitly.
        return SPUtils.getInstance().getBoolean(SPConst.BASE_AGREE_POLICY, false);
    }

    /** 设置同意隐私政策。 */
    public static void setPolicyAgree(boolean isAgree) {
        SPUtils.getInstance().put(SPConst.BASE_AGREE_POLICY, isAgree);
    }

    /** 是否允许更新提示。 */
    public static boolean getRecordUpdateTip() {
        // Defaults to true, so update prompts are allowed unless turned off.
        return SPUtils.getInstance().getBoolean(SPConst.BASE_UPDATE_APP_TIP, true);
    }

    /** 设置更新提示。 */
    public static void setRecordUpdateTip(boolean isAgree) {
        SPUtils.getInstance().put(SPConst.BASE_UPDATE_APP_TIP, isAgree);
    }

    /** 读取记录更新的应用版本。 */
    public static String getRecordUpdateAppVersion() {
        // Defaults to an empty string when no version has been recorded.
        return SPUtils.getInstance().getString(SPConst.BASE_UPDATE_APP, "");
    }

    /** 更新记录应用版本号。 */
    public static void setRecordUpdateAppVersion(String versionName) {
        SPUtils.getInstance().put(SPConst.BASE_UPDATE_APP, versionName);
    }

    /** 读取域名枚举值。 */
    public static int getDomainName() {
        // Defaults to 1 when no domain choice is stored.
        return SPUtils.getInstance().getInt(SPConst.BASE_DOMAIN_NAME, 1);
    }

    /** 设置域名枚举值。 */
    public static void setDomainName(int domainName) {
        SPUtils.getInstance().put(SPConst.BASE_DOMAIN_NAME, domainName);
    }

    /** 是否已经同意隐私协议。 */
    public static boolean hasAgreePrivacyAgreement() {
        // Defaults to false. This flag alone decides whether `getAppDeviceId` queries a real
        // device id.
        return SPUtils.getInstance().getBoolean(SPConst.KEY_PRIVACY_AGREEMENT, false);
    }

    /** 标记为已经同意隐私协议。 */
    public static void setAgreePrivacyAgreement(boolean hasAgree) {
        SPUtils.getInstance().put(SPConst.KEY_PRIVACY_AGREEMENT, hasAgree);
    }

}
