// Part of the stand-in for the app's backend (stubs/server): the login paths of an account's first use (activation).
package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Login area, first use (activation): an account not yet activated ("activated": false) gets MOBILE0010 with its login
 * result from loginIn; with that token it asks for an SMS code (SmsCodeBean{businessType=ACTIVE_ACCOUNT}) and
 * sends it back (VerifyCodeForDefaultBean{verifyCode}); then it sets a new password through updateDefaultPwd.
 * The paths are the ones the app's VerifyPhoneContract takes. Codes live in "smsCodes" under "mobile|businessType".
 */
public class LoginActivationRoutes implements Router.Routes {
    public static final String SEND_SMS_CODE = Paths.account(1, "sendSmsCode");
    public static final String VERIFY_DEFAULT_CODE = Paths.account(1, "verifyDefaultCode");
    static final String ACTIVE_ACCOUNT = "ACTIVE_ACCOUNT";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.auth(SEND_SMS_CODE, this::sendSmsCode);
        r.auth(VERIFY_DEFAULT_CODE, this::verifyDefaultCode);
    }

    /** SmsCodeBean{businessType}: a new 6-digit code for the logged-in account's mobile, "sent" to the log. */
    private Reply sendSmsCode(Req q, State s) {
        String type = q.str("businessType");
        if (!ACTIVE_ACCOUNT.equals(type)) return Reply.fail("UAC0106", "不支持的短信类型");
        JsonObject acc = q.account();
        if (!acc.has("activated") || State.bool(acc, "activated")) return Reply.fail("UAC0107", "账户已激活");
        String mobile = State.str(acc, "mobile");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject rec = new JsonObject();
        rec.addProperty("code", code);
        rec.addProperty("sentAt", System.currentTimeMillis());
        rec.addProperty("used", false);
        s.obj("smsCodes").add(mobile + "|" + type, rec);
        q.log("SMS mobile=" + mobile + " bizType=" + type + " code=" + code);
        return Reply.ok();
    }

    /** VerifyCodeForDefaultBean{verifyCode}: the code sent for activation; the account becomes active. */
    private Reply verifyDefaultCode(Req q, State s) {
        JsonObject acc = q.account();
        JsonElement e = s.obj("smsCodes").get(State.str(acc, "mobile") + "|" + ACTIVE_ACCOUNT);
        if (e == null) return Reply.fail("UAC0101", "请先获取验证码");
        JsonObject rec = e.getAsJsonObject();
        if (State.bool(rec, "used") || System.currentTimeMillis() - rec.get("sentAt").getAsLong() > LoginRoutes.CODE_TTL_MS) {
            return Reply.fail("UAC0102", "验证码已失效，请重新获取");
        }
        if (!State.str(rec, "code").equals(q.str("verifyCode"))) return Reply.fail("UAC0103", "验证码错误");
        rec.addProperty("used", true);
        acc.addProperty("activated", true);
        return Reply.ok(true);
    }
}
