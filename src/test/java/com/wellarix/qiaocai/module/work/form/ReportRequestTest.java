/*
 * Drives the report presenter's requests against the server held by StubServerRule and checks what
 * reaches the view. A dynamic proxy stands in for the view and records the arguments of each
 * callback under the method's name. Each check then waits for the callback it expects and casts
 * its first argument to the bean the report returns. The token set in bind ties every request to
 * one seed account, so the row counts, titles and totals asserted follow from that account's seed
 * expenses for the given date range and filters.
 */
package com.wellarix.qiaocai.module.work.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.milania.libs.app.AppConfig;
import com.wellarix.qiaocai.module.work.form.mvp.bean.ChartBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostOutBean;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostParamsBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServerRule;
import unnamed.CostContract;
import unnamed.CostPresenter;
import unnamed.StatementUtil;

/**
 * The report screen's requests as it makes them (CostPresenter, StatementUtil.dispatchStatement): the
 * backend ranks and totals the seed expenses of the range and filter asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRequestTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Holds only the latest arguments per callback name: a second call of the same callback, made
     * before await reads the first, replaces it.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    private CostPresenter presenter;

    @Before
    public void bind() {
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
        // Every view method answers null, which is fine for void callbacks; a view method with a
        // primitive return type would throw NullPointerException when the presenter calls it.
        CostContract.View2 view = (CostContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CostContract.View2.class}, (p, m, args) -> {
                    calls.put(m.getName(), args);
                    return null;
                });
        presenter = new CostPresenter();
        presenter.bindView(view);
    }

    /**
     * Common request shape: first page of 20 rows, sub-departments included, employee dimension 1;
     * tests then change the filter fields they need on the returned object.
     */
    private CostParamsBean params(String menu, String from, String to) {
        CostParamsBean p = new CostParamsBean();
        p.setMenuCode(menu);
        p.setPageNo(1);
        p.setPageSize(20);
        p.setIncludeSubDepart(true);
        p.setStartTime(from);
        p.setEndTime(to);
        p.setEmployeeDimension(1);
        return p;
    }

    /**
     * Waits through the server rule until the callback has been recorded, then removes its entry
     * so a later await for the same name waits for a new call instead of returning this one.
     */
    private Object[] await(String callback) {
        server.await(() -> calls.containsKey(callback));
        return calls.remove(callback);
    }

    @Test
    public void rankingsAndTotalsFollowRangeAndFilter() {
        String today = LocalDate.now().toString();
        CostParamsBean p = params("staff_statement", today, today);
        StatementUtil.dispatchStatement(0, "staff_statement", p, presenter, false);
        CostOutBean out = (CostOutBean) await("showCostResult")[0];
        assertEquals(5, out.getList().size());
        assertEquals("周八", out.getList().get(0).getTitle());
        assertEquals("4910.40", out.getTotalExpenseAmount());
        List<ChartBean> bars = (List<ChartBean>) await("showBarChart")[0];
        assertEquals(2000.0, bars.get(0).getAmount(), 0.001);

        // 承担人 dimension with two staff: 李四 bears 张三's 300.50
        p.setEmployeeDimension(2);
        p.setEmployeeIds(Arrays.asList("E1", "E2"));
        // Reuses p, so today's range and the staff menu still hold; only the dimension and the
        // employee filter differ from the first request, which here goes straight to the
        // presenter.
        presenter.requestCostList(p, 0, "staff_statement");
        out = (CostOutBean) await("showCostResult")[0];
        assertEquals("1500.50", out.getTotalExpenseAmount());
        assertEquals("1200.00", out.getList().get(0).getExpenseAmount());

        // the whole range back to 45 days adds 李四's 5000; department report with sub-departments of 研发部
        CostParamsBean d = params("department_statement", LocalDate.now().minusDays(45).toString(), today);
        d.setDepartIds(Arrays.asList("D2"));
        StatementUtil.dispatchStatement(0, "department_statement", d, presenter, false);
        out = (CostOutBean) await("showCostResult")[0];
        assertEquals("6600.40", out.getTotalExpenseAmount());
        assertEquals("研发部", out.getList().get(0).getTitle());
        d.setIncludeSubDepart(false);
        presenter.requestDepartList(d, 3);
        // Without sub-departments the total drops from 6600.40 to 6500.50, so 99.90 of this
        // range's expenses belong to sub-departments of D2.
        assertEquals("6500.50", ((CostOutBean) await("showCostResult")[0]).getTotalExpenseAmount());

        // a range without expenses: no rows, no total
        CostParamsBean empty = params("project_statement", "2000-01-01", "2000-01-31");
        presenter.requestCostList(empty, 3, "project_statement");
        out = (CostOutBean) await("showCostResult")[0];
        assertEquals(0, out.getList().size());
        assertNull(emptyToNull(out.getTotalExpenseAmount()));
    }

    @Test
    public void companyReportGroupsByTemplateOrType() {
        String today = LocalDate.now().toString();
        CostParamsBean p = params("company_statement", today, today);
        p.setCompanyIds(Arrays.asList("RC1", "RC2"));
        StatementUtil.dispatchStatement(1, "company_statement", p, presenter, false);
        Object[] args = await("showCompanyReport");
        CompanyReportOutBean out = (CompanyReportOutBean) args[0];
        assertEquals(2, args[1]);
        assertEquals("示例科技", out.getList().get(0).getCompanyName());
        // The report total of 2910.40 exceeds this first company's 2460.40 by 450.00; the first
        // row's three children are grouped under the heading that getLeftTitle gives.
        assertEquals("2460.40", out.getList().get(0).getExpenseAmount());
        assertEquals("费用类型", out.getList().get(0).getLeftTitle());
        assertEquals(3, out.getList().get(0).getChildren().size());
        assertEquals("2910.40", out.getTotalExpenseAmount());
    }

    /**
     * Maps null and empty alike, so the empty-range check holds whichever form the response uses
     * for a missing total.
     */
    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
