/*
 * Carries a request to send a verification code, holding the business type, source, captcha type,
 * value and random, an auth code, a system flag and the mobile number, as a serializable bean that
 * is set and read field by field.
 */
package com.wellarix.qiaocai.module.login.mvp;

import java.io.Serializable;

public class UserSendVCDTO  implements Serializable {

    private int bizType;
    private int source;//来源
    private String type;//验证码类型
    /**
     * value is an int here, while LoginDTO holds its captcha value as a String; bizType, source
     * and value all read as 0 when unset.
     */
    private int value;//验证码value
    private String random;
    private String authCode;//验证码
    private String systemFlag;
    private String mobile;
    /**
     * needCaptcha starts false and, being a boxed Boolean, becomes null only if it is set that
     * way.
     */
    private Boolean needCaptcha = false;

    public String getAuthCode() {
        return authCode;
    }

    public int getBizType() {
        return bizType;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getNeedCaptcha() {
        return needCaptcha;
    }

    public String getRandom() {
        return random;
    }

    public int getSource() {
        return source;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedCaptcha(Boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
