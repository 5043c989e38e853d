/*
 * Write-only request body carrying one password field, null until setPassword is called.
 */
package com.wellarix.qiaocai.module.login.modifypsw.mvp;

import java.io.Serializable;

/**
 * 设置登录密码请求（新用户）
 */
public class SetPswBean implements Serializable {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
