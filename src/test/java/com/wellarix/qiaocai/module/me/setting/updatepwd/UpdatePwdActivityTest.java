/*
 * Exercises the change-password page: its local checks and the server's answer. submit fills the
 * three fields, clicks save and returns the inline error, so the checks can be tested one after
 * another. The first test shows the checks run in a fixed order and send nothing, by scanning the
 * stub server's log for updatePassword. The second sends a wrong old password, then the right one.
 * After the page returns to login, it uses loginCode to show that the old password is refused and
 * the new one accepted.
 */
package com.wellarix.qiaocai.module.me.setting.updatepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.milania.libs.app.AppConfig;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.http.call.RetrofitObserver;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.me.MeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.Disposable;
import stubserver.StubServerRule;
import unnamed.LoginContract;

/** Change password page: changing the login password: the page's checks, the server's answer, the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The error text is read right after the click, so it reflects only the local checks, not any
     * later server answer.
     */
    private static String submit(UpdatePwdActivity page, String oldPwd, String newPwd, String confirmPwd) {
        page.etOldPwd.setText(oldPwd);
        page.etNewPwd.setText(newPwd);
        page.etConfirmPwd.setText(confirmPwd);
        MeSession.click(page.btnSave);
        return page.errorMsg.getText().toString();
    }

    /** The answer code of a password login through the app's login request. */
    private String loginCode(String mobile, String password) {
        LoginDTO dto = new LoginDTO();
        dto.setLoginType(1);
        dto.setUserName(mobile);
        dto.setPasswordOrCode(password);
        dto.setCorpId("C20001");
        // A one-element array lets the anonymous observer store a result the method then reads.
        // Null means no answer yet, and that is what the await polls.
        String[] code = {null};
        new LoginContract.LoginModel().loginRequest(dto).subscribe(new RetrofitObserver() {
            @Override public void onComplete() { }
            // A failure stores its error code and a success stores the result code, so either way
            // code[0] is set and the wait ends.
            @Override public void onFail(String errCode, String errMsg) { code[0] = errCode; }
            @Override public void onStart(Disposable d) { }
            @Override public void onSucceed(ResultBean result) { code[0] = result.getCode(); }
        });
        server.await(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void checksStopAtTheFirstFaultAndSendNothing() {
        MeSession.login(server, "13800000001", "20001");
        UpdatePwdActivity page = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();

        // Each call breaks one rule while the earlier fields are valid. For example, "ab45" has 4
        // characters, below the 6 minimum, and the confirm value "abc45" has 5. The order of the
        // expected messages therefore pins the order of the checks.
        assertEquals("请输入旧密码", submit(page, "", "abc456", "abc456"));
        assertEquals("请输入新密码", submit(page, "abc123", "", ""));
        assertEquals("新密码为6-20位字母、数字或符号组合", submit(page, "abc123", "ab45", "ab45"));
        assertEquals("请输入确认密码", submit(page, "abc123", "abc456", ""));
        assertEquals("确认密码为6-20位字母、数字或符号组合", submit(page, "abc123", "abc456", "abc45"));
        assertEquals("新密码与确认密码不一致", submit(page, "abc123", "abc456", "abc457"));
        // spaces typed are dropped
        page.etNewPwd.setText("abc 45 6");
        assertEquals("abc456", page.etNewPwd.getText().toString());
        // logLines holds the requests the stub server saw; having no updatePassword entry shows
        // that no check let a request through.
        assertFalse(server.server().logLines().stream().anyMatch(l -> l.contains("updatePassword")));
    }

    @Test
    public void wrongOldPasswordIsRefusedThenTheNewOneLogsIn() {
        MeSession.login(server, "13800000001", "20001");
        UpdatePwdActivity page = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();

        MeSession.allowToast();
        // An empty inline error means every local check passed and the request was sent; the
        // refusal arrives as a toast instead.
        assertEquals("", submit(page, "abc999", "newpass1", "newpass1"));
        server.await(() -> "原密码错误".equals(MeSession.toast()));
        assertFalse(page.isFinishing());

        MeSession.allowToast();
        submit(page, "abc123", "newpass1", "newpass1");
        server.await(page::isFinishing);
        assertEquals("密码修改成功", MeSession.toast());
        // A successful change clears the stored token, so a fresh login is needed.
        assertEquals("", AppConfig.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The old password must now be refused with the server's error code, and the new one
        // accepted with code 0.
        assertEquals("UAC0002", loginCode("13800000001", "abc123"));
        assertEquals("0", loginCode("13800000001", "newpass1"));
    }
}
