// Part of the stand-in for the app's backend (stubs/server): the me tab and settings paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Me tab and settings: user detail and avatar, the invoice mailbox and its pop-up, the agent link,
 * signature, bank cards, invoice titles, feedback, logout, account deletion, push notice settings.
 * State (seed/me.json): "meUsers" [{userId, sex, headImg, mailbox, mailboxCreated, emailPopUp, signUrl,
 * cancelApplied}], "meJobs" [{userId, tenantId, departName, costCenterName, jobName, jobNum}], "bankAccounts"
 * [{accountId, userId, accountBank, accountName, accountNumber, bankCode, isDefault}], "invoiceTitles" [{id, tenantId,
 * ...MyInvoiceBean fields}], "pushNotices" [{id, title, descr, defaultFlag}], "userPushNotices" [{userPushNoticeId,
 * userId, noticeId, enableFlag, version}], "suggestions", "meLinks" [{linkCode, pack, page}].
 * Mailbox: "mailbox/open" gives the user an address; "mailbox/create-account" then creates its account once (later
 * calls fail, so the me tab shows the "opened" dialog once), giving the address first to a user who consented in the
 * banner's dialog; the pop-up banner shows while the user has no address and has not cancelled it.
 */
public class MeRoutes implements Router.Routes {
    public static final String USER_DETAIL = Paths.app(1, "userInfo/detail");
    public static final String USER_UPDATE = Paths.app(1, "userInfo/update");
    /** HttpParamManage.LogoutSignUrl: userInfo/{member id of the current tenant}. */
    public static final String LOGOUT = Paths.app(1, "userInfo/*");
    public static final String MAILBOX_CREATE = Paths.app(1, "mailbox/create-account");
    public static final String MAILBOX_OPEN = Paths.app(1, "mailbox/open");
    public static final String EMAIL_POP_UP = Paths.web(1, "mobile-user-config/email-pop-up");
    public static final String EMAIL_POP_UP_CANCEL = Paths.web(1, "mobile-user-config/cancel-email-pop-up");
    public static final String LINK_URL = Paths.app(1, "h5/link-url");
    public static final String SIGN_DETAIL = Paths.app(1, "userSign/detail");
    public static final String SIGN_CHECK_PASSWORD = Paths.app(1, "userSign/check-password");
    public static final String SIGN_SAVE = Paths.app(1, "userSign/save");
    public static final String BANK_LIST = Paths.app(1, "bankAccount/list");
    public static final String INVOICE_LIST = Paths.app(1, "invoice/list");
    public static final String SUGGESTION_CREATE = Paths.app(1, "suggestion-info/create");
    public static final String CANCEL_STATUS = Paths.app(1, "account-cancel/status");
    public static final String CANCEL_APPLY = Paths.app(1, "account-cancel/apply");
    public static final String PUSH_LIST = Paths.app(1, "pushNotice/getUserPushNotices");
    public static final String PUSH_UPDATE = Paths.app(1, "pushNotice/update");
    /** Bank logos and card backgrounds: /me-img/{logo|bg}/{bankCode}.png, a solid PNG per bank. */
    public static final String IMAGES = "/me-img/*";

    /** Mailbox domain of the addresses the server hands out. */
    static final String MAIL_DOMAIN = "@fp.qiaocai.example";

    @Override
    public void register(Router r) {
        r.auth(USER_DETAIL, this::userDetail);
        r.auth(USER_UPDATE, this::userUpdate);
        r.auth(LOGOUT, this::logout);
        r.auth(MAILBOX_CREATE, this::mailboxCreate);
        r.auth(MAILBOX_OPEN, this::mailboxOpen);
        r.auth(EMAIL_POP_UP, (q, s) -> {
            JsonObject u = meUser(q, s);
            return Reply.ok(State.bool(u, "emailPopUp") && State.str(u, "mailbox").isEmpty());
        });
        r.auth(EMAIL_POP_UP_CANCEL, (q, s) -> {
            meUser(q, s).addProperty("emailPopUp", false);
            meUser(q, s).addProperty("mailboxConsent", true);
            return Reply.ok(true);
        });
        r.auth(LINK_URL, this::linkUrl);
        r.auth(SIGN_DETAIL, this::signDetail);
        r.auth(SIGN_CHECK_PASSWORD, (q, s) -> Reply.ok(!q.str("password").isEmpty()
                && q.str("password").equals(State.str(q.account(), "password"))));
        r.auth(SIGN_SAVE, this::signSave);
        r.auth(BANK_LIST, this::bankList);
        r.auth(INVOICE_LIST, this::invoiceList);
        r.auth(SUGGESTION_CREATE, this::suggestionCreate);
        r.auth(CANCEL_STATUS, (q, s) -> Reply.ok(State.bool(meUser(q, s), "cancelApplied")));
        r.auth(CANCEL_APPLY, this::cancelApply);
        r.auth(PUSH_LIST, this::pushList);
        r.auth(PUSH_UPDATE, this::pushUpdate);
        r.open(IMAGES, this::image);
    }

    /** The session user's me-tab record, made on first use. */
    static JsonObject meUser(Req q, State s) {
        String userId = State.str(q.session(), "userId");
        JsonObject u = s.find("meUsers", "userId", userId);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("sex", "");
            u.addProperty("headImg", "");
            u.addProperty("mailbox", "");
            u.addProperty("mailboxCreated", false);
            u.addProperty("emailPopUp", true);
            u.addProperty("signUrl", "");
            u.addProperty("cancelApplied", false);
            s.arr("meUsers").add(u);
        }
        return u;
    }

    /** The session user's membership in the session's tenant (null when none). */
    static JsonObject membership(Req q) {
        String tenantId = State.str(q.session(), "tenantId");
        for (JsonElement e : q.account().getAsJsonArray("memberships")) {
            if (tenantId.equals(State.str(e.getAsJsonObject(), "tenantId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** UserInformationBean of the session user in the session's tenant. */
    private Reply userDetail(Req q, State s) {
        JsonObject acc = q.account();
        JsonObject u = meUser(q, s);
        String tenantId = State.str(q.session(), "tenantId");
        JsonObject job = null;
        for (JsonElement e : s.arr("meJobs")) {
            JsonObject j = e.getAsJsonObject();
            if (State.str(j, "userId").equals(State.str(acc, "userId")) && State.str(j, "tenantId").equals(tenantId)) job = j;
        }
        JsonObject m = membership(q);
        JsonObject o = new JsonObject();
        o.addProperty("companyName", State.str(s.tenant(tenantId), "tenantFullName"));
        o.addProperty("costCenterName", State.str(job, "costCenterName"));
        o.addProperty("departName", State.str(job, "departName"));
        o.addProperty("jobName", State.str(job, "jobName"));
        o.addProperty("jobNum", State.str(job, "jobNum"));
        o.addProperty("emailAddress", State.str(u, "mailbox"));
        o.addProperty("headImg", State.str(u, "headImg"));
        o.addProperty("sex", State.str(u, "sex"));
        o.addProperty("mobile", State.str(acc, "mobile"));
        o.addProperty("userMobile", State.str(acc, "mobile"));
        o.addProperty("name", State.str(acc, "realName"));
        o.addProperty("userName", m != null && !State.str(m, "userName").isEmpty() ? State.str(m, "userName") : State.str(acc, "realName"));
        o.addProperty("defaultPwdFlag", State.bool(acc, "defaultPwd"));
        return Reply.ok(o);
    }

    /** UserInfoBean{headImg}: the uploaded avatar's address is kept; data = {success}. */
    private Reply userUpdate(Req q, State s) {
        String headImg = q.str("headImg");
        if (headImg.isEmpty()) return Reply.fail("USER0001", "头像地址不能为空");
        meUser(q, s).addProperty("headImg", headImg);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return Reply.ok(o);
    }

    /**
     * userInfo/{id}: logs out the token when id is one of the session user's member ids (the app keeps the first
     * company's id over a company switch) or the user id.
     */
    private Reply logout(Req q, State s) {
        String id = q.rest();
        boolean own = id.equals(State.str(q.session(), "userId"));
        for (JsonElement e : q.account().getAsJsonArray("memberships")) {
            own |= id.equals(State.str(e.getAsJsonObject(), "memberId"));
        }
        if (!own) {
            return Reply.fail("USER0002", "登出用户与当前登录用户不一致");
        }
        s.revoke(q.token());
        return Reply.ok(true);
    }

    /** Gives the user an address (kept when one exists); data = {mailbox}. */
    private Reply mailboxOpen(Req q, State s) {
        JsonObject u = meUser(q, s);
        if (State.str(u, "mailbox").isEmpty()) {
            u.addProperty("mailbox", State.str(q.account(), "mobile") + MAIL_DOMAIN);
        }
        JsonObject o = new JsonObject();
        o.addProperty("mailbox", State.str(u, "mailbox"));
        return Reply.ok(o);
    }

    /**
     * Creates the mail account of an opened address, once; data = {mailbox}. A user who consented in the banner's
     * dialog (mailboxConsent, stored by cancel-email-pop-up) is given the address here.
     */
    private Reply mailboxCreate(Req q, State s) {
        JsonObject u = meUser(q, s);
        if (State.str(u, "mailbox").isEmpty() && State.bool(u, "mailboxConsent")) {
            u.addProperty("mailbox", State.str(q.account(), "mobile") + MAIL_DOMAIN);
        }
        if (State.str(u, "mailbox").isEmpty()) return Reply.fail("MAIL0001", "尚未开通专属邮箱");
        if (State.bool(u, "mailboxCreated")) return Reply.fail("MAIL0002", "专属邮箱账号已生成");
        u.addProperty("mailboxCreated", true);
        JsonObject o = new JsonObject();
        o.addProperty("mailbox", State.str(u, "mailbox"));
        return Reply.ok(o);
    }

    /** LinkCodeBean{linkCode}: LinkResultBean {packUrl, packVersion, packageCode, pageUrl, params}. */
    private Reply linkUrl(Req q, State s) {
        JsonObject link = s.find("meLinks", "linkCode", q.str("linkCode"));
        if (link == null) return Reply.fail("LINK0001", "链接不存在");
        JsonObject o = new JsonObject();
        o.addProperty("pageUrl", State.str(link, "page"));
        JsonObject pack = s.find("packs", "code", State.str(link, "pack"));
        if (pack != null) {
            JsonObject bean = StartRoutes.packBean(q, pack);
            o.addProperty("packageCode", State.str(bean, "code"));
            o.addProperty("packVersion", State.str(bean, "packVersion"));
            o.addProperty("packUrl", State.str(bean, "packUrl"));
        }
        o.add("params", new JsonArray());
        return Reply.ok(o);
    }

    /** The stored signature: data = {picUrl}, or null when there is none. */
    private Reply signDetail(Req q, State s) {
        String url = State.str(meUser(q, s), "signUrl");
        if (url.isEmpty()) return Reply.ok();
        JsonObject o = new JsonObject();
        o.addProperty("picUrl", url);
        return Reply.ok(o);
    }

    /** SignBean{picUrl}: keeps the uploaded signature's address. */
    private Reply signSave(Req q, State s) {
        String url = q.str("picUrl");
        if (url.isEmpty()) return Reply.fail("SIGN0001", "签名图片不能为空");
        meUser(q, s).addProperty("signUrl", url);
        return Reply.ok(true);
    }

    /** The session user's cards (BankListBean), the default one first. */
    private Reply bankList(Req q, State s) {
        String userId = State.str(q.session(), "userId");
        JsonArray def = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement e : s.arr("bankAccounts")) {
            JsonObject b = e.getAsJsonObject();
            if (!userId.equals(State.str(b, "userId"))) continue;
            String number = State.str(b, "accountNumber");
            JsonObject o = new JsonObject();
            o.addProperty("accountId", State.str(b, "accountId"));
            o.addProperty("accountBank", State.str(b, "accountBank"));
            o.addProperty("accountName", State.str(b, "accountName"));
            o.addProperty("accountNumber", number);
            o.addProperty("topFlour", number.substring(0, Math.min(4, number.length())));
            o.addProperty("lastFlour", number.substring(Math.max(0, number.length() - 4)));
            o.addProperty("divisionAccountNumber", number.replaceAll("(.{4})(?!$)", "$1 "));
            o.addProperty("bankLogo", q.baseUrl() + "/me-img/logo/" + State.str(b, "bankCode") + ".png");
            o.addProperty("backGround", q.baseUrl() + "/me-img/bg/" + State.str(b, "bankCode") + ".png");
            o.addProperty("isDefault", b.get("isDefault").getAsInt());
            (b.get("isDefault").getAsInt() == 1 ? def : rest).add(o);
        }
        def.addAll(rest);
        return Reply.ok(def);
    }

    /** The invoice titles of the session's tenant (MyInvoiceBean); invoiceTitleUrl is a Base64 PNG QR code of it. */
    private Reply invoiceList(Req q, State s) {
        String tenantId = State.str(q.session(), "tenantId");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("invoiceTitles")) {
            JsonObject t = e.getAsJsonObject();
            if (!tenantId.equals(State.str(t, "tenantId"))) continue;
            JsonObject o = t.deepCopy();
            o.remove("tenantId");
            String text = "名称:" + State.str(t, "invoiceCompanyName") + ";税号:" + State.str(t, "socialCreditCode")
                    + ";地址电话:" + State.str(t, "unitAddress") + " " + State.str(t, "contactPhoneNo")
                    + ";开户行及账号:" + State.str(t, "branchBankName") + " " + State.str(t, "bankAccount") + ";";
            o.addProperty("invoiceTitleUrl", "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng(text)));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** FeedBackUploadBean {suggestion, phone, pics}: kept in "suggestions"; data = the new id. */
    private Reply suggestionCreate(Req q, State s) {
        String suggestion = q.str("suggestion").trim();
        String phone = q.str("phone");
        if (suggestion.isEmpty()) return Reply.fail("SUGG0001", "反馈内容不能为空");
        if (suggestion.length() > 500) return Reply.fail("SUGG0002", "反馈内容不能超过500字");
        if (!phone.isEmpty() && !phone.matches("\\d{11}")) return Reply.fail("SUGG0003", "手机号码格式不正确");
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("S"));
        o.addProperty("userId", State.str(q.session(), "userId"));
        o.addProperty("tenantId", State.str(q.session(), "tenantId"));
        o.addProperty("suggestion", suggestion);
        o.addProperty("phone", phone);
        JsonElement pics = q.get("pics");
        o.add("pics", pics != null && pics.isJsonArray() ? pics : new JsonArray());
        s.arr("suggestions").add(o);
        return Reply.ok(State.str(o, "id"));
    }

    private Reply cancelApply(Req q, State s) {
        JsonObject u = meUser(q, s);
        if (State.bool(u, "cancelApplied")) return Reply.fail("USER0003", "已提交过注销申请");
        u.addProperty("cancelApplied", true);
        return Reply.ok(true);
    }

    /** PushSettingBean of a catalog notice for the user: its own setting, else the notice's default (no id yet). */
    private static JsonObject pushBean(State s, String userId, JsonObject notice) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(notice, "id"));
        o.addProperty("title", State.str(notice, "title"));
        o.addProperty("descr", State.str(notice, "descr"));
        JsonObject own = userPush(s, userId, State.str(notice, "id"));
        if (own != null) {
            o.addProperty("enableFlag", own.get("enableFlag").getAsInt());
            o.addProperty("userPushNoticeId", State.str(own, "userPushNoticeId"));
            o.addProperty("version", own.get("version").getAsInt());
        } else {
            o.addProperty("enableFlag", notice.get("defaultFlag").getAsInt());
            o.addProperty("userPushNoticeId", "");
            o.add("version", null);
        }
        return o;
    }

    private static JsonObject userPush(State s, String userId, String noticeId) {
        for (JsonElement e : s.arr("userPushNotices")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(State.str(p, "userId")) && noticeId.equals(State.str(p, "noticeId"))) return p;
        }
        return null;
    }

    private Reply pushList(Req q, State s) {
        String userId = State.str(q.session(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("pushNotices")) out.add(pushBean(s, userId, e.getAsJsonObject()));
        return Reply.ok(out);
    }

    /**
     * SetPushBean {enableFlag, id, userPushNoticeId, version}: a setting the client saw at an older version is
     * refused; data = the updated PushSettingBean (its new version).
     */
    private Reply pushUpdate(Req q, State s) {
        String userId = State.str(q.session(), "userId");
        JsonObject notice = s.find("pushNotices", "id", q.str("id"));
        if (notice == null) return Reply.fail("PUSH0001", "通知类型不存在");
        int flag = q.integer("enableFlag", -1);
        if (flag != 0 && flag != 1) return Reply.fail("PUSH0002", "开关状态不正确");
        JsonObject own = userPush(s, userId, q.str("id"));
        if (own == null) {
            own = new JsonObject();
            own.addProperty("userPushNoticeId", s.nextId("UPN"));
            own.addProperty("userId", userId);
            own.addProperty("noticeId", q.str("id"));
            own.addProperty("version", 0);
            s.arr("userPushNotices").add(own);
        } else if (q.integer("version", -1) != own.get("version").getAsInt()) {
            return Reply.fail("PUSH0409", "设置已被修改，请刷新后重试");
        }
        own.addProperty("enableFlag", flag);
        own.addProperty("version", own.get("version").getAsInt() + 1);
        return Reply.ok(pushBean(s, userId, notice));
    }

    /** /me-img/{logo|bg}/{bankCode}.png: a solid PNG whose colour comes from the bank code. */
    private Reply image(Req q, State s) {
        String rest = q.rest();
        if (!rest.matches("(logo|bg)/[a-z0-9]+\\.png")) return Reply.fail("IMG0001", "no image: " + rest).status(404);
        boolean logo = rest.startsWith("logo");
        // the bank's colour: darker on the card (white text stays readable), lighter on the logo drawn over it
        int rgb = (rest.substring(rest.indexOf('/') + 1).hashCode() & 0x7f7f7f) | (logo ? 0xc0c0c0 : 0x404040);
        int w = logo ? 72 : 686, h = logo ? 72 : 220;
        return Reply.bytes(png(w, h, (x, y) -> rgb), "image/png", null);
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    /** A QR code of the text, 4 pixels a module with a 2-module margin. */
    static byte[] qrPng(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            int scale = 4;
            return png(m.getWidth() * scale, m.getHeight() * scale,
                    (x, y) -> m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An 8-bit RGB PNG. */
    static byte[] png(int w, int h, Pixels px) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = px.rgb(x, y);
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
