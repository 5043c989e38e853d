/*
 * Write-only paging request for staff search; its fields mirror OrganizationStaffParamsBean with
 * searchContent in place of departId, and all ints default to 0 until set.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 员工搜索参数（org-depart/search-employee）：按姓名包含 searchContent 搜索
 */
public class SearchStaffParamsBean implements Serializable {
    private String searchContent;
    private List<String> excludeIds;
    private int pageNo;
    private int pageSize;
    private int proxyFlag;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Stores the given list reference, not a copy.
     */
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
