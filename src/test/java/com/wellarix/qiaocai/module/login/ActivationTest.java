/*
 * Walks an account that is not yet activated through the LoginFlow and PwdLoginTest helpers. The
 * password login shows an activation error and opens VerifyPhoneActivity. The code sent under
 * bizType=ACTIVE_ACCOUNT is entered, ModifyPswActivity opens with pageType 2, and the new password
 * leads to AppMainActivity. The stub state then marks the account activated, and a second login
 * with the new password goes straight to the main page.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.IndexFragment;
import com.wellarix.qiaocai.module.login.modifypsw.ModifyPswActivity;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServerRule;

/**
 * Account activation (and the first password, type 2): an account not yet activated logs in, the server answers MOBILE0010, the app asks to
 * verify the phone (type 2), then to change the initial password (type 2); after that the account logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void firstUseVerifiesThePhoneAndChangesTheInitialPassword() {
        LoginFlow flow = new LoginFlow(server);
        Fragment page = PwdLoginTest.passwordTab(flow);
        PwdLoginTest.logIn(page, "13800000004", "888888");
        // The verify screen is built from the start the login page queued, and the login page's
        // error text is checked after that.
        VerifyPhoneActivity verify = flow.open(VerifyPhoneActivity.class).get();
        assertEquals("需要账户激活", ((TextView) LoginFlow.view(page, R.id.errorMsg)).getText().toString());
        assertEquals("这是您第一次使用翘财，", ((TextView) verify.findViewById(R.id.pageTitle)).getText().toString());
        assertEquals("请验证您的手机号", ((TextView) verify.findViewById(R.id.pageTitle2)).getText().toString());

        LoginFlow.click(verify.findViewById(R.id.sendCode));
        // Waits until the stub server's log shows a send with bizType=ACTIVE_ACCOUNT before a code
        // is entered.
        server.await(() -> server.server().logLines().stream().anyMatch(l -> l.contains("bizType=ACTIVE_ACCOUNT")));
        flow.enterSmsCode(verify, "13800000004");

        ModifyPswActivity modify = flow.open(ModifyPswActivity.class).get();
        // Defaults to 0 when the extra is missing, so the check fails if the password screen was
        // opened without a pageType.
        assertEquals(2, modify.getIntent().getIntExtra("pageType", 0));
        LoginFlow.type(modify.findViewById(R.id.etNewPwd), "zhao2024");
        LoginFlow.type(modify.findViewById(R.id.etConfirmPwd), "zhao2024");
        LoginFlow.click(modify.findViewById(R.id.btn_Finish));
        Intent main = flow.started(AppMainActivity.class);
        // The verify screen is finishing once the main page has been started.
        assertTrue(verify.isFinishing());
        // the main page shows the account's company, stored as a normal login stores it
        IndexFragment index = (IndexFragment) Robolectric.buildActivity(AppMainActivity.class, main).setup().get()
                .getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertEquals("示例科技", index.tvCompanyName.getText().toString());

        // activated, with its own password: the next login goes straight to the main page
        assertTrue(State.bool(server.state().accountByMobile("13800000004"), "activated"));
        PwdLoginTest.logIn(PwdLoginTest.passwordTab(flow), "13800000004", "zhao2024");
        flow.started(AppMainActivity.class);
    }
}
