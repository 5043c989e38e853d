/*
 * Serializable account record: code, status, creator and creation time, mobile, tenant name, a
 * token and a default-password flag, plus the current tenant user and the list of all users as
 * TenantUserData.
 */
package com.milania.libs.base;

import java.io.Serializable;
import java.util.List;

public class BaseUserInfo implements Serializable {

    /**
     * A boxed Long, so it can be null when absent, unlike the boolean flag, which defaults to
     * false.
     */
    private Long accountCode;	    //用户编码
    private String accountStatus;	//用户状态
    /**
     * The setter stores the given list reference, so later changes to that list show here.
     */
    private List<TenantUserData> allUsers;	//用户列表
    private String createTime;	    //创建时间
    private String creatorName;	    //创建人
    private TenantUserData currentUser;	//当前用户
    private boolean defaultPwdFlag;	//是否使用默认密码
    private String mobile;	        //电话
    private String tenantName;	    //租户名称
    /**
     * Held as a plain string and, since it is not transient, written out with the rest of the
     * record on serialization.
     */
    private String ucsAuthenToken;	//token

    public Long getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(Long accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public List<TenantUserData> getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(List<TenantUserData> allUsers) {
        this.allUsers = allUsers;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public TenantUserData getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(TenantUserData currentUser) {
        this.currentUser = currentUser;
    }

    public boolean isDefaultPwdFlag() {
        return defaultPwdFlag;
    }

    public void setDefaultPwdFlag(boolean defaultPwdFlag) {
        this.defaultPwdFlag = defaultPwdFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getUcsAuthenToken() {
        return ucsAuthenToken;
    }

    public void setUcsAuthenToken(String ucsAuthenToken) {
        this.ucsAuthenToken = ucsAuthenToken;
    }
}
