/*
 * Holds two lists of CompanyOrganizationBean, parallel and tree, each stored and returned as the
 * same list object. Tree entries may nest through their own children, and nothing here links
 * entries across the two lists.
 */
package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyOrganizationStaffBean implements Serializable {


    private List<CompanyOrganizationBean> parallel;
    private List<CompanyOrganizationBean> tree;

    public List<CompanyOrganizationBean> getParallel() {
        return this.parallel;
    }

    public List<CompanyOrganizationBean> getTree() {
        return this.tree;
    }

    public void setParallel(List<CompanyOrganizationBean> parallel) {
        this.parallel = parallel;
    }

    public void setTree(List<CompanyOrganizationBean> tree) {
        this.tree = tree;
    }
}
