/*
 * Carries the inputs of a paged message query: a category id, a page number and a page size, each
 * set and read through plain accessors.
 */
package com.wellarix.qiaocai.module.msg.documents.mvp;

import java.io.Serializable;

public class MsgQueryParamsBean implements Serializable {
    private String categoryId;
    /**
     * pageNo and pageSize start at 0 until set, and nothing here rejects zero or negative values.
     */
    private int pageNo;
    private int pageSize;

    public String getCategoryId() {
        return categoryId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
