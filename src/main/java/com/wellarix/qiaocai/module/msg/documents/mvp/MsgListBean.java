/*
 * Holds one message record decoded from JSON. Gson's @SerializedName binds each field to a JSON
 * key, so the Java names may change but the quoted keys must match the payload. The outer type is
 * Serializable and exposes every field through a plain getter and setter, with no checks or
 * conversion. The nested AppJumpInfo carries the jump target. Keys missing from the JSON leave
 * object fields null and primitive fields at zero.
 */
package com.wellarix.qiaocai.module.msg.documents.mvp;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class MsgListBean implements Serializable {

    /**
     * Declared as List<?>, so Gson has no element type to map to. JSON objects inside the list
     * arrive as generic maps and JSON numbers arrive as Double, so callers must cast each element
     * themselves.
     */
    @SerializedName("content")
    private List<?> content;
    @SerializedName("businessCode")
    private String businessCode;
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private String id;
    @SerializedName("cover")
    private String cover;
    /**
     * A primitive long, so a missing key yields 0 rather than null. Callers cannot tell an absent
     * time from the value 0 by this field alone.
     */
    @SerializedName("receiveTime")
    private long receiveTime;
    @SerializedName("pcJump")
    private String pcJump;
    @SerializedName("appJumpInfo")
    private AppJumpInfo appJumpInfo;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("sourceCode")
    private String sourceCode;
    @SerializedName("noteContent")
    private String noteContent;
    /**
     * The three int fields below share this rule: absent keys leave them at 0, so 0 is also what
     * callers see when the server sends nothing.
     */
    @SerializedName("msgProType")
    private int msgProType;
    @SerializedName("version")
    private int version;
    @SerializedName("noteTemplateType")
    private int noteTemplateType;

    public AppJumpInfo getAppJumpInfo() {
        return appJumpInfo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<?> getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public int getMsgProType() {
        return msgProType;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public int getNoteTemplateType() {
        return noteTemplateType;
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

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setAppJumpInfo(AppJumpInfo appJumpInfo) {
        this.appJumpInfo = appJumpInfo;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(List<?> content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgProType(int msgProType) {
        this.msgProType = msgProType;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNoteTemplateType(int noteTemplateType) {
        this.noteTemplateType = noteTemplateType;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Jump target decoded from the "appJumpInfo" object. It names a package by URL, version and
     * code, a page URL, and a list of string parameters, and it has only direct getters and
     * setters.
     */
    public static class AppJumpInfo {

        @SerializedName("packUrl")
        private String packUrl;
        @SerializedName("pageUrl")
        private String pageUrl;
        @SerializedName("packVersion")
        private String packVersion;
        @SerializedName("packageCode")
        private String packageCode;
        /**
         * Stays null when the key is absent, so callers must check it before iterating. An empty
         * JSON array gives an empty list instead.
         */
        @SerializedName("params")
        private List<String> params;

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

        public List<String> getParams() {
            return params;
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

        public void setParams(List<String> params) {
            this.params = params;
        }
    }
}
