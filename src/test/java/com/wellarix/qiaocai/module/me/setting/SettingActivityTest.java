/*
 * Covers the settings page: each row starts its own activity, the environment row stays hidden,
 * and the cache size is shown, confirmed and cleared. The cache test writes a 2048-byte file into
 * the cache directory before the page is built, so the size shown on open is not zero, and the
 * confirm dialog must quote that same text. The logout test registers MeSession's EventBus
 * subscriber to catch the broadcast key. It then checks the server session, the stored token and
 * user info, and that the login page was started.
 */
package com.wellarix.qiaocai.module.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.me.MeSession;
import com.wellarix.qiaocai.module.me.deleteaccount.DeleteAccountActivity;
import com.wellarix.qiaocai.module.me.setting.permissionsetting.PermissionSettingActivity;
import com.wellarix.qiaocai.module.me.setting.pushsetting.PushSettingActivity;
import com.wellarix.qiaocai.module.me.setting.updatepwd.UpdatePwdActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServerRule;
import unnamed.BottomLogoutDialog;

/** Settings page: the settings rows, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Clicks a row and returns the class of the activity it started. Because
     * getNextStartedActivity removes the intent it returns, each call sees only its own row's
     * start.
     */
    private static String opened(SettingActivity page, View row) {
        MeSession.click(row);
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirPagesAndTheCacheIsCleared() throws IOException {
        MeSession.login(server, "13800000001", "20001");
        // The file is written before the page is built, because the page reads the cache size when
        // it opens.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(PushSettingActivity.class.getName(), opened(page, page.rlPushSetting));
        assertEquals(PermissionSettingActivity.class.getName(), opened(page, page.rlPermissionSetting));
        assertEquals(UpdatePwdActivity.class.getName(), opened(page, page.rlModifyPwd));
        assertEquals(DeleteAccountActivity.class.getName(), opened(page, page.rlDeleteAccount));
        // AppConst.isDebug is false in this app: no environment row
        assertEquals(View.GONE, page.rlEnvironment.getVisibility());

        String size = page.tvCache.getText().toString();
        // The size must be digits, a dot, one digit and a K, M or G unit, in the form 2.0K; "0.0K"
        // is the value for an empty cache and is ruled out here.
        assertTrue(size, size.matches("\\d+\\.\\d[KMG]") && !"0.0K".equals(size));
        MeSession.click(page.rlCleanCache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("可清空缓存大小：" + size, ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        MeSession.allowToast();
        // tvRight is the dialog's confirm view, and clicking it clears the cache. The page then
        // shows "0.0K".
        MeSession.click(confirm.findViewById(R.id.tvRight));
        assertEquals("清除缓存成功", MeSession.toast());
        assertEquals("0.0K", page.tvCache.getText().toString());

        MeSession.allowToast();
        // A second click with the cache already empty gives a toast instead of the confirm dialog.
        MeSession.click(page.rlCleanCache);
        assertEquals("当前无可清空缓存", MeSession.toast());
    }

    @Test
    public void logoutEndsTheServerSessionAndReturnsToLogin() {
        String token = MeSession.login(server, "13800000001", "20001");
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MeSession.Events events = new MeSession.Events();
        EventBus.getDefault().register(events);

        MeSession.click(page.btnLogout);
        // The logout click shows a BottomLogoutDialog fragment under the tag "dialog", and its
        // logout view confirms.
        BottomLogoutDialog dialog = (BottomLogoutDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        MeSession.click(dialog.requireView().findViewById(R.id.logout));
        // The page finishing is the signal that the logout request has returned.
        server.await(page::isFinishing);
        // The subscriber is unregistered once logout has run, so it does not stay on the default
        // bus after this test.
        EventBus.getDefault().unregister(events);

        // The token issued at login must no longer map to a server session.
        assertNull(server.state().session(token));
        assertEquals("", AppConfig.getToken());
        assertNull(AppConfig.getUserInfo());
        assertTrue(events.keys.contains("logout_success"));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
