/*
 * Opens ScanQrCodeActivity from the intent the quick-bill sheet starts. Tests feed it either a
 * synthetic camera frame through decodeFrame or an image through the album picker. A new invoice
 * QR is recorded by the stub server in userInvoices, after which the scanner starts WebH5Activity
 * and finishes. A number already on record gets a toast, and the scanner stays usable for the next
 * code. The last test denies the camera on the permission screen and checks that no scanner
 * starts. NATIVE graphics mode gives bitmaps real pixel data, which album-image decoding needs.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.qrcode.ScanQrCodeActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServerRule;

/** Invoice QR scan: an invoice QR code from the camera or an album image adds the invoice and opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrCodeTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void login() {
        IndexTestSupport.login(server, "13800000001", "20001");
    }

    /** The scanner as the quick-bill sheet's 扫码录入 opens it, the camera permitted. */
    private ScanQrCodeActivity openScanner() {
        // Granted before the tap, so the sheet starts the scanner directly rather than the
        // permission screen the last test goes through.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "扫码录入");
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Robolectric only records the start, so the scanner is built and set up from that intent.
        return Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
    }

    @Test
    public void aCodeFromTheCameraAddsTheInvoiceAndOpensItsPage() {
        ScanQrCodeActivity scanner = openScanner();
        // The frame is a 300 by 300 luminance plane, and the width and height passed match it.
        scanner.decodeFrame(qrFrame(invoiceQr("22334455"), 300), 300, 300);

        Intent page = awaitWebPage(server, scanner);
        assertTrue(page.getStringExtra("pageUrl"), page.getStringExtra("pageUrl").startsWith("/invoice/index.html#/scanResult?id="));
        assertTrue(page.getStringExtra("invoiceJson").contains("22334455"));
        // The invoice must now be in the stub state under userId 10001 with this number.
        assertNotNull(find(server.state(), "userInvoices", "userId", "10001", "invoiceNumber", "22334455"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anAlbumImageWithACodeIsSubmittedAndOneWithoutShowsTheErrorLayout() throws Exception {
        ScanQrCodeActivity scanner = openScanner();
        pickFromAlbum(server, scanner, scanner.openAlbum, qrPng(null));
        // Three seconds of fake time let the blank image's decode finish and the error layout
        // appear.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, scanner.errorLayout.getVisibility());
        assertEquals("未识别出发票二维码", scanner.tvErrorMsg.getText().toString());

        // Tapping the error layout comes before the second pick, and the idle runs what that tap
        // posted.
        scanner.errorLayout.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pickFromAlbum(server, scanner, scanner.openAlbum, qrPng(invoiceQr("99887766")));
        // One more second lets the second image's decode run before waiting for the page.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(awaitWebPage(server, scanner).getStringExtra("invoiceJson").contains("99887766"));
    }

    @Test
    public void anInvoiceAddedBeforeIsRefusedAndTheTorchToggles() {
        ScanQrCodeActivity scanner = openScanner();
        // The stub server refuses this number as already recorded, which the toast below confirms.
        scanner.decodeFrame(qrFrame(invoiceQr("10000001"), 300), 300, 300);
        server.await(() -> "该发票已存在，请勿重复录入".equals(lastToast()));

        scanner.openLight.performClick();
        // The button's drawable alternates with each tap. The idle between taps runs anything the
        // first tap posted before the second tap.
        assertEquals(R.mipmap.icon_closelight_scancode, Shadows.shadowOf(scanner.openLight.getDrawable()).getCreatedFromResId());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        scanner.openLight.performClick();
        assertEquals(R.mipmap.icon_openlight_scancode, Shadows.shadowOf(scanner.openLight.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void afterARefusedCodeTheNextCodeFromTheCameraIsStillSubmitted() {
        ScanQrCodeActivity scanner = openScanner();
        scanner.decodeFrame(qrFrame(invoiceQr("10000001"), 300), 300, 300);
        server.await(() -> "该发票已存在，请勿重复录入".equals(lastToast()));

        // A new number decoded after the refusal must still reach the server, which shows the
        // refusal left decoding running.
        scanner.decodeFrame(qrFrame(invoiceQr("22334455"), 300), 300, 300);
        assertTrue(awaitWebPage(server, scanner).getStringExtra("invoiceJson").contains("22334455"));
    }

    @Test
    public void withoutTheCameraPermissionTheScannerDoesNotOpen() throws Exception {
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "扫码录入");
        // Without the grant, the sheet starts a permission activity. Its class is read from the
        // intent, and that activity is built from the intent.
        Intent ask = Shadows.shadowOf(main).getNextStartedActivity();
        Activity permission = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(permission).getLastRequestedPermission();
        // The request is answered as denied, with the same requestCode and permissions it asked
        // for.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        server.await(() -> "扫一扫需要获取相机权限".equals(lastToast()));
        for (Intent i : started(main)) {
            // String.valueOf turns a null component into "null", so the comparison never throws.
            assertNotEquals(ScanQrCodeActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }
}
