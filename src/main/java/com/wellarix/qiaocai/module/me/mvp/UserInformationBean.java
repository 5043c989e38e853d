/*
 * Serializable profile record for a user, holding company, cost center, department, job, contact
 * and avatar strings plus a default-password flag. Each field carries a Gson SerializedName key
 * equal to its own name, so JSON keys map one to one onto the fields, and plain getters and
 * setters expose them without checks.
 */
package com.wellarix.qiaocai.module.me.mvp;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class UserInformationBean implements Serializable {
    /**
     * Keys match the field names exactly, so renaming a field keeps the JSON mapping intact as
     * long as the annotation value is kept.
     */
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("costCenterName")
    private String costCenterName;
    @SerializedName("departName")
    private String departName;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("jobName")
    private String jobName;
    @SerializedName("jobNum")
    private String jobNum;
    /**
     * Two phone fields exist, mobile and userMobile, each bound to its own JSON key; nothing here
     * relates or syncs them.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    @SerializedName("sex")
    private String sex;
    @SerializedName("userMobile")
    private String userMobile;
    @SerializedName("userName")
    private String userName;
    /**
     * A primitive boolean, so when the key is missing from the JSON the value stays false rather
     * than null.
     */
    @SerializedName("defaultPwdFlag")
    private boolean defaultPwdFlag;

    public String getCompanyName() {
        return companyName;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getDepartName() {
        return departName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobNum() {
        return jobNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The getter uses the is-prefix form rather than get, which bean-style tools rely on to find a
     * boolean property.
     */
    public boolean isDefaultPwdFlag() {
        return defaultPwdFlag;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public void setDefaultPwdFlag(boolean defaultPwdFlag) {
        this.defaultPwdFlag = defaultPwdFlag;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
