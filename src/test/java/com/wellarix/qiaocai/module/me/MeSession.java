/*
 * Shared helpers for the me-tab tests. login writes a server-issued token and the matching user
 * info straight into AppConfig, so no login screen runs. openUserTab builds the main activity and
 * selects the me tab. click, allowToast and toast get past the app's tap debounce and toast
 * throttle and read what was shown. containsText searches a view tree, and Events collects
 * EventBus keys.
 */
package com.wellarix.qiaocai.module.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.utils.GsonManage;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServerRule;
import stubserver.routes.LoginRoutes;

/** Test helper for the me-tab and settings tests: a logged-in session, clicks past the debounce, toasts, events. */
public final class MeSession {
    private MeSession() {
    }

    /** The seed account logged in to the tenant as the login page leaves it: token and user info stored. */
    public static String login(StubServerRule server, String mobile, String tenantId) {
        State s = server.state();
        JsonObject acc = s.accountByMobile(mobile);
        // The token is issued for the tenant id given, so the same mobile can be logged in to
        // either tenant.
        String token = s.issueToken(acc, tenantId);
        AppConfig.setToken(token);
        // The user info is the login route's companyBean for this account, tenant and token,
        // serialised to JSON and parsed with Gson into BaseUserInfo.
        AppConfig.setUserInfo(GsonManage.fromJson(LoginRoutes.companyBean(s, acc, tenantId, token).toString(), BaseUserInfo.class));
        return token;
    }

    /** The main page of the logged-in user with the me tab shown (after the tenant list has answered). */
    public static UserFragment openUserTab(StubServerRule server) {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The tab is selected only once the company list has loaded, which a count above zero
        // marks.
        server.await(() -> main.getCompanyCount() > 0);
        click(main.findViewById(R.id.tabUser));
        // The fragment is found by the tag "main_tab_" plus TAB_USER, the same tag the main page
        // uses for that tab.
        return (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + AppMainActivity.TAB_USER);
    }

    /** A tap a second after the last one (the screens ignore taps within 1 s), then the main looper runs. */
    public static void click(View v) {
        // idleFor moves the main looper clock forward 1100 ms, past the 1 s window, and runs
        // whatever falls due. The trailing idle then runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ToastUtils2 drops a toast within 2 s of the last one; a test that expects one lets it through. */
    public static void allowToast() {
        StubServerRule.resetToasts();
    }

    /** Text of the last toast shown (ToastUtils2 shows its own view), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A custom toast view with a title TextView gives the text. Otherwise the shadow's
        // recorded toast text is returned.
        if (t.getView() != null) {
            TextView title = t.getView().findViewById(R.id.title);
            if (title != null) return title.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a TextView under root shows exactly text. */
    public static boolean containsText(View root, String text) {
        // Depth-first: a TextView matches only on its whole text, and a ViewGroup recurses into
        // each child and stops at the first hit.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Records the event keys posted on EventBus while registered. */
    public static class Events {
        /**
         * Keys are kept in posting order. The caller registers and unregisters the instance on
         * EventBus itself.
         */
        public final List<String> keys = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent e) {
            // Only events posted as BaseEvent reach this subscriber.
            keys.add(e.getEventKey());
        }
    }
}
