/*
 * One row of a save request, built field by field from an IndexDeployBean: it carries the flag,
 * ids, version and sort but not the title or bindingId. The activity creates a fresh instance per
 * entry on every toggle and drop, so entries never share a row.
 */
package com.wellarix.qiaocai.module.index.indexdeploy.mvp;

import java.io.Serializable;

public class IndexDeployParamsBean implements Serializable {

       private int enableFlag;//是否启用
       private String id;//主键
       private int sort;//排序
       private String userIndexConfigId;
       /**
        * Boxed Integer, so a null version on the loaded entry stays null here rather than becoming
        * 0.
        */
       private Integer version;//版本

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUserIndexConfigId() {
        return userIndexConfigId;
    }

    public void setUserIndexConfigId(String userIndexConfigId) {
        this.userIndexConfigId = userIndexConfigId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "IndexDeployBean{" +
                "enableFlag=" + enableFlag +
                ", id=" + id +
                ", sort=" + sort +
                ", userIndexConfigId='" + userIndexConfigId + '\'' +
                ", version=" + version +
                '}';
    }
}
