/*
 * Write-only request body with one businessType string, null until setBusinessType is called.
 */
package com.wellarix.qiaocai.module.login.verifyphone.mvp;

import java.io.Serializable;

/**
 * 发送业务短信码请求，如账户激活 ACTIVE_ACCOUNT
 */
public class SmsCodeBean implements Serializable {
    private String businessType;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
