/*
 * Checks that a stored protocol older than the server's brings the privacy dialog back on the
 * screen that follows the splash. The helper seeds a returning or logged-in user, overwrites the
 * stored protocol with an older version and launches. It waits until the splash has stored the
 * server's version and cleared the policy flag, then opens the next screen and finds the dialog.
 * The tests then agree on the main page, or decline on login, where declining ends the process.
 */
package com.wellarix.qiaocai.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import stubserver.State;
import stubserver.StubServerRule;

/** Consent again: a new protocol version on the server makes the login screen (or, logged in, the main page) ask for consent again. */
@RunWith(RobolectricTestRunner.class)
public class ReconsentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Filled in by the helper so that each test can click on them.
     */
    private Activity screen;
    private Dialog dialog;

    private void agreedToAnOlderProtocolThenStart(boolean loggedIn) {
        // fresh() runs before the seeding below so that it cannot clear it.
        AppLaunch.fresh();
        if (loggedIn) AppLaunch.loginAs(server.server(), "13800000001");
        else AppLaunch.returningUser();
        ProtocolBean old = new ProtocolBean();
        old.setPrivacyPolicyVersion("2020-01-01");
        old.setUserPolicyVersion("2020-01-01");
        // Replaces the current versions that returningUser stored with an older pair, so the
        // splash sees a mismatch.
        SPUtils.getInstance().put("base_local_protocol", GsonManage.toJson(old));
        String serverVersion = State.str(server.state().obj("protocol"), "privacyPolicyVersion");

        AppLaunch.launch();
        // The splash stores the server's version once it arrives, so waiting for it guarantees the
        // comparison has run before the policy flag is checked.
        server.await(() -> SPUtils.getInstance().getString("base_local_protocol").contains(serverVersion));
        assertFalse(AppConfig.getPolicyAgree());
        AppLaunch.passSplash();
        screen = AppLaunch.open(AppLaunch.nextStarted());
        assertEquals(loggedIn ? AppMainActivity.class : LoginActivity.class, screen.getClass());
        // All shown dialogs are searched because the latest one need not be the privacy dialog;
        // the one still showing with a tvCheck view is taken.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvCheck) != null) dialog = d;   // the privacy dialog
        }
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void agreeOnTheMainPageStoresTheConsent() {
        agreedToAnOlderProtocolThenStart(true);
        dialog.findViewById(R.id.tvRight).performClick();
        assertTrue(AppConfig.getPolicyAgree());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void declineOnTheLoginScreenExits() {
        agreedToAnOlderProtocolThenStart(false);
        SecurityManager before = System.getSecurityManager();
        // Declining calls System.exit, which would end the test JVM; this manager allows every
        // other check and turns the exit into a SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.tvLeft).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            // Status 0 is a normal exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        // Declining also finished the screen and left consent unrecorded.
        assertTrue(screen.isFinishing());
        assertFalse(AppConfig.getPolicyAgree());
    }
}
