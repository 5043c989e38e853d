/*
 * Carries the fields of one login attempt as a mutable, serializable bean: account identifiers, a
 * password or code, captcha fields, third-party identifiers and client flags. Callers fill it
 * through setters and read it back through getters. No method checks or links one field to
 * another, so which fields matter for a given login type is decided outside this class. Every
 * field starts null except needCaptcha, which starts false, and toString renders most of them as
 * one line of text.
 */
package com.wellarix.qiaocai.module.login.mvp;

import java.io.Serializable;

public class LoginDTO implements Serializable {

    /**
     * Boxed Integer, so loginType and source stay null until set, unlike the int fields of
     * LoginResultBean; a caller that unboxes them must check for null first.
     */
    private Integer loginType;//登录类型
    private Integer source;// 来源
    private String userName;
    private String appCode;
    private String authCode;
    private String corpId;
    private String encryptedData;
    private String iv;
    /**
     * One field holds either a password or a verification code, and nothing here records which, so
     * the reader has to rely on the login type set alongside it.
     */
    private String passwordOrCode;
    private Boolean rememberMe;// 是否记住登录
    private String type;//验证码类型
    private String value;//验证码value
    private String random;//验证码随机数
    /**
     * The captcha fields type, value, random, vCode and sign are plain strings; this class does no
     * validation and does not pair them with each other.
     */
    private String vCode;//验证码
    private String sign;//验证码签名
    private String userId;
    private String mobile;
    /**
     * Defaults to false rather than null, so a DTO built without calling setNeedCaptcha reports
     * false; it is still a boxed Boolean, so setNeedCaptcha(null) makes it null again.
     */
    private Boolean needCaptcha = false;
    private String systemTerminalFlag;
    private String systemFlag;
    /**
     * t3Source is an Integer code while thirdId, targetId and loginId are strings; all of them
     * stay null unless set.
     */
    private Integer t3Source;//第三方登录来源
    private String thirdId;//第三方登录的id
    private String targetId;//账号id
    private String loginId;//账号登录id


    public String getAppCode() {
        return appCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getIv() {
        return iv;
    }

    public String getLoginId() {
        return loginId;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getNeedCaptcha() {
        return needCaptcha;
    }

    public String getPasswordOrCode() {
        return passwordOrCode;
    }

    public String getRandom() {
        return random;
    }

    public Boolean getRememberMe() {
        return rememberMe;
    }

    public String getSign() {
        return sign;
    }

    public Integer getSource() {
        return source;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public String getSystemTerminalFlag() {
        return systemTerminalFlag;
    }

    public Integer getT3Source() {
        return t3Source;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValue() {
        return value;
    }

    /**
     * The accessor pair is named getvCode and setvCode with a lowercase v, so under the JavaBeans
     * naming rules the property is seen as vCode, the same as the field.
     */
    public String getvCode() {
        return vCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedCaptcha(Boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public void setPasswordOrCode(String passwordOrCode) {
        this.passwordOrCode = passwordOrCode;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public void setSystemTerminalFlag(String systemTerminalFlag) {
        this.systemTerminalFlag = systemTerminalFlag;
    }

    public void setT3Source(Integer t3Source) {
        this.t3Source = t3Source;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order, quoting the strings and leaving Integer and
        // Boolean values unquoted, so an unset value prints as the bare word null; needCaptcha and
        // loginId are not included, so two DTOs that differ only in those two fields print the
        // same text.
        return "LoginDTO{" +
                "loginType=" + loginType +
                ", source=" + source +
                ", userName='" + userName + '\'' +
                ", appCode='" + appCode + '\'' +
                ", authCode='" + authCode + '\'' +
                ", corpId='" + corpId + '\'' +
                ", encryptedData='" + encryptedData + '\'' +
                ", iv='" + iv + '\'' +
                ", passwordOrCode='" + passwordOrCode + '\'' +
                ", rememberMe=" + rememberMe +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", random='" + random + '\'' +
                ", vCode='" + vCode + '\'' +
                ", sign='" + sign + '\'' +
                ", userId='" + userId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", systemTerminalFlag='" + systemTerminalFlag + '\'' +
                ", systemFlag='" + systemFlag + '\'' +
                ", t3Source=" + t3Source +
                ", thirdId='" + thirdId + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
