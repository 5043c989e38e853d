/*
 * Serializable data holder for a link lookup result: a pack URL, pack version, package code, page
 * URL and a list of string parameters. Each field is exposed through a plain getter and setter
 * with no validation or defaults.
 */
package com.wellarix.qiaocai.module.me.mvp;

import java.io.Serializable;
import java.util.List;

public class LinkResultBean implements Serializable {
    private String packUrl;//	资源抓取url
    private String packVersion;//	拓展包版本
    private String packageCode;//	拓展包code
    private String pageUrl;//	页面地址
    /**
     * Stays null until setParams is called or a deserializer fills it; getParams returns this same
     * list reference.
     */
    private List<String> params;//	过滤条件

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
