/*
 * Stores the unread count, clamped at zero, in the default SP file and announces it to the
 * launcher by broadcast. updateBadgeCount compares the count with the stored value, so the
 * broadcast goes out only when the count changes.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

/**
 * 桌面图标角标：未读消息数。
 * The count is kept in SP "badge_count" and sent to the launcher with the common
 * BADGE_COUNT_UPDATE broadcast; a launcher without badge support ignores it.
 */
public final class BadgeHelper {

    private static final String KEY_COUNT = "badge_count";

    private BadgeHelper() {
    }

    /** 设置角标数，0 清除角标 */
    public static void setBadgeCount(Application application, int count) {
        int value = Math.max(count, 0);
        SPUtils.getInstance().put(KEY_COUNT, value);
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launch activity's class name goes into the broadcast; when the package has no launch
        // intent, an empty class name is sent instead.
        ComponentName component = launcher == null ? null : launcher.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", application.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        application.sendBroadcast(intent);
    }

    /** 角标数变化时才更新 */
    public static void updateBadgeCount(Application application, int count) {
        // The default of -1 makes the first call always broadcast. Counts are clamped before
        // comparing, so with 0 stored, a count of -3 becomes 0 and nothing is sent.
        if (SPUtils.getInstance().getInt(KEY_COUNT, -1) != Math.max(count, 0)) {
            setBadgeCount(application, count);
        }
    }
}
