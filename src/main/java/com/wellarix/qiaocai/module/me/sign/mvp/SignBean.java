/*
 * Serializable holder for a password and a signature picture URL. It can be built from the
 * password alone or from both values, and both fields stay mutable through setters.
 */
package com.wellarix.qiaocai.module.me.sign.mvp;

import java.io.Serializable;

public class SignBean implements Serializable {

    private String password;

    /**
     * 签名的图片URL
     */
    private String picUrl;

    /**
     * Leaves picUrl null until setPicUrl supplies it.
     */
    public SignBean(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public SignBean(String password, String picUrl) {
        this.password = password;
        this.picUrl = picUrl;
    }
}
