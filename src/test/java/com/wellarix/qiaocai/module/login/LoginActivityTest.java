/*
 * Tests the login screen against the stub server: its two tabs switch the pager, and the version
 * check run on opening decides whether an update dialog appears and in which form. Tests raise the
 * server's version with newerOnServer or set it directly, open the screen through LoginFlow, then
 * wait with awaitUpdateDialog, which also checks the dialog's width. The failed-download test
 * feeds a broken response body straight into the activity's download handler instead of going
 * through the server.
 */
package com.wellarix.qiaocai.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.module.saas.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import stubserver.StubServerRule;

/** Login screen: its two tabs and the update check (optional, forced, download and install). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** The server's version made newer than the app's (the seed answers the app's own 1.5.2: no prompt). */
    private void newerOnServer() {
        server.state().obj("appVersion").addProperty("appVersion", "1.6.0");
    }

    /** The update dialog once shown, its layout kept at its 280dp width (not shrunk to its content). */
    private Dialog awaitUpdateDialog() {
        // Both conditions are needed: a dialog that was created but already dismissed would not
        // pass.
        server.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's layout pass run, so the measured width read below is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // 280dp in pixels: for example, at density 2.0 the root must measure 560px.
        assertEquals(Math.round(280 * root.getResources().getDisplayMetrics().density), root.getMeasuredWidth());
        return d;
    }

    @Test
    public void twoTabsAndAnOptionalUpdateThatIsSkippedForGood() {
        newerOnServer();
        LoginFlow flow = new LoginFlow(server);
        LoginActivity login = flow.openLogin();
        assertNotNull(LoginFlow.findText(login.findViewById(android.R.id.content), "欢迎使用翘财"));
        ViewPager2 pager = login.findViewById(R.id.vpContent);
        // The pager starts on the first tab; each tab tap moves it to index 1 and then back to 0.
        assertEquals(0, pager.getCurrentItem());
        LoginFlow.tapTab(login, "密码登录");
        assertEquals(1, pager.getCurrentItem());
        LoginFlow.tapTab(login, "验证码登录");
        assertEquals(0, pager.getCurrentItem());

        // the server has 1.6.0 (optional) and the app is older: the dialog can be closed or skipped
        Dialog d = awaitUpdateDialog();
        assertEquals("1. 修复已知问题\n2. 优化使用体验", ((TextView) d.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.close).getVisibility());
        // Cancelling an optional update must close the dialog and record the offered version in
        // AppConfig as skipped.
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals("1.6.0", AppConfig.getRecordUpdateAppVersion());

        // the skipped version does not ask again
        ShadowDialog.reset();
        flow.openLogin();
        // Two appVersion/check lines in the server log show that the second visit's check has run.
        // A missing dialog then means the version was skipped, not that it was not yet asked.
        server.await(() -> server.server().logLines().stream().filter(l -> l.contains("appVersion/check")).count() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTwoDigitVersionSegmentCountsAsNewer() {
        // 1.10.0 is newer than the app's 1.5.2, though it sorts before it as text
        server.state().obj("appVersion").addProperty("appVersion", "1.10.0");
        new LoginFlow(server).openLogin();
        assertTrue(awaitUpdateDialog().isShowing());
    }

    @Test
    public void forcedUpdateDownloadsTheApkWithProgressAndHandsItToTheInstaller() {
        newerOnServer();
        // updateType 1 turns the offered update into a forced one.
        server.state().obj("appVersion").addProperty("updateType", 1);
        // The package is written to external storage, so write permission is granted up front.
        shadowOf(LoginFlow.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginFlow flow = new LoginFlow(server);
        flow.openLogin();

        Dialog d = awaitUpdateDialog();
        // A forced update hides both the cancel and the close control, and the back press below
        // must leave it showing.
        assertEquals(View.GONE, d.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.close).getVisibility());
        d.onBackPressed();
        assertTrue(d.isShowing());

        d.findViewById(R.id.btn_Update).performClick();
        // Tapping update downloads the package and then starts the installer; startedAction
        // returns the started intent that has the install action.
        Intent install = flow.startedAction(Intent.ACTION_INSTALL_PACKAGE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider authority rather than as a raw
        // file path.
        assertEquals("com.wellarix.qiaocai.FileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/qiaocai.apk"));
        File apk = new File(SDCardUtils.getSDCardFilesPath(), "qiaocai.apk");
        // The whole 65536-byte package served by the stub must be written to disk.
        assertEquals(65536, apk.length());
        // the progress dialog counted up to 100 and then closed
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.updateProgress)).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aDownloadThatBreaksOffClosesTheProgressAndSaysSo() {
        LoginActivity login = new LoginFlow(server).openLogin();
        // 8 KB of the announced 64 KB arrive, then the connection drops
        ResponseBody body = ResponseBody.create(null, 65536, Okio.buffer(new ForwardingSource(new Buffer().write(new byte[8192])) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (read == -1) throw new IOException("unexpected end of stream");
                return read;
            }
        }));
        // Calling the handler directly skips the server, so only the failure path of the download
        // code is exercised.
        login.onDownloadResponse(body);

        // The failure is reported as a toast, possibly after background work, so the test waits
        // for its text.
        server.await(() -> "下载失败，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Having the progress bar identifies the latest dialog as the progress dialog, which must
        // already be closed.
        assertNotNull(progress.findViewById(R.id.updateProgress));
        assertFalse(progress.isShowing());
    }
}
