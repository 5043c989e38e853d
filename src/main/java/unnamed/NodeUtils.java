/*
 * Builds the employee picker tree from organisation data. Department nodes come from TreeHelper,
 * and each department's employees are appended as leaf nodes with count 1. The tree is then walked
 * in preorder from each root to build the flat display list. During the walk, every department's
 * count is set to the number of employees beneath it, sub-departments included.
 */
package unnamed;

import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织数据转员工树：部门节点由 TreeHelper 按字段标记建立，再把各部门的员工（employeeLis）挂为其下的员工节点。
 * 部门的 count 为其下（含下级部门）员工数。
 */
public class NodeUtils {

    public static List<Node> convertToNodes(List<CompanyOrganizationBean> departments) {
        List<Node> departNodes = TreeHelper.flattenTree(departments, 0);
        for (Node depart : departNodes) {
            for (CompanyOrganizationBean bean : departments) {
                // Matches a department node to its bean by id. Only the first matching bean adds
                // employees, because of the break.
                if (bean.getId() != null && bean.getId().equals(depart.getId()) && bean.getEmployeeLis() != null) {
                    for (CompanyOrganizationBean staff : bean.getEmployeeLis()) {
                        Node node = new Node(staff.getId(), depart.getId(), staff.getName());
                        node.setEmployee(true);
                        node.setCount("1");
                        node.setAvatar(staff.getAvatar());
                        node.setEmployeeNo(staff.getEmployeeNo());
                        node.setParent(depart);
                        depart.getChildren().add(node);
                    }
                    break;
                }
            }
        }
        List<Node> result = new ArrayList<>();
        for (Node node : departNodes) {
            if (node.isRootNode()) {
                addWithCount(result, node);
            }
        }
        return result;
    }

    /** 先序加入节点，返回其下员工数 */
    private static int addWithCount(List<Node> result, Node node) {
        result.add(node);
        if (node.isEmployee()) {
            return 1;
        }
        // Example: a department with two employees and a sub-department holding three employees
        // gets count 5.
        int count = 0;
        for (Object child : node.getChildren()) {
            count += addWithCount(result, (Node) child);
        }
        node.setCount(String.valueOf(count));
        return count;
    }

    /** 第一个根节点（组织数据里为 id "-1" 的“列表”） */
    public static Node getRootNode(List<Node> nodes) {
        for (Node node : nodes) {
            // Employee nodes are skipped, so only a department can be returned.
            if (node.isRootNode() && !node.isEmployee()) {
                return node;
            }
        }
        return null;
    }
}
