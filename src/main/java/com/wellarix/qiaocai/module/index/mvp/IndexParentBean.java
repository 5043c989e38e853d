/*
 * Describes one home module entry: its code, name and icon, left and right tab names with their
 * page URLs, package and page values, string parameters, and the IndexChildBean statistics held in
 * data. IndexResultBean keeps a list of these as statics.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class IndexParentBean implements Serializable {

    private String leftPageUrl;
    private String leftTabName;
    private String moduleCode;
    private String moduleIcon;
    private String moduleName;
    /**
     * Set at creation through the only constructor, which leaves every other field null; the class
     * has no no-argument constructor.
     */
    private int itemType;


    private String packageCode;
    private String pageUrl;
    /**
     * Returned by reference from getParams; may be null.
     */
    private List<String> params;
    private String packUrl;
    private String packVersion;

    public String getPackageCode() {
        return packageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sole constructor, so code that builds an entry by hand must pass itemType and then fill
     * everything else through setters.
     */
    public IndexParentBean(int itemType){
        this.itemType = itemType;
    }

    /**
     * Pairs with the left tab name and URL; each of the four strings is independent, so one can be
     * present without its partner.
     */
    private String rightPageUrl;
    private String rightTabName;
    /**
     * Nested statistics, null until set or parsed, so callers reading values such as
     * getData().getTitle() must check for null first.
     */
    private IndexChildBean data;

    public String getLeftPageUrl() {
        return leftPageUrl;
    }

    public String getLeftTabName() {
        return leftTabName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getRightPageUrl() {
        return rightPageUrl;
    }

    public String getRightTabName() {
        return rightTabName;
    }

    public IndexChildBean getData() {
        return data;
    }

    public void setLeftPageUrl(String leftPageUrl) {
        this.leftPageUrl = leftPageUrl;
    }

    public void setLeftTabName(String leftTabName) {
        this.leftTabName = leftTabName;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setRightPageUrl(String rightPageUrl) {
        this.rightPageUrl = rightPageUrl;
    }

    public void setRightTabName(String rightTabName) {
        this.rightTabName = rightTabName;
    }

    public void setData(IndexChildBean data) {
        this.data = data;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }


}
