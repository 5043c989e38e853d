/*
 * Serializable holder for one link code string, set once by the constructor; nothing here reads it
 * back.
 */
package com.wellarix.qiaocai.module.me.mvp;

import java.io.Serializable;

/**
 * 文件名： LinkCodeBean
 * 说 明： 链接code
 */
public class LinkCodeBean implements Serializable {
    private String linkCode;

    public LinkCodeBean(String linkCode) {
        this.linkCode = linkCode;
    }
}
