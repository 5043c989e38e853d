/*
 * Immutable upload result built in a single constructor call; there are no getters, so its values
 * are reached through field-based JSON conversion rather than through accessors.
 */
package com.wellarix.qiaocai.module.webhfive.mvp;

import java.io.Serializable;

/**
 * 上传结果，转成JSON交给H5页面的回调：status 为 "success" 或 "fail"，code 成功为0、失败为2。
 */
public class UpLoadResultBean implements Serializable {
    private String fileId;
    private String fileName;
    private String format;
    private String url;
    private String status;
    private int code;

    public UpLoadResultBean(String fileId, String fileName, String format, String url, String status, int code) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.format = format;
        this.url = url;
        this.status = status;
        this.code = code;
    }
}
