/*
 * Wraps one CostBean with an int view type, one list entry per instance. Both values can be
 * changed after construction.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

/**
 * 费用汇总界面-拿来的项目-适配data.list
 */
public class CostListBean implements Serializable {

    private CostBean costBean;
    private int viewType;

    /**
     * This constructor leaves costBean null, so getCostBean returns null until setCostBean is
     * called.
     */
    public CostListBean(int viewType) {
        this.viewType = viewType;
    }

    public CostBean getCostBean() {
        return this.costBean;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setCostBean(CostBean costBean) {
        this.costBean = costBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public CostListBean(int viewType, CostBean costBean) {
        this.viewType = viewType;
        this.costBean = costBean;
    }


}
