/*
 * Flattened list row: the String constructor makes a group header row and the WorkItem constructor
 * makes an app row, leaving the other payload null.
 */
package com.wellarix.qiaocai.module.work.mvp;

/**
 * 工作台列表的一行：type 1 为分组标题，type 2 为应用
 */
public class WorkItemBean {
    private int type;
    private String groupName;
    private WorkBean.WorkItem workItem;

    public WorkItemBean(String groupName, int type) {
        this.groupName = groupName;
        this.type = type;
    }

    public WorkItemBean(WorkBean.WorkItem workItem, int type) {
        this.workItem = workItem;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Null on header rows, because only the WorkItem constructor sets it.
     */
    public WorkBean.WorkItem getWorkItem() {
        return workItem;
    }
}
