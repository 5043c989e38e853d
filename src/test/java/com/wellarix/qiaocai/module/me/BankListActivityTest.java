/*
 * Two tests of BankListActivity against the stub server. The account behind the first mobile has
 * two cards, listed with the default card first, its marker shown and the second card's marker
 * hidden. The account behind the second mobile has no cards and gets the empty view. What each
 * mobile number owns is seeded in the stub server state.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.banklist.BankListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** Bank cards page: my bank cards, the default card first; no cards shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Reads a row's text by view id; the view must exist and be a TextView, or this throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersCardsDefaultFirst() {
        MeSession.login(server, "13800000001", "20001");
        BankListActivity page = Robolectric.buildActivity(BankListActivity.class).setup().get();
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        // The adapter must exist and hold exactly two cards, so the rows checked below come from
        // the server answer.
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView binds view holders only during layout, so measuring and laying out at 720
        // by 2000 px is what keeps findViewHolderForAdapterPosition from returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("中国工商银行", text(first, R.id.bankName));
        // The card number is shown as separate head and end parts, checked one by one.
        assertEquals("6222", text(first, R.id.headText));
        assertEquals("3445", text(first, R.id.endText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("招商银行", text(second, R.id.bankName));
        assertEquals(View.GONE, second.findViewById(R.id.tvDefault).getVisibility());
        // The second and last row shows its bottom view.
        assertEquals(View.VISIBLE, second.findViewById(R.id.bottomView).getVisibility());
    }

    @Test
    public void noCardsShowsTheEmptyView() {
        MeSession.login(server, "13800000002", "20001");
        BankListActivity page = Robolectric.buildActivity(BankListActivity.class).setup().get();
        ViewGroup empty = page.emptyLayout;
        // The empty layout gets its child only after the request answers, so the test waits for a
        // child before searching its text.
        server.await(() -> empty.getChildCount() > 0);
        assertTrue(MeSession.containsText(empty, "暂无数据"));
    }
}
