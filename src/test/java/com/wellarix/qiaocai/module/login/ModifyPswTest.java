/*
 * Robolectric tests of the password form that ModifyPswActivity shows. The first test signs a new
 * account in by SMS and follows it to the 设置密码 page, sets the password and checks the main page,
 * the login_success event, the new-user flag and the password stored on the server. The second
 * test opens the form directly from a hand-built intent and walks through its checks one error at
 * a time, then tests the show-password and clear icons. The Events subscriber records the keys of
 * events posted on the default EventBus while it is registered.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.modifypsw.ModifyPswActivity;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServerRule;

/** First password: a new account sets its password after its first (SMS) login; the password form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPswTest {
    /**
     * A new rule per test method, so the accounts and the server log each test reads are its own.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * EventBus calls subscriber methods only when they are public, hence the public class and
     * method; keys keeps the event keys in the order they arrive.
     */
    public static class Events {
        final List<String> keys = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent e) {
            keys.add(e.getEventKey());
        }
    }

    @Test
    public void newAccountSetsItsPasswordAndEntersTheApp() {
        LoginFlow flow = new LoginFlow(server);
        LoginActivity login = flow.openLogin();
        Fragment page = LoginFlow.page(login, 0);
        LoginFlow.type(LoginFlow.view(page, R.id.etMobile), "13800000002");
        // The agreement is ticked first, since the login button's tap depends on it.
        LoginFlow.view(page, R.id.llAgreement).performClick();
        LoginFlow.view(page, R.id.btn_Login).performClick();
        // The SMS login opens the code screen; its intent is taken from the started-activity
        // queue.
        VerifyPhoneActivity verify = flow.open(VerifyPhoneActivity.class).get();
        flow.enterSmsCode(verify, "13800000002");

        // no password yet: "设置密码" (type 3) instead of the main page
        ModifyPswActivity modify = flow.open(ModifyPswActivity.class).get();
        assertEquals("设置密码", ((TextView) modify.findViewById(R.id.pageTitle)).getText().toString());
        assertEquals("设置登录密码", ((TextView) modify.findViewById(R.id.tvTag)).getText().toString());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.pageTitleHint).getVisibility());
        assertTrue(AppConfig.getIsNewUser());

        Events events = new Events();
        // The subscriber is registered just before the finish tap, so only events from setting the
        // password are recorded.
        EventBus.getDefault().register(events);
        LoginFlow.type(modify.findViewById(R.id.etNewPwd), "lisi2024");
        LoginFlow.type(modify.findViewById(R.id.etConfirmPwd), "lisi2024");
        LoginFlow.click(modify.findViewById(R.id.btn_Finish));
        // Waiting for the main page to start ensures the event has been posted before the
        // subscriber is removed.
        flow.started(AppMainActivity.class);
        EventBus.getDefault().unregister(events);
        assertTrue(events.keys.contains("login_success"));
        assertTrue(login.isFinishing());
        assertFalse(AppConfig.getIsNewUser());
        // The server's account record holds the password the form sent.
        assertEquals("lisi2024", State.str(server.state().accountByMobile("13800000002"), "password"));
    }

    @Test
    public void newAndConfirmPasswordChecks() {
        new LoginFlow(server);
        // Built by hand with pageType 2, so the form can be tested without a login; the server log
        // shows whether anything was sent.
        Intent intent = new Intent(LoginFlow.app(), ModifyPswActivity.class).putExtra("mobile", "13800000003").putExtra("pageType", 2);
        ModifyPswActivity modify = Robolectric.buildActivity(ModifyPswActivity.class, intent).setup().get();
        EditText pwd = modify.findViewById(R.id.etNewPwd);
        EditText confirm = modify.findViewById(R.id.etConfirmPwd);
        TextView error = modify.findViewById(R.id.errorMsg);
        View finish = modify.findViewById(R.id.btn_Finish);

        // Each tap shows only the first failing check: empty new password, length, empty confirm,
        // confirm length, mismatch.
        LoginFlow.click(finish);
        assertEquals("请输入新密码", error.getText().toString());
        // The space is filtered out as it is typed, leaving 5 characters, one short of the minimum
        // of 6.
        LoginFlow.type(pwd, "12 345");
        assertEquals("12345", pwd.getText().toString());
        LoginFlow.click(finish);
        assertEquals("新密码为6-20位字母、数字或符号组合", error.getText().toString());
        LoginFlow.type(pwd, "123456");
        LoginFlow.click(finish);
        assertEquals("请输入确认密码", error.getText().toString());
        LoginFlow.type(confirm, "12345");
        LoginFlow.click(finish);
        assertEquals("确认密码为6-20位字母、数字或符号组合", error.getText().toString());
        // 123457 has a valid length but differs from 123456 in its last digit, so only the
        // mismatch is left to report.
        LoginFlow.type(confirm, "123457");
        LoginFlow.click(finish);
        assertEquals("两次密码不一致", error.getText().toString());
        // None of the failed forms above sent updateDefaultPwd to the server.
        assertTrue(server.server().logLines().stream().noneMatch(l -> l.contains("updateDefaultPwd")));

        LoginFlow.click(modify.findViewById(R.id.ivNewPwdSwitch));
        // After the eye tap the new password is shown as plain text.
        assertTrue(pwd.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        LoginFlow.click(modify.findViewById(R.id.ivConfirmPwdClean));
        // The clear icon empties only the confirm field.
        assertEquals("", confirm.getText().toString());
    }
}
