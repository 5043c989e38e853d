/*
 * Runs the whole app against a local stub server and captures the screen it settles on. The run
 * follows activity starts from launch, passing the splash screen, for at most ten hops. It then
 * writes the reached activity's visible texts, any showing dialogs and the last toast to a report,
 * and draws the window and its dialogs into a PNG. settle drives the main looper with real delays
 * so network answers can arrive between steps.
 */
package com.wellarix.qiaocai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellarix.qiaocai.module.splash.AppLaunch;
import com.wellarix.qiaocai.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command, not a test (its name matches none of surefire's test patterns, so only
 * {@code mvn -B test -Dtest=StartApp} runs it):
 * starts the backend stand-in, runs the app from the manifest's Application and launcher activity
 * pointed at it, lets the splash route and opens each activity the app starts until it settles;
 * then prints the activity reached with its visible texts (also in target/start/report.txt) and
 * draws its screen, with any dialog on it, to target/start/screen.png.
 * {@code -Dstart.login=13800000001} starts as that seed user, logged in;
 * {@code -Dstart.returning=true} as a user who agreed before, not logged in; neither: a first launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // start.port defaults to 0 when the property is unset.
        StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
        try {
            // Must run before launch so that the app's first requests go to this server.
            AppLaunch.pointAt(server);
            String login = System.getProperty("start.login", "");
            // A login number takes precedence. start.returning is read only when start.login is
            // empty.
            if (!login.isEmpty()) {
                AppLaunch.loginAs(server, login);
            } else if (Boolean.getBoolean("start.returning")) {
                AppLaunch.returningUser();
            }
            Activity current = AppLaunch.launch();
            // Capped at ten hops, so activities that keep starting each other still end the run.
            for (int step = 0; step < 10; step++) {
                settle();
                if (current instanceof SplashActivity) {
                    AppLaunch.passSplash();
                }
                // When no new activity was started, the app has settled and the loop stops early.
                Intent next = AppLaunch.nextStarted();
                if (next == null) {
                    break;
                }
                current = AppLaunch.open(next);
            }
            settle();
            report(server, current);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for 2 s of real time, so the stand-in's answers arrive and are shown. */
    private static void settle() throws InterruptedException {
        // Real time is used instead of looper time because answers come from other threads. Idling
        // every 20 ms gives about 100 passes in the two seconds.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void report(StubServer server, Activity activity) throws Exception {
        List<String> lines = new ArrayList<>();
        lines.add("backend stand-in: " + server.url());
        lines.add("activity reached: " + activity.getClass().getName());
        lines.add("texts:");
        View decor = activity.getWindow().getDecorView();
        texts(decor, lines);
        List<Dialog> dialogs = new ArrayList<>();
        // Only dialogs still showing are listed and drawn. Dismissed ones are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
                lines.add("dialog " + d.getClass().getSimpleName() + ":");
                texts(d.getWindow().getDecorView(), lines);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            lines.add("last toast: " + toast);
        }
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        File png = new File(dir, "screen.png");
        draw(decor, dialogs, png);
        lines.add("screen: " + png.getAbsolutePath());
        String text = String.join("\n", lines) + "\n";
        Files.write(new File(dir, "report.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
    }

    private static void texts(View view, List<String> out) {
        // A view that is not shown is skipped along with all of its children. Blank texts are
        // dropped, and newlines are flattened so each text stays on one report line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add("  " + t.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** The activity's window, then each showing dialog centred over a dim layer. */
    private static void draw(View decor, List<Dialog> dialogs, File png) throws Exception {
        int w = decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getResources().getDisplayMetrics().heightPixels;
        // The decor is measured and laid out at exactly the screen size before drawing. With the
        // configured w360dp-h640dp at xhdpi, a density of 2, that size is 720 by 1280 pixels.
        layout(decor, exact(w), exact(h));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            View v = d.getWindow().getDecorView();
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            layout(v, spec(lp.width, w), spec(lp.height, h));
            // The dim layer covers everything drawn so far, so a second dialog also darkens the
            // first one.
            canvas.drawColor(0x88000000);
            canvas.save();
            // For example, a 600 by 400 dialog on a 720 by 1280 screen is offset by 60 and 440.
            canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View v, int widthSpec, int heightSpec) {
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static int exact(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** A window size as its layout params give it: pixels, match the screen, or wrap within it. */
    private static int spec(int param, int screen) {
        // A pixel size is capped at the screen, so 800 becomes exactly 720. MATCH_PARENT fills the
        // screen. Any other value, such as WRAP_CONTENT, wraps within the screen size.
        if (param > 0) return exact(Math.min(param, screen));
        if (param == ViewGroup.LayoutParams.MATCH_PARENT) return exact(screen);
        return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }
}
