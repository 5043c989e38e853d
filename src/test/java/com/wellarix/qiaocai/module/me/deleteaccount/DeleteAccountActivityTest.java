/*
 * Drives the delete-account page against the stub server's cancelApplied flag. With no application
 * on record, the page shows the delete section with the masked mobile. A click then switches it to
 * the finished section, relabels the button and sets the flag on the server. The settings page is
 * built first so the test can see that the later home click closes it as well; the second test
 * seeds the flag to show that an earlier application opens straight onto the finished state.
 */
package com.wellarix.qiaocai.module.me.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellarix.qiaocai.module.me.MeSession;
import com.wellarix.qiaocai.module.me.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** Delete account page: deleting the account: its status, the application to the company admin, back to the home page. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void applyThenReturnHomeClosesSettings() {
        MeSession.login(server, "13800000001", "20001");
        // The settings page must already exist before the delete flow, so it is alive to receive
        // the event that finishes it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        server.await(() -> page.lineDelete.getVisibility() == View.VISIBLE);
        // The message embeds the mobile with its middle four digits masked.
        assertEquals("将 138****0001 所绑定的账号注销", page.tvMobile.getText().toString());

        MeSession.allowToast();
        MeSession.click(page.tvDelete);
        server.await(() -> page.lineFinish.getVisibility() == View.VISIBLE);
        assertEquals("已向企业管理员发送注销申请", MeSession.toast());
        assertEquals("返回首页", page.tvDelete.getText().toString());
        assertTrue(server.state().find("meUsers", "userId", "10001").get("cancelApplied").getAsBoolean());

        // The second click on the same, now relabelled button ends the page instead of sending
        // another application.
        MeSession.click(page.tvDelete);
        assertTrue(page.isFinishing());
        // the delete_account event closes the settings page too
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anAppliedAccountOpensOnTheFinishedState() {
        MeSession.login(server, "13800000001", "20001");
        // The flag is set before the page is built, so the page's first status request already
        // sees an application.
        server.state().find("meUsers", "userId", "10001").addProperty("cancelApplied", true);
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        server.await(() -> page.lineFinish.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.lineDelete.getVisibility());
        assertEquals("返回首页", page.tvDelete.getText().toString());
    }
}
