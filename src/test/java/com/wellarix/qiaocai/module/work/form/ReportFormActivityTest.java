package com.wellarix.qiaocai.module.work.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.view.PullRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServerRule;
import unnamed.ProjectSelectDialog;
import unnamed.StaffChooseDialog;

/**
 * Report forms (and their reload after a filter): ReportFormActivity opened by menu code against the backend stand-in. Seed
 * expenses of today (seed/report.json): 张三 1200+300.50, 王五 860, 赵六 99.90, 孙七 450, 周八 2000 as 经办人.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFormActivityTest {
    private static final String ALL = "staff_statement,department_statement,project_statement,const_center_statement,company_statement";

    @Rule public StubServerRule server = new StubServerRule();

    private ActivityController<ReportFormActivity> controller;
    private ReportFormActivity activity;
    private RecyclerView list;

    @Before
    public void login() {
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
    }

    private void open(String codes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFormActivity.class).putExtra("menuCode", codes);
        controller = Robolectric.buildActivity(ReportFormActivity.class, intent).setup();
        activity = controller.get();
        list = ((PullRecyclerView) activity.findViewById(R.id.mRecyclerView)).getRecyclerView();
    }

    private String text(int id) {
        return ReportDialogs.text(activity.getWindow().getDecorView(), id);
    }

    private void awaitRows(int rows) {
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        ReportDialogs.layout(list, 700, 2000);
    }

    private String row(int i, int id) {
        return ReportDialogs.text(list.findViewHolderForAdapterPosition(i).itemView, id);
    }

    /** Staff report: ranks and totals, a row opens its H5 detail, the staff filter reloads it, the menu switches to the project report. */
    @Test
    public void staffReportFilterAndMenuToProjectReport() {
        open(ALL);
        assertEquals("员工报表", text(R.id.tvWebTitle));
        awaitRows(5);
        server.await(() -> "选择员工(6)".equals(text(R.id.tvStaffSum)));
        assertEquals("周八", row(0, R.id.tvName));
        assertEquals("2000.00", row(0, R.id.tvMoney));
        assertEquals("张三", row(1, R.id.tvName));
        assertEquals("1500.50", row(1, R.id.tvMoney));
        assertEquals("2单", row(1, R.id.tvCostNum));
        assertEquals("员工总计", text(R.id.tvBottomType));
        assertEquals("4910.40", text(R.id.tvMoneySum));
        assertEquals("全部", text(R.id.tvStaff));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("pageUrl").endsWith("menuCode=staff_statement&id=E1"));

        // the staff filter: opened on everyone, none, then 研发部 (张三 李四 赵六); the report reloads
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the fast-click guard
        activity.findViewById(R.id.rlRight).performClick();
        ShadowLooper.idleMainLooper();
        View root = ((StaffChooseDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        RecyclerView staff = root.findViewById(R.id.mRecyclerView);
        server.await(() -> staff.getAdapter() != null && staff.getAdapter().getItemCount() > 0);
        assertEquals("已选员工 (6)", ReportDialogs.text(root, R.id.tvChoosedNum));
        root.findViewById(R.id.tvChoosed).performClick(); // 取消全选
        assertEquals("已选员工 (0)", ReportDialogs.text(root, R.id.tvChoosedNum));
        ReportDialogs.layout(staff, 700, 2000);
        staff.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlDepart).performClick(); // 示例科技
        ReportDialogs.layout(staff, 700, 2000);
        staff.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageDepartChoose).performClick(); // 研发部
        assertEquals("已选员工 (3)", ReportDialogs.text(root, R.id.tvChoosedNum));
        root.findViewById(R.id.tvSave).performClick();
        awaitRows(2);
        assertEquals("张三", row(0, R.id.tvName));
        assertEquals("赵六", row(1, R.id.tvName));
        assertEquals("1600.40", text(R.id.tvMoneySum));
        assertEquals("等3人", text(R.id.tvSum));

        // the menu of report types: 项目报表
        activity.findViewById(R.id.lineTitle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lineDepart).getVisibility());
        RecyclerView menu = activity.findViewById(R.id.departmentRecyclerView);
        ReportDialogs.layout(menu, 700, 600);
        assertEquals(5, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("项目报表", text(R.id.tvWebTitle));
        awaitRows(4);
        assertEquals("渠道拓展", row(0, R.id.tvName));
        assertEquals("2450.00", row(0, R.id.tvMoney));
        assertEquals("项目总计", text(R.id.tvBottomType));
        assertEquals("4910.40", text(R.id.tvMoneySum));
    }

    /** Opens the project filter of the open report, waits for companyRows companies and goes on with every company to the project step. */
    private ProjectSelectDialog projectStepOnEveryCompany(int companyRows) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the fast-click guard
        activity.findViewById(R.id.rlRight).performClick();
        ShadowLooper.idleMainLooper();
        ProjectSelectDialog dialog = (ProjectSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View root = dialog.getView();
        RecyclerView companies = ((PullRecyclerView) root.findViewById(R.id.mRecyclerViewCompany)).getRecyclerView();
        server.await(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() == companyRows);
        root.findViewById(R.id.tvSave).performClick(); // 下一步 with every company
        server.await(() -> dialog.getChildFragmentManager().getFragments().size() == 1);
        return dialog;
    }

    /** E5: the project filter takes each tap, so two projects are chosen and the report reloads with both. */
    @Test
    public void projectFilterTakesTwoProjects() {
        open("project_statement");
        awaitRows(4);
        ProjectSelectDialog dialog = projectStepOnEveryCompany(3);
        View root = dialog.getView();
        View fragment = dialog.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView projects = ((PullRecyclerView) fragment.findViewById(R.id.mRecyclerView)).getRecyclerView();
        fragment.findViewById(R.id.tvChoosed).performClick(); // 取消全选: the report opened on every project
        assertEquals("已选项目 (0)", ReportDialogs.text(fragment, R.id.tvChoosedNum));
        ReportDialogs.layout(projects, 700, 2000);
        for (String name : new String[] {"品牌推广", "渠道拓展", "品牌推广", "品牌推广"}) { // chosen, unchosen, chosen again
            for (int i = 0; i < projects.getAdapter().getItemCount(); i++) {
                View row = projects.findViewHolderForAdapterPosition(i).itemView;
                if (name.equals(ReportDialogs.text(row, R.id.tvName))) {
                    row.performClick();
                    ReportDialogs.layout(projects, 700, 2000);
                    break;
                }
            }
        }
        assertEquals("已选项目 (2)", ReportDialogs.text(fragment, R.id.tvChoosedNum));
        root.findViewById(R.id.tvSave).performClick(); // 确定
        awaitRows(2);
        assertEquals("渠道拓展", row(0, R.id.tvName));
        assertEquals("品牌推广", row(1, R.id.tvName));
        assertEquals("选择项目(2)", text(R.id.tvStaffSum));
    }

    /** The screen turns while the project filter is open: the filter comes back and still reaches its project step. */
    @Test
    public void projectFilterSurvivesRecreation() {
        open("project_statement");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the fast-click guard
        activity.findViewById(R.id.rlRight).performClick();
        ShadowLooper.idleMainLooper();
        activity = controller.recreate().get();
        ProjectSelectDialog dialog = (ProjectSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View root = dialog.getView();
        RecyclerView companies = ((PullRecyclerView) root.findViewById(R.id.mRecyclerViewCompany)).getRecyclerView();
        server.await(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() == 3);
        root.findViewById(R.id.tvChoosed).performClick(); // 全选
        root.findViewById(R.id.tvSave).performClick(); // 下一步
        server.await(() -> root.findViewById(R.id.tvProject).getVisibility() == View.VISIBLE);
    }

    /** The screen turns while the date range or a filter other than the project one is open: the screen comes back with it closed (its answer was bound to the old screen). */
    @Test
    public void dateRangeAndFiltersCloseOnRecreation() {
        for (String code : new String[]{"const_center_statement", "company_statement", "staff_statement", "department_statement", "date"}) {
            open(code.equals("date") ? "company_statement" : code);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the fast-click guard
            activity.findViewById(code.equals("date") ? R.id.rlLeft : R.id.rlRight).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(code, activity.getSupportFragmentManager().findFragmentByTag("dialog"));
            activity = controller.recreate().get();
            ShadowLooper.idleMainLooper();
            assertNull(code, activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        }
    }

    /** 经办人/承担人: the other dimension's ranking starts again at its first page, not appended to the rows loaded before. */
    @Test
    public void bearerDimensionReplacesAPagedRanking() {
        JsonArray employees = server.state().arr("reportEmployees"), expenses = server.state().arr("reportExpenses");
        for (int i = 0; i < 21; i++) { // 26 employees with expenses: two pages of 经办人
            JsonObject e = new JsonObject();
            e.addProperty("id", "M" + i);
            e.addProperty("name", "员工" + i);
            e.addProperty("departId", "D2");
            employees.add(e);
            JsonObject x = expenses.get(0).getAsJsonObject().deepCopy();
            x.addProperty("id", "MX" + i);
            x.addProperty("amount", 10);
            x.addProperty("employeeId", "M" + i);
            x.addProperty("bearerId", "E1");
            expenses.add(x);
        }
        open("staff_statement");
        awaitRows(20);
        activity.findViewById(R.id.tvUnderwriter).performClick();
        server.await(() -> "1410.00".equals(row(1, R.id.tvMoney)));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("张三", row(1, R.id.tvName));
    }

    /** 1003 companies and the project filter on all of them: confirming keeps the project of a company past the first 1000. */
    @Test
    public void projectFilterOnEveryCompanyKeepsUnloadedCompanies() {
        ReportDialogs.addCompanies(server.state(), 1000);
        JsonObject project = server.state().find("reportProjects", "id", "P3").deepCopy();
        project.addProperty("id", "PX");
        project.addProperty("name", "海外仓");
        project.addProperty("companyId", "RX999");
        server.state().arr("reportProjects").add(project);
        JsonObject expense = server.state().arr("reportExpenses").get(0).getAsJsonObject().deepCopy();
        expense.addProperty("id", "XX");
        expense.addProperty("projectId", "PX");
        expense.addProperty("companyId", "RX999");
        server.state().arr("reportExpenses").add(expense);
        open("project_statement");
        awaitRows(5);
        ProjectSelectDialog dialog = projectStepOnEveryCompany(1000); // 3 companies not loaded
        dialog.getView().findViewById(R.id.tvSave).performClick(); // 确定
        awaitRows(5);
        assertEquals("全部", text(R.id.tvStaff));
    }
}
