/*
 * Tests SearchWorkActivity. Pressing Enter in the search field queries the stub server's work apps
 * and lists the matches, with the keyword coloured by one ForegroundColorSpan. Tapping a result
 * opens WebH5Activity with that app's pageUrl. Each search is saved through SearchHistoryStore and
 * shown as chips, newest first, when the screen is opened again. Clearing the history needs a
 * confirm dialog and empties both the chips and the store.
 */
package com.wellarix.qiaocai.module.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.search.SearchWorkActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServerRule;
import unnamed.SearchHistoryStore;

/** Work app search and its history (saved, cleared after a confirm). */
@RunWith(RobolectricTestRunner.class)
public class SearchWorkActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private SearchWorkActivity search;

    @Before
    public void login() throws Exception {
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private void enter(String text) {
        search.etSearch.setText(text);
        // Only an ACTION_DOWN Enter is dispatched. The search runs on that key press alone.
        search.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private RecyclerView results() {
        RecyclerView rv = search.mSearchRv;
        // The list is measured and laid out each time so that view holders exist for
        // findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    private int count() {
        // Before the first search there is no adapter, which counts as zero results.
        return results().getAdapter() == null ? 0 : results().getAdapter().getItemCount();
    }

    private CharSequence resultTitle(int position) {
        return ((TextView) results().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.workTitle)).getText();
    }

    private String[] chips() {
        String[] out = new String[search.flSearchHistory.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) search.flSearchHistory.getChildAt(i)).getText().toString();
        return out;
    }

    @Test
    public void resultsHighlightTheKeywordAndOneOpensItsPage() {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tabWork).performClick();
        WorkFragment work = (WorkFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + AppMainActivity.TAB_WORK);
        // The clock is moved on before the clicks the test relies on, so any time-based
        // repeat-click guard lets them through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        work.tvSearch.performClick();
        Intent open = app().getNextStartedActivity();
        search = Robolectric.buildActivity(SearchWorkActivity.class, open).setup().get();

        enter("报销");
        server.await(() -> count() == 2);
        assertEquals("日常报销", resultTitle(0).toString());
        assertEquals("差旅报销", resultTitle(1).toString());
        Spanned title = (Spanned) resultTitle(0);
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // In "日常报销" the keyword "报销" covers characters 2 and 3, so the span runs from 2 to its
        // exclusive end 4.
        assertEquals(2, title.getSpanStart(spans[0]));
        assertEquals(4, title.getSpanEnd(spans[0]));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        results().findViewHolderForAdapterPosition(1).itemView.performClick();
        server.await(() -> app().peekNextStartedActivity() != null);
        Intent page = app().getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        // The second result, "差旅报销", opens the page stored for app A102.
        assertEquals("/bill/index.html?apply=A102", page.getStringExtra("pageUrl"));
    }

    @Test
    public void aKeywordWithABracketIsHighlightedAsText() {
        // Renaming app A103 gives it a title with an opening bracket.
        server.state().find("workApps", "applyId", "A103").addProperty("iterName", "借款申请(对公)");
        search = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();

        enter("(对公");
        server.await(() -> count() == 1);
        Spanned title = (Spanned) resultTitle(0);
        // In "借款申请(对公)" the bracket sits at index 4, after the four characters before it. The
        // keyword must be matched as plain text, because as a regular expression the unbalanced
        // "(" would not compile.
        assertEquals(4, title.getSpanStart(title.getSpans(0, title.length(), ForegroundColorSpan.class)[0]));
    }

    @Test
    public void emptyInputAsksForANameAndNoMatchShowsTheEmptyState() {
        search = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();

        // Input of only spaces asks for a name in a toast and does not search.
        enter("   ");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.title);
        assertEquals("请输入应用名称", toast.getText().toString());

        enter("打车");
        // With no match, the result area stays visible and shows the empty layout instead of rows.
        server.await(() -> search.llEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.llSearchResultLayout.getVisibility());
        assertEquals(0, count());
    }

    @Test
    public void historyIsSavedNewestFirstAndClearedAfterAConfirm() {
        search = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();
        enter("报销");
        server.await(() -> count() == 2);
        enter("发票");
        // "发票" matches three apps, so the count of 3 also proves the second search has finished.
        server.await(() -> count() == 3);

        // A new activity reads the saved history, so the chips come from storage. The latest
        // search comes first.
        search = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();
        assertEquals(View.VISIBLE, search.llSearchLayout.getVisibility());
        assertEquals(Arrays.asList("发票", "报销"), Arrays.asList(chips()));

        search.iconDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除全部历史记录？", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        // tvRight is the dialog's confirm button. Only after it are the chips, the history area
        // and the store cleared.
        confirm.findViewById(R.id.tvRight).performClick();
        assertEquals(0, chips().length);
        assertEquals(View.GONE, search.llSearchLayout.getVisibility());
        assertTrue(SearchHistoryStore.load().isEmpty());
    }
}
