/*
 * Read-only workbench group parsed by Gson: a group name and its list of apps, each a WorkItem
 * carrying display data and the package details used to open it. @SerializedName pins every JSON
 * key, so fields can be renamed without changing the JSON format.
 */
package com.wellarix.qiaocai.module.work.mvp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 工作台应用分组
 */
public class WorkBean implements Serializable {
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("list")
    private List<WorkItem> list;

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the list reference itself, so changes made through it also change this group, and it
     * is null when the JSON omits list.
     */
    public List<WorkItem> getList() {
        return list;
    }

    /**
     * 一个工作应用：打开时用的 H5 包（packageCode、packVersion、packUrl）和页面地址
     */
    public static class WorkItem implements Serializable {
        @SerializedName("applyId")
        private String applyId;
        @SerializedName("iterName")
        private String iterName;
        @SerializedName("icon")
        private String icon;
        /**
         * 1 为可用，其它值图标置灰
         */
        @SerializedName("enableFlag")
        private int enableFlag;
        @SerializedName("packageCode")
        private String packageCode;
        @SerializedName("packVersion")
        private String packVersion;
        @SerializedName("packUrl")
        private String packUrl;
        @SerializedName("pageUrl")
        private String pageUrl;

        public String getApplyId() {
            return applyId;
        }

        public String getIterName() {
            return iterName;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * An absent enableFlag reads 0, which is not 1, so such an item counts as unavailable.
         */
        public int getEnableFlag() {
            return enableFlag;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getPackVersion() {
            return packVersion;
        }

        public String getPackUrl() {
            return packUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
