/*
 * Drives a full app launch for an account whose token the stub server has already revoked, and
 * checks that the refused call (code 401001) opens TokenFailureActivity exactly once. The failure
 * screen ignores back presses. Only its confirm button clears the stored token and user info,
 * starts LoginActivity as a new, cleared task and finishes itself. AppLaunch supplies the launch,
 * splash and started-intent queue, while StubServerRule supplies the server, its state and the
 * polling await.
 */
package com.wellarix.qiaocai.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.splash.AppLaunch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServerRule;

/** Token failure: a token the server refuses (401001) opens TokenFailureActivity, whose button returns to login. */
@RunWith(RobolectricTestRunner.class)
public class TokenFailureTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void fresh() {
        AppLaunch.fresh();
    }

    @Test
    public void aRefusedTokenEndsTheSessionAndLeadsToLogin() {
        AppLaunch.loginAs(server.server(), "13800000001");
        // Revoking after login leaves the token stored locally while the server refuses it, so the
        // app starts up believing it is logged in.
        server.state().revoke(AppConfig.getToken());   // the session ended on the server
        AppLaunch.launch();
        AppLaunch.passSplash();
        Activity main = AppLaunch.open(AppLaunch.nextStarted());
        assertTrue(main instanceof AppMainActivity);

        // The started intent is held in a reference so that later polls keep it instead of asking
        // AppLaunch for another one.
        AtomicReference<Intent> started = new AtomicReference<>();
        server.await(() -> {
            if (started.get() == null) started.set(AppLaunch.nextStarted());
            return started.get() != null;
        });
        assertEquals(TokenFailureActivity.class.getName(), started.get().getComponent().getClassName());
        // Waiting for the getUnreadCount refusal in the server log gives a second 401001 reaction
        // time to happen before the next line checks that nothing else was started.
        server.await(() -> server.server().lastLog("(getUnreadCount) -> 401001") != null);
        assertNull("opened once", AppLaunch.nextStarted());

        Activity failure = AppLaunch.open(started.get());
        assertEquals("登录失效，请重新登录", ((TextView) failure.findViewById(R.id.tvContent)).getText().toString());
        // A back press must leave the failure screen open, so the button is the only way out.
        failure.onBackPressed();
        assertFalse(failure.isFinishing());

        TextView ok = failure.findViewById(R.id.mTvSure);
        assertEquals("我知道了", ok.getText().toString());
        ok.performClick();
        assertEquals("", AppConfig.getToken());
        assertNull(AppConfig.getUserInfo());
        Intent login = AppLaunch.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking the flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(failure.isFinishing());
    }
}
