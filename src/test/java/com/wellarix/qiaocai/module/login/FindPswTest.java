/*
 * Robolectric tests of the forgotten-password flow on the password tab, driven through LoginFlow
 * against the stub server. The first test goes from the forget link to the phone field, the SMS
 * code screen and the new-password form, then checks that the old password is refused and the new
 * one logs in. The second test covers only the phone field's format check and clear icon, and
 * checks that no code is requested. Each screen after a tap is opened from the intent the previous
 * screen sent, so the steps must run in this order.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.findpsw.FindPswActivity;
import com.wellarix.qiaocai.module.login.modifypsw.ModifyPswActivity;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** Forgotten password: "忘记密码" on the password tab, the code, a new password; then only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPswTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * the server state and log it exposes.
     */
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        LoginFlow flow = new LoginFlow(server);
        Fragment page = PwdLoginTest.passwordTab(flow);
        // A plain performClick is enough here because the next step, open, waits for the intent
        // this tap sends.
        LoginFlow.view(page, R.id.tvForgetPwd).performClick();
        FindPswActivity find = flow.open(FindPswActivity.class).get();

        // 11 digits send the code (bizType 3) and open the code screen (type 1)
        LoginFlow.type(find.findViewById(R.id.etPhone), "13800000001");
        VerifyPhoneActivity verify = flow.open(VerifyPhoneActivity.class).get();
        assertEquals("+86 13800000001", ((TextView) verify.findViewById(R.id.phoneNumber)).getText().toString());
        // This blocks until the stub server has a code for this mobile, then types it; a full code
        // moves the flow on to the password form.
        flow.enterSmsCode(verify, "13800000001");

        ModifyPswActivity modify = flow.open(ModifyPswActivity.class).get();
        LoginFlow.type(modify.findViewById(R.id.etNewPwd), "newpass1");
        LoginFlow.type(modify.findViewById(R.id.etConfirmPwd), "newpass1");
        // The reset is needed because a toast shown less than 2 s after the previous one would be
        // dropped, and lastToast would then return a stale text.
        LoginFlow.allowNextToast();
        LoginFlow.click(modify.findViewById(R.id.btn_Finish));
        // Waiting for the form to finish means the reset request has been answered, so the toast
        // and the finished screens below can be checked.
        server.await(modify::isFinishing);
        assertEquals("密码修改成功", LoginFlow.lastToast());
        assertTrue(find.isFinishing());
        assertTrue(verify.isFinishing());

        // back at login: the old password is refused, the new one logs in
        Fragment again = PwdLoginTest.passwordTab(flow);
        // abc123 is the password that logs in before the reset (see PwdLoginTest).
        PwdLoginTest.logIn(again, "13800000001", "abc123");
        TextView error = LoginFlow.view(again, R.id.errorMsg);
        // The refusal comes from the server's answer, so the text is polled rather than read at
        // once.
        server.await(() -> "手机号或密码错误，请检查后重新输入".equals(error.getText().toString()));
        LoginFlow.type(LoginFlow.view(again, R.id.etPassword), "newpass1");
        LoginFlow.view(again, R.id.btn_Login).performClick();
        flow.started(AppMainActivity.class);
        assertEquals("13800000001", AppConfig.getUserInfo().getMobile());
    }

    @Test
    public void mobileFormatCheckAndClear() {
        LoginFlow flow = new LoginFlow(server);
        Fragment page = PwdLoginTest.passwordTab(flow);
        LoginFlow.view(page, R.id.tvForgetPwd).performClick();
        FindPswActivity find = flow.open(FindPswActivity.class).get();
        EditText phone = find.findViewById(R.id.etPhone);
        TextView error = find.findViewById(R.id.errorMsg);

        // The field checks the number as it is typed: a leading 2 is flagged at once, while the
        // partial number 1380000, which starts with 1, clears the error.
        LoginFlow.type(phone, "2380000");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("手机号码格式不正确", error.getText().toString());
        LoginFlow.type(phone, "1380000");
        assertEquals(View.INVISIBLE, error.getVisibility());
        // LoginFlow.click is used because the main looper must run before the cleared field and
        // the hidden icon can be read.
        LoginFlow.click(find.findViewById(R.id.ivPhone));
        assertEquals("", phone.getText().toString());
        assertEquals(View.INVISIBLE, find.findViewById(R.id.ivPhone).getVisibility());
        // fewer than 11 digits send nothing
        assertTrue(server.server().logLines().stream().noneMatch(l -> l.contains("sendVC")));
    }
}
