/*
 * Checks the me tab's profile summary against the stub server. Each test logs in as one account of
 * a given tenant, sets the global update info and opens the tab through MeSession. It then waits
 * for the server's name before asserting anything else. The stored update info decides the
 * new-version dot and the account's companies decide the switch entry, so the two tests pin both
 * the shown and the hidden case of each.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;
import unnamed.AppGlobals;

/** Me tab: the profile summary from the server and the stored account. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * updateAppInfo is a static global, so it is reset after every test to keep one test's version
     * from reaching the next.
     */
    @After
    public void clearUpdate() {
        AppGlobals.updateAppInfo = null;
    }

    @Test
    public void showsNameMaskedPhoneCompanyNewVersionDotAndSwitchEntry() {
        MeSession.login(server, "13800000001", "20001");
        AppGlobals.updateAppInfo = GsonManage.fromJson("{\"appVersion\":\"9.9.9\",\"updateType\":3}", UpdateAppBean.class);

        UserFragment user = MeSession.openUserTab(server);
        // Waiting on the name means the asynchronous profile request has been answered before the
        // other fields are read.
        server.await(() -> "张三".contentEquals(user.tvUserName.getText()));

        // The mobile keeps its first three and last four digits, and the middle four are masked
        // with asterisks.
        assertEquals("138****0001", user.tvPhone.getText().toString());
        assertEquals("示例科技", user.tvCompanyName.getText().toString());
        // With the stored version set to 9.9.9 the dot must show; the next test sets 0.0.1 and
        // expects it hidden.
        assertEquals(View.VISIBLE, user.newVersionTag.getVisibility());
        // 张三 belongs to two companies
        assertEquals(View.VISIBLE, user.ivSwitch.getVisibility());
        assertEquals(View.VISIBLE, user.tvSwitch.getVisibility());
    }

    @Test
    public void oneCompanyAndNoNewerVersionHideSwitchAndDot() {
        MeSession.login(server, "13800000003", "20002");
        AppGlobals.updateAppInfo = GsonManage.fromJson("{\"appVersion\":\"0.0.1\",\"updateType\":3}", UpdateAppBean.class);

        UserFragment user = MeSession.openUserTab(server);
        server.await(() -> "王五".contentEquals(user.tvUserName.getText()));

        assertEquals("巧财商贸", user.tvCompanyName.getText().toString());
        assertEquals(View.GONE, user.newVersionTag.getVisibility());
        assertEquals(View.GONE, user.ivSwitch.getVisibility());
    }
}
