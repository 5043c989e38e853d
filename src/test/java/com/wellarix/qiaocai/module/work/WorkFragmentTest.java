/*
 * Robolectric tests of the main activity's work tab, run against a stub server rule. Each test
 * first logs in by storing a token that the rule's state issues for a seeded account and tenant.
 * It then opens the tab and polls through server.await until the fragment's list or empty layout
 * has settled. The list helpers lay the recycler out at a fixed 1080 by 6000 size, so view holders
 * exist for every position a test reads. The shadow application records the activities a tap
 * starts. The first test also relies on the tracking history written by a tap being read again by
 * a second openWorkTab.
 */
package com.wellarix.qiaocai.module.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServerRule;
import unnamed.TrackingUtils;

/** The work tab: groups of work apps, recently used first, a tap opens the app; the empty states. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by openWorkTab and read by every helper, so openWorkTab must run first; each later call
     * replaces it with the fragment of a newly built activity.
     */
    private WorkFragment work;

    private void openWorkTab() {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tabWork).performClick();
        // The fragment is looked up by the tag the main activity gives its tab fragments,
        // "main_tab_" plus the tab constant; the cast fails if that tag holds another type.
        work = (WorkFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + AppMainActivity.TAB_WORK);
    }

    private void login(String mobile, String tenantId) {
        // The token ties the account found by mobile to the tenant id. It is stored in AppConfig
        // before the activity is built, so the tab's first request already carries it.
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile(mobile), tenantId));
    }

    private RecyclerView list() {
        RecyclerView rv = work.mRecyclerView.getRecyclerView();
        // The recycler is measured and laid out on every call so that it binds its rows; without
        // this, findViewHolderForAdapterPosition returns null and title throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private String title(int position) {
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        // Group header rows hold tvGroupTitle and app rows hold tvChildTitle, so each row is read
        // by whichever view it has.
        TextView t = row.findViewById(R.id.tvGroupTitle) != null ? row.findViewById(R.id.tvGroupTitle) : row.findViewById(R.id.tvChildTitle);
        return t.getText().toString();
    }

    private int count() {
        // Before the first response arrives the adapter can be null; that counts as zero, so an
        // await on a row count keeps polling instead of throwing.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupsShowInFourColumnsAndATappedAppOpensAndComesFirstAsRecent() {
        login("13800000001", "20001");
        openWorkTab();
        // Ten rows is the seeded work layout for this tenant. Positions 0 and 4 are group headers,
        // and positions 1 and 2 are apps of the first group.
        server.await(() -> count() == 10);

        assertEquals(4, ((StaggeredGridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals("费用报销", title(0));
        assertEquals("日常报销", title(1));
        assertEquals("发票管理", title(4));

        // The clock moves two seconds forward before the tap, as the report tests do to get past
        // their fast-click guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_Child).performClick();
        server.await(() -> app().peekNextStartedActivity() != null);
        Intent page = app().getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("/bill/index.html?apply=A102", page.getStringExtra("pageUrl"));
        // The tapped app's apply id is now first in the stored history, which the reopened tab
        // reads next.
        assertEquals("A102", TrackingUtils.loadHistory().get(0).getApplyId());

        // kept across a restart of the main page
        openWorkTab();
        // Twelve rows: the ten seeded rows plus a 最近使用 header and one recent app placed ahead of
        // the groups, which moves 费用报销 from position 0 to position 2.
        server.await(() -> count() == 12);
        assertEquals("最近使用", title(0));
        assertEquals("差旅报销", title(1));
        assertEquals("费用报销", title(2));
    }

    @Test
    public void noPermissionShowsItsStateAndOtherErrorsTheNoDataState() {
        login("13800000003", "20002");
        openWorkTab();
        // The test waits until the empty layout is both visible and filled, because only then can
        // its text and image be read.
        server.await(() -> work.emptyLayout.getVisibility() == View.VISIBLE && work.emptyLayout.getChildCount() > 0);
        assertEquals("暂无工作台权限，请联系管理员开通", ((TextView) work.emptyLayout.findViewById(R.id.tvEmpty)).getText().toString());
        // The image is checked by the resource id that the shadow drawable records it was created
        // from.
        assertEquals(R.mipmap.ic_no_permission, shadowOf(((ImageView) work.emptyLayout.findViewById(R.id.imgEmpty)).getDrawable()).getCreatedFromResId());

        // This token was never issued, so the request fails with an error other than missing
        // permission, and the no-data image is expected instead.
        AppConfig.setToken("tk-not-issued");
        openWorkTab();
        server.await(() -> work.emptyLayout.getVisibility() == View.VISIBLE && work.emptyLayout.getChildCount() > 0);
        assertEquals(R.mipmap.ic_no_data, shadowOf(((ImageView) work.emptyLayout.findViewById(R.id.imgEmpty)).getDrawable()).getCreatedFromResId());
    }
}
