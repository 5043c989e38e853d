/*
 * Checks runtime permissions and, when any is missing, requests them through a headless
 * RequestFragment added under TAG to the activity's or fragment's manager. The listener waits in
 * the static pending field until the fragment's result callback takes it, so only one request can
 * be outstanding: a newer request replaces the older listener, and onDispose drops it.
 * getAppDetailSettingIntent opens the app's system settings page.
 */
package com.milania.libs.utils.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 权限工具：查询与申请运行时权限。申请经由一个无界面的 Fragment 发出，结果回调给 {@link PermissionsListener}。
 */
public final class RxPermissionUtils {

    private static final String TAG = "RxPermissionUtils";
    private static final RxPermissionUtils INSTANCE = new RxPermissionUtils();

    private RxPermissionUtils() {
    }

    public static RxPermissionUtils getInstance() {
        return INSTANCE;
    }

    /** 是否已全部授予。 */
    public boolean isPermissions(FragmentActivity activity, String... permissions) {
        // An empty permission list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 申请权限，全部授予时回调 onGranted，否则回调第一个被拒绝的权限。 */
    public void getPermissions(FragmentActivity activity, PermissionsListener listener, String... permissions) {
        request(activity, activity.getSupportFragmentManager(), listener, permissions);
    }

    public void getPermissionsCombined(FragmentActivity activity, PermissionsListener listener, String... permissions) {
        getPermissions(activity, listener, permissions);
    }

    public void getPermissionsCombined(Fragment fragment, PermissionsListener listener, String... permissions) {
        request(fragment.requireActivity(), fragment.getChildFragmentManager(), listener, permissions);
    }

    /** 释放未完成的申请。 */
    public void onDispose() {
        RequestFragment.pending = null;
    }

    /** 应用详情设置页。 */
    public static Intent getAppDetailSettingIntent(FragmentActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void request(FragmentActivity activity, FragmentManager manager, PermissionsListener listener, String... permissions) {
        if (isPermissions(activity, permissions)) {
            // When everything is already granted, the listener is called synchronously and no
            // fragment is added.
            listener.onGranted();
            return;
        }
        // Reusing the fragment found by TAG keeps requests from stacking up one headless fragment
        // each.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committed now, so the fragment is attached before requestPermissions, which needs a
            // host; allowing state loss lets this run after onSaveInstanceState.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        RequestFragment.pending = listener;
        // The result handler ignores the request code.
        fragment.requestPermissions(permissions, 1);
    }

    /** 无界面 Fragment，接收系统的申请结果。 */
    public static class RequestFragment extends Fragment {

        static PermissionsListener pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionsListener listener = pending;
            // Cleared before dispatch, so a listener is called at most once even if results arrive
            // again.
            pending = null;
            if (listener == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a rationale that may still be shown means the user can be
                    // asked again; false means never ask again was chosen or a policy blocks the
                    // permission.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        listener.onDenied(permissions[i]);
                    } else {
                        listener.onNeverAgain(permissions[i]);
                    }
                    // Stops at the first denied permission; later ones are not reported.
                    return;
                }
            }
            listener.onGranted();
        }
    }
}
