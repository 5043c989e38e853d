/*
 * Serializable holder for one menu entry's settings: a display name, an int permission flag,
 * permission and excluded-permission codes, a display switch, a page address, a package address,
 * code and version, and a list of string parameters. Every accessor reads or writes one field
 * directly, with no checks or copies. Strings and the list therefore stay null until set, and the
 * int and boolean default to 0 and false.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class SysMenuResultBean implements Serializable {

    private String menuName;
    private int permissionFlag;
    private String packageCode;
    private boolean display;
    private String pageUrl;
    private String packUrl;
    private String packVersion;
    private String excludePermissionCode;
    private String permissionCode;
    private List<String> params;

    public String getMenuName() {
        return menuName;
    }

    public int getPermissionFlag() {
        return permissionFlag;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public boolean isDisplay() {
        return display;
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

    public String getExcludePermissionCode() {
        return excludePermissionCode;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public List<String> getParams() {
        return params;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setPermissionFlag(int permissionFlag) {
        this.permissionFlag = permissionFlag;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setDisplay(boolean display) {
        this.display = display;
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

    public void setExcludePermissionCode(String excludePermissionCode) {
        this.excludePermissionCode = excludePermissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    /**
     * The caller's list reference is stored as is, so later changes made to that list show through
     * getParams.
     */
    public void setParams(List<String> params) {
        this.params = params;
    }
}
