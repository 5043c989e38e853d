/*
 * Write-only request body with one searchContent field, null until setSearchContent is called.
 */
package com.wellarix.qiaocai.module.work.mvp;

import java.io.Serializable;

/**
 * 应用搜索参数，searchContent 为空时取全部应用
 */
public class SearchBean implements Serializable {
    private String searchContent;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
