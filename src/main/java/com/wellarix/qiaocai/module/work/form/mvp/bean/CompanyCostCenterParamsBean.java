/*
 * Holds a set of request values: a usage number, subsystem and menu codes, search text, page
 * number and size, one company id, a list of company ids and a data status. Each field has a plain
 * getter and setter with no checks, so unset ints read 0 and unset references read null.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyCostCenterParamsBean implements Serializable {

    private int usage;
    private String subsystem;
    private String menuCode;
    private String searchContent;
    /**
     * pageNo and pageSize are not checked, and 0 or a negative number is stored as given.
     */
    private int pageNo;
    private int pageSize;
    private String companyId;
    private String dataStatus;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * getCompanyIds. companyId and companyIds are stored apart, and nothing here makes them agree.
     */
    private List<String> companyIds;

    public String getCompanyId() {
        return this.companyId;
    }

    public List<String> getCompanyIds() {
        return this.companyIds;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public String getMenuCode() {
        return this.menuCode;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSearchContent() {
        return this.searchContent;
    }

    public String getSubsystem() {
        return this.subsystem;
    }

    public int getUsage() {
        return this.usage;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }


}
