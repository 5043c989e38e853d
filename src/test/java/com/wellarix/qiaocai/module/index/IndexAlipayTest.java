/*
 * Checks the Alipay invoice channel in the home page's quick-bill sheet. With Alipay registered as
 * installed, tapping the channel gets an ISV token from the stub server and starts an alipays link
 * that carries it. The return link named inside that link is then delivered to the running main
 * activity, which opens the invoice result page. Without the package the channel is not offered.
 * Login, page and sheet helpers come from IndexTestSupport.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.milania.libs.utils.SDCardUtils;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.State;
import stubserver.StubServerRule;

/** Home page: the Alipay channel fetches an ISV token and starts the alipays:// link, whose return link opens the result page; it is hidden without Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class IndexAlipayTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void theAlipayChannelStartsAlipayWithTheIssuedToken() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Installing a PackageInfo with only the package name is enough for the shadow package
        // manager to report the app as present.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(alipay);
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        tapItem(openQuickBill(server, main).getDialog(), "支付宝发票");

        server.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        // The token the server issued is read back from its state, so the assertion does not
        // depend on how tokens are made.
        String token = State.str(server.state().arr("isvTokens").get(0).getAsJsonObject(), "isvToken");
        assertTrue(open.getDataString(), open.getDataString().startsWith("alipays://platformapi/startapp?"));
        // The token sits URL-encoded inside a nested query string: %3D and %26 are the encoded "="
        // and "&" around its value.
        assertTrue(open.getDataString().contains("isv_token%3D" + token + "%26"));

        // Alipay returns through the link it was given: the main page queries the package and opens its result page
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.parse(open.getDataString()).getQueryParameter("thirdPartSchema")
                + "?encryptedUid=EUID-10001&packageId=PKG1001")).setPackage(main.getPackageName());
        // Proves the manifest really routes the return link to AppMainActivity before the test
        // delivers it by hand.
        assertEquals(AppMainActivity.class.getName(), main.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        new File(SDCardUtils.getSDCardFilesPath(), "invoice").mkdirs();   // the invoice pack is on the device
        // onNewIntent is protected, so it is called through reflection to hand the return link to
        // the running activity, as a relaunch would.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        // The packageId from the return link, PKG1001, ends up in the web page's pageUrl.
        assertEquals("/invoice/index.html?packageId=PKG1001", awaitWebPage(server, main).getStringExtra("pageUrl"));
    }

    @Test
    public void withoutAlipayItsChannelIsHidden() {
        login(server, "13800000001", "20001");
        Dialog sheet = openQuickBill(server, home(server)).getDialog();
        // The scan channel being present proves the sheet rendered, so the missing Alipay item is
        // a real absence.
        assertNotNull(text(sheet.getWindow().getDecorView(), "扫码录入"));
        assertNull(text(sheet.getWindow().getDecorView(), "支付宝发票"));
    }
}
