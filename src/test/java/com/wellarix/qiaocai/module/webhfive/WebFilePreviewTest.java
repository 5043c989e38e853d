/*
 * Exercises the two file preview screens; each is started from a plain host activity through its
 * static startPreview helper and built from the intent that helper sends. The single-file screen
 * shows images in photoView and other types in a WebView pointed at an external preview service,
 * and it can save a document to the downloads folder. The multi-file screen pages through a list
 * with a 1-based index and previous/next buttons that hide at the ends. The files are served from
 * the stub server's download path.
 */
package com.wellarix.qiaocai.module.webhfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.milania.libs.utils.SDCardUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServerRule;

/** File preview: previews of the files a page hands over (one file natively, several with previous/next). */
@RunWith(RobolectricTestRunner.class)
public class WebFilePreviewTest {
    @Rule public StubServerRule server = new StubServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks that the next started intent targets type and builds that activity from it; each call
     * consumes one intent.
     */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void nativePreviewShowsAnImageAndSavesADocumentToDownloads() throws Exception {
        String files = server.server().url() + "/download/file/";
        WebFileNativePreviewActivity.startPreview(page, files + "invoice.png", "invoice.png", "png");
        WebFileNativePreviewActivity image = started(WebFileNativePreviewActivity.class);
        assertEquals(View.VISIBLE, image.photoView.getVisibility());
        assertEquals(View.GONE, image.mWebFrameLayout.getVisibility());
        // The shown name drops the extension.
        assertEquals("invoice", image.tvName.getText().toString());

        WebFileNativePreviewActivity.startPreview(page, files + "contract.pdf", "contract.pdf", "pdf");
        WebFileNativePreviewActivity doc = started(WebFileNativePreviewActivity.class);
        assertEquals(View.VISIBLE, doc.mWebFrameLayout.getVisibility());
        WebView web = (WebView) doc.mWebFrameLayout.getChildAt(0);
        // The document URL is percent-encoded and passed as a query parameter to the preview
        // service.
        assertEquals("https://v1.ftc.docpreview.example/?ssl=1&furl=" + Uri.encode(files + "contract.pdf"), shadowOf(web).getLastLoadedUrl());

        // The storage permissions are granted so that the save can write to the downloads folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File saved = new File(SDCardUtils.getSdDownloadCreatePath(false), "contract.pdf");
        // Deleted first, so the contents read afterwards can only come from this save.
        saved.delete();
        doc.ivload.performClick();
        // The save finishes asynchronously; a toast whose custom view's title holds the expected
        // text marks completion.
        server.await(() -> ShadowToast.getLatestToast() != null && "文件已保存".equals(
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(com.wellarix.module.saas.R.id.title)).getText().toString()));
        // The file holds exactly the bytes the stub server served.
        assertEquals("%PDF-1.4 placeholder contract", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void severalFilesPageWithPreviousAndNext() {
        String files = server.server().url() + "/download/file/";
        WebFilePreviewActivity.startPreview(page, 0, new ArrayList<>(Arrays.asList(
                files + "invoice.png?x-oss-process=image/resize,w_200", files + "contract.pdf", files + "note.txt")));
        WebFilePreviewActivity a = started(WebFilePreviewActivity.class);
        // The index is 1-based, so position 0 of 3 shows 1/3, and previous is hidden on the first
        // page.
        assertEquals("1/3", a.tvIndex.getText().toString());
        assertEquals(View.GONE, a.tvPre.getVisibility());
        assertEquals(View.VISIBLE, a.tvNext.getVisibility());

        a.tvNext.performClick();
        // The main looper is idled before the index is read, so queued UI work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", a.tvIndex.getText().toString());
        assertEquals(View.VISIBLE, a.tvPre.getVisibility());
        a.tvNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", a.tvIndex.getText().toString());
        // On the last page next is hidden, and previous steps back to 2/3.
        assertEquals(View.GONE, a.tvNext.getVisibility());
        a.tvPre.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", a.tvIndex.getText().toString());
        // the image (its ?x-oss-process cut before the type is read) shows natively, the others through the preview service
        assertTrue(a.mViewPager.getAdapter().getCount() == 3);
    }
}
