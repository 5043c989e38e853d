/*
 * Holds one cost record entirely as Strings: identifiers paired with display names (currency, cost
 * type, template, department), an amount, a ratio, a bill count, a submit time and some display
 * text. Each accessor stores or returns its value with no parsing, checks or copies. Every field
 * reads null until set, and number or date handling falls on the code that reads it.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

/**
 * 费用汇总：费用列表内部Bean
 * 首页-费用：bean数据
 * 业务实体汇总：数据列表项目属性
 */
public class CostBean implements Serializable {

    private String id;//用款申请单ID
    private String title; //用款申请单名称
    private String code;
    /**
     * currencyIsoCode and currencyId are set separately, and nothing here keeps one matching the
     * other.
     */
    private String currencyIsoCode; // "CNY",币种
    /**
     * submitTime is text with no enforced format and is not parsed or compared here. Sorting it as
     * text only matches time order when every value shares one fixed-width layout.
     */
    private String submitTime;
    private String etContent;
    private String etColor;
    /**
     * The amount is text, so parse it before adding. For example, new BigDecimal("1282").add(new
     * BigDecimal("18.50")) gives 1300.50, while a null value throws NullPointerException.
     */
    private String expenseAmount; //金额
    private String pageUrl; //数据url
    private String billTemplateId; //模块ID
    private String currencyId;
    private String expenseTypeId; //费用类型ID
    private String expenseTypeName; //业务实体名称
    /**
     * ratio is stored as given, and this class states no scale for it, so its unit must be agreed
     * with whatever sets it.
     */
    private String ratio;
    private String avatar;//头像
    /**
     * The bill count is text. Integer.parseInt("3") gives 3, while parseInt on null or "" throws
     * NumberFormatException.
     */
    private String billCount; //单量
    /**
     * departId and departName are set separately, as are expenseTypeId with expenseTypeName and
     * billTemplateId with billTemplateName. Nothing here keeps a name matching its id.
     */
    private String departId; //部门ID
    private String departName;//部门名称
    private String employeeNo; //员工号
    private String billTemplateName;//业务实体模板名称

    public String getAvatar() {
        return this.avatar;
    }

    public String getBillCount() {
        return this.billCount;
    }

    public String getBillTemplateId() {
        return this.billTemplateId;
    }

    public String getBillTemplateName() {
        return this.billTemplateName;
    }

    public String getCode() {
        return this.code;
    }

    public String getCurrencyId() {
        return this.currencyId;
    }

    public String getCurrencyIsoCode() {
        return this.currencyIsoCode;
    }

    public String getDepartId() {
        return this.departId;
    }

    public String getDepartName() {
        return this.departName;
    }

    public String getEmployeeNo() {
        return this.employeeNo;
    }

    public String getEtColor() {
        return this.etColor;
    }

    public String getEtContent() {
        return this.etContent;
    }

    public String getExpenseAmount() {
        return this.expenseAmount;
    }

    public String getExpenseTypeId() {
        return this.expenseTypeId;
    }

    public String getExpenseTypeName() {
        return this.expenseTypeName;
    }

    public String getId() {
        return this.id;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getRatio() {
        return this.ratio;
    }

    public String getSubmitTime() {
        return this.submitTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public void setBillTemplateId(String billTemplateId) {
        this.billTemplateId = billTemplateId;
    }

    public void setBillTemplateName(String billTemplateName) {
        this.billTemplateName = billTemplateName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEtColor(String etColor) {
        this.etColor = etColor;
    }

    public void setEtContent(String etContent) {
        this.etContent = etContent;
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setExpenseTypeId(String expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public void setExpenseTypeName(String expenseTypeName) {
        this.expenseTypeName = expenseTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
