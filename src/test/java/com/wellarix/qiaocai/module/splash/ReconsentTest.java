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
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import stubserver.State;
import stubserver.StubServerRule;

/** Consent again: a new protocol version on the server makes the login screen ask for consent again. */
@RunWith(RobolectricTestRunner.class)
public class ReconsentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private Activity login;
    private Dialog dialog;

    @Before
    public void agreedToAnOlderProtocolThenStart() {
        AppLaunch.fresh();
        AppLaunch.returningUser();
        ProtocolBean old = new ProtocolBean();
        old.setPrivacyPolicyVersion("2020-01-01");
        old.setUserPolicyVersion("2020-01-01");
        SPUtils.getInstance().put("base_local_protocol", GsonManage.toJson(old));
        String serverVersion = State.s(server.state().obj("protocol"), "privacyPolicyVersion");

        AppLaunch.launch();
        server.await(() -> SPUtils.getInstance().getString("base_local_protocol").contains(serverVersion));
        assertFalse(AppConfig.getPolicyAgree());
        AppLaunch.passSplash();
        login = AppLaunch.open(AppLaunch.nextStarted());
        assertTrue(login instanceof LoginActivity);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvCheck) != null) dialog = d;   // the privacy dialog
        }
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void agreeStoresTheConsent() {
        dialog.findViewById(R.id.tvRight).performClick();
        assertTrue(AppConfig.getPolicyAgree());
        assertFalse(login.isFinishing());
    }

    @Test
    public void declineExits() {
        SecurityManager before = System.getSecurityManager();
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
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(login.isFinishing());
        assertFalse(AppConfig.getPolicyAgree());
    }
}
