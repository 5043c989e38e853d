/*
 * Holds the four string fields of a login request, namely user identification, password or phone
 * code, graphic verify code and login type, as a serializable bean filled through setters.
 */
package com.wellarix.qiaocai.module.login.mvp;

import java.io.Serializable;

public class LoginRequestBean implements Serializable {

    private String graphicVerifyCode; //图形验证码

    /**
     * loginType is a String here, whereas LoginDTO carries its login type as an Integer, so any
     * conversion between the two happens outside this class.
     */
    private String loginType; //登录类型

    private String pwdOrVerifyCode; //登录密码或手机验证码

    private String userIdentification; //用户身份标识

    public LoginRequestBean() {

    }

    public String getGraphicVerifyCode() {
        return graphicVerifyCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPwdOrVerifyCode() {
        return pwdOrVerifyCode;
    }

    public String getUserIdentification() {
        return userIdentification;
    }

    public void setGraphicVerifyCode(String graphicVerifyCode) {
        this.graphicVerifyCode = graphicVerifyCode;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPwdOrVerifyCode(String pwdOrVerifyCode) {
        this.pwdOrVerifyCode = pwdOrVerifyCode;
    }

    public void setUserIdentification(String userIdentification) {
        this.userIdentification = userIdentification;
    }

}
