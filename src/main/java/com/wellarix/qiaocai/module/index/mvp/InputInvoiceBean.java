/*
 * Holds one invoice entry: display text, icon URL, jump type, the package, page and pack values
 * used for navigation, string parameters and two boolean flags. Gson maps each annotated field
 * from the JSON key of the same name. ChoiceBillTemplateBean can wrap an instance as one choice
 * entry, and all accessors pass values straight through.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class InputInvoiceBean implements Serializable {

    /**
     * packUrl : 补充属性参数
     * packVersion : 补充属性参数
     * packageCode : 待办包唯一编码
     * pageUrl : 跳转链接
     * params : 业务处理方法参数
     */

    @SerializedName("copyWriting")
    private String copyWriting;
    @SerializedName("packUrl")
    private String packUrl;
    @SerializedName("packVersion")
    private String packVersion;
    @SerializedName("packageCode")
    private String packageCode;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * Stored as given and returned by reference, so a list changed after setParams also changes
     * what getParams returns; null when absent.
     */
    @SerializedName("params")
    private List<String> params;

    /**
     * openMailboxFlag and needOpen are primitives, so an absent or null key reads as false and
     * cannot be told apart from a false the response actually sent.
     */
    @SerializedName("openMailboxFlag")
    private boolean openMailboxFlag;

    @SerializedName("needOpen")
    private boolean needOpen;
    @SerializedName("iconUrl")
    private String iconUrl;
    /**
     * jumpType is a free string; this class neither defines nor checks any set of allowed values.
     */
    @SerializedName("jumpType")
    private String jumpType;

    public boolean isNeedOpen() {
        return needOpen;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setNeedOpen(boolean needOpen) {
        this.needOpen = needOpen;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public boolean isOpenMailboxFlag() {
        return openMailboxFlag;
    }

    public void setOpenMailboxFlag(boolean openMailboxFlag) {
        this.openMailboxFlag = openMailboxFlag;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public List<String> getParams() {
        return params;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
