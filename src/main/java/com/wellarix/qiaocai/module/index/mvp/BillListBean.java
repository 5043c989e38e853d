/*
 * Holds one row of a bill list: amount, codes, status, template name, the package and page values
 * tied to the bill and a list of string parameters. No field carries @SerializedName, so any
 * reflective mapper that fills it must find keys spelled exactly like the field names. Every
 * member is a direct getter or setter with no checks or copies.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

/**
 * 账单列表
 */
public class BillListBean implements Serializable {

    /**
     * amount : 单据金额
     * billCode : 单据编号
     * billStatus : 单据状态
     * billTemplateName : 单据模板名称
     * billType : 单据类型
     * currencyIsoCode : 币种
     * packUrl : 补充属性参数
     * packVersion : 补充属性参数
     * packageCode : 待办包唯一编码
     * pageUrl : 跳转链接
     * params : 业务处理方法参数
     * reason : 驳回原因
     * systemCode : 待办系统编码
     * updateTime : 最近更新时间
     */


    private String amount;
    private String billCode;
    /**
     * Primitive int, so an absent status reads as 0; this class does not define what each number
     * means.
     */
    private int billStatus;
    private String billTemplateName;
    private String billType;
    private String currencyIsoCode;
    private String packUrl;
    private String packVersion;
    private String packageCode;
    private String pageUrl;
    /**
     * Stored and returned as the same list reference, so changes made through getParams, or to the
     * list passed to setParams, show up in this bean; it may be null.
     */
    private List<String> params;
    private String reason;
    private String systemCode;
    /**
     * Primitive long for the last update time; a missing value reads as 0, and the unit is not
     * fixed here.
     */
    private long updateTime;

    /**
     * Returns the amount string unchanged; it is never parsed here, so formatting and arithmetic
     * belong to callers.
     */
    public String getAmount() {
        return amount;
    }

    public String getBillCode() {
        return billCode;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public String getBillTemplateName() {
        return billTemplateName;
    }

    public String getBillType() {
        return billType;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public List<String> getParams() {
        return params;
    }

    public String getReason() {
        return reason;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setBillTemplateName(String billTemplateName) {
        this.billTemplateName = billTemplateName;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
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

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
