/*
 * Covers the messages tab on the main page against the stub server's categories and notes.
 * openMsgTab sets a token, builds AppMainActivity, clicks the messages tab and keeps the tab
 * fragment in msg. list lays the category list out at 1080 by 4000 so rows can be bound, and row
 * reads a category row through its view binding. The tests check unread counts on the header, on
 * each row and on the main tab badge, and a tip row added when notifications are off. They also
 * check the empty state, a confirmed mark-all-read that clears the counts on screen and on the
 * server, and a push message that reloads the counts.
 */
package com.wellarix.qiaocai.module.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.umeng.message.PushAgent;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.splash.AppLaunch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServerRule;
import unnamed.ApplicationInitializer;
import unnamed.ItemMsgLayoutBinding;
import unnamed.ItemMsgNoticeLayoutBinding;

/** The messages tab on the main page: categories, tip row, mark all read, push reload. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Both fields are set by openMsgTab, which every test calls before using them.
     */
    private AppMainActivity main;
    private MsgFragment msg;

    private void openMsgTab() {
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tabMsg).performClick();
        msg = (MsgFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + AppMainActivity.TAB_MSG);
    }

    private RecyclerView list() {
        RecyclerView rv = msg.mRecyclerView.getRecyclerView();
        // The list is laid out on every call, so rows that were just loaded or changed are bound
        // again before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Binds a category row's itemView. Position 0 is a category only while no tip row is shown.
     */
    private ItemMsgLayoutBinding row(int position) {
        return ItemMsgLayoutBinding.bind(list().findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Reads a view of the main activity, such as the tab badge, which lies outside the fragment.
     */
    private String text(int viewId) {
        return ((TextView) main.findViewById(viewId)).getText().toString();
    }

    @Test
    public void categoriesShowTheirUnreadCountsAndTheTabBadge() {
        openMsgTab();
        server.await(() -> msg.msgCount.getVisibility() == View.VISIBLE && list().getAdapter() != null && list().getAdapter().getItemCount() == 3);

        // The header total 7 is the sum of the two categories' unread counts, 5 and 2, and the
        // main tab badge shows the same number.
        assertEquals("(7)", msg.msgCount.getText().toString());
        assertEquals(View.VISIBLE, msg.llClear.getVisibility());
        assertEquals("7", text(R.id.tvMsgBadge));
        assertEquals("单据动态", row(0).msgType.getText().toString());
        assertEquals("5", row(0).redDot.getText().toString());
        assertEquals("通知公告", row(1).msgType.getText().toString());
        assertEquals("2", row(1).redDot.getText().toString());
        // A category with no unread notes hides its red dot.
        assertEquals(View.GONE, row(2).redDot.getVisibility());
        assertEquals(View.GONE, msg.emptyLayout.getVisibility());
    }

    @Test
    public void notificationsOffAddsATipRowThatOpensTheSettingsOrCloses() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the tab opens, so the first load adds the tip row
        // and the list has 4 rows.
        shadowOf(nm).setNotificationsEnabled(false);
        openMsgTab();
        server.await(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 4);

        ItemMsgNoticeLayoutBinding tip = ItemMsgNoticeLayoutBinding.bind(list().findViewHolderForAdapterPosition(0).itemView);
        tip.openNoticeText.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());

        // Closing the tip removes its row, so the categories move back to positions 0 to 2.
        tip.closeButton.performClick();
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("单据动态", row(0).msgType.getText().toString());
    }

    @Test
    public void noCategoriesShowsTheEmptyState() {
        // msgCategories is replaced with an empty array before the tab opens, so the server has no
        // categories to return.
        server.state().root().add("msgCategories", new JsonArray());
        openMsgTab();
        server.await(() -> msg.emptyLayout.getVisibility() == View.VISIBLE && msg.emptyLayout.getChildCount() > 0);

        assertEquals("暂无数据", ((TextView) msg.emptyLayout.findViewById(R.id.tvEmpty)).getText().toString());
    }

    @Test
    public void markAllReadAsksThenClearsTheCountsAndTheBadge() throws Exception {
        openMsgTab();
        server.await(() -> msg.llClear.getVisibility() == View.VISIBLE && list().getAdapter().getItemCount() == 3);

        // The clock is moved on 2 seconds before the click, as in the note-opening test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        msg.llClear.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要将所有消息标为已读吗?", ((TextView) confirm.findViewById(R.id.tvContent)).getText().toString());
        confirm.findViewById(R.id.tvRight).performClick();
        // The first row's dot going hidden shows that the list was reloaded after the server
        // marked the notes read.
        server.await(() -> row(0).redDot.getVisibility() == View.GONE);

        assertEquals(View.GONE, msg.llClear.getVisibility());
        assertEquals(View.GONE, msg.msgCount.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvMsgBadge).getVisibility());
        // Every note of user 10001 must now be read on the server; other users' notes are not
        // checked.
        for (JsonElement n : server.state().arr("notes")) {
            JsonObject note = n.getAsJsonObject();
            if ("10001".equals(note.get("userId").getAsString())) assertTrue(note.get("read").getAsBoolean());
        }
    }

    @Test
    public void anInAppPushReloadsTheCounts() {
        openMsgTab();
        // registered with the push service, as after consent
        AppLaunch.fresh();
        // Runs the app's initialization against main. The await below then waits again for the
        // original counts, so the later change can be told apart.
        ApplicationInitializer.initApplication(main);
        server.await(() -> "(7)".equals(msg.msgCount.getText().toString()) && list().getAdapter().getItemCount() == 3);

        // The new note is a deep copy of the first stored note, so it keeps all of that note's
        // fields. It gets a new id, is marked unread, has a receive time 60000 ms later so it is
        // the latest note, and has a new title.
        JsonObject note = server.state().arr("notes").get(0).getAsJsonObject().deepCopy();
        note.addProperty("id", "N9999");
        note.addProperty("read", false);
        note.addProperty("receiveTime", note.get("receiveTime").getAsLong() + 60_000);
        note.addProperty("title", "新单据待审批");
        server.state().arr("notes").add(note);
        // the push service delivers a custom message
        PushAgent.getInstance(main).deliverCustomMessage("新单据待审批");
        server.await(() -> "(8)".equals(msg.msgCount.getText().toString()) && "6".equals(row(0).redDot.getText().toString()));

        assertEquals("新单据待审批", row(0).msgContent.getText().toString());
    }
}
