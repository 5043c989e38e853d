/*
 * Holds one node of a parent-linked tree: each node keeps a reference to its parent and a mutable
 * list of children, and the tree queries walk those links. Collapsing spreads downward through the
 * whole subtree, while opening changes only the node itself. A row can therefore be open while an
 * ancestor is shut. The level is recomputed on every call by counting parents up to the root.
 */
package com.wellarix.qiaocai.view.treelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织树节点（部门或员工）。部门的 count 为其下（含下级部门）员工数；员工 count 为 "1"。
 * 节点连同 parent/children 一起序列化，ListUtils.deepCopy 复制的是整棵树。
 */
public class Node<T> implements Serializable {
    private String id;
    private String pId;
    private String name;
    private String deptCode;
    private String count = "0";
    private String avatar;
    private String employeeNo;
    private boolean employee;
    private int icon = -1;
    private boolean expand;
    private boolean checked;
    private Node parent;
    /**
     * Starts empty rather than null, so isLeaf and the collapse loop in setExpand never need a
     * null check. Callers add children through getChildren, which returns this same list.
     */
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Node(String id, String pId, String name, String deptCode) {
        this(id, pId, name);
        this.deptCode = deptCode;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public boolean isEmployee() {
        return employee;
    }

    public void setEmployee(boolean employee) {
        this.employee = employee;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return expand;
    }

    /** 收起时同时收起全部下级 */
    public void setExpand(boolean expand) {
        this.expand = expand;
        // Only collapsing recurses. setExpand(true) opens just this node, so after an earlier
        // collapse, reopening a parent shows its children still collapsed.
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isRootNode() {
        return parent == null;
    }

    public boolean isParentExpand() {
        // A root has no parent and so reports false here, even though no ancestor can hide it.
        return parent != null && parent.isExpand();
    }

    /** 所在层级，根为 0 */
    public int getLevel() {
        // Walks up the parent chain on every call: a child of a root returns 1 and its child
        // returns 2, so the cost grows with depth.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
