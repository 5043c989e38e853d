/*
 * Holds what a login returns: the token, user, tenant and company identifiers, display names, and
 * flags about verification, popups and remembering the login. It also nests a class that describes
 * a tenant account user. Both classes are plain mutable beans with getters and setters and no
 * logic of their own. Numeric and boolean fields are primitives, so a value that was never set
 * reads as 0 or false rather than null. The nested class is an inner class, not static, so each of
 * its instances is tied to an enclosing LoginResultBean.
 */
package com.wellarix.qiaocai.module.login.mvp;

import java.io.Serializable;

public class LoginResultBean implements Serializable {

    private String token;
    /**
     * userId, tenantId, source and loginType are int, so a missing value cannot be told apart from
     * a real 0; userInfoId below is also an int while id and originalUserInfoId are strings.
     */
    private int userId; //当前登录用户id
    private int tenantId; //租户id
    private int source; //来源
    private int loginType;

    /**
     * accType is only stored and returned through its accessors; nothing in this class interprets
     * its values.
     */
    private int accType;
    private String realName; //用户真实名称
    private String nickName; //用户昵称
    private String companyId; //当前登录用户所属企业ID
    private String companyName; //当前登录用户所属企业名称
    private String id; //用户编号
    /**
     * loginCorpId, qiao_CAIExtUserId and qiao_CAIExtCompanyId are stored exactly as given to their
     * setters.
     */
    private String loginCorpId; // 多端单点登录 唯一标志
    private String mobile; //当前登录用户手机号
    private String qiao_CAIExtUserId;
    private String qiao_CAIExtCompanyId;
    private String userName; //当前登陆用户名称
    private String originalUserInfoId; //唯一编号

    /**
     * The four boolean flags default to false, so a result whose flags were never set means no
     * skip, no verification, no remembered login and no popup.
     */
    private boolean passFalg; // 是否已跳过企校通用密码
    private boolean needVerify; //企校通用密码
    private boolean rememberMe; // 记住密码
    private boolean needPopup; //是否弹窗（false 不弹窗,true 弹窗）
    private int userInfoId; //用户id

    public int getAccType() {
        return accType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getLoginCorpId() {
        return loginCorpId;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalUserInfoId() {
        return originalUserInfoId;
    }

    public String getQiao_CAIExtCompanyId() {
        return qiao_CAIExtCompanyId;
    }

    public String getQiao_CAIExtUserId() {
        return qiao_CAIExtUserId;
    }

    public String getRealName() {
        return realName;
    }

    public int getSource() {
        return source;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNeedPopup() {
        return needPopup;
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    /**
     * The accessors keep the field's spelling, so bean tools see a property named passFalg.
     */
    public boolean isPassFalg() {
        return passFalg;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginCorpId(String loginCorpId) {
        this.loginCorpId = loginCorpId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedPopup(boolean needPopup) {
        this.needPopup = needPopup;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalUserInfoId(String originalUserInfoId) {
        this.originalUserInfoId = originalUserInfoId;
    }

    public void setPassFalg(boolean passFalg) {
        this.passFalg = passFalg;
    }

    public void setQiao_CAIExtCompanyId(String qiao_CAIExtCompanyId) {
        this.qiao_CAIExtCompanyId = qiao_CAIExtCompanyId;
    }

    public void setQiao_CAIExtUserId(String qiao_CAIExtUserId) {
        this.qiao_CAIExtUserId = qiao_CAIExtUserId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * As a non-static inner class it can only be created through an existing bean, as outer.new
     * TenantAccountUserVo(), and it holds a hidden reference to that LoginResultBean. Java
     * serialization of it therefore also writes the enclosing bean, which is itself Serializable.
     * Its tenantId is a String, whereas the outer bean's tenantId is an int.
     */
    public class TenantAccountUserVo implements Serializable {

        private String userName;
        /**
         * lastLoginTime is a boxed Long and can be null, while isActivate and version are int and
         * default to 0.
         */
        private Long lastLoginTime;
        private String tenantFullName;
        private String tenantShortName;
        private String userStatus;
        private String userType;
        /**
         * tenantAdminFlag defaults to false; userStatus, userType and status are free strings with
         * no checks here.
         */
        private boolean tenantAdminFlag;
        private String tenantId;
        private String accountId;
        private int isActivate;
        private String id;
        private int version;
        private String status;

        public TenantAccountUserVo() {

        }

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

}
