/*
 * Report menu entry with a fixed code, name, icon and sort order, plus a mutable selected flag;
 * its natural ordering uses sort alone.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

/**
 * 报表菜单项：报表编号、名称、图标；sort 决定菜单顺序（Collections.sort）
 */
public class DepartmentBean implements Serializable, Comparable<DepartmentBean> {
    private final String code;
    private final String departName;
    private final int icon;
    private final int sort;
    private boolean selected;

    public DepartmentBean(String code, String departName, int icon, int sort, boolean selected) {
        this.code = code;
        this.departName = departName;
        this.icon = icon;
        this.sort = sort;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getDepartName() {
        return departName;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(DepartmentBean o) {
        // Integer.compare avoids the overflow that sort - o.sort could hit; sort 1 against 3 gives
        // a negative value, so 1 comes first, and equal sorts give 0, which Collections.sort keeps
        // in their original order.
        return Integer.compare(sort, o.sort);
    }
}
