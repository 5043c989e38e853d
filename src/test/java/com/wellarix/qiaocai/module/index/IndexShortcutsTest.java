package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServerRule;

/** Home page shortcuts: the actions the home page reads from the main page's intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexShortcutsTest {
    @Rule public StubServerRule server = new StubServerRule();

    private static Intent shortcut(String action) {
        return new Intent(ApplicationProvider.getApplicationContext(), AppMainActivity.class).setAction(action);
    }

    @Test
    public void recordingCostOpensTheMakeNotePage() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server, shortcut("com.wellarix.qiaocai.onRecordingCostClick"));
        assertEquals("/bill/index.html#/makeNote", awaitWebPage(server, main).getStringExtra("pageUrl"));
    }

    @Test
    public void inputInvoiceAndCommitDocumentsOpenTheQuickBillSheet() {
        for (String action : new String[]{"com.wellarix.qiaocai.onInputInvoiceClick", "com.wellarix.qiaocai.commitDocumentsClick"}) {
            login(server, "13800000001", "20001");
            AppMainActivity main = home(server, shortcut(action));
            server.await(() -> quickBill(main) != null && quickBill(main).getDialog() != null);
            assertNotNull(action, text(quickBill(main).getDialog().getWindow().getDecorView(), "日常报销单"));
        }
    }
}
