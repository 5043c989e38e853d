/*
 * Serializable record of one user within a tenant: account, user and tenant ids, tenant names,
 * user name, type and status, activation, admin flag, last login and version. It has plain getters
 * and setters only, and no value is checked.
 */
package com.milania.libs.base;

import java.io.Serializable;

public class TenantUserData implements Serializable {
    private String  accountId;          // 账户ID
    private String  id;                 // 用户ID
    /**
     * An int rather than a boolean; which numbers mean active is not defined here.
     */
    private int  isActivate;        // 是否激活
    /**
     * A boxed Long, so it is null when unknown, while version and isActivate default to 0.
     */
    private Long  lastLoginTime;    // 最后登录时间
    /**
     * Separate from userStatus; each has its own getter and setter, and nothing keeps them in
     * step.
     */
    private String  status;             // 用户状态
    private boolean tenantAdminFlag;            // 是否管理员
    private String tenantFullName;      // 租户全名
    private String  tenantId;           // 租户ID
    private String tenantShortName;     // 租户简称
    private String userName;            // 用户名称
    private String  userStatus;         // 用户状态
    private String  userType;           // 用户类型
    private int  version;            // 版本号

    public String getAccountId() {
        return accountId;
    }

    public String getId() {
        return id;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTenantFullName() {
        return tenantFullName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantShortName() {
        return tenantShortName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserType() {
        return userType;
    }

    public int getVersion() {
        return version;
    }

    public boolean isTenantAdminFlag() {
        return tenantAdminFlag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTenantAdminFlag(boolean tenantAdminFlag) {
        this.tenantAdminFlag = tenantAdminFlag;
    }

    public void setTenantFullName(String tenantFullName) {
        this.tenantFullName = tenantFullName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantShortName(String tenantShortName) {
        this.tenantShortName = tenantShortName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
