/*
 * Selectable company or cost-center entry: id and code come only from deserialization, while name,
 * companyId and selected can be changed through their setters.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

/**
 * 公司 / 成本中心选择项：companyId 为成本中心所属公司；selected 为选择框状态
 */
public class CompanyCostCenterBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private String companyId;
    /**
     * Starts false, because no constructor or initializer sets it.
     */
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
