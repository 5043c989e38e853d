/*
 * Carries one app update record: a version string, a package URL, the update text and an integer
 * update type. The @SerializedName keys fix the JSON names Gson reads and writes, so renaming a
 * Java field keeps the mapping. Nothing is validated, so the strings may be null, and an
 * updateType missing from the JSON stays 0.
 */
package com.wellarix.qiaocai.module.updateapp;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class UpdateAppBean implements Serializable {
    @SerializedName("appVersion")
    private String appVersion; //APP版本号
    @SerializedName("pkgUrl")
    private String pkgUrl; // 包地址
    @SerializedName("updateContent")
    private String updateContent; //更新内容
    @SerializedName("updateType")
    private int updateType; //更新类型

    public String getAppVersion() {
        return appVersion;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
