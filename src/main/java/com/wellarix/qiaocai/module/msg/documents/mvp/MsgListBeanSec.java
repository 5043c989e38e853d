/*
 * Holds a message record in a second JSON shape, bound key by key through Gson's @SerializedName,
 * with plain getters and setters and no validation. Beside the fields it shares with the other
 * message record, it adds a brief, a creator name and id, a creation time and a string template
 * type. Its content is a typed list of contentBean label/value rows with colour strings, not an
 * untyped list. The jump target is AppJumpInfoBean, which adds a numeric type, a system code and a
 * utility index code. The outer type and both nested types implement Serializable.
 */
package com.wellarix.qiaocai.module.msg.documents.mvp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class MsgListBeanSec implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("brief")
    private String brief;
    /**
     * Typed list, so Gson builds each element as a contentBean. A missing key leaves it null,
     * while an empty array gives an empty list.
     */
    @SerializedName("content")
    private List<contentBean> content;
    @SerializedName("title")
    private String title; // 标题
    /**
     * receiveTime and createTime are primitive longs, so an absent key decodes to 0, not null.
     */
    @SerializedName("receiveTime")
    private long receiveTime; // 接收时间
    @SerializedName("createTime")
    private long createTime;
    /**
     * Boxed Integer rather than int, so an absent or null "categoryId" stays null here. Callers
     * unboxing it into an int get a NullPointerException. The other message record keeps its
     * category as a String.
     */
    @SerializedName("categoryId")
    private Integer categoryId;
    @SerializedName("sourceCode")
    private String sourceCode;
    @SerializedName("creatorName")
    private String creatorName;
    @SerializedName("creatorId")
    private String creatorId;
    @SerializedName("appJump")
    private AppJumpInfoBean appJump;
    @SerializedName("businessCode")
    private String businessCode;
    /**
     * Kept as a String, so template codes compare as text; for example "1" and "01" are different
     * values.
     */
    @SerializedName("templateType")
    private String templateType; // 模板
    @SerializedName("version")
    private int version;
    @SerializedName("noteContent")
    private String noteContent;
    @SerializedName("pcJump")
    private String pcJump;

    public AppJumpInfoBean getAppJump() {
        return appJump;
    }

    public String getBrief() {
        return brief;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public List<contentBean> getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public String getPcJump() {
        return pcJump;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setAppJump(AppJumpInfoBean appJump) {
        this.appJump = appJump;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(List<contentBean> content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setPcJump(String pcJump) {
        this.pcJump = pcJump;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * One label/value row of a message body. name and value hold the texts, and nameColor and
     * valueColor hold their colours as strings, passed through unchanged with no parsing or
     * default.
     */
    public static class contentBean implements Serializable{
        @SerializedName("name")
        private String name;
        @SerializedName("nameColor")
        private String nameColor; // 字的颜色
        @SerializedName("value")
        private String value;
        @SerializedName("valueColor")
        private String valueColor; // value的颜色

        public String getName() {
            return name;
        }

        public String getNameColor() {
            return nameColor;
        }

        public String getValue() {
            return value;
        }

        public String getValueColor() {
            return valueColor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameColor(String nameColor) {
            this.nameColor = nameColor;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }
    }

    /**
     * Jump target read from the "appJump" key. Beside the package URL, version, code and page URL
     * of the other jump type, it holds a numeric type, a system code and a utility index code.
     */
    public static class AppJumpInfoBean implements Serializable{
        @SerializedName("packUrl")
        private String packUrl;
        @SerializedName("pageUrl")
        private String pageUrl;
        /**
         * Declared as the concrete ArrayList, so Gson creates an ArrayList here and the field can
         * be Java-serialized with the bean. A missing key leaves it null.
         */
        @SerializedName("params")
        private ArrayList<String> params;
        /**
         * Primitive int, so a missing "type" key reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("packVersion")
        private String packVersion;
        @SerializedName("packageCode")
        private String packageCode;
        @SerializedName("systemCode")
        private String systemCode;
        @SerializedName("utilityIndexCode")
        private String utilityIndexCode;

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

        public ArrayList<String> getParams() {
            return params;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public int getType() {
            return type;
        }

        public String getUtilityIndexCode() {
            return utilityIndexCode;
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

        public void setParams(ArrayList<String> params) {
            this.params = params;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUtilityIndexCode(String utilityIndexCode) {
            this.utilityIndexCode = utilityIndexCode;
        }
    }
}
