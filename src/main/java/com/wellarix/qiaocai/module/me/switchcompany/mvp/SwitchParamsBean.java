/*
 * Mutable request body with one tenantId, null until setTenantId is called and readable through
 * getTenantId.
 */
package com.wellarix.qiaocai.module.me.switchcompany.mvp;

import java.io.Serializable;

/**
 * 切换企业请求参数
 */
public class SwitchParamsBean implements Serializable {
    private String tenantId;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
