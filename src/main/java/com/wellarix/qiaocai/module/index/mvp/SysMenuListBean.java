/*
 * Describes one menu module: an id, a code, a name and a sort number, plus the list of menus
 * inside it. Menus is a non-static inner class, so each Menus object belongs to an enclosing
 * SysMenuListBean instance and must be created through one, as outer.new Menus(). Because it is
 * Serializable and holds a hidden reference to that outer instance, serializing a Menus also
 * writes its enclosing module. All members are plain fields with a getter and a setter and no
 * validation.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;

public class SysMenuListBean implements Serializable {

    private int bindingId;
    /**
     * Null until set; getMenus returns this same list, so changes made through it alter this
     * object.
     */
    private List<Menus> menus;
    private String moduleCode;
    private String moduleName;
    /**
     * Stored only; nothing here orders modules by it, so any sorting is left to the caller.
     */
    private int sort;

    public int getBindingId() {
        return bindingId;
    }

    public List<Menus> getMenus() {
        return menus;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSort() {
        return sort;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

    public void setMenus(List<Menus> menus) {
        this.menus = menus;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public class Menus implements Serializable {
        /**
         * Defaults to false when never set; its getter is isDisplay, the usual form for a boolean
         * property.
         */
        private boolean display;
        private String menuName;
        private String packUrl;
        private String packVersion;
        private String packageCode;
        private String pageUrl;
        /**
         * Stored and returned as is; no permission check happens in this class.
         */
        private String permissionCode;

        public String getMenuName() {
            return menuName;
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

        public String getPermissionCode() {
            return permissionCode;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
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

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }
    }


}
