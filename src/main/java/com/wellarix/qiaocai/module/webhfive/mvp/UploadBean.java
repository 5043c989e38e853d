/*
 * Serializable wrapper that carries a list of upload file items as its attachments. The
 * constructor stores the given list reference directly.
 */
package com.wellarix.qiaocai.module.webhfive.mvp;

import java.io.Serializable;
import java.util.List;

import unnamed.UploadFileItem;

public class UploadBean implements Serializable {
    private List<UploadFileItem> attachments;


    public UploadBean(List<UploadFileItem> list) {
        attachments = list;
    }

    public List<UploadFileItem> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadFileItem> attachments) {
        this.attachments = attachments;
    }
}
