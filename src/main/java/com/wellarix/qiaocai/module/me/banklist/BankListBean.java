/*
 * Bank card record filled by Gson from JSON keys that match the field names, and Serializable so
 * it can be passed between screens. All fields are strings except isDefault, which is an int.
 * Absent keys leave the strings null and isDefault at 0. Accessors only read and write the fields.
 */
package com.wellarix.qiaocai.module.me.banklist;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


/***
 * 银行卡数据对象
 */
public class BankListBean implements Serializable {
    /**
     * Each @SerializedName value repeats its field's name; renaming a field does not change these strings.
     */
    @SerializedName("accountBank")
    private String accountBank;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("backGround")
    private String backGround;


    @SerializedName("bankLogo")
    private String bankLogo;

    @SerializedName("divisionAccountNumber")
    private String divisionAccountNumber;

    /***
     * 是否是默认
     */
    @SerializedName("isDefault")
    private int isDefault;

    @SerializedName("lastFlour")
    private String lastFlour;

    @SerializedName("topFlour")
    private String topFlour;

    /**
     * Getters return stored values unchanged, with no formatting or masking of account numbers.
     */
    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBackGround() {
        return backGround;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getDivisionAccountNumber() {
        return divisionAccountNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLastFlour() {
        return lastFlour;
    }

    public String getTopFlour() {
        return topFlour;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setDivisionAccountNumber(String divisionAccountNumber) {
        this.divisionAccountNumber = divisionAccountNumber;
    }

    /**
     * Setter stores any integer, with no range check.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLastFlour(String lastFlour) {
        this.lastFlour = lastFlour;
    }

    public void setTopFlour(String topFlour) {
        this.topFlour = topFlour;
    }
}
