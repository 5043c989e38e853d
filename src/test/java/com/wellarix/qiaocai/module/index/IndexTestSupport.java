/*
 * Static helpers shared by the index-package tests. login puts a token and a current user into
 * AppConfig and clears static toast and click-debounce state. home builds the main activity and
 * polls the stub server until the home tab's list has rows or its empty layout shows. The finders
 * (text, row, quickBill, shownDialogWith) walk views and fragments to reach what a test taps. The
 * image helpers build QR pixels for the scanner and album paths, and pickFromAlbum drives the
 * picker's static listener. Tests call login before home, because home is documented for a
 * logged-in user.
 */
package com.wellarix.qiaocai.module.index;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.base.TenantUserData;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServerRule;
import unnamed.ChoiceBillTemplateDialog;
import unnamed.ToastUtils2;

/** Shared steps of the home-page and invoice-capture tests: log in as a seed user, open the home tab, find views by text. */
final class IndexTestSupport {
    private IndexTestSupport() {}

    /** A token of the seed user in the tenant, and the tenant as the current user (what login stores). */
    static void login(StubServerRule server, String mobile, String tenantId) {
        State s = server.state();
        // The stub state issues the token for the seed account found by mobile, scoped to
        // tenantId. Later tests read that tenantId back from the session keyed by this token.
        AppConfig.setToken(s.issueToken(s.accountByMobile(mobile), tenantId));
        TenantUserData current = new TenantUserData();
        current.setTenantId(tenantId);
        // The short name is copied from the stub tenant record, so screens that show the company
        // read the value the stub server holds.
        current.setTenantShortName(State.str(s.tenant(tenantId), "tenantShortName"));
        BaseUserInfo info = new BaseUserInfo();
        info.setMobile(mobile);
        info.setCurrentUser(current);
        AppConfig.setUserInfo(info);
        // Run at every login so a toast a test expects is not swallowed by a throttle window left
        // over from an earlier test.
        resetToast();
        // ButterKnife's click debouncer is static and is re-enabled by a post on the main looper: a test
        // starts with a fresh looper, so with clicks enabled.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The main page of a logged-in user, its home tab loaded. */
    static AppMainActivity home(StubServerRule server, Intent intent) {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, intent).setup().get();
        // Either a non-empty adapter or a visible empty layout counts as loaded, so a tenant with
        // nothing to list does not stall the wait.
        server.await(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() > 0
                || index(main).emptyLayout.getVisibility() == View.VISIBLE);
        return main;
    }

    static AppMainActivity home(StubServerRule server) {
        return home(server, null);
    }

    static IndexFragment index(AppMainActivity main) {
        // The home tab is the fragment tagged main_tab_0 in the activity's own fragment manager.
        return (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    static RecyclerView list(AppMainActivity main) {
        RecyclerView rv = index(main).mRecyclerView;
        // Each call forces a measure and layout at a fixed 1080 by 8000 px, whatever the window
        // size. This makes the RecyclerView bind rows as child views for row() to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The first TextView under root whose text is text (null if none shown). */
    static TextView text(View root, String text) {
        // A match needs exact equality on the whole text, and isShown() must hold, so a TextView
        // that is hidden itself or under a hidden ancestor is skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Depth-first over children in index order, so the first match in that order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The card (list row) holding the text. */
    static View row(RecyclerView list, String text) {
        // Only direct children of the list are searched, which are the rows bound by the last
        // layout. A row outside the 8000 px layout is not found, and the method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The quick-bill sheet opened from the home page's top bar. */
    static ChoiceBillTemplateDialog openQuickBill(StubServerRule server, AppMainActivity main) {
        // Advances the main looper by 2 s of fake time, so posts delayed up to that long run
        // before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The entry is found by its label among the home rows. If no row shows it, row returns
        // null and the call throws a NullPointerException.
        row(list(main), "快捷录单").performClick();
        // The wait ends only when the sheet's dialog exists and is showing, not merely when its
        // fragment has been added.
        server.await(() -> quickBill(main) != null && quickBill(main).getDialog() != null && quickBill(main).getDialog().isShowing());
        return quickBill(main);
    }

    static ChoiceBillTemplateDialog quickBill(AppMainActivity main) {
        // The sheet is looked up under the tag "dialog" in the home tab's child fragment manager,
        // not the activity's.
        return (ChoiceBillTemplateDialog) index(main).getChildFragmentManager().findFragmentByTag("dialog");
    }

    /** Taps the row (list item) showing the text in a dialog: its nearest ancestor that takes clicks. */
    static void tapItem(Dialog dialog, String text) {
        View v = text(dialog.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A dialog now showing the text; null if none. */
    static Dialog shownDialogWith(String text) {
        // Dialogs that were shown and later dismissed can still be listed, hence the isShowing
        // check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The intent of the WebH5Activity the activity started (after the pack download, if any). */
    static Intent awaitWebPage(StubServerRule server, Activity a) {
        // Waits until the activity has queued any start, then consumes that intent.
        server.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // Only an explicit intent for WebH5Activity passes. A null component, as in an implicit
        // intent, compares as null and fails with the intent in the message.
        if (!WebH5Activity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
            throw new AssertionError("started " + i);
        }
        return i;
    }

    /** The luminance plane (one byte a pixel) of a QR code of the text, as a camera frame holds it. */
    static byte[] qrFrame(String text, int size) {
        try {
            // The matrix is size by size, and m.get(x, y) is true for a dark module.
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size);
            byte[] out = new byte[size * size];
            // The output is row-major with one byte per pixel: dark becomes 0 and light becomes
            // 255, stored as byte -1. For size 300, pixel x=10, y=2 sits at out[2*300+10] =
            // out[610].
            for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) out[y * size + x] = (byte) (m.get(x, y) ? 0 : 255);
            return out;
        } catch (com.google.zxing.WriterException e) {
            throw new AssertionError(e);
        }
    }

    /** A PNG file showing a QR code of the text (text null: a blank image). */
    static java.io.File qrPng(String text) throws java.io.IOException {
        int size = 300;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        byte[] lum = text == null ? null : qrFrame(text, size);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) {
            // The luminance bytes are only 0 or -1, so a nonzero byte selects white. With text
            // null every pixel is white, and the image holds no code.
            img.setRGB(x, y, lum == null || lum[y * size + x] != 0 ? 0xFFFFFF : 0x000000);
        }
        // The file is created in the system temp directory and is not deleted here.
        java.io.File f = java.io.File.createTempFile("invoice", ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Taps the button that opens the album picker, and the picker hands back the file (the picker's
     * listener is static: a test waits for its own).
     */
    static void pickFromAlbum(StubServerRule server, Activity a, View button, java.io.File f) {
        // Cleared first, so the await below can only succeed on the listener that this tap
        // registers.
        com.luck.picture.lib.config.PictureSelectionConfig.listener = null;
        // the picker ignores an opening within 800 ms (wall clock) of the last one, however long ago that test ran
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        button.performClick();
        server.await(() -> com.luck.picture.lib.config.PictureSelectionConfig.listener != null);
        // Drains the picker's start intent, so a later awaitWebPage sees only activities started
        // after the result.
        started(a); // the picker itself
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(f.getPath());
        media.setCompressPath(f.getPath());
        // The result goes straight to the listener as one LocalMedia whose path and compressed
        // path both point at the file.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
    }

    /** An invoice's QR text: 01,type,code,number,amount,date,check. */
    static String invoiceQr(String number) {
        // Only the number changes between tests, in the fourth field. Tests then search for it in
        // invoiceJson or in the stub state.
        return "01,04,031001900111," + number + ",88.00,20240105,12345678901234567890,";
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Only the latest toast is read, so an earlier message is lost once another toast shows.
        // The text lives in the R.id.title view of the toast's custom view. The method returns
        // null when no toast was shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.title)).getText().toString();
    }

    /** ToastUtils2 drops a toast within 2 s of the last one: a test starts with none shown. */
    static void resetToast() {
        try {
            // lastShowTime is an instance field of the ToastUtils2 singleton. Setting it to zero
            // by reflection puts the next show outside the throttle window.
            Field f = ToastUtils2.class.getDeclaredField("lastShowTime");
            f.setAccessible(true);
            f.set(ToastUtils2.getInstance(), 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Activities started from the activity since the last call, oldest first. */
    static List<Intent> started(Activity a) {
        List<Intent> out = new ArrayList<>();
        Intent i;
        while ((i = Shadows.shadowOf(a).getNextStartedActivity()) != null) out.add(i);
        return out;
    }

    /**
     * Returns the first object in the stub state's array arr whose string fields f1 and f2 equal
     * v1 and v2, or null. The comparison is v1.equals(...), so v1 and v2 must not be null, and a
     * null field value simply does not match.
     */
    static JsonObject find(State s, String arr, String f1, String v1, String f2, String v2) {
        for (JsonElement e : s.arr(arr)) {
            JsonObject o = e.getAsJsonObject();
            if (v1.equals(State.str(o, f1)) && v2.equals(State.str(o, f2))) return o;
        }
        return null;
    }
}
