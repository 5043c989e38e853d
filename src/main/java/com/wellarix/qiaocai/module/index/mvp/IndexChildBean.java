/*
 * Holds the statistics and link data of one home module, reached through IndexParentBean.getData:
 * bill count and type, several amount totals, permission values, ChartBean chart entries, a title
 * and version, and the package and page values for navigation. Every amount and the bill count are
 * strings kept exactly as received, so parsing, summing and formatting happen in callers. No field
 * carries @SerializedName, so a reflective mapper must find keys spelled exactly like the field
 * names. All accessors pass values straight through, without checks or copies.
 */
package com.wellarix.qiaocai.module.index.mvp;

import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;

import java.io.Serializable;
import java.util.List;

public class IndexChildBean implements Serializable {

    /**
     * billCount : 单据数量
     * billType : 单据类型
     * id : 主键
     * notEndAmount : 截至日期未完结费用金额
     * totalAmount : 金额合计
     * underApprovalAmount : 审批中费用金额
     * underSubmittedAmount : 待提交费用金额
     */

    private String billCount;
    /**
     * Primitive int, so a missing billType reads as 0.
     */
    private int billType;
    /**
     * The permission values are plain strings here; this class never compares them or decides
     * access.
     */
    private String excludePermissionCode;
    private String id;
    private String notEndAmount;
    /**
     * The list fields params and reports are stored and returned by reference, and may be null
     * when absent.
     */
    private List<String> params;
    private String permissionCode;
    private String permissionFlag;
    private List<ChartBean> reports;
    private String title;
    private String totalAmount;
    private String underApprovalAmount;
    private String underSubmittedAmount;
    private String version;
    /**
     * Another amount string; nothing in this class derives totalAmount from this or the other
     * amounts, so whether they add up depends only on the response.
     */
    private String pendingApprovalAmount;
    /**
     * Primitive boolean, false when absent.
     */
    private boolean display;

    public String getPendingApprovalAmount() {
        return pendingApprovalAmount;
    }

    public void setPendingApprovalAmount(String pendingApprovalAmount) {
        this.pendingApprovalAmount = pendingApprovalAmount;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    /**
     * packageCode : 待办包唯一编码
     * pageUrl : 跳转链接
     * packUrl : 补充属性参数
     * packVersion : 补充属性参数
     */



    private String packageCode;
    /**
     * Navigation values for this module; IndexParentBean carries fields with the same names, and
     * the two sets are read separately.
     */
    private String pageUrl;
    private String packUrl;
    private String packVersion;

    public String getPackageCode() {
        return packageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public String getBillCount() {
        return billCount;
    }

    public int getBillType() {
        return billType;
    }

    public String getExcludePermissionCode() {
        return excludePermissionCode;
    }

    public String getId() {
        return id;
    }

    public String getNotEndAmount() {
        return notEndAmount;
    }



    public List<String> getParams() {
        return params;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionFlag() {
        return permissionFlag;
    }

    /**
     * Returns the stored chart list itself, not a copy.
     */
    public List<ChartBean> getReports() {
        return reports;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnderApprovalAmount() {
        return underApprovalAmount;
    }

    public String getUnderSubmittedAmount() {
        return underSubmittedAmount;
    }

    public String getVersion() {
        return version;
    }

    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setExcludePermissionCode(String excludePermissionCode) {
        this.excludePermissionCode = excludePermissionCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotEndAmount(String notEndAmount) {
        this.notEndAmount = notEndAmount;
    }



    public void setParams(List<String> params) {
        this.params = params;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionFlag(String permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public void setReports(List<ChartBean> reports) {
        this.reports = reports;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnderApprovalAmount(String underApprovalAmount) {
        this.underApprovalAmount = underApprovalAmount;
    }

    public void setUnderSubmittedAmount(String underSubmittedAmount) {
        this.underSubmittedAmount = underSubmittedAmount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
