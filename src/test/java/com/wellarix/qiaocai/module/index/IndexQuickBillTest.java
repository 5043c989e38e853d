/*
 * Tests the home page's quick-bill sheet against the stub server. Each test logs in, brings up the
 * main activity, opens the sheet and then taps or asserts, using helpers statically imported from
 * IndexTestSupport. server.await polls until its condition holds, so steps that wait on network
 * data or on images block until that work lands. Extra server data, such as an unpaid loan, is
 * added through server.state() before the home page loads, so the page reads it on its first
 * fetch.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;

/** Quick-bill sheet (home page): invoice channels with their icons and bill templates from the server, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexQuickBillTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own server state, and data seeded in one test does not reach another.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void theSheetShowsChannelsAndTemplatesAndATemplateOpensItsPage() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        Dialog sheet = openQuickBill(server, main).getDialog();
        // Each channel and template label must be found somewhere in the sheet's window. The label
        // is also the assertion message, so a failure names the missing entry.
        for (String shown : new String[]{"拍照识别", "手动录入", "扫码录入", "邮箱发票", "录单", "报销", "日常报销单", "差旅报销单", "借款", "借款申请单"}) {
            assertNotNull(shown, text(sheet.getWindow().getDecorView(), shown));
        }
        // The label's own view holds no logo, so the walk goes up through the parents until one
        // contains ivLogo, which is the channel's row.
        View channel = text(sheet.getWindow().getDecorView(), "拍照识别");
        while (channel.findViewById(R.id.ivLogo) == null) channel = (View) channel.getParent();
        ImageView logo = channel.findViewById(R.id.ivLogo);
        // The channel icon loads asynchronously, so the test waits for a drawable instead of
        // checking it at once.
        server.await(() -> logo.getDrawable() != null);
        tapItem(sheet, "日常报销单");
        // The template opens a web page, and its pageUrl extra carries the form id of the tapped
        // template.
        assertEquals("/bill/index.html#/new?form=F1", awaitWebPage(server, main).getStringExtra("pageUrl"));
    }

    /** The screen turns while the sheet is open: the home page comes back with the sheet closed (its choices were bound to the old page), and 快捷录单 opens it again. */
    @Test
    public void theSheetClosesWhenTheScreenIsRecreated() {
        login(server, "13800000001", "20001");
        // Built through a controller rather than home() so that this same activity can be
        // recreated further down.
        ActivityController<AppMainActivity> controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        // The home list must hold rows before the quick-bill entry can be used.
        server.await(() -> list(controller.get()).getAdapter() != null && list(controller.get()).getAdapter().getItemCount() > 0);
        openQuickBill(server, controller.get());
        // recreate() runs the configuration-change path on the activity and returns the new
        // instance.
        AppMainActivity main = controller.recreate().get();
        // Idling the main looper lets pending fragment work, including any dismiss of the restored
        // sheet, finish before the null check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(quickBill(main));
        server.await(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() > 0);
        // Opening the sheet again on the new activity shows it is not stuck after the recreation.
        openQuickBill(server, main);
    }

    @Test
    public void aLoanIsRefusedWhileOneIsOutstanding() {
        login(server, "13800000001", "20001");
        // An unpaid loan for the logged-in account and tenant, in a status the app still counts as
        // outstanding, seeded before the home page loads.
        JsonObject loan = new JsonObject();
        loan.addProperty("tenantId", "20001");
        loan.addProperty("userId", "10001");
        loan.addProperty("type", "LOAN");
        loan.addProperty("status", "APPROVING");
        loan.addProperty("amount", 1000.0);
        loan.addProperty("month", "2024-05");
        server.state().arr("indexBills").add(loan);
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "借款申请单");
        // The refusal arrives as a toast after a server round trip, hence the wait.
        server.await(() -> "存在未还清借款单，暂不允许再次发起借款".equals(lastToast()));
        // No page at all may have been started for the refused loan.
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theEmailChannelWithoutAMailboxOffersToOpenOne() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "邮箱发票");
        // Waits until the newest dialog exists and shows the prompt offering to open an invoice
        // mailbox.
        server.await(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未开通发票专用邮箱，开通后可立即使用，要去开通吗？") != null);
    }
}
