/*
 * Write-only request body holding the entered SMS code, null until setVerifyCode is called.
 */
package com.wellarix.qiaocai.module.login.verifyphone.mvp;

import java.io.Serializable;

/**
 * 首次使用（初始密码账户）校验短信码请求
 */
public class VerifyCodeForDefaultBean implements Serializable {
    private String verifyCode;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
