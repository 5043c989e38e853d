/*
 * Read-only label and value row of a message card, filled by Gson; each @SerializedName matches
 * its field name, so renaming a field leaves the JSON key unchanged.
 */
package com.wellarix.qiaocai.module.msg.documents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息卡片中的一行：名称和值，各带颜色（如 "#666666"）
 */
public class NoteContentBean implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    /**
     * Colors arrive as plain strings and are not parsed or checked in this class.
     */
    @SerializedName("nameColor")
    private String nameColor;
    @SerializedName("valueColor")
    private String valueColor;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getValueColor() {
        return valueColor;
    }
}
