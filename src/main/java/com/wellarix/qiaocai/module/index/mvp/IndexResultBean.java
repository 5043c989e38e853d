/*
 * Top-level home result: the list of IndexParentBean module entries in statics, plus four boolean
 * flags. Each flag is a primitive, so it is false unless the response or a setter sets it.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class IndexResultBean implements Serializable {

    private List<IndexParentBean> statics;
    private boolean bindEmpFlag;

    public boolean isHomeConfigFlag() {
        return homeConfigFlag;
    }

    public void setHomeConfigFlag(boolean homeConfigFlag) {
        this.homeConfigFlag = homeConfigFlag;
    }

    //控制是否显示
    private boolean homeConfigFlag;

    public boolean isBindEmpFlag() {
        return bindEmpFlag;
    }

    public void setBindEmpFlag(boolean bindEmpFlag) {
        this.bindEmpFlag = bindEmpFlag;
    }

    /**
     * Returns the stored list itself, or null when absent, so callers must check before iterating.
     */
    public List<IndexParentBean> getStatics() {
        return statics;
    }

    private boolean ladingBillFlag;

    public boolean isLadingBillFlag() {
        return ladingBillFlag;
    }

    public void setLadingBillFlag(boolean ladingBillFlag) {
        this.ladingBillFlag = ladingBillFlag;
    }

    /**
     * Kept separately from the openMailboxFlag in InputInvoiceBean; nothing here keeps the two in
     * step.
     */
    public boolean isOpenMailboxFlag() {
        return openMailboxFlag;
    }

    public void setOpenMailboxFlag(boolean openMailboxFlag) {
        this.openMailboxFlag = openMailboxFlag;
    }

    /**
     * 邮箱权限
     */
    private boolean openMailboxFlag;

    public void setStatics(List<IndexParentBean> statics) {
        this.statics = statics;
    }
}
