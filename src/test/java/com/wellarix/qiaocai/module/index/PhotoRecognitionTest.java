/*
 * Builds the photo screen from the intent that the quick-bill sheet's 拍照识别 → 拍照 path starts, then
 * feeds it an image through the album picker. The app uploads the image to object storage at
 * AliyunUpOrDownloadFile.ENDPOINT, and the stub server recognises it. Outcomes are read from the
 * started WebH5Activity intent, the latest toast and the stub state's ossObjects. Permissions are
 * granted before login, so the screen opens without a permission request.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.wellarix.qiaocai.module.index.takephoto.PhotoRecognitionActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import stubserver.StubServerRule;

/** Invoice photo recognition: an invoice photo is uploaded to object storage, recognised by the server, and its page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PhotoRecognitionTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void login() {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IndexTestSupport.login(server, "13800000001", "20001");
    }

    @After
    public void storage() {
        // ENDPOINT is static and one test overrides it, so it is restored after every test to keep
        // the override from carrying into the next one.
        AliyunUpOrDownloadFile.ENDPOINT = "";
    }

    /** The photo screen as the quick-bill sheet's 拍照识别 → 拍照 opens it; then an album image picked there. */
    private PhotoRecognitionActivity pick(File image) {
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "拍照识别");
        // Idling lets the tap on 拍照识别 add the chooser before it is looked up by tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        tapItem(chooser, "拍照");
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoRecognitionActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records a started activity, so the screen is built and set up from the
        // recorded intent.
        PhotoRecognitionActivity photo = Robolectric.buildActivity(PhotoRecognitionActivity.class, open).setup().get();

        // Two seconds of fake time pass before the album tap, so the new screen's delayed posts
        // run first.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pickFromAlbum(server, photo, photo.openAlbum, image);
        return photo;
    }

    @Test
    public void anAlbumImageIsUploadedRecognisedAndItsPageOpens() throws Exception {
        PhotoRecognitionActivity photo = pick(qrPng(invoiceQr("55667788")));
        Intent page = awaitWebPage(server, photo);
        // The page URL carries the recognition id after ocrResult?id=.
        assertTrue(page.getStringExtra("pageUrl"), page.getStringExtra("pageUrl").startsWith("/invoice/index.html#/ocrResult?id="));
        assertTrue(page.getStringExtra("invoiceJson").contains("55667788"));
        // A key under app/invoice/attachment/ shows the image reached storage before recognition.
        assertTrue(server.state().obj("ossObjects").keySet().stream().anyMatch(k -> k.startsWith("app/invoice/attachment/")));
    }

    @Test
    public void anImageWithoutAnInvoiceShowsTheServersMessage() throws Exception {
        // A blank image holds no invoice, and the toast checked is the message the server returns
        // for that.
        pick(qrPng(null));
        server.await(() -> "未识别出发票信息，请重新拍摄".equals(lastToast()));
    }

    @Test
    public void anUploadFailureShowsItsMessage() throws Exception {
        // An endpoint the upload cannot reach, so the upload fails and ossObjects stays empty.
        AliyunUpOrDownloadFile.ENDPOINT = "http://127.0.0.1:9";
        pick(qrPng(invoiceQr("55667788")));
        server.await(() -> "图片识别失败，请重试".equals(lastToast()));
        assertTrue(server.state().obj("ossObjects").keySet().isEmpty());
    }
}
