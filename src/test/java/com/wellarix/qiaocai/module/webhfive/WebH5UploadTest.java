/*
 * Tests the attachment flow of an H5 page. The bridge's getUpLoadFile opens ChooseFileDialog, and
 * choosing "file" starts an ACTION_GET_CONTENT picker for a result. The returned Uris are checked
 * for type and a 10 MB size limit, uploaded to object storage, registered in one
 * attachment/batch-save call, and answered to the page as one JSON array. ToastUtils2 suppresses
 * toasts shown in quick succession, so its lastShowTime is reset by reflection before each
 * expected toast.
 */
package com.wellarix.qiaocai.module.webhfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.wellarix.module.saas.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import stubserver.StubServerRule;
import unnamed.ChooseFileDialog;
import unnamed.ToastUtils2;

/** Attachments from an H5 page: a page asks for attachments; the chosen files are checked, uploaded, registered and answered. */
@RunWith(RobolectricTestRunner.class)
public class WebH5UploadTest {
    @Rule public StubServerRule server = new StubServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
        // agentName is static, so it is cleared in case another test left agent mode on.
        WebH5Activity.agentName = "";
    }

    /** The toast helper drops a toast within 2 s of the last one. */
    private static void toastsAllowed() throws Exception {
        java.lang.reflect.Field last = ToastUtils2.class.getDeclaredField("lastShowTime");
        last.setAccessible(true);
        // Setting the private lastShowTime to 0 makes the next toast look far from the previous
        // one, so the helper will show it.
        last.setLong(ToastUtils2.getInstance(), 0L);
    }

    /** ToastUtils2 shows its message in a custom view (the toast object itself is reused). */
    private static String lastToast() {
        // The toast's text lives in a custom view under R.id.title, not in the toast's own text.
        android.view.View v = ShadowToast.getLatestToast().getView();
        return ((android.widget.TextView) v.findViewById(R.id.title)).getText().toString();
    }

    private static File file(String name, long size) throws Exception {
        File f = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength gives the file its size without writing content. Only the name and length
            // matter to the checks.
            r.setLength(size);
        }
        return f;
    }

    /** The page calls getUpLoadFile; the user picks "file" in the chooser; the system picker is asked. */
    private ShadowActivity.IntentForResult pickFiles(WebH5Activity a) {
        ((WebH5Activity.JsBridge) shadowOf(a.webView).getJavascriptInterface("android"))
                .getUpLoadFile("{\"callBack\":\"onFiles\",\"type\":\"file\",\"max\":3}");
        // The chooser is shown through a fragment transaction, so the looper runs before the
        // "dialog" lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ChooseFileDialog chooser = (ChooseFileDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        chooser.requireView().findViewById(R.id.textFile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The request code is kept in pick, and receiveResult later delivers the chosen files
        // under it.
        assertEquals(10401, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick;
    }

    @Test
    public void uploadsTheChosenFilesAndAnswersEachResult() throws Exception {
        WebH5Activity.startWithUrl(app, "/bill/index.html");
        WebH5Activity a = Robolectric.buildActivity(WebH5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // an unsupported type is refused with its message
        toastsAllowed();
        ShadowActivity.IntentForResult pick = pickFiles(a);
        // A single file comes back in setData. The .exe is refused with the unsupported-format
        // toast.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("setup.exe", 10))));
        assertEquals("文件格式不支持", lastToast());

        // three files: the one over 10 MB is dropped with its message, the other two are uploaded and
        // registered in one batch, and the page is answered once with both
        toastsAllowed();
        int before = server.state().arr("attachments").size();
        File small = file("receipt.pdf", 2048);
        // Exactly one byte over the limit: 10 × 1024 × 1024 + 1 = 10485761 bytes.
        File big = file("scan.pdf", 10L * 1024 * 1024 + 1);
        pick = pickFiles(a);
        Intent chosen = new Intent();
        // A multiple selection comes back as ClipData, with the three files as separate items.
        ClipData clip = ClipData.newRawUri("files", Uri.fromFile(small));
        clip.addItem(new ClipData.Item(Uri.fromFile(big)));
        clip.addItem(new ClipData.Item(Uri.fromFile(file("hotel.pdf", 1024))));
        chosen.setClipData(clip);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals("单个文件大小不能超过10M", lastToast());
        server.await(() -> String.valueOf(shadowOf(a.webView).getLastEvaluatedJavascript()).startsWith("javascript:onFiles("));

        String js = shadowOf(a.webView).getLastEvaluatedJavascript();
        // Strips the leading "javascript:onFiles('" and the trailing "')" (two characters),
        // leaving the JSON array.
        JsonArray answer = JsonParser.parseString(js.substring("javascript:onFiles('".length(), js.length() - 2)).getAsJsonArray();
        assertEquals(2, answer.size());
        // The upload order is not fixed, so the receipt's entry is found by its name.
        JsonObject r = answer.get(0).getAsJsonObject().get("fileName").getAsString().equals("receipt.pdf")
                ? answer.get(0).getAsJsonObject() : answer.get(1).getAsJsonObject();
        assertEquals("receipt.pdf", r.get("fileName").getAsString());
        assertEquals(".pdf", r.get("format").getAsString());
        assertEquals("success", r.get("status").getAsString());
        JsonObject stored = null;
        for (JsonElement e : server.state().arr("attachments")) {
            if (e.getAsJsonObject().get("fileId").getAsString().equals(r.get("fileId").getAsString())) stored = e.getAsJsonObject();
        }
        // The server record must carry the logged-in user, fileType 1 and the same url the page
        // was given.
        assertEquals("10001", stored.get("userId").getAsString());
        assertEquals(1, stored.get("fileType").getAsInt());
        assertEquals(r.get("url").getAsString(), stored.get("fileUrl").getAsString());
        assertEquals(before + 2, server.state().arr("attachments").size());
        // Both files are registered by a single batch-save request, not one request per file.
        assertEquals(1, server.server().logLines().stream().filter(l -> l.contains("attachment/batch-save")).count());
        assertTrue(server.server().lastLog("(OSS stored \\S+ 2048 bytes)") != null);
    }

    @Test
    public void answersThePageWhenNoFileCouldBeUploaded() throws Exception {
        WebH5Activity.startWithUrl(app, "/bill/index.html");
        WebH5Activity a = Robolectric.buildActivity(WebH5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Pointing storage at an unreachable address makes every upload fail. The finally block
        // restores the endpoint so later tests are unaffected.
        AliyunUpOrDownloadFile.ENDPOINT = "http://127.0.0.1:9";   // the storage cannot be reached
        try {
            ShadowActivity.IntentForResult pick = pickFiles(a);
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("receipt.pdf", 2048))));
            server.await(() -> String.valueOf(shadowOf(a.webView).getLastEvaluatedJavascript()).startsWith("javascript:onFiles("));
        } finally {
            AliyunUpOrDownloadFile.ENDPOINT = "";
        }
        String js = shadowOf(a.webView).getLastEvaluatedJavascript();
        JsonObject r = JsonParser.parseString(js.substring("javascript:onFiles('".length(), js.length() - 2)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("receipt.pdf", r.get("fileName").getAsString());
        // A failed upload is still answered, with status "fail" for that file.
        assertEquals("fail", r.get("status").getAsString());
    }
}
