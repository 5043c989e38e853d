/*
 * Gson-mapped account response with account-level fields, allUsers holding one TenantUser per
 * tenant the account belongs to, and currentUser for the tenant now in use. SwitchCompanyActivity
 * reads allUsers and currentUser's tenantId to build its list. After a switch it copies
 * currentUser's tenantId and tenantShortName into the stored user info. CurrentTenantUser and
 * TenantUser carry the same thirteen JSON fields, but only CurrentTenantUser can convert itself
 * into TenantUserData. Missing JSON keys leave primitives at 0 or false and references null, which
 * is why the activity null-checks the list and the nested object.
 */
package com.wellarix.qiaocai.module.me.switchcompany.mvp;

import com.milania.libs.base.TenantUserData;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class CompanyBean implements Serializable {

    /**
     * A missing key leaves this at 0, which cannot be told apart from a delivered 0.
     */
    @SerializedName("accountCode")
    private int accountCode;//账号编码
    @SerializedName("accountStatus")
    private String accountStatus;
    /**
     * Null when the key is absent, in which case SwitchCompanyActivity skips filling its list.
     */
    @SerializedName("allUsers")
    private List<TenantUser> allUsers;//所有账号所属的租户
    @SerializedName("creatorName")
    private String creatorName;
    /**
     * SwitchCompanyActivity uses this both to mark the current row and, after a switch, to update
     * the stored user info.
     */
    @SerializedName("currentUser")
    private CurrentTenantUser currentUser;//当前用户
    @SerializedName("defaultPwdFlag")
    private boolean defaultPwdFlag;//是否是默认密码
    @SerializedName("id")
    private String id;
    @SerializedName("mobile")
    private String mobile;
    private String ucsAuthenToken;//认证信息
    /**
     * Top-level version, kept apart from the version field inside each nested user object.
     */
    @SerializedName("version")
    private int version;

    public int getAccountCode() {
        return accountCode;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    /**
     * Returns the deserialized list itself, so changes made through it alter this bean;
     * SwitchCompanyActivity copies the elements out with addAll.
     */
    public List<TenantUser> getAllUsers() {
        return allUsers;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public CurrentTenantUser getCurrentUser() {
        return currentUser;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUcsAuthenToken() {
        return ucsAuthenToken;
    }

    public int getVersion() {
        return version;
    }

    public boolean isDefaultPwdFlag() {
        return defaultPwdFlag;
    }

    public void setAccountCode(int accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAllUsers(List<TenantUser> allUsers) {
        this.allUsers = allUsers;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCurrentUser(CurrentTenantUser currentUser) {
        this.currentUser = currentUser;
    }

    public void setDefaultPwdFlag(boolean defaultPwdFlag) {
        this.defaultPwdFlag = defaultPwdFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUcsAuthenToken(String ucsAuthenToken) {
        this.ucsAuthenToken = ucsAuthenToken;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Deserialized from the currentUser key. Its fields match TenantUser key for key, and this
     * class adds toTenantUserData.
     */
    public static class CurrentTenantUser {

        /**
         * The JSON key id lands in userId and isActivate lands in activate, so these two Java
         * names differ from their wire names.
         */
        @SerializedName("id")
        private String userId;
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("isActivate")
        private int activate;
        @SerializedName("lastLoginTime")
        private long lastLoginTime;
        @SerializedName("status")
        private String status;
        @SerializedName("tenantAdminFlag")
        private boolean tenantAdminFlag;//是否是企业管理员
        @SerializedName("tenantFullName")
        private String tenantFullName;//企业名称
        @SerializedName("tenantId")
        private String tenantId;//企业id
        @SerializedName("tenantShortName")
        private String tenantShortName;
        @SerializedName("userName")
        private String userName;//姓名
        @SerializedName("userStatus")
        private String userStatus;
        @SerializedName("userType")
        private String userType;//用户类型
        @SerializedName("version")
        private int version;

        /**
         * Builds a fresh TenantUserData and copies each of the thirteen fields one to one, with
         * userId going to setId and activate to setIsActivate. Adding a field to this class means
         * adding a matching setter call here too.
         */
        public TenantUserData toTenantUserData(){
            TenantUserData data = new TenantUserData();
            data.setAccountId(accountId);
            data.setId(userId);
            data.setIsActivate(activate);
            data.setLastLoginTime(lastLoginTime);
            data.setStatus(status);
            data.setTenantAdminFlag(tenantAdminFlag);
            data.setTenantFullName(tenantFullName);
            data.setTenantId(tenantId);
            data.setTenantShortName(tenantShortName);
            data.setUserName(userName);
            data.setUserStatus(userStatus);
            data.setUserType(userType);
            data.setVersion(version);
            return data;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getUserId() {
            return userId;
        }

        public int getActivate() {
            return activate;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTenantFullName() {
            return tenantFullName;
        }

        /**
         * SwitchCompanyActivity passes this value to the adapter as the tenant to mark as current.
         */
        public String getTenantId() {
            return tenantId;
        }

        /**
         * Copied into the stored user info after a successful switch, together with getTenantId.
         */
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setActivate(int activate) {
            this.activate = activate;
        }

        public void setLastLoginTime(long lastLoginTime) {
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

        /**
         * Setters change only this object. An existing TenantUserData stays as it was until
         * toTenantUserData is called again.
         */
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

    /**
     * One entry of allUsers, used as a row of the switch list. Unlike CurrentTenantUser, it has no
     * conversion to TenantUserData.
     */
    public static class TenantUser {

        /**
         * As in CurrentTenantUser, the key id maps to userId and isActivate maps to activate.
         */
        @SerializedName("id")
        private String userId;
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("isActivate")
        private int activate;
        @SerializedName("lastLoginTime")
        private long lastLoginTime;
        @SerializedName("status")
        private String status;
        @SerializedName("tenantAdminFlag")
        private boolean tenantAdminFlag;//是否是企业管理员
        @SerializedName("tenantFullName")
        private String tenantFullName;//企业名称
        @SerializedName("tenantId")
        private String tenantId;//企业id
        @SerializedName("tenantShortName")
        private String tenantShortName;
        @SerializedName("userName")
        private String userName;//姓名
        @SerializedName("userStatus")
        private String userStatus;
        @SerializedName("userType")
        private String userType;//用户类型
        @SerializedName("version")
        private int version;

        public String getAccountId() {
            return accountId;
        }

        public String getUserId() {
            return userId;
        }

        public int getActivate() {
            return activate;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTenantFullName() {
            return tenantFullName;
        }

        /**
         * SwitchCompanyActivity copies this value into its switch request when the row is tapped.
         */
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

        /**
         * Reads this nested version, separate from CompanyBean.getVersion and
         * CurrentTenantUser.getVersion.
         */
        public int getVersion() {
            return version;
        }

        public boolean isTenantAdminFlag() {
            return tenantAdminFlag;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setActivate(int activate) {
            this.activate = activate;
        }

        public void setLastLoginTime(long lastLoginTime) {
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

        /**
         * The activity's list holds these same objects, so changing the value on one of them
         * changes what a later tap on that row sends.
         */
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

        /**
         * Changes only this nested version; CompanyBean's own version stays as deserialized.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
