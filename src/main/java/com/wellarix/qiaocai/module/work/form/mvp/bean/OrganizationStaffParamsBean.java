/*
 * Write-only paging request for the staff of one department; proxyFlag is an int here, unlike the
 * boolean proxyFlag in WebCallBackBean, so callers must convert it before setting it.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门员工请求参数
 */
public class OrganizationStaffParamsBean implements Serializable {
    private String departId;
    /**
     * The list reference is stored as given, so later edits by the caller remain visible here.
     */
    private List<String> excludeIds;
    private int pageNo;
    private int pageSize;
    private int proxyFlag;

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setExcludeIds(List<String> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProxyFlag(int proxyFlag) {
        this.proxyFlag = proxyFlag;
    }
}
