/*
 * Holds one amount-statistics record as plain mutable properties: a bill type code, two amounts
 * kept as strings, and package and page location strings. Every getter returns the stored field
 * and every setter overwrites it, with no checks or conversion.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;

//金额统计数据
public class AmountStatisticsBean implements Serializable {
    private int billType;
    /**
     * Amounts are kept as text, so callers must parse them before any arithmetic; a null or
     * non-numeric value passes through unchanged.
     */
    private String notEndAmount;
    private String packUrl;
    private String packVersion;
    private String packageCode;

    public int getBillType() {
        return billType;
    }

    public String getNotEndAmount() {
        return notEndAmount;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setNotEndAmount(String notEndAmount) {
        this.notEndAmount = notEndAmount;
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

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * These two fields are declared after the accessors, which Java allows, so getPageUrl and
     * getTotalAmount above still read them.
     */
    private String pageUrl;
    private String totalAmount;

}
