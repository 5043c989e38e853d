package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellarix.qiaocai.module.me.about.feedback.FeedBackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServerRule;

/** Feedback page: feedback with the screenshot it was opened with: phone checked, picture uploaded, suggestion stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void textAndScreenshotAreSubmitted() throws IOException {
        MeSession.login(server, "13800000001", "20001");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(48, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class).putExtra("screenShotPic", shot.getPath());
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // the screenshot and the add cell
        assertEquals(2, page.mPicRecyclerView.getAdapter().getItemCount());

        page.mEtFeedback.setText("报销单提交后看不到审批进度");
        assertEquals("13/500", page.mTvEditLength.getText().toString());

        page.mEtFeedbackMobile.setText("1380000");
        MeSession.allowToast();
        MeSession.click(page.mTvFeedbackRight);
        assertEquals("手机号码格式不正确", MeSession.toast());
        assertEquals(0, server.state().arr("suggestions").size());

        page.mEtFeedbackMobile.setText("13800000001");
        MeSession.allowToast();
        MeSession.click(page.mTvFeedbackRight);
        server.await(() -> server.state().arr("suggestions").size() == 1);
        JsonObject s = server.state().arr("suggestions").get(0).getAsJsonObject();
        assertEquals("报销单提交后看不到审批进度", s.get("suggestion").getAsString());
        assertEquals("13800000001", s.get("phone").getAsString());
        JsonArray pics = s.getAsJsonArray("pics");
        assertEquals(1, pics.size());
        assertTrue(pics.get(0).getAsString().contains("/qiaocai-oss/app/file_upload/feedback/"));
        server.await(page::isFinishing);
        assertEquals("提交成功", MeSession.toast());
    }
}
