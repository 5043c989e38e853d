package com.wellarix.qiaocai.module.work.form.mvp.bean;

import java.io.Serializable;

/**
 * 员工列表请求参数（org-depart/employee-list-by-count）；无字段即取整个组织
 */
public class EmployeeParamsBean implements Serializable {
}
