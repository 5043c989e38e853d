/*
 * Drives the login screen's first tab with LoginFlow. Typing a mobile, ticking the agreement and
 * tapping the button starts VerifyPhoneActivity, and the stub server records each SMS it sends.
 * One test follows a code login through the resend countdown to the main page, then checks the
 * tenant stored locally against the stub session for the stored token. The other checks mobile
 * formatting, the agreement hint, an unknown mobile and a wrong code.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BundleEvent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServerRule;

/** SMS code login: log in with an SMS code, from the login screen's first tab; and the checks of that tab and of the code screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** Types the mobile, ticks the agreement and asks for the code: the verify screen opens (type 3). */
    private VerifyPhoneActivity askForCode(LoginFlow flow, String mobile) {
        LoginActivity login = flow.openLogin();
        Fragment page = LoginFlow.page(login, 0);
        LoginFlow.type(LoginFlow.view(page, R.id.etMobile), mobile);
        // The agreement is ticked before the tap. Unticked, the tap only shows a hint, as the
        // second test shows.
        LoginFlow.view(page, R.id.llAgreement).performClick();
        LoginFlow.view(page, R.id.btn_Login).performClick();
        return flow.open(VerifyPhoneActivity.class).get();
    }

    @Test
    public void smsCodeLogsInToTheLastUsedCompanyAndOpensTheMainPage() {
        LoginFlow flow = new LoginFlow(server);
        VerifyPhoneActivity verify = askForCode(flow, "13800000001");
        assertEquals("+86 13800000001", ((TextView) verify.findViewById(R.id.phoneNumber)).getText().toString());
        // Opening the code screen leaves a sticky BundleEvent on the default EventBus.
        assertNotNull(EventBus.getDefault().getStickyEvent(BundleEvent.class));

        // the code went out (bizType 1) and the 60 s countdown runs; at its end the code can be asked for again
        server.await(() -> server.server().lastSmsCode("13800000001") != null);
        TextView send = verify.findViewById(R.id.sendCode);
        // After 1 s of fake time the button shows the remaining seconds and is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.getText().toString().matches("\\d+s 再次获取"));
        assertFalse(send.isEnabled());
        // Sixty more seconds, 61 in total, end the countdown, and the label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        LoginFlow.click(send);
        // Two send lines for this mobile are expected: the one from askForCode and the resend.
        server.await(() -> server.server().logLines().stream().filter(l -> l.contains("SMS mobile=13800000001 bizType=1")).count() == 2);

        flow.enterSmsCode(verify, "13800000001");
        flow.started(AppMainActivity.class);
        assertTrue(verify.isFinishing());
        // Both the locally stored current user and the stub session of the stored token carry
        // tenant 20001.
        assertEquals("20001", AppConfig.getUserInfo().getCurrentUser().getTenantId());
        assertEquals("20001", server.state().session(AppConfig.getToken()).get("tenantId").getAsString());
    }

    @Test
    public void mobileInputAgreementAndWrongCodeChecks() {
        LoginFlow flow = new LoginFlow(server);
        LoginActivity login = flow.openLogin();
        Fragment page = LoginFlow.page(login, 0);
        EditText mobile = LoginFlow.view(page, R.id.etMobile);
        TextView button = LoginFlow.view(page, R.id.btn_Login);

        // grouped as "xxx xxxx xxxx"; the button waits for 11 digits starting with 1
        LoginFlow.type(mobile, "1380000");
        // The digits are grouped as they are typed: 7 digits give "138 0000", and 11 digits give
        // "138 0000 0001".
        assertEquals("138 0000", mobile.getText().toString());
        assertFalse(button.isEnabled());
        LoginFlow.type(mobile, "23800000001");
        // Eleven digits starting with 2 keep the button off.
        assertFalse(button.isEnabled());
        LoginFlow.type(mobile, "13800000001");
        assertEquals("138 0000 0001", mobile.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, LoginFlow.view(page, R.id.ivClear).getVisibility());

        // not ticked: the hint shows, the agreement shakes and nothing is sent
        button.performClick();
        assertEquals(View.VISIBLE, LoginFlow.view(page, R.id.tvAgreementHint).getVisibility());
        assertNotNull(LoginFlow.view(page, R.id.tvAgreement).getAnimation());
        LoginFlow.view(page, R.id.llAgreement).performClick();
        // Ticking hides the hint as INVISIBLE, not GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, LoginFlow.view(page, R.id.tvAgreementHint).getVisibility());

        // an unknown mobile: pre-login fails with the server's message and no code screen opens
        LoginFlow.type(mobile, "13900000009");
        LoginFlow.allowNextToast();
        button.performClick();
        // Polled until the server's message arrives as a toast, and no code screen is expected to
        // open.
        server.await(() -> "该手机号未注册".equals(LoginFlow.lastToast()));

        LoginFlow.view(page, R.id.ivClear).performClick();
        // The clear icon empties the field completely, including the grouping spaces.
        assertEquals("", mobile.getText().toString());

        // a wrong code is refused with the server's message and the screen stays
        LoginFlow.type(mobile, "13800000001");
        button.performClick();
        VerifyPhoneActivity verify = flow.open(VerifyPhoneActivity.class).get();
        server.await(() -> server.server().lastSmsCode("13800000001") != null);
        String code = server.server().lastSmsCode("13800000001");
        LoginFlow.allowNextToast();
        // The typed code always differs from the one sent: 111111 when the sent code is 000000,
        // and 000000 otherwise.
        LoginFlow.findEdit(verify.findViewById(R.id.mVerifyCodeView)).setText(code.equals("000000") ? "111111" : "000000");
        server.await(() -> "验证码错误".equals(LoginFlow.lastToast()));
        // After the refusal the code screen stays open rather than finishing.
        assertFalse(verify.isFinishing());
    }
}
