/*
 * Read-only tenant entry from the pre-login reply, filled by deserialization because the class has
 * no setters or constructor.
 */
package com.wellarix.qiaocai.module.login.mvp;

import java.io.Serializable;

/**
 * 预登录返回的可登录企业（租户）
 */
public class UserTenantVo implements Serializable {
    private String companyId; //企业ID，登录时作为corpId
    private String tenantTargetId; //租户ID，与本地存储的当前租户比对

    public String getCompanyId() {
        return companyId;
    }

    public String getTenantTargetId() {
        return tenantTargetId;
    }
}
