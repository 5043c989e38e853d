/*
 * Checks that the upload helper reports its result on the Android main thread, whether the upload
 * succeeds or fails. The test writes a three-byte file to the cache directory, starts an upload to
 * the stub server, and records which thread ran the callback. It waits until a thread is recorded
 * and then compares it with the main looper's thread.
 */
package com.milania.libs.utils.oss;

import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServerRule;

/** The uploader answers on the main thread, where its callers count the finished uploads and touch their views. */
@RunWith(RobolectricTestRunner.class)
public class AliyunUpOrDownloadFileTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void theAnswerArrivesOnTheMainThread() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // A one-element array lets the anonymous callbacks store the thread, since they can
        // capture only effectively final locals.
        Thread[] answeredOn = new Thread[1];
        AliyunUpOrDownloadFile.getInstance().uploadFile(RuntimeEnvironment.getApplication(), "app/test/a.jpg", f.getPath(),
                new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                    @Override public void uploadSuccess(String u) { answeredOn[0] = Thread.currentThread(); }
                    @Override public void uploaddefeated(String msg) { answeredOn[0] = Thread.currentThread(); }
                });
        // Waits for either callback, so a failed upload still ends the wait, and the test checks
        // only the thread.
        server.await(() -> answeredOn[0] != null);
        assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);
    }
}
