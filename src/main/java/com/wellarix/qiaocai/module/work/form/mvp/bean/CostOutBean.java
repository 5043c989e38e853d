/*
 * Wraps a list of CostBean records with a total amount held as text. The setter keeps the caller's
 * list itself, and nothing here checks the total against the records.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class CostOutBean implements Serializable {

    private List<CostBean> list;
    private String totalExpenseAmount; // "1282",

    public List<CostBean> getList() {
        return this.list;
    }

    public String getTotalExpenseAmount() {
        return this.totalExpenseAmount;
    }

    public void setList(List<CostBean> list) {
        this.list = list;
    }

    public void setTotalExpenseAmount(String totalExpenseAmount) {
        this.totalExpenseAmount = totalExpenseAmount;
    }

}
