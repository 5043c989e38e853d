/*
 * Wraps one choice entry holding a template, a group name, an invoice entry or a menu result,
 * depending on which constructor built it. The entry also keeps an int type fixed when it is
 * constructed.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;

public class ChoiceBillTemplateBean implements Serializable {
    private BillTemplateBean.TemplateForm templateFormVosBean;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private SysMenuResultBean sysMenuResultBean;



    private InputInvoiceBean invoiceBean;

    public InputInvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InputInvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    public String getGroupName() {
        return groupName;
    }

    private String groupName;

    // Leaves type unchanged; it is set only through the constructors.
    public void setType(int type) {
    }

    private int type;

    /**
     * Template entry with a code; groupName, invoiceBean and sysMenuResultBean stay null.
     */
    public ChoiceBillTemplateBean(BillTemplateBean.TemplateForm templateFormVosBean,int type,String code){
        this.templateFormVosBean = templateFormVosBean;
        this.type = type;
        this.code = code;
    }

    /**
     * Group header entry; only groupName and type are set, and code stays null.
     */
    public ChoiceBillTemplateBean(String groupName,int type){
        this.groupName = groupName;
        this.type = type;
    }


    /**
     * Invoice entry; only invoiceBean and type are set.
     */
    public ChoiceBillTemplateBean(InputInvoiceBean invoiceBean,int type){
        this.invoiceBean = invoiceBean;
        this.type = type;
    }

    /**
     * Menu entry; only sysMenuResultBean and type are set.
     */
    public ChoiceBillTemplateBean(SysMenuResultBean sysMenuResultBean,int type){
        this.sysMenuResultBean = sysMenuResultBean;
        this.type = type;
    }

    public SysMenuResultBean getSysMenuResultBean() {
        return sysMenuResultBean;
    }

    public void setSysMenuResultBean(SysMenuResultBean sysMenuResultBean) {
        this.sysMenuResultBean = sysMenuResultBean;
    }

    public BillTemplateBean.TemplateForm getTemplateFormVosBean() {
        return templateFormVosBean;
    }

    public void setTemplateFormVosBean(BillTemplateBean.TemplateForm templateFormVosBean) {
        this.templateFormVosBean = templateFormVosBean;
    }

    /**
     * Returns the type passed to the constructor; nothing here checks that it matches the payload
     * field that was actually filled.
     */
    public int getType() {
        return type;
    }
}
