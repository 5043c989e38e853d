/*
 * Builds the prompt text from permissionName and passes it, the two button labels and the listener
 * on to DialogUtils.
 */
package com.milania.libs.utils.permission;

import androidx.fragment.app.FragmentActivity;

import com.milania.libs.dialog.DialogUtils;
import com.milania.libs.dialog.OnDialogListener;

/**
 * 权限被永久拒绝后的提示框：右键“去设置”。
 */
public class PermissionsDialog {

    public static void showDialog(FragmentActivity activity, String permissionName, OnDialogListener listener) {
        DialogUtils.showDialog(activity, "需要" + permissionName + "权限才能使用此功能，请在设置中开启",
                "取消", "去设置", listener);
    }
}
