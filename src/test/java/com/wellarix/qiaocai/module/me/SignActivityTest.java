/*
 * Follows SignActivity from its password dialog to a saved signature. A wrong password leaves the
 * pad hidden, and the right one closes the dialog and shows the pad. Strokes enable save, while
 * refresh clears the pad and disables save again. Saving uploads the image, stores its URL in the
 * server's record for user 10001 and switches the page to edit mode. A new page instance then
 * shows the stored image.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.sign.SignActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;

/** Signature page: the signature: password check, drawing, clearing, saving (uploaded and stored), shown next time. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Reads the signature URL the server stored for user 10001.
     */
    private String signUrl() {
        return server.state().find("meUsers", "userId", "10001").get("signUrl").getAsString();
    }

    /**
     * Builds one stroke: down at 20% of the width and half the height, then eight moves 20 ms
     * apart, each 7% further right and alternating between 50% and 70% height, then up at 80%
     * width after 200 ms. For example, i = 3 gives x = 0.41 w and y = 0.7 h.
     */
    private static void stroke(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        // The pad's laid-out size sets the points, so the stroke lands inside it only when the
        // width and height are not zero.
        int w = pad.getWidth(), h = pad.getHeight();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0));
        for (int i = 1; i <= 8; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.2f + i * 0.07f), h * (0.5f + (i % 2) * 0.2f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f, 0));
    }

    @Test
    public void passwordFirstThenTheDrawnSignatureIsUploadedStoredAndShownNextTime() {
        MeSession.login(server, "13800000001", "20001");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The password dialog is recognised by its etPwd view among the dialogs shown.
        server.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etPwd) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        EditText etPwd = pwd.findViewById(R.id.etPwd);
        TextView confirm = pwd.findViewById(R.id.tvRight);
        // Confirm starts disabled while the password is empty.
        assertFalse(confirm.isEnabled());

        etPwd.setText("wrong1");
        MeSession.allowToast();
        confirm.performClick();
        // Polls until the latest toast equals the expected text. After a refused password, the pad
        // must still be hidden.
        server.await(() -> "\u5bc6\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u8f93\u5165".equals(MeSession.toast()));
        assertEquals(View.GONE, sign.mSignaturePad.getVisibility());

        etPwd.setText("abc123");
        confirm.performClick();
        server.await(() -> sign.mSignaturePad.getVisibility() == View.VISIBLE);
        assertFalse(pwd.isShowing());

        // draw, clear, draw again
        stroke(sign.mSignaturePad);
        // A single stroke is enough to enable save.
        assertTrue(sign.mTvSave.isEnabled());
        MeSession.click(sign.mIvRefresh);
        // Refresh empties the pad and takes save back to disabled.
        assertTrue(sign.mSignaturePad.isEmpty());
        assertFalse(sign.mTvSave.isEnabled());
        stroke(sign.mSignaturePad);
        assertTrue(sign.mTvSave.isEnabled());

        // Write permission is granted so saving can write the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeSession.allowToast();
        MeSession.click(sign.mTvSave);
        server.await(() -> "\u7b7e\u540d\u5df2\u4fdd\u5b58".equals(MeSession.toast()));
        // The stored URL is the failure message, so a failed check shows what was stored.
        assertTrue(signUrl(), signUrl().contains("/qiaocai-oss/app/file_upload/autograph/"));
        assertEquals(View.VISIBLE, sign.mTvEdit.getVisibility());
        assertEquals(View.GONE, sign.mSignaturePad.getVisibility());

        // next time the stored signature shows, with no password asked
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        server.await(() -> again.mTvEdit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.mImageSign.getVisibility());
        assertEquals(View.GONE, again.mSignaturePad.getVisibility());
    }
}
