/*
 * Write-only request body for code verification; mobile and code stay null and bizType stays 0
 * until their setters are called.
 */
package com.wellarix.qiaocai.module.login.verifyphone.mvp;

import java.io.Serializable;

/**
 * 校验短信验证码请求（找回密码）
 */
public class VerifyPhoneBean implements Serializable {
    private String mobile;
    private String code;
    private int bizType;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
