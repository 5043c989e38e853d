/*
 * Immutable request body holding one menu code, set in the constructor and never changed
 * afterwards.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;

/**
 * 按菜单编码查询菜单的请求参数（sysMenu/get-by-code）
 */
public class SysMenuBean implements Serializable {

    private String menuCode;

    public SysMenuBean(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuCode() {
        return menuCode;
    }
}
