/*
 * Tests the H5 web container activity against the stub server. Before each test a token is issued
 * and set, the static agentName and activeInstanceTag are cleared, and an Events subscriber is
 * registered on the default EventBus to record every BaseEvent's key and position; after each test
 * it is unregistered. open() starts pages through the activity's own static starters and builds
 * the activity from the recorded intent. bridge() fetches the object registered on the WebView as
 * android, so tests call the page's native methods directly with JSON strings. Answers to the page
 * are read back as the last JavaScript the shadow WebView evaluated.
 */
package com.wellarix.qiaocai.module.webhfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.webhfive.fragment.WebCompanyOrganizationFragment;
import com.wellarix.qiaocai.module.work.form.ReportDialogs;
import com.wellarix.qiaocai.module.work.form.ReportFormActivity;
import com.wellarix.qiaocai.view.PullRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServerRule;
import unnamed.BaseDialogFragment;
import unnamed.InputInvoiceDialog;
import unnamed.SingleStaffChooseDialog;

/** The H5 container: offline page, JS bridge, agent mode, Alipay return link, message pages, close-all. */
@RunWith(RobolectricTestRunner.class)
public class WebH5ActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();
    private String token;

    /**
     * Keys and positions are appended in the same order, so an index found in keys gives the
     * matching position.
     */
    public static class Events {
        final List<String> keys = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();

        @Subscribe public void on(BaseEvent e) {
            keys.add(e.getEventKey());
            positions.add(e.getPosition());
        }
    }

    private final Events events = new Events();

    @Before
    public void login() throws Exception {
        token = server.state().issueToken(server.state().accountByMobile("13800000001"), "20001");
        AppConfig.setToken(token);
        // These statics would otherwise carry agent state and the active page tag from one test
        // into the next.
        WebH5Activity.agentName = "";
        WebH5Activity.activeInstanceTag = "";
        // Registered before any page opens, so events posted during page start are recorded too.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events out of this instance.
        EventBus.getDefault().unregister(events);
    }

    /** Starts the page the way the app does (a static starter) and builds the activity it asked for. */
    private WebH5Activity open(Runnable starter) {
        // The starter only asks for the activity. The shadow application records the intent, which
        // is checked to target WebH5Activity and then built through the activity's full startup.
        starter.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebH5Activity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebH5Activity a) {
        return shadowOf(a.webView);
    }

    private static WebH5Activity.JsBridge bridge(WebH5Activity a) {
        // The cast fails loudly if the page's interface is registered under the name android with
        // another type.
        return (WebH5Activity.JsBridge) web(a).getJavascriptInterface("android");
    }

    @Test
    public void opensTheOfflinePageAndRefusesADotDotPath() {
        WebH5Activity a = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html?from=home"));
        // A relative page path is served from the app's files folder as a file URL, with its query
        // string kept.
        assertEquals("file://" + SDCardUtils.getSDCardFilesPath() + "/invoice/index.html?from=home", web(a).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.titleBody.getVisibility());
        assertEquals(View.VISIBLE, a.closeWebView.getVisibility());
        assertFalse(a.isFinishing());

        WebH5Activity hidden = open(() -> WebH5Activity.startWithCloseFlag(app, "/invoice/index.html", true));
        // With the close flag set, the close control starts hidden.
        assertEquals(View.GONE, hidden.closeWebView.getVisibility());

        // "..", also URL-encoded and with a backslash, leaves the files folder: the page is refused
        for (String bad : new String[]{"/invoice/../../shared_prefs/app.xml", "/invoice/%2E%2E/%2e%2e/x.html", "/invoice\\..\\x.html"}) {
            WebH5Activity refused = open(() -> WebH5Activity.startWithUrl(app, bad));
            // A refused page finishes at once and never loads a URL; the path is the assertion
            // message.
            assertTrue(bad, refused.isFinishing());
            assertNull(bad, web(refused).getLastLoadedUrl());
        }
    }

    @Test
    public void bridgeMethodsDoTheirWorkAndAnswerTheCallback() {
        WebH5Activity a = open(() -> WebH5Activity.startWithInvoiceJson(app, "/invoice/index.html", false, "{\"invoiceNo\":\"0001\"}"));
        WebH5Activity.JsBridge js = bridge(a);

        // callBack names the page function to answer. The reply is a javascript: URL calling that
        // function with the value in single quotes, for example javascript:onToken('<token>').
        js.getToken("{\"callBack\":\"onToken\"}");
        assertEquals("javascript:onToken('" + token + "')", web(a).getLastEvaluatedJavascript());
        js.getAppVersion("{\"callBack\":\"onVersion\"}");
        assertEquals("javascript:onVersion('" + AppConfig.getVersionName() + "')", web(a).getLastEvaluatedJavascript());
        js.getInvoiceJson("{\"callBack\":\"onInvoice\"}");
        assertEquals("javascript:onInvoice('{\"invoiceNo\":\"0001\"}')", web(a).getLastEvaluatedJavascript());
        js.getToken("{}");   // no callBack: nothing is answered
        assertEquals("javascript:onInvoice('{\"invoiceNo\":\"0001\"}')", web(a).getLastEvaluatedJavascript());

        // The title the page sends replaces the title bar text.
        js.changePageTitle("{\"title\":\"发票详情\"}");
        assertEquals("发票详情", a.tvWebTitle.getText().toString());

        js.refreshHome("{}");
        js.presentLogin("{}");
        // refreshHome and presentLogin reach the app as EventBus events with these keys.
        assertTrue(events.keys.contains("index_config_success"));
        assertTrue(events.keys.contains("token_is_invalid"));

        // A single email file with a format goes to the native preview. It is started through the
        // application, so it is read from the application's shadow; the multi-file preview below
        // is read from the activity's shadow.
        js.openImage("{\"type\":\"email\",\"url\":\"http://x/a.pdf\",\"fileName\":\"a.pdf\",\"fileFormat\":\"pdf\"}");
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(WebFileNativePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("a.pdf", preview.getStringExtra("fileName"));
        js.openImage("{\"urls\":[\"http://x/1.png\",\"http://x/2.pdf\"],\"index\":1}");
        Intent several = shadowOf(a).getNextStartedActivity();
        assertEquals(WebFilePreviewActivity.class.getName(), several.getComponent().getClassName());
        // The page's index and url list arrive as the currentIndex and urls extras.
        assertEquals(1, several.getIntExtra("currentIndex", 0));
        assertEquals(2, several.getStringArrayListExtra("urls").size());

        // a single user: the picker opens; the chosen staff member goes back to the page
        js.selectUser("{\"callBack\":\"onUser\",\"multiple\":false}");
        // Idling lets the picker's fragment transaction commit, so it can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SingleStaffChooseDialog picker = (SingleStaffChooseDialog) a.getSupportFragmentManager().findFragmentByTag("selectUser");
        assertNotNull(picker);
        com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean staff = new com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean();
        staff.setId("E1");
        staff.setName("张三");
        // Calling the picker's listener as a selection would makes the page receive JSON with the
        // chosen id and isCancel false.
        picker.getListener().onOrganizationSelected(staff);
        String answer = web(a).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:onUser('{") && answer.contains("\"id\":\"E1\"") && answer.contains("\"isCancel\":false"));
        // None of these three pickers exists before its bridge call, so finding them below proves
        // the calls opened them.
        for (String m : new String[]{"selectCompany", "selectProject", "selectCostCenter"}) {
            assertNull(m, a.getSupportFragmentManager().findFragmentByTag(m));
        }
        js.selectCompany("{\"callBack\":\"onCompany\"}");
        js.selectProject("{\"callBack\":\"onProject\",\"companyId\":\"C1\"}");
        js.selectCostCenter("{\"callBack\":\"onCost\",\"companyId\":\"C1\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (String m : new String[]{"selectCompany", "selectProject", "selectCostCenter"}) {
            assertNotNull(m, a.getSupportFragmentManager().findFragmentByTag(m));
        }

        // openStatement starts the report screen with the given menu code and finishes this page.
        js.openStatement("{\"menuCode\":\"depart_statement\"}");
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportFormActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("depart_statement", report.getStringExtra("menuCode"));
        assertTrue(a.isFinishing());

        WebH5Activity b = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html"));
        // A page can close its own window through the bridge.
        bridge(b).closeThisWindow("{}");
        assertTrue(b.isFinishing());
    }

    @Test
    public void addInvoiceConfirmAsksTheChannelsAndAnswersCancel() {
        WebH5Activity a = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html"));
        bridge(a).addInvoiceConfirm("{\"callBack\":\"onAdd\",\"showEmail\":false}");
        // The invoice dialog appears only after a server round trip, so the test waits for its
        // fragment tag.
        server.await(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        unnamed.InputInvoiceDialog dialog = (unnamed.InputInvoiceDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // The invoice channel request must appear in the server log with result 0.
        assertTrue(server.server().lastLog("(bill/invoice-channel -> 0)") != null);
        // Cancelling the dialog answers the page's callBack with cancel.
        dialog.onCancel(dialog.requireDialog());
        assertEquals("javascript:onAdd('cancel')", web(a).getLastEvaluatedJavascript());
    }

    /** The screen turns while the page's pickers are open: it comes back with them closed (their answers were bound to the old page), and the page can open one again. */
    @Test
    public void openPickersCloseWhenTheScreenIsRecreated() {
        WebH5Activity.startWithUrl(app, "/invoice/index.html");
        ActivityController<WebH5Activity> controller = Robolectric.buildActivity(WebH5Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebH5Activity.JsBridge js = bridge(controller.get());
        // Seven picker requests are made in a row, including both a single and a multiple user
        // picker.
        js.selectUser("{\"callBack\":\"onUser\",\"multiple\":false}");
        js.selectUser("{\"callBack\":\"onUsers\",\"multiple\":true}");
        js.selectProject("{\"callBack\":\"onProject\",\"companyId\":\"C1\"}");
        js.selectCompany("{\"callBack\":\"onCompany\"}");
        js.selectCostCenter("{\"callBack\":\"onCost\",\"companyId\":\"C1\"}");
        js.getUpLoadFile("{\"callBack\":\"onFiles\",\"type\":\"file\",\"max\":3}");
        js.addInvoiceConfirm("{\"callBack\":\"onAdd\",\"showEmail\":false}");
        // Only the invoice dialog is awaited, because it is the one that arrives after a server
        // round trip.
        server.await(() -> controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InputInvoiceDialog));
        WebH5Activity a = controller.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // One check covers every BaseDialogFragment subclass. BaseDialogFragment.onCreate
        // dismisses a restored copy whose hasCallerData returns false.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BaseDialogFragment));
        bridge(a).selectCompany("{\"callBack\":\"onCompany\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A picker opened after the recreation must work, so the page is not left blocked.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("selectCompany"));
    }

    @Test
    public void agentModeEntersAndExitsByButtonByJsAndByBack() {
        WebH5Activity a = open(() -> WebH5Activity.startWithUrl(app, "/agent/index.html"));
        // Sets the agent name on the server session; the logout request must clear it again.
        server.state().session(token).addProperty("proxyName", "巧财商贸");
        bridge(a).enterAgent("{\"name\":\"巧财商贸\"}");
        // Entering agent mode shows the agent's name and the logout button, and hides the close
        // control.
        assertEquals("当前代理：巧财商贸", a.tvAgentName.getText().toString());
        assertEquals(View.VISIBLE, a.tvAgentLogout.getVisibility());
        assertEquals(View.GONE, a.closeWebView.getVisibility());
        // the status bar takes the agent colour and the window stays below it, the agent bar with it
        assertEquals(ContextCompat.getColor(a, R.color.agent), a.getWindow().getStatusBarColor());
        assertEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // a page opened from the agent page keeps the agent title bar
        WebH5Activity second = open(() -> WebH5Activity.startWithUrl(app, "/agent/detail.html"));
        // The second page picks up the agent state that the first page set.
        assertEquals(View.VISIBLE, second.tvAgentName.getVisibility());

        // 1: the button; the server ends the agent session, every page restores its bar, the page is told
        a.tvAgentLogout.performClick();
        server.await(() -> events.keys.contains("proxy_logout"));
        // The proxy_logout event's position tells how the exit was made: 1 for the logout button
        // here, and 2 further down when the page asks.
        assertEquals(Integer.valueOf(1), events.positions.get(events.keys.indexOf("proxy_logout")));
        // The server session no longer has proxyName, so the logout request reached the server.
        assertFalse(server.state().session(token).has("proxyName"));
        assertEquals(View.GONE, a.tvAgentName.getVisibility());
        assertEquals(View.GONE, second.tvAgentName.getVisibility());
        assertEquals(View.VISIBLE, a.closeWebView.getVisibility());
        // The page is told through its globalExitAgent function.
        assertEquals("javascript:globalExitAgent()", web(a).getLastEvaluatedJavascript());
        assertEquals("", WebH5Activity.agentName);

        // 2: the page asks
        bridge(a).enterAgent("{\"name\":\"巧财商贸\"}");
        // Clearing makes the page-requested exit's event the first entry, read at index 0 below.
        events.keys.clear();
        events.positions.clear();
        bridge(a).exitAgent("{}");
        server.await(() -> events.keys.contains("proxy_logout"));
        assertEquals(Integer.valueOf(2), events.positions.get(0));
        assertEquals(View.GONE, a.tvAgentLogout.getVisibility());

        // 3: back in the first page exits agent mode and closes it
        bridge(a).enterAgent("{\"name\":\"巧财商贸\"}");
        // Back while in agent mode exits it and closes the page; the exit is asynchronous, so the
        // test waits for finishing.
        a.onBackPressed();
        server.await(a::isFinishing);
        assertEquals("", WebH5Activity.agentName);
    }

    @Test
    public void alipayReturnLinkQueriesThePackageAndOpensItsResultPage() {
        // An external view link aimed at this package must resolve to WebH5Activity through the
        // app's intent filter.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapph5callback://exampleapph5/h5callback?encryptedUid=EUID-10001&packageId=PKG1001"));
        link.setPackage(app.getPackageName());
        assertEquals(WebH5Activity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        WebH5Activity a = Robolectric.buildActivity(WebH5Activity.class, link).setup().get();
        // The package is looked up on the server before loading, so the load is awaited; the
        // loaded page carries the packageId.
        server.await(() -> web(a).getLastLoadedUrl() != null);
        assertEquals("file://" + SDCardUtils.getSDCardFilesPath() + "/invoice/index.html?packageId=PKG1001", web(a).getLastLoadedUrl());
        // Once the page loads, the loading view is hidden and the web view is shown.
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, a.webView.getVisibility());

        // The same link with a different encryptedUid finishes the page without loading anything.
        Intent foreign = new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapph5callback://exampleapph5/h5callback?encryptedUid=EUID-99999&packageId=PKG1001"));
        WebH5Activity b = Robolectric.buildActivity(WebH5Activity.class, foreign).setup().get();
        server.await(b::isFinishing);
        assertNull(web(b).getLastLoadedUrl());
    }

    @Test
    public void messagePagesMarkTheirCategoryPushBackOpensMainCloseAllClosesEveryPage() {
        String page = "/bill/index.html?noteId=N1000&categoryCode=DOC";
        WebH5Activity msg = open(() -> WebH5Activity.startForMessage(app, page, true));
        // The server logs the category as read with a count; the regex waits for that line.
        server.await(() -> server.server().lastLog("(category DOC read: \\d+)") != null);
        // Every seeded note in category 1 for this user and tenant must now be marked read.
        for (JsonElement e : server.state().arr("notes")) {
            JsonObject n = e.getAsJsonObject();
            if ("1".equals(n.get("categoryId").getAsString()) && "10001".equals(n.get("userId").getAsString())
                    && "20001".equals(n.get("tenantId").getAsString())) {
                assertTrue(n.get("id").getAsString(), n.get("read").getAsBoolean());
            }
        }

        // A page started through startInternal with these flags opens the main activity on back
        // and finishes itself.
        WebH5Activity push = open(() -> WebH5Activity.startInternal(app, page, false, "", true));
        push.onBackPressed();
        assertEquals(AppMainActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());

        WebH5Activity other = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html"));
        // The close control on a message page finishes every open web page, including one opened
        // after it.
        msg.closeWebView.performClick();
        assertTrue(msg.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void userPickerLoadsTheRestOfADepartmentsStaffPageByPage() {
        for (int i = 1; i <= 24; i++) {   // the company's own staff: 周八 and 24 more, two pages of 20
            JsonObject e = new JsonObject();
            e.addProperty("id", "EP" + i);
            e.addProperty("name", "员工" + i);
            e.addProperty("departId", "D1");
            server.state().arr("reportEmployees").add(e);
        }
        WebH5Activity a = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html"));
        bridge(a).selectUser("{\"callBack\":\"onUser\",\"multiple\":false}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SingleStaffChooseDialog picker = (SingleStaffChooseDialog) a.getSupportFragmentManager().findFragmentByTag("selectUser");
        // The staff list is a child fragment placed in rl_main once it loads, so the test waits
        // for it.
        server.await(() -> picker.getChildFragmentManager().findFragmentById(R.id.rl_main) != null);
        RecyclerView list = ((WebCompanyOrganizationFragment) picker.getChildFragmentManager().findFragmentById(R.id.rl_main))
                .mRecyclerView.getRecyclerView();
        // More than 20 rows shows the first page has arrived; its count is kept as the base for
        // the next check.
        server.await(() -> list.getAdapter().getItemCount() > 20);
        int firstPage = list.getAdapter().getItemCount();

        // scrolled to the end, the list asks for the second page and shows its 5 staff
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        list.scrollBy(0, 100000);
        // The second page adds exactly the 5 staff left over from the 25.
        server.await(() -> list.getAdapter().getItemCount() == firstPage + 5);
    }

    @Test
    public void companyPickerLoadsItsSecondPage() {
        ReportDialogs.addCompanies(server.state(), 1000);   // 1003 companies: two pages of 1000
        WebH5Activity a = open(() -> WebH5Activity.startWithUrl(app, "/invoice/index.html"));
        bridge(a).selectCompany("{\"callBack\":\"onCompany\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getSupportFragmentManager().findFragmentByTag("selectCompany").getView();
        RecyclerView list = ((PullRecyclerView) root.findViewById(R.id.mRecyclerView)).getRecyclerView();
        server.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1001);   // 不选择公司 + page 1

        // scrolled to the end, the picker asks for page 2 and shows its 3 companies
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        list.scrollBy(0, 1_000_000);
        // 1004 is the 1001 rows already shown plus the 3 companies of page 2.
        server.await(() -> list.getAdapter().getItemCount() == 1004);
    }
}
