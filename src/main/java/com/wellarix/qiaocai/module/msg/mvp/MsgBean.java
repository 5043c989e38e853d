/*
 * Read-only message category deserialized by Gson, with every JSON key pinned by @SerializedName
 * so that renaming a field leaves its key unchanged.
 */
package com.wellarix.qiaocai.module.msg.mvp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息分类：名称、图标、未读数和最新一条消息
 */
public class MsgBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * An absent unreadCount deserializes to 0, the int default.
     */
    @SerializedName("unreadCount")
    private int unreadCount;
    @SerializedName("latestTitle")
    private String latestTitle;
    /**
     * 最新一条消息的接收时间（毫秒），0 表示该分类还没有消息
     */
    @SerializedName("latestTime")
    private long latestTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * latestTitle has no default value, so it is null whenever the JSON omits it.
     */
    public String getLatestTitle() {
        return latestTitle;
    }

    public long getLatestTime() {
        return latestTime;
    }
}
