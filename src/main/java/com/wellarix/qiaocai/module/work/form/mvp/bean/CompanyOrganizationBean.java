/*
 * Describes one node of a company organization, mixing unit fields (code, parent, path, cost
 * center) with person fields (employee number, mobile, sex, avatar, job and position). It holds
 * two lists of its own type, children and employeeLis, so nodes nest into a tree of any depth.
 * isSelected starts false and viewType starts 0, and both are changed only through their setters.
 * Every accessor reads or writes one field directly with no checks or copies, so an unset String
 * or list reads null.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.EmployeeCountField;
import unnamed.EmployeeListField;
import unnamed.RuntimeFieldMarker;
import unnamed.RuntimeFieldAnnotation;
import unnamed.FieldOnly2;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to read back
 * with InvalidClassException.
 */
public class CompanyOrganizationBean implements Serializable {
    private String accountCode;
    private String accountName;
    private String avatar;
    /**
     * Child nodes of the same type, so the tree is walked by recursing into each child's children.
     * The list is null until set, and a null list must be treated as a leaf.
     */
    private List<CompanyOrganizationBean> children;
    private String code;
    private String company;
    private String companyId;
    private String companyName;
    private String contextTenantShortName;
    private String costCenter;
    private String costCenterCode;
    private String costCenterId;
    private String costCenterName;
    private String costCenterPosition;
    /**
     * count is an int while employeeCount below is a String. The two are set separately, and
     * nothing here derives one from the other.
     */
    private int count;
    private String dataStatus;
    private boolean disabled;//true/false,
    /**
     * The getter and setter below read and write this String directly, like the unannotated
     * fields, so any number in it must be parsed by the caller. For example,
     * Integer.parseInt("12") gives 12, and a null value throws NumberFormatException.
     */
    @EmployeeCountField
    private String employeeCount;
    private String employeeId;
    /**
     * A second list of the same type next to children, whose entries may carry their own children
     * and employeeLis. The two lists are kept apart, so code walking the full tree has to visit
     * both.
     */
    @EmployeeListField
    private List<CompanyOrganizationBean> employeeLis;
    private String employeeNo;
    private String externalNumber;
    /**
     * A plain String id that other nodes refer back to through parentId. No code in this class
     * checks that link.
     */
    @RuntimeFieldMarker
    private String id;
    /**
     * Kept as text, not a boolean, so tests on it compare strings, and a null value must be
     * handled before calling equals on it.
     */
    private String isHeader;//主管
    private String jobId;
    private String jobName;
    private String jobStatus;
    /**
     * levelSort is a String, so if it is ordered as text "10" comes before "9". Convert it to a
     * number first when numeric order is wanted.
     */
    private String levelSort;
    private String mainDepartId;
    private String mobile;
    @RuntimeFieldAnnotation
    private String name;
    /**
     * parentId links to a parent by id, independently of the children list. A node can sit in one
     * parent's children while its parentId holds another value, since nothing here ties the two
     * together.
     */
    @FieldOnly2
    private String parentId;
    private String parentName;
    private String path;
    private String position;
    private String positionCode;
    private String positionId;
    private String positionName;
    private String sex;
    private String tenantUserId;
    private String version;

    /**
     * The accessors are isSelected() and setSelected(boolean), so accessor-based mappers see a
     * property named selected while field-based mappers see isSelected. Rename the field and its
     * accessors together to keep both views aligned.
     */
    private boolean isSelected = false;//小圆点是否被选中
    /**
     * viewType is 0 until setViewType is called. Nothing in this class reads or checks its value
     * beyond the getter.
     */
    private int viewType;

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<CompanyOrganizationBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContextTenantShortName() {
        return contextTenantShortName;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getCostCenterId() {
        return costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getCostCenterPosition() {
        return costCenterPosition;
    }

    public int getCount() {
        return count;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public List<CompanyOrganizationBean> getEmployeeLis() {
        return employeeLis;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public String getId() {
        return id;
    }

    public String getIsHeader() {
        return isHeader;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getLevelSort() {
        return levelSort;
    }

    public String getMainDepartId() {
        return mainDepartId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPath() {
        return path;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSex() {
        return sex;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getVersion() {
        return version;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildren(List<CompanyOrganizationBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContextTenantShortName(String contextTenantShortName) {
        this.contextTenantShortName = contextTenantShortName;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public void setCostCenterPosition(String costCenterPosition) {
        this.costCenterPosition = costCenterPosition;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * This boolean getter uses the is prefix. disabled reads false for any instance whose setter
     * is never called.
     */
    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeLis(List<CompanyOrganizationBean> employeeLis) {
        this.employeeLis = employeeLis;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setLevelSort(String levelSort) {
        this.levelSort = levelSort;
    }

    public void setMainDepartId(String mainDepartId) {
        this.mainDepartId = mainDepartId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTenantUserId(String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

}
