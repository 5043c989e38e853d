// Part of the stand-in for the app's backend (stubs/server): the login, verification code, tenant and password paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Login area (and the me tab's company switch and password change): pre-login, verification codes, login, tenants, passwords.
 * State: "accounts", "tenants" (seed/login.json); runtime "tokens", "smsCodes" {mobile|bizType: {code, sentAt,
 * verified, used}}, "tickets" {ticket: mobile} (what checkVC hands out for a password reset).
 */
public class LoginRoutes implements Router.Routes {
    public static final String PRE_LOGIN = "/api/tum/xlc-ops-b/tum/web/tenant/preLogin";
    public static final String SEND_VC = Paths.uac("account/sendVC");
    public static final String CHECK_VC = Paths.uac("account/checkVC");
    public static final String LOGIN = Paths.uac("account/loginIn");
    public static final String SET_PASSWORD = Paths.uac("account/setPassword");
    public static final String RESET_PASSWORD = Paths.uac("uac/inner/account/resetPassword");
    public static final String UPDATE_PASSWORD = Paths.uac("uac/inner/account/updatePassword");
    public static final String TENANT_LIST = Paths.account(1, "tenantList");
    public static final String SWITCH_TENANT = Paths.account(1, "switchTenant");
    public static final String UPDATE_DEFAULT_PWD = Paths.account(1, "updateDefaultPwd");

    /** A sent code stays valid this long. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.open(PRE_LOGIN, this::preLogin);
        r.open(SEND_VC, this::sendVC);
        r.open(CHECK_VC, this::checkVC);
        r.open(LOGIN, this::login);
        r.open(RESET_PASSWORD, this::resetPassword);
        r.auth(SET_PASSWORD, this::setPassword);
        r.auth(UPDATE_PASSWORD, this::updatePassword);
        r.auth(TENANT_LIST, (q, s) -> Reply.ok(companyBean(s, q.account(), State.str(q.session(), "tenantId"), q.token())));
        r.auth(SWITCH_TENANT, this::switchTenant);
        r.auth(UPDATE_DEFAULT_PWD, this::updateDefaultPwd);
    }

    /** LoginDTO{loginId=mobile, loginType=3} -> the account's tenants as UserTenantVo {companyId, tenantTargetId, ...}. */
    private Reply preLogin(Req q, State s) {
        String mobile = q.str("loginId").isEmpty() ? q.str("userName") : q.str("loginId");
        JsonObject acc = s.accountByMobile(mobile);
        if (acc == null) return Reply.fail("TUM0001", "该手机号未注册");
        if (!"NORMAL".equals(State.str(acc, "status"))) return Reply.fail("TUM0002", "账号已停用");
        JsonArray out = new JsonArray();
        for (JsonElement e : acc.getAsJsonArray("memberships")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject t = s.tenant(State.str(m, "tenantId"));
            JsonObject vo = new JsonObject();
            vo.addProperty("companyId", State.str(t, "companyId"));
            vo.addProperty("tenantTargetId", State.str(t, "tenantId"));
            vo.addProperty("tenantName", State.str(t, "tenantFullName"));
            vo.addProperty("tenantShortName", State.str(t, "tenantShortName"));
            vo.addProperty("userName", State.str(m, "userName"));
            out.add(vo);
        }
        return Reply.ok(out);
    }

    /** UserSendVCDTO{mobile, bizType}: a new 6-digit code, "sent" by writing it to the server log. */
    private Reply sendVC(Req q, State s) {
        String mobile = q.str("mobile");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("UAC0100", "手机号格式不正确");
        if (s.accountByMobile(mobile) == null) return Reply.fail("UAC0001", "该手机号未注册");
        String bizType = q.str("bizType");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject rec = new JsonObject();
        rec.addProperty("code", code);
        rec.addProperty("sentAt", System.currentTimeMillis());
        rec.addProperty("verified", false);
        rec.addProperty("used", false);
        s.obj("smsCodes").add(mobile + "|" + bizType, rec);
        q.log("SMS mobile=" + mobile + " bizType=" + bizType + " code=" + code);
        return Reply.ok();
    }

    /** The code record, or a failure reply when no code was sent, it expired, was used or does not match. */
    private static Object checkCode(State s, String mobile, String bizType, String code) {
        JsonElement e = s.obj("smsCodes").get(mobile + "|" + bizType);
        if (e == null) return Reply.fail("UAC0101", "请先获取验证码");
        JsonObject rec = e.getAsJsonObject();
        if (State.bool(rec, "used") || System.currentTimeMillis() - rec.get("sentAt").getAsLong() > CODE_TTL_MS) {
            return Reply.fail("UAC0102", "验证码已失效，请重新获取");
        }
        if (!State.str(rec, "code").equals(code)) return Reply.fail("UAC0103", "验证码错误");
        return rec;
    }

    /** VerifyPhoneBean{mobile, code, bizType}: data = a one-time ticket (the authCode of resetPassword). */
    private Reply checkVC(Req q, State s) {
        Object c = checkCode(s, q.str("mobile"), q.str("bizType"), q.str("code"));
        if (c instanceof Reply) return (Reply) c;
        JsonObject rec = (JsonObject) c;
        rec.addProperty("verified", true);
        String ticket = s.nextId("T") + String.format("%06d", RANDOM.nextInt(1_000_000));
        s.obj("tickets").addProperty(ticket, q.str("mobile"));
        return Reply.ok(ticket);
    }

    /** LoginDTO: loginType 1 = password, 2 = SMS code (bizType 1); corpId picks the tenant. data = LoginResultBean. */
    private Reply login(Req q, State s) {
        String mobile = q.str("userName");
        JsonObject acc = s.accountByMobile(mobile);
        if (acc == null) return Reply.fail("UAC0001", "该手机号未注册");
        if (!"NORMAL".equals(State.str(acc, "status"))) return Reply.fail("UAC0004", "账号已停用");
        String type = q.str("loginType");
        if ("1".equals(type)) {
            String pwd = State.str(acc, "password");
            if (pwd.isEmpty() || !pwd.equals(q.str("passwordOrCode"))) return Reply.fail("UAC0002", "手机号或密码错误，请检查后重新输入");
        } else if ("2".equals(type)) {
            Object c = checkCode(s, mobile, "1", q.str("passwordOrCode"));
            if (c instanceof Reply) return (Reply) c;
            ((JsonObject) c).addProperty("used", true);
        } else {
            return Reply.fail("UAC0005", "不支持的登录方式");
        }
        JsonObject member = null;
        String corpId = q.str("corpId");
        for (JsonElement e : acc.getAsJsonArray("memberships")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject t = s.tenant(State.str(m, "tenantId"));
            boolean pick = corpId.isEmpty() ? State.str(m, "tenantId").equals(State.str(acc, "lastTenant")) : corpId.equals(State.str(t, "companyId"));
            if (pick) member = m;
        }
        if (member == null && corpId.isEmpty() && acc.getAsJsonArray("memberships").size() > 0) {
            member = acc.getAsJsonArray("memberships").get(0).getAsJsonObject();
        }
        if (member == null) return Reply.fail("UAC0006", "您不是该企业的成员");
        String tenantId = State.str(member, "tenantId");
        JsonObject t = s.tenant(tenantId);
        String token = s.issueToken(acc, tenantId);
        // the device the login came from, where the user's pushes go
        s.session(token).addProperty("deviceToken", q.header("deviceToken"));
        acc.addProperty("lastTenant", tenantId);
        member.addProperty("lastLoginTime", System.currentTimeMillis());

        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("userId", Long.parseLong(State.str(acc, "userId")));
        o.addProperty("tenantId", Long.parseLong(tenantId));
        o.addProperty("source", q.integer("source", 5001));
        o.addProperty("loginType", Integer.parseInt(type));
        o.addProperty("accType", 1);
        o.addProperty("realName", State.str(acc, "realName"));
        o.addProperty("nickName", State.str(acc, "nickName"));
        o.addProperty("companyId", State.str(t, "companyId"));
        o.addProperty("companyName", State.str(t, "tenantFullName"));
        o.addProperty("id", State.str(acc, "userId"));
        o.addProperty("loginCorpId", State.str(t, "companyId"));
        o.addProperty("mobile", mobile);
        o.addProperty("userName", State.str(member, "userName"));
        o.addProperty("originalUserInfoId", State.str(acc, "accountId"));
        o.addProperty("passFalg", State.bool(acc, "passFlag"));
        o.addProperty("needVerify", false);
        o.addProperty("rememberMe", State.bool(q.params(), "rememberMe"));
        o.addProperty("needPopup", false);
        o.addProperty("userInfoId", Long.parseLong(State.str(acc, "userId")));
        // not yet activated (first use): the login result comes with MOBILE0010, and the account activates
        // through LoginActivationRoutes with the token it carries
        if (acc.has("activated") && !State.bool(acc, "activated")) return Reply.fail("MOBILE0010", "需要账户激活").put("data", o);
        return Reply.ok(o);
    }

    /** CompanyBean: the account, all its tenants (allUsers) and the current one; ucsAuthenToken = token. */
    public static JsonObject companyBean(State s, JsonObject acc, String tenantId, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("accountCode", acc.get("accountCode").getAsInt());
        o.addProperty("accountStatus", State.str(acc, "status"));
        JsonArray all = new JsonArray();
        for (JsonElement e : acc.getAsJsonArray("memberships")) {
            JsonObject u = tenantUser(s, acc, e.getAsJsonObject());
            all.add(u);
            if (State.str(u, "tenantId").equals(tenantId)) o.add("currentUser", u);
        }
        o.add("allUsers", all);
        o.addProperty("creatorName", State.str(s.tenant(tenantId), "creatorName"));
        o.addProperty("defaultPwdFlag", State.bool(acc, "defaultPwd"));
        o.addProperty("id", State.str(acc, "accountId"));
        o.addProperty("mobile", State.str(acc, "mobile"));
        o.addProperty("ucsAuthenToken", token);
        o.addProperty("version", 1);
        return o;
    }

    /** CompanyBean.TenantUser / CurrentTenantUser of one membership. */
    public static JsonObject tenantUser(State s, JsonObject acc, JsonObject m) {
        JsonObject t = s.tenant(State.str(m, "tenantId"));
        JsonObject u = new JsonObject();
        u.addProperty("id", State.str(m, "memberId"));
        u.addProperty("accountId", State.str(acc, "accountId"));
        u.addProperty("isActivate", m.has("isActivate") ? m.get("isActivate").getAsInt() : 1);
        u.addProperty("lastLoginTime", m.has("lastLoginTime") ? m.get("lastLoginTime").getAsLong() : 0);
        u.addProperty("status", State.str(acc, "status"));
        u.addProperty("tenantAdminFlag", State.bool(m, "tenantAdminFlag"));
        u.addProperty("tenantFullName", State.str(t, "tenantFullName"));
        u.addProperty("tenantId", State.str(t, "tenantId"));
        u.addProperty("tenantShortName", State.str(t, "tenantShortName"));
        u.addProperty("userName", State.str(m, "userName"));
        u.addProperty("userStatus", State.str(m, "userStatus"));
        u.addProperty("userType", State.str(m, "userType"));
        u.addProperty("version", 1);
        return u;
    }

    /** SwitchParamsBean{tenantId}: a new token in that tenant (the old one is revoked); data = CompanyBean. */
    private Reply switchTenant(Req q, State s) {
        JsonObject acc = q.account();
        String tenantId = q.str("tenantId");
        boolean member = false;
        for (JsonElement e : acc.getAsJsonArray("memberships")) member |= tenantId.equals(State.str(e.getAsJsonObject(), "tenantId"));
        if (!member) return Reply.fail("UAC0006", "您不是该企业的成员");
        s.revoke(q.token());
        String token = s.issueToken(acc, tenantId);
        acc.addProperty("lastTenant", tenantId);
        return Reply.ok(companyBean(s, acc, tenantId, token));
    }

    /** null when the password is acceptable, else the message. */
    static String badPassword(String p) {
        if (p.isEmpty()) return "请输入新密码";
        if (p.length() < 6 || p.length() > 20 || p.contains(" ")) return "密码为6-20位字母、数字或符号组合";
        return null;
    }

    private static void setPwd(JsonObject acc, String p) {
        acc.addProperty("password", p);
        acc.addProperty("passFlag", true);
        acc.addProperty("defaultPwd", false);
        acc.addProperty("newUser", false);
    }

    /** SetPswBean{password} (form): the logged-in new user's first password. */
    private Reply setPassword(Req q, State s) {
        String bad = badPassword(q.str("password"));
        if (bad != null) return Reply.fail("UAC0200", bad);
        setPwd(q.account(), q.str("password"));
        return Reply.ok(true);
    }

    /** UpdateDefaultPswBean{newPassword}: replaces the default password. */
    private Reply updateDefaultPwd(Req q, State s) {
        String p = q.str("newPassword");
        String bad = badPassword(p);
        if (bad != null) return Reply.fail("UAC0200", bad);
        if (p.equals(State.str(q.account(), "password"))) return Reply.fail("UAC0201", "新密码不能与原密码相同");
        setPwd(q.account(), p);
        return Reply.ok(true);
    }

    /** ResetPswBean{authCode, password}: authCode = the ticket checkVC handed out (or the verified bizType-3 code). */
    private Reply resetPassword(Req q, State s) {
        String auth = q.str("authCode");
        String mobile = State.str(s.obj("tickets"), auth);
        if (mobile.isEmpty()) {
            for (String key : s.obj("smsCodes").keySet()) {
                JsonObject rec = s.obj("smsCodes").getAsJsonObject(key);
                if (key.endsWith("|3") && State.bool(rec, "verified") && !State.bool(rec, "used") && State.str(rec, "code").equals(auth)) {
                    mobile = key.substring(0, key.indexOf('|'));
                    rec.addProperty("used", true);
                }
            }
        }
        if (mobile.isEmpty() || auth.isEmpty()) return Reply.fail("UAC0104", "验证信息已失效，请重新获取验证码");
        String bad = badPassword(q.str("password"));
        if (bad != null) return Reply.fail("UAC0200", bad);
        s.obj("tickets").remove(auth);
        JsonObject acc = s.accountByMobile(mobile);
        setPwd(acc, q.str("password"));
        s.revokeUser(State.str(acc, "userId"));
        return Reply.ok(true);
    }

    /** UpdatePwdBean{oldPassword, newPassword}: the old one must match; every token of the user is revoked. */
    private Reply updatePassword(Req q, State s) {
        JsonObject acc = q.account();
        if (!State.str(acc, "password").equals(q.str("oldPassword"))) return Reply.fail("UAC0202", "原密码错误");
        String p = q.str("newPassword");
        String bad = badPassword(p);
        if (bad != null) return Reply.fail("UAC0200", bad);
        if (p.equals(q.str("oldPassword"))) return Reply.fail("UAC0201", "新密码不能与原密码相同");
        setPwd(acc, p);
        s.revokeUser(State.str(acc, "userId"));
        return Reply.ok(true);
    }
}
