/*
 * Serializable result holder that pairs an untyped list of values with a flag saying whether the
 * action was cancelled.
 */
package com.wellarix.qiaocai.module.webhfive.mvp;

import java.io.Serializable;
import java.util.List;

public class WebH5ValueBean implements Serializable {
    private List value;
    private boolean isCancel;

    public List getValue() {
        return value;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setValue(List value) {
        this.value = value;
    }
}
