/*
 * Request body for image recognition holding a single file address, fixed at construction since
 * the class has no setter.
 */
package com.wellarix.qiaocai.module.index.takephoto.mvp;

import java.io.Serializable;

/**
 * 图片识别的请求参数：上传到对象存储后的文件地址
 */
public class PhotoRecognitionBean implements Serializable {

    private String fileUrl;

    public PhotoRecognitionBean(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
