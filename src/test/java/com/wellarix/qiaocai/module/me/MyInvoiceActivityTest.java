/*
 * Loads MyInvoiceActivity for the logged-in company and checks its two invoice titles. Copying
 * puts the full company name on the clipboard and shows a toast, and toggling a row shows its QR
 * code bitmap. Searching filters locally, from both the search button and the keyboard's enter
 * key, shows an empty view when nothing matches, and cancel restores the full list.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** Invoice titles page: the company's invoice titles: copy a field, show the QR code, local search. */
@RunWith(RobolectricTestRunner.class)
public class MyInvoiceActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Each call measures and lays out again at 720 by 4000 px before fetching the holder, because
     * rows change after a toggle or search and holders exist only after layout.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void titlesCopyQrCodeAndSearch() {
        MeSession.login(server, "13800000001", "20001");
        MyInvoiceActivity page = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("示例科技", text(first, R.id.tvInvoiceName));
        assertEquals("91310000MA1FL0001X", text(first, R.id.tvIdentifier));
        MeSession.allowToast();
        // The row shows 示例科技, but the clipboard must receive the full 示例科技有限公司, so copying uses a
        // longer name than the one displayed.
        MeSession.click(first.findViewById(R.id.ivCopyCompanyName));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例科技有限公司", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", MeSession.toast());

        MeSession.click(first.findViewById(R.id.rlSwitchStatus));
        // The row is fetched again after the toggle, since the adapter may have rebound it.
        first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_QrCode).getVisibility());
        // The QR image must hold a real bitmap. A missing drawable would make this line throw
        // rather than pass.
        assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.invoiceQrCode)).getDrawable()).getBitmap());

        page.etSearch.setText("软件");
        MeSession.click(page.tvSearch);
        // 软件 matches only one of the two titles, so the list shrinks from 2 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("示例软件", text(row(list, 0), R.id.tvInvoiceName));

        // a new word searched with the keyboard's enter key
        page.etSearch.setText("不存在");
        // A single ACTION_DOWN of the enter key must be enough to run the search.
        page.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(0, list.getAdapter().getItemCount());
        // The empty view's text holds the quoted placeholder word literally, not the word that was
        // searched.
        assertTrue(MeSession.containsText(page.emptyLayout, "暂无“搜索词”的搜索结果\n请尝试其他搜索词"));

        MeSession.click(page.cancel);
        // Cancel restores both titles without a new search word.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
