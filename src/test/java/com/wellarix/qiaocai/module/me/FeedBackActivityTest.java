/*
 * Opens FeedBackActivity with a screenshot file path in the screenShotPic extra, adds a second
 * picture through the picture selector's result listener, and submits text and phone. A malformed
 * phone must be refused with a toast before anything is stored. A valid one uploads both pictures
 * and stores exactly one suggestion holding the text, the phone and two uploaded URLs, after which
 * the page finishes with a success toast. Real PNG files are written to the cache directory so
 * every path handed to the page points at a readable image.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.wellarix.qiaocai.module.me.about.feedback.FeedBackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServerRule;

/** Feedback page: feedback with the screenshot it was opened with and a picked picture: phone checked, pictures uploaded, one suggestion stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void textAndScreenshotAreSubmitted() throws IOException {
        MeSession.login(server, "13800000001", "20001");
        // A 48 by 96 PNG is written at this path so the extra names an existing image file.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(48, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("screenShotPic", shot.getPath());
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // the screenshot and the add cell
        assertEquals(2, page.mPicRecyclerView.getAdapter().getItemCount());
        // the add cell opens the picker, which hands back the screenshot and a second picture
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Laying out the picture list creates its view holders, so the add cell at position 1 can
        // be found and clicked.
        page.mPicRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        page.mPicRecyclerView.layout(0, 0, 1080, 1000);
        // the picker ignores an opening within 800 ms (wall clock) of the last one, whichever test made it
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        MeSession.click(page.mPicRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia first = new LocalMedia(), second = new LocalMedia();
        first.setPath(shot.getPath());
        second.setPath(photo.getPath());
        // Hands the picked list to the selector's static result listener. The screenshot comes
        // back together with the new photo, and the count goes from 2 to 3: two pictures plus the
        // add cell, with no duplicate of the screenshot.
        PictureSelectionConfig.listener.onResult(Arrays.asList(first, second));
        assertEquals(3, page.mPicRecyclerView.getAdapter().getItemCount());

        page.mEtFeedback.setText("报销单提交后看不到审批进度");
        // 13/500 is the 13 characters of the text above against the 500 limit.
        assertEquals("13/500", page.mTvEditLength.getText().toString());

        // Seven digits is too short for a mobile number, so the submit must be refused locally.
        page.mEtFeedbackMobile.setText("1380000");
        MeSession.allowToast();
        MeSession.click(page.mTvFeedbackRight);
        assertEquals("手机号码格式不正确", MeSession.toast());
        // The refused submit left the server's suggestions array empty.
        assertEquals(0, server.state().arr("suggestions").size());

        page.mEtFeedbackMobile.setText("13800000001");
        MeSession.allowToast();
        MeSession.click(page.mTvFeedbackRight);
        // Polls until the single suggestion arrives, since the uploads and the submit run
        // asynchronously.
        server.await(() -> server.state().arr("suggestions").size() == 1);
        JsonObject s = server.state().arr("suggestions").get(0).getAsJsonObject();
        assertEquals("报销单提交后看不到审批进度", s.get("suggestion").getAsString());
        assertEquals("13800000001", s.get("phone").getAsString());
        JsonArray pics = s.getAsJsonArray("pics");
        assertEquals(2, pics.size());
        // Only the first picture URL's upload path is checked.
        assertTrue(pics.get(0).getAsString().contains("/qiaocai-oss/app/file_upload/feedback/"));
        // The page finishes only after the suggestion is accepted, and the success toast is read
        // after that.
        server.await(page::isFinishing);
        assertEquals("提交成功", MeSession.toast());
        // both uploads answered once between them: one suggestion, not one per upload
        assertEquals(1, server.state().arr("suggestions").size());
    }
}
