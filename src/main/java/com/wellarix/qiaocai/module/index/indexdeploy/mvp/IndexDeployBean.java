/*
 * Holds one home-screen entry as loaded for the list. The activity treats an enableFlag of 1 as
 * on, and a finished drag rewrites sort to the entry's list index. The ids, flag, sort and version
 * are copied into each save row. The class is mutable and Serializable, and the activity changes
 * the same instances the adapter shows.
 */
package com.wellarix.qiaocai.module.index.indexdeploy.mvp;

import java.io.Serializable;

public class IndexDeployBean implements Serializable {

       /**
        * Not copied into save rows and left out of toString.
        */
       private int bindingId;
       private int enableFlag;//是否启用
       private String id;//主键
       private int sort;//排序
       private String title;
       private String userIndexConfigId;
       private Integer version;//版本

    public int getBindingId() {
        return bindingId;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
                ", title='" + title + '\'' +
                ", userIndexConfigId='" + userIndexConfigId + '\'' +
                ", version=" + version +
                '}';
    }
}
