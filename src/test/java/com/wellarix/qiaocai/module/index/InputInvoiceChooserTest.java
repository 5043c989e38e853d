/*
 * Opens WebH5Activity on the invoice page, then calls addInvoiceConfirm on its android JavaScript
 * interface directly, as the page script would. Each test then waits for the channel chooser
 * dialog. One test taps the QR channel and checks the scanner start, the JavaScript callback and
 * the chooser closing. The other goes through the photo channel: it feeds a QR image through the
 * album picker and checks that the opened page carries the recognised invoice number.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.wellarix.qiaocai.module.index.qrcode.ScanQrCodeActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServerRule;

/** Adding an invoice from an H5 page: the page's 添加发票 (addInvoiceConfirm) chooser leads into the scanner and the photo recognition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InputInvoiceChooserTest {
    @Rule public StubServerRule server = new StubServerRule();

    private WebH5Activity page;
    private WebView webView;

    @Before
    public void openInvoicePage() {
        // Camera and storage are granted up front, so neither channel stops at a permission
        // request.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(server, "13800000001", "20001");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), WebH5Activity.class).putExtra("pageUrl", "/invoice/index.html");
        page = Robolectric.buildActivity(WebH5Activity.class, open).setup().get();
        // Reads the activity's webView field by reflection. This gives access to the registered
        // JavaScript interface and the last script the web view evaluated.
        webView = ReflectionHelpers.getField(page, "webView");
        // the page's JS: android.addInvoiceConfirm(...)
        ReflectionHelpers.callInstanceMethod(Shadows.shadowOf(webView).getJavascriptInterface("android"), "addInvoiceConfirm",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"callBack\":\"onAdd\",\"showEmail\":true}"));
        server.await(() -> shownDialogWith("扫码录入") != null);
    }

    @Test
    public void theQrChannelOpensTheScanner() {
        tapItem(shownDialogWith("扫码录入"), "扫码录入");
        Intent scan = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("javascript:onAdd('add')", Shadows.shadowOf(webView).getLastEvaluatedJavascript());
        // Choosing a channel dismisses the chooser, so no showing dialog holds its label anymore.
        assertNull(shownDialogWith("扫码录入"));
    }

    @Test
    public void theOcrChannelRecognisesAnAlbumImageAndOpensItsPage() throws Exception {
        tapItem(shownDialogWith("拍照识别"), "拍照识别");
        // The photo channel opens a second dialog that offers the album.
        server.await(() -> shownDialogWith("从相册选择") != null);
        Dialog chooser = shownDialogWith("从相册选择");
        TextView album = text(chooser.getWindow().getDecorView(), "从相册选择");
        // The image encodes an invoice QR, and its number must come back in the opened page's
        // invoiceJson.
        pickFromAlbum(server, page, album, qrPng(invoiceQr("44556677")));
        assertTrue(awaitWebPage(server, page).getStringExtra("invoiceJson").contains("44556677"));
    }
}
