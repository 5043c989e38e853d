/*
 * A serializable holder for an encrypted user id and a package id. Both fields stay null until
 * set.
 */
package com.wellarix.qiaocai.module.mainpage.mvp;

import java.io.Serializable;

public class InvoicePackageQueryBean implements Serializable {

    private String encryptedUid;
    private String packageId;

    public String getEncryptedUid() {
        return encryptedUid;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setEncryptedUid(String encryptedUid) {
        this.encryptedUid = encryptedUid;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
