/*
 * Tests a message category's notes screen. tapCategory logs in by storing a stub-server token in
 * AppConfig, opens the messages tab, taps one of its three category rows, then builds the notes
 * activity from the intent that tap started and keeps it in notes. list, note and count read that
 * activity's RecyclerView and force a tall layout each time, so the wanted rows have view holders.
 * The last test checks the note title view on its own inside a plain activity.
 */
package com.wellarix.qiaocai.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.app.AppConfig;
import com.milania.libs.view.MyTextView;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.msg.announcement.AnnouncementActivity;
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

/** A message category's notes: opened from the messages tab, paged by 20, a note opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by tapCategory; list, note and count read it, so they only work after that call.
     */
    private AnnouncementActivity notes;

    /** Logs in, opens the messages tab and taps the category row at position; returns the intent it started. */
    private Intent tapCategory(String mobile, String tenantId, int position) {
        // Logs in without the login screen: a token issued for the account and tenant becomes the
        // app's token.
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile(mobile), tenantId));
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tabMsg).performClick();
        // The tab fragment is found by the tag the main activity builds from TAB_MSG.
        MsgFragment msg = (MsgFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + AppMainActivity.TAB_MSG);
        RecyclerView rv = msg.mRecyclerView.getRecyclerView();
        // The seeded data gives the messages tab three category rows.
        server.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // The manual measure and layout bind view holders; without them
        // findViewHolderForAdapterPosition can return null for the tapped row.
        layout(rv, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = app().getNextStartedActivity();
        notes = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        return intent;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void layout(RecyclerView rv, int height) {
        // Uses an exact width of 1080px and the given height; rows that fall below that height get
        // no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    private RecyclerView list() {
        RecyclerView rv = notes.mRecyclerView.getRecyclerView();
        // A very tall layout also binds rows far down the list, so note() can reach later
        // positions.
        layout(rv, 20000);
        return rv;
    }

    private View note(int position, int viewId) {
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private int count() {
        // A list with no adapter yet counts as zero, so the awaits can poll before the first load.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    @Test
    public void aCategoryListsItsNotesByPagesOf20AndANoteOpensItsPage() {
        Intent intent = tapCategory("13800000001", "20001", 0);
        assertEquals("1", intent.getStringExtra("categoryId"));
        // The first page holds 20 notes, and only the first of them carries the new tag.
        server.await(() -> count() == 20 && note(0, R.id.newMagTag).getVisibility() == View.VISIBLE);

        assertEquals("单据动态", notes.tvBaseTitle.getText().toString());
        assertEquals(View.GONE, note(1, R.id.newMagTag).getVisibility());
        RecyclerView rv = notes.mRecyclerView.getRecyclerView();
        // With the list shrunk to 600px, the large scroll below reaches the last row, which
        // triggers the next page; a count of 25 means the second page held 5 notes.
        layout(rv, 600);
        rv.scrollBy(0, 100_000);
        server.await(() -> count() == 25);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        server.await(() -> app().peekNextStartedActivity() != null);
        Intent page = app().getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        // The note's page URL combines its note id and category code.
        assertEquals("/bill/index.html?noteId=N1000&categoryCode=DOC", page.getStringExtra("pageUrl"));
        assertTrue(page.getBooleanExtra("isMsg", false));
    }

    @Test
    public void noticesShowTheirRowsAndTheNewTagOnTheLatestUnread() {
        tapCategory("13800000001", "20001", 1);
        server.await(() -> count() == 3 && note(0, R.id.newMagTag).getVisibility() == View.VISIBLE);

        assertEquals("通知公告", notes.tvBaseTitle.getText().toString());
        // Non-breaking spaces in the row text become ordinary spaces before the comparison.
        assertEquals("发布人 李管理", ((TextView) note(0, R.id.title2)).getText().toString().replace('\u00a0', ' '));
        assertEquals(View.GONE, note(1, R.id.newMagTag).getVisibility());
    }

    @Test
    public void aCategoryWithoutNotesShowsNoData() {
        // This account and tenant has no notes in the category at position 2.
        tapCategory("13800000003", "20002", 2);
        server.await(() -> notes.emptyLayout.getVisibility() == View.VISIBLE && notes.emptyLayout.getChildCount() > 0);

        assertEquals("暂无数据", ((TextView) notes.emptyLayout.findViewById(R.id.tvEmpty)).getText().toString());
        // An empty category shows the empty layout and leaves the list with no rows.
        assertEquals(0, count());
    }

    @Test
    public void aNoteTitleMadeWithoutTextMeasuresAndGrowsWithALongerText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyTextView title = new MyTextView(activity);
        FrameLayout frame = new FrameLayout(activity);
        // A fixed width of 20px with wrap-content height forces a long text to wrap, which raises
        // the height.
        frame.addView(title, new FrameLayout.LayoutParams(20, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        // The height with no text set is the baseline that the longer text must exceed.
        int height = title.getHeight();

        title.setText("新单据待审批，请尽快处理新单据待审批，请尽快处理新单据待审批，请尽快处理");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title.getHeight() > height);
    }
}
