/*
 * Keeps three values in the "account_sync" preferences file: a consent flag, the last synced token
 * and an agent token. syncAccount sets the flag and then runs start, which records the current
 * token only when it differs from the stored one. onEnterAgent also requires the flag. Every
 * logout path goes through clearAccount, which drops the stored token when it matches and always
 * drops the agent token.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;

/**
 * 账号同步：用户同意隐私协议后，把当前登录的账号（推送别名、统计账号）记到本机；
 * 退出登录或登录失效时解除；进入代理模式时记下被代理人的令牌，退出代理时清除。
 * Nothing is recorded before consent (syncAccount), so no account data is kept for a user who
 * declined.
 */
public final class AccountSyncHelper {

    private static final String SP_NAME = "account_sync";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGENT_TOKEN = "agent_token";

    private AccountSyncHelper() {
    }

    private static SPUtils store() {
        return SPUtils.getInstance(SP_NAME);
    }

    /** 每个页面创建时调用：已同意且已登录时，同步当前账号 */
    public static void start(Activity activity) {
        String token = AppConfig.getToken();
        // Skips the write when the stored token already matches, so calling this from every page
        // costs only reads after the first sync.
        if (store().getBoolean(KEY_ENABLED) && !TextUtils.isEmpty(token)
                && !token.equals(store().getString(KEY_TOKEN))) {
            store().put(KEY_TOKEN, token);
        }
    }

    /** 同意隐私协议后开启账号同步 */
    public static void syncAccount(Activity activity) {
        store().put(KEY_ENABLED, true);
        start(activity);
    }

    /** 主动退出登录 */
    public static void logout(Activity activity, String token) {
        clearAccount(activity, token);
    }

    /** 修改密码后退出登录 */
    public static void onLogout(Activity activity, String token) {
        clearAccount(activity, token);
    }

    /** 登录失效：解除该令牌的账号及代理 */
    public static void clearAccount(Activity activity, String token) {
        // An empty token clears whatever token is stored. A non-empty token clears only a matching
        // one, so an old session's token leaves a newer login's record in place.
        if (TextUtils.isEmpty(token) || token.equals(store().getString(KEY_TOKEN))) {
            store().remove(KEY_TOKEN);
        }
        store().remove(KEY_AGENT_TOKEN);
    }

    public static void onEnterAgent(Activity activity, String token) {
        if (store().getBoolean(KEY_ENABLED) && !TextUtils.isEmpty(token)) {
            store().put(KEY_AGENT_TOKEN, token);
        }
    }

    public static void onExitAgent(Activity activity, String token) {
        store().remove(KEY_AGENT_TOKEN);
    }
}
