/*
 * Write-only request body with a single newPassword field that stays null until it is set.
 */
package com.wellarix.qiaocai.module.login.modifypsw.mvp;

import java.io.Serializable;

/**
 * 修改初始密码请求
 */
public class UpdateDefaultPswBean implements Serializable {
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
