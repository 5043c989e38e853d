/*
 * Checks how the home tab renders the stub server's index data for different tenants and accounts.
 * It covers module rows with their counts, amounts and units, icons that load asynchronously, the
 * chart's unit scaling, pull-to-refresh, the no-permission state, and the message for an account
 * without an employee. Rows are found by title through IndexTestSupport. Fixtures in
 * server.state() are changed before or after the page loads to steer what the server returns.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServerRule;

/** The home tab as the server's index data sets it, with the modules' icons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexHomeTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The left figure of a module row, which holds a count or an amount depending on the module.
     */
    private static String money1(View row) { return ((TextView) row.findViewById(R.id.tvMoney1)).getText().toString(); }

    @Test
    public void homeShowsTheModulesTheirFiguresAndTheSpendingChart() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        RecyclerView list = list(main);

        assertEquals("示例科技", index(main).tvCompanyName.getText().toString());
        assertNotNull("top bar", row(list, "快捷录单"));
        View approve = row(list, "待我审批");
        // For approvals the left figure is a count, 3 in the tenant 20001 fixtures, with the unit
        // 笔.
        assertEquals("3", money1(approve));
        assertEquals("笔", ((TextView) approve.findViewById(R.id.tvCount)).getText().toString());
        // the right figure carries 元 in every module: the approved bills' amount
        assertEquals("1500.00", ((TextView) approve.findViewById(R.id.tvMoney2)).getText().toString());
        ImageView icon = approve.findViewById(R.id.ivType);
        // Module icons load asynchronously, so the drawable is awaited, not asserted.
        server.await(() -> icon.getDrawable() != null);
        View reim = row(list, "我的报销");
        assertEquals("456.00", money1(reim));
        assertEquals("7910.80", ((TextView) reim.findViewById(R.id.tvMoney2)).getText().toString());
        assertEquals(View.VISIBLE, reim.findViewById(R.id.tvMoneyUnit).getVisibility());
        assertEquals("个", ((TextView) row(list, "手工凭证").findViewById(R.id.tvCount)).getText().toString());
        View trend = row(list, "消费趋势报表");
        assertEquals("金额(元)", ((TextView) trend.findViewById(R.id.tvMoneyUnit)).getText().toString());
        assertEquals("员工姓名: 张三", ((TextView) trend.findViewById(R.id.tvDetail)).getText().toString());
        assertNotNull("home config row", row(list, "首页配置"));
    }

    @Test
    public void spendingOfTenThousandsAndMoreIsShownInWanYuan() {
        // Tenant 20002's spending fixtures reach ten thousand, so the chart labels amounts in 万元
        // instead of 元.
        login(server, "13800000001", "20002");
        View trend = row(list(home(server)), "消费趋势报表");
        assertEquals("金额(万元)", ((TextView) trend.findViewById(R.id.tvMoneyUnit)).getText().toString());
    }

    @Test
    public void pullToRefreshShowsTheServersNewFigures() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        // A new approving REIM bill is added with the logged-in user 10001 as approver. The
        // pending count can only go from 3 to 4 if the refresh really fetches again.
        JsonObject bill = new JsonObject();
        bill.addProperty("tenantId", "20001");
        bill.addProperty("userId", "10002");
        bill.addProperty("approverId", "10001");
        bill.addProperty("type", "REIM");
        bill.addProperty("status", "APPROVING");
        bill.addProperty("amount", 99.0);
        bill.addProperty("month", "2024-05");
        server.state().arr("indexBills").add(bill);

        // The listener is private in SwipeRefreshLayout, so it is read through reflection and
        // called as the swipe gesture would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(index(main).mSwipeRefreshLayout, "mListener");
        pull.onRefresh();
        server.await(() -> "4".equals(money1(row(list(main), "待我审批"))));
        // After the new data arrives the spinner must be stopped.
        assertFalse(index(main).mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void withoutHomePermissionTheNoPermissionStateShows() {
        // Account 13800000003 under tenant 20002 has no home permission in the fixtures.
        login(server, "13800000003", "20002");
        AppMainActivity main = home(server);
        assertEquals(View.VISIBLE, index(main).emptyLayout.getVisibility());
        assertNotNull(text(index(main).emptyLayout, "暂无权限，请联系管理员开通"));
    }

    @Test
    public void anAccountWithoutAnEmployeeGetsAMessageOnAModuleTap() {
        login(server, "13800000001", "20001");
        // Removing the user's job link for tenant 20001 before the page loads leaves the account
        // without an employee.
        server.state().arr("meJobs").remove(find(server.state(), "meJobs", "userId", "10001", "tenantId", "20001"));
        AppMainActivity main = home(server);
        RecyclerView list = list(main);
        assertNull("no top bar", row(list, "快捷录单"));
        // Lets the main looper's pending delayed work run for two seconds before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(list, "我的报销").findViewById(R.id.topLayout).performClick();
        assertEquals("您的账号暂未绑定员工ID，请联系企业管理员设置~", lastToast());
        // The tap only shows the message; no page is started.
        assertTrue(started(main).isEmpty());
    }
}
