/*
 * Splits startup into two steps that share the static application and initialized fields. init
 * stores the Application and prepares MMKV at once, then posts a consent check to the main looper.
 * initApplication sets up push only once per process, whether the posted check or the consent
 * screen calls it first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseEventKeys;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.UPushRegisterCallback;
import com.umeng.message.UmengMessageHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用初始化：init 在 Application 创建时运行；initApplication 在用户同意隐私协议之后运行，每个进程一次。
 */
public final class ApplicationInitializer {

    private static Application application;
    private static boolean initialized;

    private ApplicationInitializer() {
    }

    /**
     * Application.onCreate 中调用。之前的启动已同意隐私协议时（SplashActivity 只在刚同意时调用
     * initApplication），Application 创建完后照样初始化；未同意时不启动任何第三方服务。
     */
    public static void init(Application app) {
        application = app;
        // AppConfig 的按手机号记住企业（BASE_CURRENT_USER_TENANT）存在 MMKV 中，使用前须初始化
        MMKV.initialize(app);
        // Posted rather than run inline, so the consent check and push setup run after the current
        // main-thread work, which includes Application.onCreate.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppConfig.hasAgreePrivacyAgreement()) {
                initApplication(null);
            }
        });
    }

    /** 同意隐私协议后的初始化：注册推送，保存设备令牌；自定义消息到达时通知消息页刷新。 */
    public static void initApplication(Activity activity) {
        if (initialized) {
            return;
        }
        // When init ran first, the stored Application is reused; only a call made before init
        // takes the activity's application.
        if (application == null) {
            application = activity.getApplication();
        }
        PushAgent pushAgent = PushAgent.getInstance(application);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, String custom) {
                // Every custom message, whatever its content, becomes the same UMENG_MESSAGE_PUSH
                // event; the payload string is not passed on.
                EventBus.getDefault().post(new BaseEvent(BaseEventKeys.UMENG_MESSAGE_PUSH));
            }
        });
        pushAgent.register(AppConfig.getUmengChannel(), new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppConfig.setPushToken(deviceToken);
            }
        });
        // Set once registration has been requested, not when onSuccess arrives, so later calls
        // return early even if no device token ever comes back.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
