/*
 * Write-only request body holding the old and new passwords; both stay null until set, and the
 * class exposes no getters.
 */
package com.wellarix.qiaocai.module.me.setting.updatepwd.mvp;

import java.io.Serializable;

/**
 * 修改登录密码请求参数
 */
public class UpdatePwdBean implements Serializable {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
