/*
 * Mutable query object for report requests, filled by calling setters one by one; it has no
 * getters. The lists and the two Integer fields use null for not set, which differs from an empty
 * list or from 0, while pageNo and pageSize are ints that default to 0.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报表查询参数：日期范围、筛选（员工/部门/项目/成本中心/公司）、分页与排序。未设置的筛选表示全部
 */
public class CostParamsBean implements Serializable {
    private String menuCode;
    private String type;
    private String groupType;
    private String startTime;
    private String endTime;
    private List<String> employeeIds;
    private List<String> departIds;
    /**
     * Being a primitive, it has no null state and reads false until it is set.
     */
    private boolean includeSubDepart;
    private List<String> projectIds;
    private List<String> companyIds;
    private List<String> costCenterIds;
    private List<String> costCenterIdWitName;
    /**
     * employeeDimension and sortRule are boxed Integers so that null can mean not set, which a
     * primitive 0 could not express.
     */
    private Integer employeeDimension;
    private int pageNo;
    private int pageSize;
    private String sortField;
    private Integer sortRule;

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Each list setter stores the reference it receives, not a copy, so later changes to the
     * caller's list show up in this object.
     */
    public void setEmployeeIds(List<String> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public void setDepartIds(List<String> departIds) {
        this.departIds = departIds;
    }

    public void setIncludeSubDepart(boolean includeSubDepart) {
        this.includeSubDepart = includeSubDepart;
    }

    public void setProjectIds(List<String> projectIds) {
        this.projectIds = projectIds;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    public void setCostCenterIds(List<String> costCenterIds) {
        this.costCenterIds = costCenterIds;
    }

    public void setCostCenterIdWitName(List<String> costCenterIdWitName) {
        this.costCenterIdWitName = costCenterIdWitName;
    }

    /** 1 经办人，2 承担人；null 不按员工维度 */
    public void setEmployeeDimension(Integer employeeDimension) {
        this.employeeDimension = employeeDimension;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /** null 不排序，1 降序，2 升序 */
    public void setSortRule(Integer sortRule) {
        this.sortRule = sortRule;
    }
}
