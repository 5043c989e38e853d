/*
 * Wraps a list of CompanyReportBean rows together with a total amount held as text.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyReportOutBean implements Serializable {

    private List<CompanyReportBean> list;
    /**
     * The total is set on its own. Nothing here checks that it equals the sum of the rows'
     * expenseAmount values.
     */
    private String totalExpenseAmount; //"10000.00"

    public List<CompanyReportBean> getList() {
        return this.list;
    }

    public String getTotalExpenseAmount() {
        return this.totalExpenseAmount;
    }

    public void setList(List<CompanyReportBean> list) {
        this.list = list;
    }

    public void setTotalExpenseAmount(String totalExpenseAmount) {
        this.totalExpenseAmount = totalExpenseAmount;
    }


}
