/*
 * Wraps one category id, set only through the constructor and exposed by no getter or setter.
 */
package com.wellarix.qiaocai.module.msg.documents.mvp;

import java.io.Serializable;

public class QueryFirstMsgParams implements Serializable {
    private String categoryId;

    public QueryFirstMsgParams(String categoryId) {
        this.categoryId = categoryId;
    }
}
