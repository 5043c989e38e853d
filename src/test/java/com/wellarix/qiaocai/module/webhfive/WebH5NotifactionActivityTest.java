/*
 * WebH5NotifactionActivity handles a push-notification click. It reads the appJump inside a doubly
 * encoded JSON payload, sends a logged-out user to LoginActivity, and otherwise downloads the
 * named web pack from the stub server when it is missing. It then starts WebH5Activity with the
 * page and the isPush flag and finishes itself. The test runs three clicks in order: logged out,
 * logged in with the pack absent, and logged in with the pack already stored. The last click must
 * make no server request.
 */
package com.wellarix.qiaocai.module.webhfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.qiaocai.module.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServerRule;
import unnamed.InvoiceUtils;

/** Push notification click: it opens the page its appJump names, after downloading its pack. */
@RunWith(RobolectricTestRunner.class)
public class WebH5NotifactionActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The vendor-channel message as the push SDK hands it over: body.custom = JSON text, its value = JSON text. */
    private Intent click(String pack, String version, String page) {
        JsonObject jump = new JsonObject();
        jump.addProperty("packageCode", pack);
        jump.addProperty("packVersion", version);
        // packUrl points at the stub server's download endpoint, with the version in the query.
        jump.addProperty("packUrl", server.server().url() + "/download/pack/" + pack + ".zip?v=" + version);
        jump.addProperty("pageUrl", page);
        JsonObject value = new JsonObject();
        value.add("appJump", jump);
        JsonObject custom = new JsonObject();
        // value and custom are stored as JSON text inside JSON, so the activity has to parse each
        // level again.
        custom.addProperty("value", value.toString());
        JsonObject inner = new JsonObject();
        inner.addProperty("custom", custom.toString());
        JsonObject body = new JsonObject();
        body.add("body", inner);
        // The whole payload travels as one string extra named "body".
        return new Intent(app, WebH5NotifactionActivity.class).putExtra("body", body.toString());
    }

    @Test
    public void pushClickDownloadsThePackThenOpensItsPageAndAsksForALoginFirst() {
        InvoiceUtils.saveLocalWebData("");
        String page = "/bill/index.html?noteId=N1000&categoryCode=DOC";

        AppConfig.setToken("");
        // With the token set empty, the click starts LoginActivity. The main looper is idled first
        // so posted work has run.
        WebH5NotifactionActivity loggedOut = Robolectric.buildActivity(WebH5NotifactionActivity.class, click("bill", "1.0.0", page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
        WebH5NotifactionActivity push = Robolectric.buildActivity(WebH5NotifactionActivity.class, click("bill", "1.0.0", page)).setup().get();
        // The download and unpacking are asynchronous, so the test waits until the activity has
        // finished itself.
        server.await(push::isFinishing);
        Intent open = shadowOf(push).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("pageUrl"));
        assertTrue(open.getBooleanExtra("isPush", false));
        // The pack is unpacked into the files folder under its package code, and its code and
        // version are recorded as present.
        assertTrue(new File(SDCardUtils.getSDCardFilesPath(), "bill/index.html").isFile());
        assertTrue(InvoiceUtils.hasLocalWebPack("bill", "1.0.0"));

        // the pack is now on the device: the next click opens the page without a download
        int downloads = server.server().logLines().size();
        WebH5NotifactionActivity again = Robolectric.buildActivity(WebH5NotifactionActivity.class, click("bill", "1.0.0", page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(page, shadowOf(again).getNextStartedActivity().getStringExtra("pageUrl"));
        assertEquals(downloads, server.server().logLines().size());
    }
}
