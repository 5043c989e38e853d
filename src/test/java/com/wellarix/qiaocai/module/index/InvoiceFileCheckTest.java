/*
 * Walks the quick-bill sheet's 拍照识别 then 选择文件 path to an ACTION_GET_CONTENT request, and answers
 * it with a file URI. The app checks the file's size and type before anything is uploaded.
 * Refusals are checked by the latest toast and by the stub state's ossObjects staying empty. A
 * file of exactly 6 MB must reach WebH5Activity with the invoice number its content carries.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServerRule;

/** Invoice recognition from a file: a file picked for recognition must be at most 6 MB and of a supported type (jpg, jpeg, pdf, png, ofd). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InvoiceFileCheckTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** 拍照识别 → 选择文件 on the quick-bill sheet, and the file chooser hands back the file. */
    private AppMainActivity chooseFile(File f) {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "拍照识别");
        // Idling lets the sheet's tap add the next chooser before it is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This chooser sits in the activity's fragment manager, while the quick-bill sheet sits in
        // the home tab's child manager, so both can use the tag "dialog".
        Dialog chooser = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        tapItem(chooser, "选择文件");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Drains the queue so that awaitWebPage later sees only the web page start.
        started(main); // the chooser itself
        Shadows.shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return main;
    }

    private static File file(String name, byte[] content, long size) throws Exception {
        // Each file gets its own temp directory, so its name and extension stay exactly as given
        // for the type check.
        File f = new File(Files.createTempDirectory("pick").toFile(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.write(content);
            // setLength pads with zero bytes after the QR text. A size of 0, or one below the
            // content length, leaves the content as written.
            if (size > content.length) out.setLength(size);
        }
        return f;
    }

    @Test
    public void aFileOverSixMegabytesIsRefused() throws Exception {
        // 6L * 1024 * 1024 + 1 = 6291457 bytes, one byte over the limit.
        chooseFile(file("invoice.pdf", invoiceQr("31313131").getBytes(StandardCharsets.UTF_8), 6L * 1024 * 1024 + 1));
        assertEquals("单个文件大小不能超过6M", lastToast());
        assertTrue(server.state().obj("ossObjects").keySet().isEmpty());
    }

    @Test
    public void anUnsupportedTypeIsRefused() throws Exception {
        chooseFile(file("invoice.docx", invoiceQr("32323232").getBytes(StandardCharsets.UTF_8), 0));
        assertEquals("文件格式不支持", lastToast());
        assertTrue(server.state().obj("ossObjects").keySet().isEmpty());
    }

    @Test
    public void aPdfOfSixMegabytesIsRecognisedAndItsPageOpens() throws Exception {
        // Exactly 6 * 1024 * 1024 = 6291456 bytes is accepted, so the limit is inclusive.
        AppMainActivity main = chooseFile(file("invoice.pdf", invoiceQr("33333333").getBytes(StandardCharsets.UTF_8), 6L * 1024 * 1024));
        Intent page = awaitWebPage(server, main);
        assertTrue(page.getStringExtra("invoiceJson").contains("33333333"));
    }
}
