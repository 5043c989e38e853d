package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * 应用初始化：init 在 Application 创建时运行；initApplication 在用户同意隐私协议之后只运行一次。
 */
public final class ApplicationInitializer {

    private static Application application;
    private static boolean initialized;

    private ApplicationInitializer() {
    }

    /** Application.onCreate 中调用，此时尚未取得隐私同意，不启动任何第三方服务。 */
    public static void init(Application app) {
        application = app;
    }

    /** 同意隐私协议后的初始化。 */
    public static void initApplication(Activity activity) {
        if (initialized) {
            return;
        }
        if (application == null) {
            application = activity.getApplication();
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
