/*
 * Drives real app screens under Robolectric against a stub server to check what the base activity
 * gives every screen: the title text and back button, the no-network view and its retry with a
 * loading dialog, the empty view, copy-to-clipboard with a toast, and the screenshot feedback
 * banner. Each test gets a fresh StubServerRule, and the @Before logs in with a token issued by
 * the server's own state, so screen requests are authenticated from the start. Connectivity is
 * switched by replacing the shadow ConnectivityManager's active network. Each server.await polls
 * until the screen reaches the state asserted next.
 */
package com.wellarix.qiaocai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.milania.libs.R;
import com.milania.libs.app.AppConfig;
import com.milania.libs.dialog.LoadingDialog;
import com.wellarix.qiaocai.module.me.about.feedback.FeedBackActivity;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceActivity;
import com.wellarix.qiaocai.module.msg.announcement.AnnouncementActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServerRule;

/** The base screen parts (title bar, loading dialog, empty and no-network views, clipboard, screenshot banner) through the app's AppActivity screens. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityScreenTest {
    /**
     * Runs the stub backend for each test; state() holds the accounts, tokens and data tables that
     * the assertions read back.
     */
    @Rule public StubServerRule server = new StubServerRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void logIn() {
        // Issues a token for the account found by mobile under tenant "20001". It is stored in
        // AppConfig before any activity is built, so the first request a screen sends already
        // carries it.
        AppConfig.setToken(server.state().issueToken(server.state().accountByMobile("13800000001"), "20001"));
    }

    /**
     * Field initializers run in textual order, so app (declared above) is already set here; moving
     * this field above app would call getSystemService on null.
     */
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captures the active network the shadow reports at construction, so setNetwork(true) can put
     * back that same object.
     */
    private final android.net.NetworkInfo online = cm.getActiveNetworkInfo();

    /**
     * Offline is modelled as a null active network, not as a disconnected NetworkInfo; online
     * restores the captured one.
     */
    private void setNetwork(boolean on) {
        shadowOf(cm).setActiveNetworkInfo(on ? online : null);
    }

    /**
     * Null-tolerant lookup so the await lambdas can poll before the container or the child view
     * exists.
     */
    private static View find(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    /** Base screen: title bar, content, the no-network view, its retry with the loading dialog, then the empty view. */
    @Test
    public void screenShowsTitleLoadingEmptyAndNoNetworkViews() {
        // The network is cut before the screen is built, so its very first request fails.
        setNetwork(false);
        // Category "404" is one the test later expects to come back with no rows, which is what
        // produces the empty view.
        Intent intent = new Intent(app, AnnouncementActivity.class).putExtra("categoryId", "404");
        // setup() drives create, start and resume and makes the window visible, so the view tree
        // exists and the first load has been sent.
        ActivityController<AnnouncementActivity> c = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup();
        AnnouncementActivity a = c.get();
        assertEquals("通知公告", a.tvBaseTitle.getText().toString());
        assertNotNull(a.getContentLayout().findViewById(com.wellarix.module.saas.R.id.mRecyclerView));

        // offline: the request fails and the empty area holds the no-network view with its refresh button
        FrameLayout empty = a.findViewById(com.wellarix.module.saas.R.id.empty_Layout);
        // The refresh button only exists once the failed request has put the no-network view into
        // the empty container.
        server.await(() -> find(empty, R.id.tvRefresh) != null);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // back online, refresh: the loading dialog shows while the request runs, then the empty view
        setNetwork(true);
        // The retry is clicked only after the network is restored, so the second request can
        // succeed.
        find(empty, R.id.tvRefresh).performClick();
        // Read straight after the click, while the loading dialog is still the latest one, before
        // the request finishes and dismisses it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // All three conditions are needed: the no-network view removed, the empty view added, and
        // the dialog dismissed; waiting on only one could pass in the middle of the swap.
        server.await(() -> find(empty, R.id.tvRefresh) == null && find(empty, R.id.tvEmpty) != null && !loading.isShowing());
        assertEquals("暂无数据", ((TextView) find(empty, R.id.tvEmpty)).getText().toString());

        // back on the title bar closes the screen
        a.tvBaseTitleLeft.performClick();
        // The controller is not driven further after the tap, so finishing is checked with
        // isFinishing rather than by destruction.
        assertTrue(a.isFinishing());
    }

    /** Copy button: the phone copy button of an invoice title puts its text on the clipboard and shows the toast. */
    @Test
    public void copyPutsTextOnClipboardAndToasts() {
        // The invoice screen loads the logged-in tenant's invoice titles as soon as setup() runs.
        MyInvoiceActivity a = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = ((com.wellarix.qiaocai.view.PullRecyclerView)
                a.findViewById(com.wellarix.module.saas.R.id.mRecyclerView)).getRecyclerView();
        // Waits until the adapter has bound at least one title row.
        server.await(() -> list.getChildCount() > 0);
        // Children are measured and laid out by hand so the first row is placed and getChildAt(0)
        // returns it; measure(0, 0) passes an unspecified spec of size 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View copy = list.getChildAt(0).findViewById(com.wellarix.module.saas.R.id.ivCopyPhone);
        copy.performClick();

        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected number is read from the server fixture rather than written into the test,
        // so it follows the data.
        String phone = server.state().find("invoiceTitles", "id", "T1").get("contactPhoneNo").getAsString(); // tenant 20001's first title
        assertEquals(phone, cb.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast uses a custom view, so its text is read from the view with id title, not from
        // the toast's plain text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.wellarix.module.saas.R.id.title);
        assertEquals("复制成功", toast.getText().toString());
    }

    /** The media store as the phone fills it: the newest image is a screenshot. */
    public static class Screenshots extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * registering the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection and fills only its first two columns, so a
            // query must ask for the file path first and the time second.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are no-ops; only queries matter to the screenshot check.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Screenshot feedback: while logged in, a screenshot shows the feedback banner; its tap opens FeedBackActivity with the shot. */
    @Test
    public void screenshotShowsFeedbackBannerThatOpensFeedback() throws Exception {
        // A real 4×4 PNG is written so the path the provider returns points at a file that exists
        // and decodes.
        File shot = new File(app.getCacheDir(), "Screenshots/Screenshot_20250101.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Screenshots.path = shot.getPath();
        // Registering under MediaStore.AUTHORITY sends content-resolver queries for media to
        // Screenshots instead.
        Robolectric.buildContentProvider(Screenshots.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // listening needs it

        ActivityController<AnnouncementActivity> c = Robolectric.buildActivity(AnnouncementActivity.class,
                new Intent(app, AnnouncementActivity.class).putExtra("categoryId", "404")).setup();
        c.pause().stop().restart().resume(); // back from the background: listening starts
        AnnouncementActivity a = c.get();
        FrameLayout content = a.getContentLayout();
        // No banner is shown before any media change is reported.
        assertNull(content.findViewById(R.id.bgFeedBack));

        // Reporting a change on the external images URI is what leads the screen to query the
        // provider and find the new shot.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        server.await(() -> content.findViewById(R.id.bgFeedBack) != null);

        content.findViewById(R.id.lineFeedback).performClick();
        // Tapping the banner removes it before the feedback page opens.
        assertNull(content.findViewById(R.id.bgFeedBack));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        // The shot's path reaches FeedBackActivity unchanged in the screenShotPic extra.
        assertEquals(shot.getPath(), next.getStringExtra("screenShotPic"));
    }
}
