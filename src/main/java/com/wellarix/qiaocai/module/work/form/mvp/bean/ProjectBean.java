/*
 * Project tree node filled by deserialization; after that only name and selected can be changed.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目树节点：type 0 为项目，其它为项目分组（children 为下级）；count 为节点下的项目数（项目本身为 1）
 */
public class ProjectBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private String path;
    /**
     * Defaults to 0, the project value, when the JSON omits type.
     */
    private int type;
    private int count;
    /**
     * Null when the JSON omits children; nothing here substitutes an empty list.
     */
    private List<ProjectBean> children;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public List<ProjectBean> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
