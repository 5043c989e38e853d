/*
 * Holds two string values, an ISV token and its serial number, as a plain serializable bean with
 * one getter and one setter each and no validation.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;

public class AliTokenBean implements Serializable {
    private String isvToken;
    private String serialNo;

    public String getIsvToken() {
        return isvToken;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setIsvToken(String isvToken) {
        this.isvToken = isvToken;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
