/*
 * Serializable holder for one category code, which is set only through the constructor and has no
 * accessors.
 */
package com.wellarix.qiaocai.module.webhfive.mvp;

import java.io.Serializable;

public class CategoryNoteBean implements Serializable {
    private String categoryCode;

    public CategoryNoteBean(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
