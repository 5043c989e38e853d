/*
 * Holds one report row with titles, amount and count text, a currency code, company, template and
 * package references, and a children list of the same type, so rows nest to any depth. display is
 * the only boolean and starts false. Every other field is a String or list that reads null until
 * set, and the accessors store and return values with no checks.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Adding or removing a
 * field makes rows serialized before the change fail to read back.
 */
public class CompanyReportBean implements Serializable {

    private String packageCode;
    private String title;
    private String expenseTypeId;
    private String pageUrl;
    /**
     * quantity and expenseAmount are text, so sums need parsing. For example, new
     * BigDecimal("1200.50").add(new BigDecimal("300")) gives 1500.50 exactly, while a null or
     * non-numeric value throws.
     */
    private String quantity; //"单量数",
    private String expenseAmount; //"金额",
    private String billTemplateId;
    private String currencyIsoCode; //"CNY",
    private String id;
    private String leftTitle;
    /**
     * Nested rows of the same type. A row whose children is null, the value until set, has nothing
     * below it, and code that totals a tree must recurse into each child.
     */
    private List<CompanyReportBean> children;
    private String packUrl;
    private String packVersion;
    /**
     * The setter keeps the caller's list itself, so changes made to that list afterwards show
     * through getParams.
     */
    private List<String> params;
    private String excludePermissionCode;//不需要验证的权限码
    private String rightTitle;
    /**
     * companyId and companyName are set separately, and nothing here keeps the name matching the
     * id.
     */
    private String companyId;
    private String companyName;
    /**
     * Starts false, so isDisplay() returns false for any row whose setDisplay is never called.
     */
    private boolean display;

    public String getBillTemplateId() {
        return this.billTemplateId;
    }

    public List<CompanyReportBean> getChildren() {
        return this.children;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCurrencyIsoCode() {
        return this.currencyIsoCode;
    }

    public String getExcludePermissionCode() {
        return this.excludePermissionCode;
    }

    public String getExpenseAmount() {
        return this.expenseAmount;
    }

    public String getExpenseTypeId() {
        return this.expenseTypeId;
    }

    public String getId() {
        return this.id;
    }

    public String getLeftTitle() {
        return this.leftTitle;
    }

    public String getPackUrl() {
        return this.packUrl;
    }

    public String getPackVersion() {
        return this.packVersion;
    }

    public String getPackageCode() {
        return this.packageCode;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public List<String> getParams() {
        return this.params;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getRightTitle() {
        return this.rightTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDisplay() {
        return this.display;
    }

    public void setBillTemplateId(String billTemplateId) {
        this.billTemplateId = billTemplateId;
    }

    public void setChildren(List<CompanyReportBean> children) {
        this.children = children;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setExcludePermissionCode(String excludePermissionCode) {
        this.excludePermissionCode = excludePermissionCode;
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setExpenseTypeId(String expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
