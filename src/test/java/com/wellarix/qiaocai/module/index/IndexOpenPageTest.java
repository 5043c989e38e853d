/*
 * Taps parts of home page modules and waits for the web page each one opens, checking its pageUrl.
 * The first open of a module downloads its H5 pack from the stub server, unpacks it under the SD
 * card files path and records it in H5PackageStore. Later opens must reuse it, which is checked by
 * counting download requests in the server's log lines.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.milania.libs.utils.SDCardUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import stubserver.StubServerRule;
import unnamed.H5PackageStore;

/** Home page modules: a module, its left figure or the chart opens its own H5 page; the pack is downloaded first when missing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexOpenPageTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Counts server log lines that request the pack's zip; one line per download is assumed.
     */
    private static long downloads(StubServerRule server, String pack) {
        return server.server().logLines().stream().filter(l -> l.contains("/download/pack/" + pack + ".zip")).count();
    }

    @Test
    public void aModuleDownloadsItsPackOnceThenOpensItsPage() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        // Advances the main looper by two seconds before the tap, as before each tap in these
        // tests.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The left figure opens the reimbursements still in progress (tab=doing), not the module's
        // main page.
        row(list(main), "我的报销").findViewById(R.id.lineChildTitle1).performClick();
        assertEquals("/bill/index.html#/reim?tab=doing", awaitWebPage(server, main).getStringExtra("pageUrl"));
        assertTrue(H5PackageStore.contains("bill"));
        assertTrue(new File(SDCardUtils.getSDCardFilesPath(), "bill/index.html").exists());

        // Another two-second advance, so the second tap is not taken inside the first one's
        // pending delays.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(list(main), "我的报销").findViewById(R.id.topLayout).performClick();
        assertEquals("/bill/index.html#/reim", awaitWebPage(server, main).getStringExtra("pageUrl"));
        // Exactly one download across both opens: the second found the pack already stored.
        assertEquals(1, downloads(server, "bill"));
    }

    @Test
    public void theChartOpensTheReportPage() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = list(main);
        row(list, "消费趋势报表").findViewById(R.id.llTitleBg).performClick();
        assertEquals("/report/index.html#/trend", awaitWebPage(server, main).getStringExtra("pageUrl"));
    }
}
