/*
 * Serializable holder that bundles one menu entry with a list of bill templates and a list of
 * invoice channels. Each getter hands back the reference the setter stored, with no copying or
 * null checks, so every field stays null until its setter runs.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class QuickBillResultBean implements Serializable {

    private SysMenuResultBean sysMenuVo;
    private List<BillTemplateBean> billTemplateVos;
    private List<InputInvoiceBean> invoiceChannelVos;

    public List<BillTemplateBean> getBillTemplateVos() {
        return billTemplateVos;
    }

    public List<InputInvoiceBean> getInvoiceChannelVos() {
        return invoiceChannelVos;
    }

    public SysMenuResultBean getSysMenuVo() {
        return sysMenuVo;
    }

    public void setBillTemplateVos(List<BillTemplateBean> billTemplateVos) {
        this.billTemplateVos = billTemplateVos;
    }

    public void setInvoiceChannelVos(List<InputInvoiceBean> invoiceChannelVos) {
        this.invoiceChannelVos = invoiceChannelVos;
    }

    public void setSysMenuVo(SysMenuResultBean sysMenuVo) {
        this.sysMenuVo = sysMenuVo;
    }

}
