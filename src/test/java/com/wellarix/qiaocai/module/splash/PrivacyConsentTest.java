/*
 * Drives the first launch's privacy dialog through each outcome: decline, agree, the push
 * registration that agreeing starts, and the policy links in the dialog text. Each test starts
 * with no stored state, passes the splash delay to get the dialog, clicks tvLeft to decline or
 * tvRight to agree, and then checks the stored flags and the next started activity. Agreeing leads
 * to the guide, and both its skip button and its last page lead to login.
 */
package com.wellarix.qiaocai.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.utils.GsonManage;
import com.umeng.message.PushAgent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.guide.GuideActivity;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;
import unnamed.AppGlobals;
import unnamed.ApplicationInitializer;
import unnamed.LoginContract;

/** Privacy consent: the first launch's privacy dialog: decline closes, agree inits once and opens the guide. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void fresh() {
        AppLaunch.fresh();
    }

    /**
     * The dialog appears only after the splash delay, so this must follow launch(); before the
     * delay getLatestDialog returns null.
     */
    private Dialog privacyDialog() {
        AppLaunch.passSplash();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void declineClosesTheAppWithNothingInitialised() {
        Activity splash = AppLaunch.launch();
        privacyDialog().findViewById(R.id.tvLeft).performClick();
        assertTrue(splash.isFinishing());
        assertNull(AppLaunch.nextStarted());
        // Declining leaves every consent effect undone: no consent flag, no account sync, and the
        // launch still counts as the first.
        assertFalse(AppConfig.hasAgreePrivacyAgreement());
        assertFalse(SPUtils.getInstance("account_sync").getBoolean("enabled"));
        assertTrue(AppConfig.getFirstIn());
    }

    @Test
    public void agreeInitialisesOnceThenTheGuideLeadsToLogin() {
        Activity splash = AppLaunch.launch();
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.tvRight).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // This flag, cleared in fresh(), is set again here only by agreeing.
        assertTrue(ApplicationInitializer.isInitialized());
        assertTrue(SPUtils.getInstance("account_sync").getBoolean("enabled"));
        assertTrue(AppConfig.hasAgreePrivacyAgreement());
        assertTrue(AppConfig.getPolicyAgree());

        Intent guide = AppLaunch.nextStarted();
        // With firstIn still set, agreeing starts the guide rather than login.
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideActivity = AppLaunch.open(guide);
        // jump starts login, finishes the guide and clears firstIn.
        guideActivity.findViewById(R.id.jump).performClick();
        assertEquals(LoginActivity.class.getName(), AppLaunch.nextStarted().getComponent().getClassName());
        assertTrue(guideActivity.isFinishing());
        assertFalse(AppConfig.getFirstIn());
    }

    @Test
    public void agreeRegistersForPushAndRequestsCarryTheDeviceToken() {
        AppLaunch.launch();
        privacyDialog().findViewById(R.id.tvRight).performClick();
        // Idling lets the registration that agreeing started run before the test registers its own
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        String[] registered = new String[1];
        // Registers again only to capture the token the push agent hands out, which must equal the
        // token the app stored.
        PushAgent.getInstance(AppLaunch.app()).register(AppConfig.getUmengChannel(), t -> registered[0] = t);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(registered[0].isEmpty());
        assertEquals(registered[0], AppConfig.getPushToken());

        // a login request carries it: the server keeps it as the session's device
        LoginDTO dto = new LoginDTO();
        dto.setLoginType(1);
        dto.setUserName("13800000001");
        dto.setPasswordOrCode("abc123");
        ResultBean[] answer = new ResultBean[1];
        new LoginContract.LoginModel().loginRequest(dto).subscribe(r -> answer[0] = r);
        // await keeps polling until the asynchronous request has answered.
        server.await(() -> answer[0] != null);
        String token = GsonManage.fromJson(answer[0].getData(), LoginResultBean.class).getToken();
        // The session named by the returned token keeps the device token the request carried,
        // which shows the app adds the push token to its requests.
        assertEquals(registered[0], server.state().session(token).get("deviceToken").getAsString());
    }

    @Test
    public void eachPolicyTitleOpensItsPage() {
        AppLaunch.launch();
        TextView text = privacyDialog().findViewById(R.id.tvCheck);
        Spanned content = (Spanned) text.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        // Each of the two policy titles appears twice and they alternate, so i % 2 picks the title
        // and URL: links 0 and 2 are the user agreement, links 1 and 3 the privacy policy.
        assertEquals(4, links.length);
        String[] urls = {AppGlobals.userAgreementUrl, AppGlobals.privacyAgreementUrl};
        for (int i = 0; i < links.length; i++) {
            String title = content.subSequence(content.getSpanStart(links[i]), content.getSpanEnd(links[i])).toString();
            assertEquals(i % 2 == 0 ? "《用户服务协议》" : "《隐私政策》", title);
            // Clicking the span directly starts the agreement page with the URL in its pageUrl
            // extra.
            links[i].onClick(text);
            Intent page = AppLaunch.nextStarted();
            assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i % 2], page.getStringExtra("pageUrl"));
        }
    }

    @Test
    public void theGuidesLastPageEntersLogin() {
        AppLaunch.launch();
        privacyDialog().findViewById(R.id.tvRight).performClick();
        Activity guide = AppLaunch.open(AppLaunch.nextStarted());
        View skip = guide.findViewById(R.id.jump);
        View enter = guide.findViewById(R.id.btnToIn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, enter.getVisibility());

        // The banner's first child is taken as its ViewPager; setCurrentItem jumps straight to the
        // last page, which hides skip and shows the enter button.
        ViewGroup banner = guide.findViewById(R.id.banner_guide_content);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(3);   // swiped to the fourth image
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Enter ends the guide the same way skip does: login starts next and firstIn is cleared.
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), AppLaunch.nextStarted().getComponent().getClassName());
        assertFalse(AppConfig.getFirstIn());
    }
}
