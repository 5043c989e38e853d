/*
 * Serializable record for one saved invoice title. Bank, branch, company names, contact phone,
 * credit code, address, title image URL, id and version come from JSON through Gson keys equal to
 * the field names, while showQrCode is local UI state with no SerializedName. Getters and setters
 * are plain accessors with no checks.
 */
package com.wellarix.qiaocai.module.me.myinvoice;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class MyInvoiceBean implements Serializable {
    @SerializedName("bankAccount")
    private String bankAccount;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("branchBankName")
    private String branchBankName;
    /**
     * Searched together with invoiceCompanyName by the invoice list's keyword filter, using
     * String.contains.
     */
    @SerializedName("companyShortName")
    private String companyShortName;
    @SerializedName("contactPhoneNo")
    private String contactPhoneNo;
    @SerializedName("id")
    private String id;
    @SerializedName("invoiceCompanyName")
    private String invoiceCompanyName;
    /**
     * Image source for the save-to-album action; an empty value disables saving for the entry.
     */
    @SerializedName("invoiceTitleUrl")
    private String invoiceTitleUrl;
    @SerializedName("socialCreditCode")
    private String socialCreditCode;
    @SerializedName("unitAddress")
    private String unitAddress;
    /**
     * Primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("version")
    private int version;
    /**
     * Gson still maps unannotated fields by name, so a JSON key showQrCode would set it; otherwise
     * it starts at 0 and the list screen flips it between 0 and 1.
     */
    private int showQrCode = 0;//0 不显示，1显示

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public String getContactPhoneNo() {
        return contactPhoneNo;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public String getInvoiceTitleUrl() {
        return invoiceTitleUrl;
    }

    /**
     * Returned as an int, not a boolean; callers compare it against 0.
     */
    public int getShowQrCode() {
        return showQrCode;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public int getVersion() {
        return version;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    public void setInvoiceTitleUrl(String invoiceTitleUrl) {
        this.invoiceTitleUrl = invoiceTitleUrl;
    }

    public void setShowQrCode(int showQrCode) {
        this.showQrCode = showQrCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
