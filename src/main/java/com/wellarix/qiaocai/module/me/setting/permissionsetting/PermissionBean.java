/*
 * Mutable row model for the permission list; every field has a getter and a setter, and mState is
 * false until setmState is called.
 */
package com.wellarix.qiaocai.module.me.setting.permissionsetting;

/**
 * 权限列表的一行：图标、名称、说明、是否已开启
 */
public class PermissionBean {
    private int logo;
    private String name;
    private String resume;
    private boolean mState;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public boolean ismState() {
        return mState;
    }

    /**
     * The accessors keep the m prefix as ismState and setmState, so callers must use those exact
     * names.
     */
    public void setmState(boolean mState) {
        this.mState = mState;
    }
}
