/*
 * Robolectric tests of password login on the login screen's second tab. passwordTab and logIn are
 * static so FindPswTest can reuse them: passwordTab opens a fresh login screen and switches to the
 * tab, and logIn fills the fields, ticks the agreement and taps login. The tests check what a
 * successful login stores, how the mobile field formats a partial number, and the order of the
 * form's local checks before a server refusal.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** Password login: log in with a password from the login screen's second tab, and that tab's checks. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest {
    /**
     * A new rule per test method, so session tokens and log lines come only from the current test.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Every call opens a new login screen, so a second call after a flow gives an unticked, empty
     * form.
     */
    static Fragment passwordTab(LoginFlow flow) {
        LoginActivity login = flow.openLogin();
        LoginFlow.tapTab(login, "密码登录");
        return LoginFlow.page(login, 1);
    }

    static void logIn(Fragment page, String mobile, String password) {
        LoginFlow.type(LoginFlow.view(page, R.id.etMobile), mobile);
        LoginFlow.type(LoginFlow.view(page, R.id.etPassword), password);
        // The agreement is ticked through its layout before the tap, because an unticked agreement
        // stops the login.
        LoginFlow.view(page, R.id.agreementLayout).performClick();
        LoginFlow.view(page, R.id.btn_Login).performClick();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainPage() {
        LoginFlow flow = new LoginFlow(server);
        // abc123 is the password the server accepts for 13800000001.
        logIn(passwordTab(flow), "13800000001", "abc123");
        flow.started(AppMainActivity.class);
        assertEquals("13800000001", AppConfig.getUserInfo().getMobile());
        // The login stores tenant 20001 as the current user both in the app's user info and in the
        // copy kept per mobile.
        assertEquals("20001", AppConfig.getUserInfo().getCurrentUser().getTenantId());
        assertEquals("20001", AppConfig.getMMKVUserInfo("13800000001").getCurrentUser().getTenantId());
        // The token the app now holds is a session that the server links to user 10001.
        assertEquals("10001", server.state().session(AppConfig.getToken()).get("userId").getAsString());
        assertFalse(AppConfig.getIsNewUser());
    }

    @Test
    public void aSpaceTypedAfterThePartialNumberIsDropped() {
        EditText mobile = LoginFlow.view(passwordTab(new LoginFlow(server)), R.id.etMobile);
        LoginFlow.type(mobile, "13812");
        // Appending works like typing a key at the end; the typed space is dropped and the field
        // keeps its own grouping, e.g. "13812" plus a space shows as "138 12".
        mobile.getText().append(" ");
        assertEquals("138 12", mobile.getText().toString());
    }

    @Test
    public void agreementMobilePasswordAndEyeChecks() {
        LoginFlow flow = new LoginFlow(server);
        Fragment page = passwordTab(flow);
        EditText mobile = LoginFlow.view(page, R.id.etMobile);
        EditText password = LoginFlow.view(page, R.id.etPassword);
        TextView button = LoginFlow.view(page, R.id.btn_Login);
        TextView error = LoginFlow.view(page, R.id.errorMsg);

        // the button waits for 11 digits starting with 1 and a password
        LoginFlow.type(mobile, "13800000001");
        // Eleven digits alone do not enable the button; a password is also needed.
        assertFalse(button.isEnabled());
        // Spaces are filtered out of the password, so "a b" becomes the non-empty "ab" and the
        // button turns on.
        LoginFlow.type(password, "a b");
        assertEquals("ab", password.getText().toString());
        assertTrue(button.isEnabled());

        // not ticked: the hint shows and the agreement shakes
        button.performClick();
        assertEquals(View.VISIBLE, LoginFlow.view(page, R.id.agreementTip).getVisibility());
        assertNotNull(LoginFlow.view(page, R.id.tvAgreement).getAnimation());
        LoginFlow.view(page, R.id.agreementLayout).performClick();
        assertEquals(View.INVISIBLE, LoginFlow.view(page, R.id.agreementTip).getVisibility());

        // The checks run in this order: empty mobile, mobile not starting with 1, empty password,
        // then a password too short; each message is read right after the tap, with no wait.
        LoginFlow.type(mobile, "");
        button.performClick();
        assertEquals("请输入手机号", error.getText().toString());
        LoginFlow.type(mobile, "23800000001");
        button.performClick();
        assertEquals("请检查手机号", error.getText().toString());
        LoginFlow.type(mobile, "13800000001");
        LoginFlow.type(password, "");
        button.performClick();
        assertEquals("请输入密码", error.getText().toString());
        LoginFlow.type(password, "abc12");
        button.performClick();
        assertEquals("手机号或密码错误，请检查后重新输入", error.getText().toString());

        // the eye shows and hides the password
        View eye = LoginFlow.view(page, R.id.ivPwdEye);
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // a wrong password: the server's refusal shows under the fields
        LoginFlow.type(password, "abc124");
        button.performClick();
        // The log line proves the refusal below came from the server and not from a local check.
        server.await(() -> server.server().logLines().stream().anyMatch(l -> l.contains("loginIn")));
        server.await(() -> "手机号或密码错误，请检查后重新输入".equals(error.getText().toString()));
        // A refused login leaves no token stored.
        assertTrue(AppConfig.getToken().isEmpty());
    }
}
