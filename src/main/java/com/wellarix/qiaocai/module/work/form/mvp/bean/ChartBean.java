/*
 * Holds one chart entry: an amount, its formatted text, an item id and name, and a percentage
 * string. compareTo sorts entries by amount from largest to smallest, so Collections.sort on a
 * list of these puts the biggest amount first.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

public class ChartBean implements Serializable,Comparable<ChartBean> {

    private double amount;//费用数据
    private String amountStrFormat;//费用数据格式
    private String clausesId;//项ID
    private String clausesName;//项名字
    private String ratio;//比例：已经乘100无需*100，若为53，代表53%

    public double getAmount() {
        return this.amount;
    }

    public String getAmountStrFormat() {
        return this.amountStrFormat;
    }

    public String getClausesId() {
        return this.clausesId;
    }

    public String getClausesName() {
        return this.clausesName;
    }

    public String getRatio() {
        return this.ratio;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmountStrFormat(String amountStrFormat) {
        this.amountStrFormat = amountStrFormat;
    }

    public void setClausesId(String clausesId) {
        this.clausesId = clausesId;
    }

    public void setClausesName(String clausesName) {
        this.clausesName = clausesName;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Orders by amount, largest first. Amounts 5.0 and 3.0 give -1, so 5.0 sorts first. Equal
     * amounts give 0, and a NaN amount also gives 0 because both tests fail. A null argument
     * throws NullPointerException from getAmount.
     */
    @Override
    public int compareTo(ChartBean chartBean) {
        if(amount>chartBean.getAmount()){
            return -1;
        }else if(amount<chartBean.getAmount()){
            return 1;
        }else{
            return 0;
        }
    }
}
