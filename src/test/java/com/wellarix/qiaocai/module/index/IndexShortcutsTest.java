/*
 * Reads the launcher shortcuts from the XML resource named by the launcher activity's
 * android.app.shortcuts meta-data, and rebuilds the intent each declares. The main page is then
 * started with that intent to check what the home page does with it. One shortcut opens the
 * make-note web page and two others open the quick-bill sheet. Only the action and target class
 * are copied into each intent.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import androidx.test.core.app.ApplicationProvider;

import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServerRule;

/** Home page shortcuts: the launcher's shortcuts open the main page with the actions the home page acts on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexShortcutsTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Namespace of the android: attributes read from the shortcuts XML.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";

    /** The intent of each shortcut the launcher activity declares, by its label. */
    private static Map<String, Intent> shortcuts() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        // Resolves the launcher activity and reads the resource id of its shortcuts XML from the
        // activity's meta-data.
        int res = pm.getActivityInfo(pm.getLaunchIntentForPackage(app.getPackageName()).getComponent(), PackageManager.GET_META_DATA)
                .metaData.getInt("android.app.shortcuts");
        Map<String, Intent> out = new HashMap<>();
        XmlResourceParser x = app.getResources().getXml(res);
        String label = null;
        // Each intent is keyed by the label of the most recent shortcut tag, so an intent before
        // any shortcut would be stored under null, and a shortcut with two intents keeps only the
        // last one.
        for (int e = x.next(); e != XmlPullParser.END_DOCUMENT; e = x.next()) {
            if (e != XmlPullParser.START_TAG) continue;
            // The short label is read as a resource reference and resolved with getString; a label
            // that is not a string resource would give id 0 here.
            if ("shortcut".equals(x.getName())) label = app.getString(x.getAttributeResourceValue(NS, "shortcutShortLabel", 0));
            if ("intent".equals(x.getName())) {
                out.put(label, new Intent(x.getAttributeValue(NS, "action"))
                        .setClassName(x.getAttributeValue(NS, "targetPackage"), x.getAttributeValue(NS, "targetClass")));
            }
        }
        return out;
    }

    @Test
    public void recordingCostOpensTheMakeNotePage() throws Exception {
        Intent shortcut = shortcuts().get("录入单据");
        assertEquals(AppMainActivity.class.getName(), shortcut.getComponent().getClassName());
        login(server, "13800000001", "20001");
        // The main page is launched with the shortcut's intent instead of the plain launch intent.
        AppMainActivity main = home(server, shortcut);
        assertEquals("/bill/index.html#/makeNote", awaitWebPage(server, main).getStringExtra("pageUrl"));
    }

    @Test
    public void inputInvoiceAndCommitDocumentsOpenTheQuickBillSheet() throws Exception {
        for (String label : new String[]{"录入发票", "提交票据"}) {
            // Each label logs in again and builds a new main page, while the stub server is shared
            // by both rounds.
            login(server, "13800000001", "20001");
            AppMainActivity main = home(server, shortcuts().get(label));
            // The sheet is shown asynchronously, so both the fragment and its dialog are awaited.
            server.await(() -> quickBill(main) != null && quickBill(main).getDialog() != null);
            assertNotNull(label, text(quickBill(main).getDialog().getWindow().getDecorView(), "日常报销单"));
        }
    }
}
