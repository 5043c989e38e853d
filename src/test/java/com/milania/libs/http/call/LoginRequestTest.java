/*
 * Runs the app's real request code against a stub server under Robolectric. That code covers
 * contract models, HttpParamManage and RetrofitObserver. Answer records whichever RetrofitObserver
 * callback fires, and server.await polls its done flag. The login helper builds a password login
 * so the tests can cover a successful login followed by a tenant switch, a refused password, an
 * HTTP error, and a token the server never issued.
 */
package com.milania.libs.http.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.SwitchParamsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import stubserver.StubServerRule;
import unnamed.LoginContract;
import unnamed.SwitchCompanyContract;

/** The app's request code (contracts' models, HttpParamManage, RetrofitObserver) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** Records what RetrofitObserver hands on. */
    static class Answer extends RetrofitObserver {
        ResultBean bean;
        String code, msg;
        boolean done;

        @Override public void onComplete() { done = true; }
        @Override public void onFail(String errCode, String errMsg) { code = errCode; msg = errMsg; done = true; }
        @Override public void onStart(Disposable d) { }
        @Override public void onSucceed(ResultBean result) throws Exception { bean = result; done = true; }
    }

    public static class Events {
        /**
         * Collects event keys in arrival order, so the first entry is the first BaseEvent posted
         * while the object is registered.
         */
        final List<String> keys = new ArrayList<>();
        @Subscribe public void on(BaseEvent e) { keys.add(e.getEventKey()); }
    }

    private Answer login(String mobile, String password) {
        LoginDTO dto = new LoginDTO();
        // Every field except the mobile number and password is fixed, so each test's login differs
        // only in those two values.
        dto.setLoginType(1);
        dto.setSource(5001);
        dto.setUserName(mobile);
        dto.setPasswordOrCode(password);
        dto.setSystemFlag("qiao_cai");
        dto.setCorpId("C20001");
        Answer a = new Answer();
        new LoginContract.LoginModel().loginRequest(dto).subscribe(a);
        server.await(() -> a.done);
        return a;
    }

    @Test
    public void passwordLoginStoresTheTokenThatSignsTheTenantSwitch() {
        Answer a = login("13800000001", "abc123");
        LoginResultBean user = GsonManage.fromJson(a.bean.getData(), LoginResultBean.class);
        // The token must be stored before the switch, because getObservable signs the next request
        // with the stored token.
        AppConfig.setToken(user.getToken());
        assertEquals(20001, user.getTenantId());
        assertEquals("20001", server.state().session(AppConfig.getToken()).get("tenantId").getAsString());

        // getObservable: encrypted bizCodedText, signed with the stored token
        SwitchParamsBean p = new SwitchParamsBean();
        p.setTenantId("20002");
        Answer s = new Answer();
        new SwitchCompanyContract.SwitchCompanyModel().requestSwitchTenant(p).subscribe(s);
        server.await(() -> s.done);
        JsonObject company = s.bean.getData().getAsJsonObject();
        assertEquals("20002", company.getAsJsonObject("currentUser").get("tenantId").getAsString());
        // Switching tenant issues a new token and removes the old session on the server, so the
        // old token no longer resolves.
        assertNotEquals(user.getToken(), company.get("ucsAuthenToken").getAsString());
        assertNull(server.state().session(user.getToken()));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Answer a = login("13800000001", "abc124");
        assertNull(a.bean);
        assertEquals("UAC0002", a.code);
        assertEquals("手机号或密码错误，请检查后重新输入", a.msg);
        // After a refused login the stored token is still empty, because only a success path would
        // store one.
        assertTrue(AppConfig.getToken().isEmpty());
    }

    @Test
    public void httpErrorReachesOnFail() {
        Answer a = new Answer();
        HttpParamManage.getObservable("napp/app/no-such-call", null).subscribe(a);
        server.await(() -> a.done);
        // An unknown path reaches onFail with RetrofitObserver's DATA_EMPTY message instead of
        // onSucceed.
        assertEquals(RetrofitObserver.DATA_EMPTY, a.msg);
    }

    @Test
    public void tokenTheServerDidNotIssuePostsTokenIsInvalid() {
        Events events = new Events();
        // Registers before the request so that the invalid-token event is caught. It unregisters
        // before the assertions, so the subscriber stays registered even if an assertion fails.
        EventBus.getDefault().register(events);
        AppConfig.setToken("tk-not-issued");
        Answer a = new Answer();
        new SwitchCompanyContract.SwitchCompanyModel().fetchCompanyList().subscribe(a);
        server.await(() -> a.done);
        EventBus.getDefault().unregister(events);
        assertEquals("401001", a.code);
        assertEquals("token_is_invalid", events.keys.get(0));
    }
}
