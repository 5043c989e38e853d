/*
 * Tests that the push settings page only shows switch states the server has stored. The page loads
 * three notices for the logged-in user. A tap leaves the row unchanged until the save returns, and
 * only then flips it. The test then raises the stored record's version and resets its flag, so the
 * next tap carries an out-of-date version: the server refuses it with a toast and the row keeps
 * its state. A pull, run through the refresh listener, reloads from the server and shows the flag
 * it now holds.
 */
package com.wellarix.qiaocai.module.me.setting.pushsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.MeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServerRule;

/** Push settings page: push switches from the server; a change shows once the server confirms; pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * The list is measured and laid out at 720 by 2000 pixels so the three rows have view holders
     * to find.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row's switch state is read from the selected state of its ivEnableFlag view.
     */
    private static boolean on(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.ivEnableFlag).isSelected();
    }

    /** The user's pull: SwipeRefreshLayout hands it to its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is SwipeRefreshLayout's private refresh listener. Calling its onRefresh
        // directly runs the page's refresh as a completed pull would, without simulating touches,
        // but it ties the test to that field name.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void switchesFollowTheServer() throws ReflectiveOperationException {
        MeSession.login(server, "13800000001", "20001");
        PushSettingActivity page = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        RecyclerView list = page.mRecyclerView.getRecyclerView();
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("系统公告", ((TextView) row(list, 2).findViewById(R.id.title)).getText().toString());
        assertTrue(on(list, 0));
        assertFalse(on(list, 2));

        // turned on once the server has saved it
        row(list, 2).findViewById(R.id.ivEnableFlag).performClick();
        // This is checked right after the click: the row must not flip before the server answers.
        assertFalse(on(list, 2));
        server.await(() -> on(list, 2));
        JsonObject saved = server.state().find("userPushNotices", "noticeId", "N3");
        assertEquals(1, saved.get("enableFlag").getAsInt());

        // changed elsewhere meanwhile: the server refuses the stale version and the row stays as it was
        saved.addProperty("version", saved.get("version").getAsInt() + 1);
        saved.addProperty("enableFlag", 0);
        MeSession.allowToast();
        row(list, 2).findViewById(R.id.ivEnableFlag).performClick();
        server.await(() -> "设置已被修改，请刷新后重试".equals(MeSession.toast()));
        // The refused save must leave the row as it was, still on, even though the server now
        // stores 0.
        assertTrue(on(list, 2));

        // a pull shows the server's state
        pull(page.mRecyclerView);
        server.await(() -> !on(list, 2));
        // Once the reload completes, the refresh indicator must be cleared.
        assertFalse(page.mRecyclerView.isRefreshing());
    }
}
