/*
 * Builds and drives the report-type picker for cost reports. Five string codes name the report
 * types; createDepartmentList turns the caller's codes into sorted, selectable DepartmentBean
 * entries with Chinese labels and icons, and getStatementName returns the same labels.
 * dispatchStatement and openChart turn a report type plus a page position or chart title into
 * calls on CostContract.Presenter, which does the loading. showCostCenterNames fills two TextViews
 * with a short name list and a count suffix.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostParamsBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StatementUtil {

    /**
     * Codes are compared with equals throughout; any string that is not one of the first four is
     * treated as the company report.
     */
    public static final String staffStatementType = "staff_statement";
    public static final String departmentStatementType = "department_statement";
    public static final String projectStatementType = "project_statement";
    public static final String constCenterStatementType = "const_center_statement";
    public static final String companyStatementType = "company_statement";

    /**
     * Group type values written into params before the company overview loads.
     */
    private static final String groupTypeFirst = "0";
    private static final String groupTypeSecond = "1";

    public static final String trendTimeKey = "trendTime";
    public static final String expenseAmountKey = "expenseAmount";

    /**
     * One bean is made per input code, duplicates included, and unknown codes become company
     * beans; the fourth argument runs from 0 to 4 in type order.
     */
    public static List<DepartmentBean> createDepartmentList(List<String> statements, String type){
        List<DepartmentBean> statementList = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) {
            DepartmentBean departmentBean;
            if (statements.get(i).equals(staffStatementType)){ //员工报表
                departmentBean = new DepartmentBean(staffStatementType,"员工报表", R.mipmap.icon_depart_staff,0,false);
            }else if (statements.get(i).equals(departmentStatementType)){ //部门报表
                departmentBean = new DepartmentBean(departmentStatementType,"部门报表",R.mipmap.icon_depart_ment,1,false);
            }else if (statements.get(i).equals(projectStatementType)){ //项目报表
                departmentBean = new DepartmentBean(projectStatementType, "项目报表",R.mipmap.icon_depart_project,2,false);
            }else if (statements.get(i).equals(constCenterStatementType)){ //成本中心报表
                departmentBean = new DepartmentBean(constCenterStatementType, "成本中心报表",R.mipmap.icon_depart_const,3,false);
            }else {
                departmentBean = new DepartmentBean(companyStatementType, "公司报表",R.mipmap.icon_depart_company, 4,false);
            }
            // TextUtils.isEmpty treats null and empty alike, so a null type selects nothing here.
            if (!TextUtils.isEmpty(type) && departmentBean.getCode().equals(type)){
                departmentBean.setSelected(true);
            }
            statementList.add(departmentBean);
        }
        // Sorting uses DepartmentBean's own ordering, so the default selection below picks the
        // first entry after sorting.
        Collections.sort(statementList);
        // An empty statements list makes get(0) throw IndexOutOfBoundsException.
        if (TextUtils.isEmpty(type)){ //没有传入报表类型时，默认选中第一个
            DepartmentBean departmentBean = statementList.get(0);
            departmentBean.setSelected(true);
        }
        return statementList;
    }


    /**
     * Returns early only when title is present and mapped to true; a key mapped to null throws on
     * unboxing.
     */
    public static void openChart(Map<String, Boolean> expand, String title, CostParamsBean params, CostContract.Presenter presenter,String statementType) {
        if (expand.containsKey(title) && expand.get(title)) {
            return;
        }
        if ("DepartChart".equals(title)) {
            presenter.loadRegionTrend(params,statementType);
        } else if ("BarChart".equals(title)) {
            presenter.loadDepartDetail(params,statementType);
        } else if ("CostChart".equals(title)) {
            presenter.loadBudgetCost(params,statementType);
        } else if ("TemplateChart".equals(title)) {
            presenter.loadDeptTrend(params,statementType);
        } else {
            presenter.loadRegionCost(params,statementType);
        }
    }

    /**
     * statement must be non-null because equals is called on it; unknown codes get the company
     * label.
     */
    public static String getStatementName(String statement){
        String statementName;
        if (statement.equals(staffStatementType)){
            statementName = "员工报表";
        }else if (statement.equals(departmentStatementType)){
            statementName = "部门报表";
        }else if (statement.equals(projectStatementType)){
            statementName = "项目报表";
        }else if (statement.equals(constCenterStatementType)){
            statementName = "成本中心报表";
        }else { //公司报表
            statementName = "公司报表";
        }
        return statementName;
    }

    /**
     * position selects the primary load for the report type, and a paired second load follows
     * unless onlyLoadFirst is set; each braceless if guards only that second call.
     */
    public static void dispatchStatement(int position,String statementType, CostParamsBean params, CostContract.Presenter presenter,boolean onlyLoadFirst){
        // Staff reports pass the raw position as the index, so position 5 reaches loadOrderCost
        // with 5.
        if (statementType.equals(staffStatementType)){ //员工报表
            if (position == 0) {
                presenter.loadMonthlyCost(params,position,statementType);
                if (!onlyLoadFirst)
                presenter.loadDepartDetail(params,statementType);
            } else if (position == 1) {
                presenter.loadCostRank(params,position,statementType); //加载费用排名TopN
                if (!onlyLoadFirst)
                presenter.loadBudgetCost(params,statementType);
            } else if (position == 2) {
                presenter.loadQuarterCost(params,position,statementType); //加载季度
                if (!onlyLoadFirst)
                presenter.loadDeptTrend(params,statementType);
            } else {
                presenter.loadOrderCost(params,position,statementType); //加载费用归类
                if (!onlyLoadFirst)
                presenter.loadRegionCost(params,statementType);
            }
        }else if (statementType.equals(departmentStatementType)){ //部门报表
           // Department reports put the cost page at position 0, so positions 1 to 3 pass position
           // minus one, and any higher position passes 3.
           if (position == 0){
               presenter.loadCostPage(params,3);
               if (!onlyLoadFirst)
               presenter.loadRegionTrend(params,statementType);
            }else if (position == 1){
                presenter.loadMonthlyCost(params,0,statementType); //加载部门月费用
                if (!onlyLoadFirst)
                presenter.loadDepartDetail(params,statementType);
            }else if (position == 2){
                presenter.loadCostRank(params,1,statementType); //加载费用排名TopN
                if (!onlyLoadFirst)
                presenter.loadBudgetCost(params,statementType);
            } else if (position == 3) {
                presenter.loadQuarterCost(params,2,statementType); //加载季度
                if (!onlyLoadFirst)
                presenter.loadDeptTrend(params,statementType);
            } else {
                presenter.loadOrderCost(params,3,statementType); //加载费用归类
                if (!onlyLoadFirst)
                presenter.loadRegionCost(params,statementType);
            }
        }else if (statementType.equals(projectStatementType)){ //项目报表
            // Project reports pass 3 at position 0 and the raw position everywhere else.
            if (position == 0) {
                presenter.loadMonthlyCost(params,3,statementType); //加载月费用
                if (!onlyLoadFirst)
                presenter.loadDepartDetail(params,statementType);
            }else if (position == 1){
                presenter.loadCostRank(params,position,statementType); //加载费用排名TopN
                if (!onlyLoadFirst)
                presenter.loadBudgetCost(params,statementType);
            }else if (position == 2){
                presenter.loadQuarterCost(params,position,statementType); //加载季度
                if (!onlyLoadFirst)
                presenter.loadDeptTrend(params,statementType);
            }else {
                presenter.loadOrderCost(params,position,statementType); //加载费用归类
                if (!onlyLoadFirst)
                presenter.loadRegionCost(params,statementType);
            }
        }else if (statementType.equals(constCenterStatementType)){ //成本中心报表
            // Cost center reports pass the fixed indexes 3, 1, 2 and 3, whatever the position.
            if (position == 0) {
                presenter.loadMonthlyCost(params,3,statementType); //加载月费用
                if (!onlyLoadFirst)
                presenter.loadDepartDetail(params,statementType);
            }else if (position == 1){
                presenter.loadCostRank(params,1,statementType); //加载费用排名TopN
                if (!onlyLoadFirst)
                presenter.loadBudgetCost(params,statementType);
            }else if (position == 2){
                presenter.loadQuarterCost(params,2,statementType); //加载季度
                if (!onlyLoadFirst)
                presenter.loadDeptTrend(params,statementType);
            }else {
                presenter.loadOrderCost(params,3,statementType); //加载费用归类
                if (!onlyLoadFirst)
                presenter.loadRegionCost(params,statementType);
            }
        }else { //公司
            // Company reports set the group type on params before loading the overview; positions
            // other than 0 and 1 load nothing.
            if (position == 0){
                params.setGroupType(groupTypeFirst);
                presenter.loadCostOverview(params);
            }else if (position == 1){
                params.setGroupType(groupTypeSecond);
                presenter.loadCostOverview(params);
            }
        }
    }

    public static void init(){}

    /**
     * size sets both the name cap and the suffix, while the names come from usedCostCenters: at
     * size 5 or less every list entry is joined, and above 5 the first five are, so the list must
     * hold at least five entries.
     */
    public static void showCostCenterNames(int size,List<CompanyCostCenterBean> usedCostCenters, TextView costCenters, TextView amount,String statementType){
        //最多显示5个
        int count = size > 5 ? 5 : usedCostCenters.size();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < count; i++) {
            names.append(usedCostCenters.get(i).getName()).append("、");
        }
        // Drops the trailing separator; with no names the builder is empty and deleteCharAt(-1)
        // throws StringIndexOutOfBoundsException.
        costCenters.setText(names.deleteCharAt(names.length() - 1).toString());
        // The suffix appears only when size is above two; e.g. a staff report of size 7 shows five
        // names and 等7人.
        if (size > 2) {
            if (statementType.equals(staffStatementType)){
                amount.setText("等" + size + "人");
            }else if (statementType.equals(departmentStatementType)){
                amount.setText("等" + size + "个部门");
            }else if (statementType.equals(projectStatementType)){
                amount.setText("等" + size + "个项目");
            }else if (statementType.equals(constCenterStatementType)){
                amount.setText("等" + size + "个成本中心");
            }else {
                amount.setText("等" + size + "个公司");
            }
        } else {
            amount.setText("");
        }
    }

}
