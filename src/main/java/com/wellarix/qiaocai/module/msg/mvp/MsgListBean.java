/*
 * Pairs an int view type with an optional MsgBean, both read back unchanged through plain
 * accessors.
 */
package com.wellarix.qiaocai.module.msg.mvp;

import java.io.Serializable;

/**
 * 消息页面实体类
 */
public class MsgListBean implements Serializable {
    private int viewType;
    private MsgBean msgBean;

    /**
     * This constructor leaves msgBean null, so getMsgBean must be null-checked for items built
     * this way.
     */
    public MsgListBean(int viewType) {
        this.viewType = viewType;
    }

    public MsgListBean(int viewType, MsgBean msgBean) {
        this.viewType = viewType;
        this.msgBean = msgBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
