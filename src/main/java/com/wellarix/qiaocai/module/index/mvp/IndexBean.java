/*
 * Wraps one entry of a list whose kind is given by an int item type, paired with the payload for
 * that kind: an amount-statistics record, a list of bill records, or an approval list with its
 * items. Each constructor sets the type plus one payload group and leaves the other fields null.
 * Nothing here ties the type value to which payload is filled, so readers must check the type
 * before trusting a getter.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {
    private int itemType;
    private AmountStatisticsBean amountStatisticsBean;
    private ApprovalListBean approvalListBean;
    /**
     * The items are held apart from approvalListBean, so the two can differ; the third constructor
     * stores both exactly as passed.
     */
    private List<ApprovalListBean.ApprovalItem>approvalListBeans;

    public AmountStatisticsBean getAmountStatisticsBean() {
        return amountStatisticsBean;
    }

    public ApprovalListBean getApprovalListBean() {
        return approvalListBean;
    }

    public List<ApprovalListBean.ApprovalItem> getApprovalListBeans() {
        return approvalListBeans;
    }

    public List<BillListBean> getBillListData() {
        return billListData;
    }

    /**
     * Declared between the getters; it is filled only by the list constructor or setBillListData.
     */
    private List<BillListBean> billListData;
    public int getItemType() {
        return itemType;
    }

    public void setAmountStatisticsBean(AmountStatisticsBean amountStatisticsBean) {
        this.amountStatisticsBean = amountStatisticsBean;
    }

    public void setApprovalListBean(ApprovalListBean approvalListBean) {
        this.approvalListBean = approvalListBean;
    }

    public void setApprovalListBeans(List<ApprovalListBean.ApprovalItem> approvalListBeans) {
        this.approvalListBeans = approvalListBeans;
    }

    public void setBillListData(List<BillListBean> billListData) {
        this.billListData = billListData;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public IndexBean(int itemType, AmountStatisticsBean amountStatisticsBean) {
        this.itemType = itemType;
        this.amountStatisticsBean = amountStatisticsBean;
    }

    /**
     * Java picks this overload over the amount-statistics one by the second argument's type, so
     * passing a list here never sets amountStatisticsBean.
     */
    public IndexBean(int itemType, List<BillListBean> billListData) {
        this.itemType = itemType;
        this.billListData = billListData;
    }

    /**
     * Unlike the other constructors, the item type comes last here.
     */
    public IndexBean(List<ApprovalListBean.ApprovalItem> approvalListBeans, ApprovalListBean approvalListBean, int itemType) {
        this.approvalListBeans = approvalListBeans;
        this.approvalListBean = approvalListBean;
        this.itemType = itemType;
    }

    /**
     * Leaves every payload field null, for entries that carry only their type.
     */
    public IndexBean(int itemType) {
        this.itemType = itemType;
    }
}
