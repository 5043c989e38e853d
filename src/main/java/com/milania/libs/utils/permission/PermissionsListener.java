/*
 * RxPermissionUtils makes exactly one of these calls per request.
 */
package com.milania.libs.utils.permission;

/**
 * 权限申请结果回调。
 */
public interface PermissionsListener {

    void onGranted();

    void onDenied(String permission);

    void onNeverAgain(String permission);
}
