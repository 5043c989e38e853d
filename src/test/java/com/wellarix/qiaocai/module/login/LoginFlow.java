/*
 * Test helper shared by the login tests that drives the screens the way a user does and reads back
 * what the app did. Screens are never built directly after the first: started or startedAction
 * drain Robolectric's queue of started activities until the app's intent turns up, and open builds
 * the next activity from that intent so its extras arrive. Waits go through the StubServerRule's
 * await, because server answers arrive asynchronously. The constructor resets shared app state, so
 * a LoginFlow must be created before any screen is opened.
 */
package com.wellarix.qiaocai.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.VerifyCodeView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServerRule;

/** Drives the login screens the way a user does: the screens the app starts are built from the intents it sends. */
final class LoginFlow {
    /**
     * Used for await and for reading SMS codes from the stub server.
     */
    private final StubServerRule server;

    LoginFlow(StubServerRule server) {
        this.server = server;
        // consent was given on an earlier start; no sticky tenant list of an earlier test
        AppConfig.setPolicyAgree(true);
        // Sticky events survive between tests on the default bus, so they are cleared here before
        // a screen can receive them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login screen as the app opens it, with its two tab pages laid out. */
    LoginActivity openLogin() {
        // setup moves the activity through create, start, resume and visible, so its views and
        // fragments exist.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both tab pages are awaited, because callers fetch either one by index at once.
        server.await(() -> page(a, 0) != null && page(a, 1) != null);
        return a;
    }

    /** The tab page (0 = 验证码登录, 1 = 密码登录) whose view exists. */
    static Fragment page(FragmentActivity a, int index) {
        // Any index other than 0 selects the password page, e.g. index 2 also returns
        // PwdLoginFragment.
        Class<?> type = index == 0 ? com.wellarix.qiaocai.module.login.fragment.CaptchaLoginFragment.class
                : com.wellarix.qiaocai.module.login.fragment.PwdLoginFragment.class;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A page whose view has not been created yet is skipped, so callers that use the
            // page's views get a page that has them.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** Taps the indicator title with this text. */
    static void tapTab(Activity a, String title) {
        // The title text itself may carry no click listener, so the loop climbs parents until it
        // reaches one that does and clicks that view.
        View t = findText(a.findViewById(R.id.mLoginIndicator), title);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches
     * exactly, or null when none does; contentEquals compares characters, so a styled text still
     * matches.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment f, int id) {
        // requireView throws if the page has no view yet; the unchecked cast means a wrong
        // expected type fails only where the result is assigned.
        return (T) f.requireView().findViewById(id);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        v.performClick();
        // Running the main looper after the tap lets the next tap register and lets posted UI
        // changes happen before they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(EditText e, String text) {
        e.setText(text);
        // The length is read from the field after setText, not from the argument, because the
        // app's filters can change what was typed, e.g. "12 345" becomes "12345"; the caret goes
        // to the end as after real typing.
        e.setSelection(e.getText().length());
    }

    /** Waits for the app to start an activity of this class and returns its intent (others started meanwhile are skipped). */
    Intent started(Class<? extends Activity> type) {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final variables.
        Intent[] found = new Intent[1];
        server.await(() -> {
            Intent i;
            // The queue is consumed as it is read: intents before the match are discarded and will
            // not be seen by a later call. When the queue is empty the lambda returns false and
            // await polls again.
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                // Implicit intents have no component and are skipped here.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start an activity for this action (an implicit intent, e.g. the package installer). */
    Intent startedAction(String action) {
        Intent[] found = new Intent[1];
        server.await(() -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                // Matching is by action only; the data and type are left to the caller to check.
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the screen the app just asked for. */
    <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The activity gets the same intent the app sent, so the extras that select the page's
        // mode reach it.
        ActivityController<T> c = Robolectric.buildActivity(type, started(type)).setup();
        // Work the screen posted during setup runs before the caller reads its views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    /** Types the SMS code the server "sent" to this mobile into the code boxes. */
    String enterSmsCode(Activity a, String mobile) {
        String[] code = new String[1];
        // lastSmsCode stays null until the app has asked the server to send a code, so the
        // assignment inside the condition is polled until it is set.
        server.await(() -> (code[0] = server.server().lastSmsCode(mobile)) != null);
        VerifyCodeView box = a.findViewById(R.id.mVerifyCodeView);
        EditText input = findEdit(box);
        // The whole code is set on the view's first EditText in one step, not digit by digit.
        input.setText(code[0]);
        return code[0];
    }

    static EditText findEdit(ViewGroup g) {
        // Only direct children are searched; it returns null if the EditText is nested deeper.
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
        }
        return null;
    }

    /** The text of the app's last toast (ToastUtils2 shows it in its own view). */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // The toast's text is read from the R.id.title view inside its custom view; without a
        // toast the method returns null.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.title)).getText().toString();
    }

    /** ToastUtils2 drops a toast within 2 s of the last one; tests run faster than that. */
    static void allowNextToast() {
        StubServerRule.resetToasts();
    }
}
