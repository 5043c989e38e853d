/*
 * Serializable holder for a mobile number and a business-type string, both null until their
 * setters are called.
 */
package com.wellarix.qiaocai.module.login.findpsw.mvp;

import java.io.Serializable;

public class GetVerifyCodeBean implements Serializable {


    private String mobile;

    private String businessType;

    public String getBusinessType() {
        return businessType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
