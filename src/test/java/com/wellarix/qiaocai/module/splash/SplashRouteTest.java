/*
 * Checks where a cold start goes after the splash delay: to the privacy dialog on first launch, to
 * login with no token, to the main page when logged in, and nowhere when the splash is closed
 * early. It also checks the three requests the splash sends during its wait, the login screen's
 * version check, and that a logged-in start registers for push and forwards custom messages to
 * EventBus.
 */
package com.wellarix.qiaocai.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEventKeys;
import com.umeng.message.PushAgent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.MeSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;

/** Splash screen: the cold start asks for protocol, packs and version, and routes after its 2 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void fresh() {
        AppLaunch.fresh();
    }

    @Test
    public void firstLaunchAsksTheServerThenShowsThePrivacyDialog() {
        Activity splash = AppLaunch.launch();
        assertTrue(splash instanceof SplashActivity);
        // All three requests are awaited before passSplash, which shows they go out during the
        // wait and do not depend on the delay.
        server.await(() -> server.server().lastLog("(protocol/latest)") != null
                && server.server().lastLog("(h5Pack/list)") != null
                && server.server().lastLog("(appVersion/check)") != null);
        // Nothing is shown until the delay has passed.
        assertNull(ShadowDialog.getLatestDialog());
        AppLaunch.passSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tvCheck)).getText().toString();
        assertTrue(text, text.contains("《用户服务协议》和《隐私政策》"));
        // The dialog holds up routing, so no activity starts until the user answers.
        assertNull(AppLaunch.nextStarted());
    }

    @Test
    public void noTokenGoesToLoginWhichAsksNoUpdateAtTheServersVersion() {
        AppLaunch.returningUser();
        // The login's check must clear this stored skipped version, and the await below waits for
        // it to become empty.
        AppConfig.setRecordUpdateAppVersion("1.4.0"); // an older version skipped before
        Activity splash = AppLaunch.launch();
        AppLaunch.passSplash();
        Intent login = AppLaunch.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the seed's version is the app's own (1.5.2): the login's check finds nothing newer and shows no prompt
        AppLaunch.open(login);
        // An empty value shows the check ran and found nothing newer.
        server.await(() -> AppConfig.getRecordUpdateAppVersion().isEmpty());
        // btn_Update belongs to the update prompt, so no shown dialog may contain it.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(d.findViewById(R.id.btn_Update));
    }

    @Test
    public void loggedInGoesToTheMainPageAndRegistersForPushAgain() {
        AppLaunch.loginAs(server.server(), "13800000001");
        AppLaunch.launch();
        AppLaunch.passSplash();
        assertEquals(AppMainActivity.class.getName(), AppLaunch.nextStarted().getComponent().getClassName());
        // consent was given on an earlier start: this start registered with the push service too
        assertTrue(!AppConfig.getPushToken().isEmpty());
        // The subscriber is registered before delivery so the posted event is caught;
        // deliverCustomMessage simulates an incoming push.
        MeSession.Events events = new MeSession.Events();
        EventBus.getDefault().register(events);
        PushAgent.getInstance(AppLaunch.app()).deliverCustomMessage("新单据待审批");
        // The message reaches EventBus under the UMENG_MESSAGE_PUSH key.
        server.await(() -> events.keys.contains(BaseEventKeys.UMENG_MESSAGE_PUSH));
    }

    @Test
    public void closingTheSplashWithinItsWaitGoesNowhere() {
        AppLaunch.returningUser();
        // Destroying the splash before its delay ends must cancel the scheduled routing, so
        // nothing starts when the delay passes later.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        AppLaunch.passSplash();
        assertNull(AppLaunch.nextStarted());
    }
}
