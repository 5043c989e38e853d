/*
 * Wraps the list of rows that saveConfig receives; setList keeps the given list itself, not a
 * copy.
 */
package com.wellarix.qiaocai.module.index.indexdeploy.mvp;

import java.io.Serializable;
import java.util.List;

public class UpdateBean implements Serializable {

    private List<IndexDeployParamsBean> list;

    public List<IndexDeployParamsBean> getList() {
        return list;
    }

    public void setList(List<IndexDeployParamsBean> list) {
        this.list = list;
    }
}
