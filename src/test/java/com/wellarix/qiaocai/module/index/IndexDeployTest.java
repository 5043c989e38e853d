/*
 * Drives the home configuration screen opened from the home page's config row. A drag is simulated
 * by calling the ItemTouchHelper callback directly rather than sending touch events. Each saved
 * change is read back from the stub server's indexConfigs rows for user 10001. The home list in
 * the main activity, still alive behind the config screen, is checked to reload in the new order.
 * Switching a module off afterwards must leave the sorts written by the drag as they were.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.indexdeploy.IndexDeployActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServerRule;

/** Home configuration (首页配置): drag one to the top, then switch one off; each change is saved, the order kept, and the home page reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexDeployTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Exact specs of 1080×4000 lay out all four rows, so findViewHolderForAdapterPosition returns
     * holders instead of null for rows never laid out.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Returns the saved config row for user 10001 and the module, or null until the server has
     * stored one.
     */
    private JsonObject config(String moduleId) {
        return find(server.state(), "indexConfigs", "userId", "10001", "moduleId", moduleId);
    }

    @Test
    public void aDraggedOrderIsSavedAndKeptWhenAModuleIsSwitchedOff() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        row(list(main), "首页配置").findViewById(R.id.rl_Deploy).performClick();
        Intent open = started(main).get(0);
        assertEquals(IndexDeployActivity.class.getName(), open.getComponent().getClassName());

        IndexDeployActivity deploy = Robolectric.buildActivity(IndexDeployActivity.class, open).setup().get();
        // Waits for the adapter and all four configurable modules; positions 0 to 3 are used
        // below.
        server.await(() -> deploy.mRecyclerView.getAdapter() != null && deploy.mRecyclerView.getAdapter().getItemCount() == 4);
        RecyclerView rv = laidOut(deploy.mRecyclerView);

        // drag the chart (4th) to the top, then drop
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(deploy.touchHelper, "mCallback");
        RecyclerView.ViewHolder chart = rv.findViewHolderForAdapterPosition(3);
        // onMove followed by clearView is a move and then a drop; the save is awaited only after
        // the drop.
        drag.onMove(rv, chart, rv.findViewHolderForAdapterPosition(0));
        drag.clearView(rv, chart);
        // A sort of 0 puts the chart (IM4) at the top.
        server.await(() -> config("IM4") != null && config("IM4").get("sort").getAsInt() == 0);
        // Index 1 is checked because row 0 of the home list is the quick-bill top bar, so row 1 is
        // the first module.
        server.await(() -> list(main).getChildCount() > 1 && text(list(main).getChildAt(1), "消费趋势报表") != null);

        // switching one off afterwards keeps the dragged order
        row(laidOut(rv), "我的报销").findViewById(R.id.ivSwitch).performClick();
        server.await(() -> config("IM2").get("enableFlag").getAsInt() == 0);
        // IM4 keeps sort 0 and IM1 keeps sort 1, so switching IM2 off did not reset the dragged
        // order.
        assertEquals(0, config("IM4").get("sort").getAsInt());
        assertEquals(1, config("IM1").get("sort").getAsInt());
        // The switched-off module disappears from the home list once it reloads.
        server.await(() -> row(list(main), "我的报销") == null);
        assertNotNull(text(list(main).getChildAt(1), "消费趋势报表"));
    }
}
