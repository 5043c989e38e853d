/*
 * Robolectric tests of the main page after launch through the splash screen, logged in as
 * 13800000001 against the stub server. openMain stores the login, launches the app, passes the
 * splash and opens the activity it started. The tests check the tab switching and badge rules, a
 * badge refresh caused by a push message, and the company switch from the home header. The
 * expected unread count is worked out from the server's own notes rather than fixed, so it follows
 * changes to the seed data.
 */
package com.wellarix.qiaocai.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.milania.libs.app.AppConfig;
import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.IndexFragment;
import com.wellarix.qiaocai.module.me.UserFragment;
import com.wellarix.qiaocai.module.msg.MsgFragment;
import com.wellarix.qiaocai.module.splash.AppLaunch;
import com.wellarix.qiaocai.module.work.WorkFragment;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import unnamed.ApplicationInitializer;
import stubserver.StubServerRule;

/** Main page: it hosts the four tabs, counts the companies and shows the unread count on 消息. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * A new rule per test method, so notes added to the state in one test do not leak into
     * another.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void fresh() {
        // AppLaunch.fresh runs before each test, since every test starts the app from its launcher
        // path.
        AppLaunch.fresh();
    }

    /**
     * Returns the single tab page in flMainContent that is added and not hidden, or null if none
     * is; two visible pages fail the test.
     */
    private Fragment shown(AppMainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flMainContent && f.isAdded() && !f.isHidden()) {
                assertTrue("two tabs shown", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    private AppMainActivity openMain() {
        AppLaunch.loginAs(server.server(), "13800000001");
        AppLaunch.launch();
        AppLaunch.passSplash();
        // The splash screen starts the main page, and that intent is what the activity is built
        // from.
        return (AppMainActivity) AppLaunch.open(AppLaunch.nextStarted());
    }

    @Test
    public void fromTheLauncherTheMainPageShowsItsTabsCompaniesAndUnreadCount() {
        AppMainActivity main = openMain();

        // Unread means a note of user 10001 in tenant 20001 whose read flag is false; the badge
        // must show exactly that number.
        int unread = 0;
        for (JsonElement e : server.state().arr("notes")) {
            JsonObject n = e.getAsJsonObject();
            if ("10001".equals(State.str(n, "userId")) && "20001".equals(State.str(n, "tenantId")) && !State.bool(n, "read")) unread++;
        }
        final int expected = unread;
        TextView badge = main.findViewById(R.id.tvMsgBadge);
        // The company count and the badge both come from server answers, so both are polled.
        server.await(() -> main.getCompanyCount() == 2 && badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(expected), badge.getText().toString());
        assertTrue(shown(main) instanceof IndexFragment);
        assertTrue(main.findViewById(R.id.tabIndex).isSelected());

        Class<?>[] types = {IndexFragment.class, WorkFragment.class, MsgFragment.class, UserFragment.class};
        int[] tabs = {R.id.tabIndex, R.id.tabWork, R.id.tabMsg, R.id.tabUser};
        // Clicking from the last tab back to the first creates each page on its first click and
        // ends on the home tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertTrue(types[i].getSimpleName(), types[i].isInstance(shown(main)));
            assertTrue(shown(main).isResumed());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        int tabFragments = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flMainContent) tabFragments++;
        }
        // All four pages stay attached after switching, so switching hides and shows pages rather
        // than replacing them.
        assertEquals(4, tabFragments);

        // A count of 0 hides the badge, and a count over 99, e.g. 120, is shown as 99+.
        main.setMsgCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        main.setMsgCount(120);
        assertEquals("99+", badge.getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anInAppPushUpdatesTheBadgeFromAnyTab() {
        AppMainActivity main = openMain();
        TextView badge = main.findViewById(R.id.tvMsgBadge);
        // 7 is the seed's unread count for this user and tenant.
        server.await(() -> "7".equals(badge.getText().toString()));
        // Registration with the push service is done by hand here, as the app does once consent is
        // given.
        ApplicationInitializer.initApplication(main);   // registered with the push service, as after consent
        // A copy of an existing note gets a new id and is marked unread, so the server's unread
        // count becomes 8.
        JsonObject note = server.state().arr("notes").get(0).getAsJsonObject().deepCopy();
        note.addProperty("id", "N9999");
        note.addProperty("read", false);
        server.state().arr("notes").add(note);
        // on the home tab (the messages tab never opened), the push service delivers a message
        PushAgent.getInstance(main).deliverCustomMessage("新单据待审批");
        server.await(() -> "8".equals(badge.getText().toString()));
    }

    @Test
    public void theHomeHeaderSwitchesTheCompany() {
        AppMainActivity main = openMain();
        View arrow = main.findViewById(R.id.ivArrow);
        // The arrow appears only after the company list has loaded two companies.
        server.await(() -> arrow.getVisibility() == View.VISIBLE);   // two companies: the header can switch
        String oldToken = AppConfig.getToken();

        main.findViewById(R.id.ll_SwitchCompany).performClick();
        // The dialog is awaited until it holds its list, not just until a dialog exists.
        server.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        // The list is measured and laid out by hand at 600 px wide and at most 800 px tall,
        // because the RecyclerView creates item views only during layout and would otherwise
        // report no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        assertEquals("巧财商贸", ((TextView) list.getChildAt(1).findViewById(R.id.tvCompanyName)).getText().toString());
        // Row 1 is the second company, 巧财商贸, tenant 20002.
        list.getChildAt(1).performClick();

        // The switch is complete once the stored current tenant is 20002; the dialog, the toast
        // and a new token follow from the same answer.
        server.await(() -> "20002".equals(AppConfig.getUserInfo().getCurrentUser().getTenantId()));
        assertFalse(dialog.isShowing());
        assertEquals("已切换企业", ShadowToast.getTextOfLatestToast());
        assertFalse(oldToken.equals(AppConfig.getToken()));
        TextView name = main.findViewById(R.id.tvCompanyName);
        // The header's company name is polled, as it is updated after the switch.
        server.await(() -> "巧财商贸".equals(name.getText().toString()));
    }
}
