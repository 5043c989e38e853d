/*
 * Helpers shared by the splash tests to drive a cold start under Robolectric. fresh() clears
 * static flags, returningUser() or loginAs() seed stored consent and login state, launch() builds
 * the launcher activity, passSplash() advances the main looper past the splash delay, and
 * nextStarted() with open() pick up and build the activity the app starts next. Tests call fresh()
 * first and seed state before launch(), because the splash reads the stored flags as it starts.
 * loginAs() needs a StubServer that is already answering, because it sends the app's own
 * tenant-list request and polls for the reply.
 */
package com.wellarix.qiaocai.module.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.http.call.ResultBean;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.State;
import stubserver.StubServer;
import stubserver.StubServerRule;
import unnamed.ApplicationInitializer;
import unnamed.SwitchCompanyContract2;

/**
 * Test side of the start chain: launches the app as the launcher does (the manifest's MAIN/LAUNCHER
 * activity), lets the splash's wait pass, and opens the activities the app starts.
 */
public final class AppLaunch {
    private AppLaunch() {
    }

    /**
     * Drops the splash's static consent flag and the once-per-process init flag (StubServerRule drops
     * SPUtils' cached instances).
     */
    public static void fresh() {
        SplashActivity.policyAgreed = false;
        // Resetting this lets every test see initialisation run from scratch; otherwise a test
        // that follows an agree step would find it already done.
        ReflectionHelpers.setStaticField(ApplicationInitializer.class, "initialized", false);
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() {
        // The launcher component comes from the package manager rather than being named, so tests
        // run whatever the manifest declares; SplashRouteTest checks that it is the splash.
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    public static Activity open(Intent intent) {
        try {
            // An explicit component is required, because an implicit intent has a null component
            // and this line would throw NullPointerException; a class that does not extend
            // Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and makes the activity visible, so the activity's
            // start-up work and any delayed task it posts are queued when this returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the splash's wait (SplashActivity.DELAY_MS) pass on the main looper. */
    public static void passSplash() {
        // idleFor moves the paused main looper's clock forward by exactly the delay and runs every
        // task due by then, so a task posted for DELAY_MS fires and one posted later does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes one intent off the application's started-activity queue, so a second
        // call returns the intent after it.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A returning user who agreed to the policy before (the server's current one, kept as the splash keeps it), not logged in. */
    public static void returningUser() {
        AppConfig.setFirstIn(false);
        AppConfig.setAgreePrivacyAgreement(true);
        AppConfig.setPolicyAgree(true);
        // Copies the server's current versions into the stored protocol, so the splash finds them
        // equal and does not ask for consent again; ReconsentTest overwrites this record to force
        // a mismatch.
        JsonObject protocol = StubServer.shared().state().obj("protocol");
        ProtocolBean agreed = new ProtocolBean();
        agreed.setPrivacyPolicyVersion(State.str(protocol, "privacyPolicyVersion"));
        agreed.setUserPolicyVersion(State.str(protocol, "userPolicyVersion"));
        SPUtils.getInstance().put("base_local_protocol", GsonManage.toJson(agreed));
    }

    /**
     * A returning user logged in as the seed account of this mobile: a token the server issued for
     * its last tenant, and the user info the login stores, built from the app's tenant list request.
     */
    public static void loginAs(StubServer server, String mobile) {
        JsonObject account = server.state().accountByMobile(mobile);
        if (account == null) {
            throw new IllegalArgumentException("no seed account " + mobile);
        }
        returningUser();
        // The token is issued for the account's lastTenant, so the server resolves later requests
        // to that tenant.
        AppConfig.setToken(server.state().issueToken(account, State.str(account, "lastTenant")));
        AppConfig.setIsNewUser(State.bool(account, "newUser"));
        AtomicReference<ResultBean> answer = new AtomicReference<>();
        // The app's own tenant-list request is used, so the stored user info matches what the
        // server returns; an error is only printed and leaves answer null.
        new SwitchCompanyContract2.SwitchCompanyModel().getTenantList().subscribe(answer::set, Throwable::printStackTrace);
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        CompanyBean company = GsonManage.fromJson(answer.get().getData(), CompanyBean.class);
        BaseUserInfo info = new BaseUserInfo();
        info.setCurrentUser(company.getCurrentUser().toTenantUserData());
        // Reuses the token set above, so the stored user info and AppConfig hold the same token.
        info.setUcsAuthenToken(AppConfig.getToken());
        info.setMobile(mobile);
        AppConfig.setUserInfo(info);
    }

    static void pause() {
        try {
            // A 10 ms sleep between polls keeps the wait loop from spinning while the request
            // completes.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at a server (the start command's own, outside a StubServerRule). */
    public static void pointAt(StubServer server) {
        // Used for a server started outside StubServerRule; the rule points the app at its own
        // server.
        StubServerRule.pointApp(server.url());
    }
}
