/*
 * Switches from tenant 20001 to 20002 through the me tab's company row. The main activity is kept
 * as a controller so it can be stopped while SwitchCompanyActivity runs and restarted afterwards.
 * The test checks the two-row list with the current company ticked, then that tapping the other
 * row replaces the token with one whose server session belongs to tenant 20002, shows a toast and
 * posts switch_company_success on EventBus. It then checks that the restarted me tab shows the new
 * company. Last, logging out from SettingActivity through BottomLogoutDialog removes the new
 * session and opens LoginActivity.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.setting.SettingActivity;
import com.wellarix.qiaocai.module.me.switchcompany.SwitchCompanyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServerRule;
import unnamed.BottomLogoutDialog;

/** Switch company page: switching company from the me tab: the tenant list, the new token, the toast, the main page refreshed, logout after it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCompanyActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchingReplacesTheTokenAndTheMainPageShowsTheNewCompany() {
        String oldToken = MeSession.login(server, "13800000001", "20001");
        ActivityController<AppMainActivity> main = Robolectric.buildActivity(AppMainActivity.class).setup();
        // Both companies must be loaded before the me tab is used.
        server.await(() -> main.get().getCompanyCount() == 2);
        MeSession.click(main.get().findViewById(R.id.tabUser));
        // The me tab's fragment is looked up by its literal tag "main_tab_3".
        UserFragment user = (UserFragment) main.get().getSupportFragmentManager().findFragmentByTag("main_tab_3");

        MeSession.click(user.rlCompany);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SwitchCompanyActivity.class.getName(), next.getComponent().getClassName());
        // Main is paused and stopped so that restarting it below runs the same lifecycle callbacks
        // as coming back to it.
        main.pause().stop();
        SwitchCompanyActivity switcher = Robolectric.buildActivity(SwitchCompanyActivity.class, next).setup().get();
        RecyclerView list = switcher.mRecyclerView;
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Layout creates the row holders that row() fetches.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals("示例科技", ((TextView) row(list, 0).findViewById(R.id.tvCompanyName)).getText().toString());
        // Only the current tenant's row, the first one, carries the check mark.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivCheck).getVisibility());

        MeSession.Events events = new MeSession.Events();
        // Events are registered only around the tap, so the keys recorded are those the switch
        // posted.
        EventBus.getDefault().register(events);
        MeSession.click(row(list, 1));
        // The switcher finishes once the switch completes, so the token and toast checks below see
        // its result.
        server.await(switcher::isFinishing);
        EventBus.getDefault().unregister(events);

        assertNotEquals(oldToken, AppConfig.getToken());
        // The server session behind the new token records tenant 20002, which proves the token was
        // issued for the row tapped.
        assertEquals("20002", server.state().session(AppConfig.getToken()).get("tenantId").getAsString());
        assertEquals("已切换企业", MeSession.toast());
        assertTrue(events.keys.contains("switch_company_success"));

        main.restart().start().resume();
        // The same fragment instance is checked, and after the restart its company name changes to
        // the new tenant's.
        server.await(() -> "巧财商贸".contentEquals(user.tvCompanyName.getText()));

        // logging out after the switch ends the new session and returns to login
        String token = AppConfig.getToken();
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MeSession.click(page.btnLogout);
        // The logout dialog is found under the fragment tag "dialog".
        BottomLogoutDialog dialog = (BottomLogoutDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        MeSession.click(dialog.requireView().findViewById(R.id.logout));
        server.await(page::isFinishing);
        // Logout ended the session on the server, so looking the token up now returns null.
        assertNull(server.state().session(token));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
