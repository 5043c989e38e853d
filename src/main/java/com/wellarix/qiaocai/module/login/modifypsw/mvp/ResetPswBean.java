/*
 * Write-only request body: both fields have setters but no getters, and each stays null until its
 * setter is called.
 */
package com.wellarix.qiaocai.module.login.modifypsw.mvp;

import java.io.Serializable;

/**
 * 重置密码请求：校验短信码得到的凭证和新密码
 */
public class ResetPswBean implements Serializable {
    private String authCode;
    private String password;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
