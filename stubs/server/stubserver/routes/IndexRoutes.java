// Part of the stand-in for the app's backend (stubs/server): the home page and invoice capture paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Home page and invoice capture: the home modules and their figures, home configuration, the
 * quick-bill sheet, the loan check, the Alipay ISV token, invoices by QR code and by photo recognition, and the
 * object storage the app uploads its files to.
 * State (seed/index.json): "indexModules" [{id, moduleCode, moduleName, icon, leftTabName, rightTabName, pack,
 * page, leftPage, rightPage}], "indexConfigs" [{userId, tenantId, moduleId, enableFlag, sort, version}] (a user's own
 * order and switches; none: all on, seed order), "indexNoHomeConfig" [{userId, tenantId}] (no home permission),
 * "indexBills" [{billId, tenantId, userId, approverId, type REIM|LOAN|VOUCHER, status APPROVING|DONE|REPAID|REJECTED,
 * amount, month yyyy-MM}], "billTemplates" [{id, tenantId, businessType, businessTypeCode, billTemplateName, formId,
 * pack, page}], "invoiceChannels" [{jumpType, copyWriting, icon, pack?, page?}], "sysMenus" [{menuCode, menuName, pack,
 * page}], "userInvoices" [{id, userId, tenantId, invoiceCode, invoiceNumber, amount, invoiceDate, channel}],
 * "isvTokens" [{isvToken, serialNo, userId, tenantId}], "ossObjects" {objectKey: {contentType, size, data (base64)}}.
 * An employee is "bound" when seed/me.json "meJobs" holds the user in the session's tenant; the mailbox is
 * "meUsers".mailbox.
 */
public class IndexRoutes implements Router.Routes {
    public static final String INDEX = Paths.app(2, "sysMenu/list");
    public static final String MENU_BY_CODE = Paths.app(1, "sysMenu/get-by-code");
    public static final String QUICK_BILL = Paths.app(1, "bill/quick-bill");
    public static final String CHECK_ALLOW = Paths.app(1, "bill/check-allow");
    public static final String ISV_TOKEN = Paths.app(1, "thirdInvoice/getIsvTokenApply");
    public static final String CONFIG_LIST = Paths.app(1, "indexConfig/list");
    public static final String CONFIG_UPDATE = Paths.app(1, "indexConfig/update");
    public static final String SCAN_INVOICE = Paths.app(1, "thirdInvoice/scanInvoice");
    public static final String QR_ADD_INVOICE = Paths.app(1, "thirdInvoice/qrCodeAddInvoice");
    public static final String RECOGNITION = Paths.app(1, "invoice/recognition");
    /** The bucket of AliyunUpOrDownloadFile; the OSS SDK addresses an IP endpoint path-style: /bucket/key. */
    public static final String BUCKET = "qiaocai-oss";

    /** The content of an invoice's QR code: 01,type,code,number,amount,yyyyMMdd[,check,...]. */
    private static final Pattern INVOICE_QR = Pattern.compile("01,(\\d{2}),(\\d{0,12}),(\\d{8,20}),(\\d+(?:\\.\\d{1,2})?),(\\d{8})(?:,[^\\s]*)?");

    @Override
    public void register(Router r) {
        r.auth(INDEX, this::index);
        r.auth(MENU_BY_CODE, this::menuByCode);
        r.auth(QUICK_BILL, this::quickBill);
        r.auth(CHECK_ALLOW, this::checkAllow);
        r.auth(ISV_TOKEN, this::isvToken);
        r.auth(CONFIG_LIST, (q, s) -> Reply.ok(configList(s, userId(q), tenantId(q))));
        r.auth(CONFIG_UPDATE, this::configUpdate);
        r.auth(SCAN_INVOICE, (q, s) -> addByQr(q, s, "scanResult"));
        r.auth(QR_ADD_INVOICE, (q, s) -> addByQr(q, s, "qrAddResult"));
        r.auth(RECOGNITION, this::recognition);
        r.open("//*", this::oss);
        r.open("/" + BUCKET + "/*", this::oss);
    }

    private static String userId(Req q) { return State.str(q.session(), "userId"); }

    private static String tenantId(Req q) { return State.str(q.session(), "tenantId"); }

    /** The user is an employee of the tenant (has a job there). */
    static boolean bound(State s, String userId, String tenantId) {
        for (JsonElement e : s.arr("meJobs")) {
            JsonObject j = e.getAsJsonObject();
            if (userId.equals(State.str(j, "userId")) && tenantId.equals(State.str(j, "tenantId"))) return true;
        }
        return false;
    }

    static boolean mailbox(State s, String userId) {
        return !State.str(s.find("meUsers", "userId", userId), "mailbox").isEmpty();
    }

    /** packageCode, packVersion, packUrl and pageUrl of a page in a pack of seed/start.json. */
    private static void putPack(Req q, State s, JsonObject o, String pack, String page) {
        JsonObject p = s.find("packs", "code", pack);
        if (p == null) return;
        JsonObject bean = StartRoutes.packBean(q, p);
        o.addProperty("packageCode", pack);
        o.addProperty("packVersion", State.str(bean, "packVersion"));
        o.addProperty("packUrl", State.str(bean, "packUrl"));
        o.addProperty("pageUrl", page);
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    // ---------------------------------------------------------------- home

    /**
     * IndexDeployBean list of the user in the tenant: every module, with the user's switch and order (default:
     * on, seed order), sorted by sort.
     */
    private static JsonArray configList(State s, String userId, String tenantId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray modules = s.arr("indexModules");
        for (int i = 0; i < modules.size(); i++) {
            JsonObject m = modules.get(i).getAsJsonObject();
            JsonObject c = config(s, userId, tenantId, State.str(m, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(m, "id"));
            o.addProperty("title", State.str(m, "moduleName"));
            o.addProperty("bindingId", i + 1);
            o.addProperty("enableFlag", c == null ? 1 : c.get("enableFlag").getAsInt());
            o.addProperty("sort", c == null ? i : c.get("sort").getAsInt());
            o.addProperty("userIndexConfigId", c == null ? "" : State.str(c, "userIndexConfigId"));
            o.addProperty("version", c == null ? 0 : c.get("version").getAsInt());
            out.add(o);
        }
        out.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return arr;
    }

    private static JsonObject config(State s, String userId, String tenantId, String moduleId) {
        for (JsonElement e : s.arr("indexConfigs")) {
            JsonObject c = e.getAsJsonObject();
            if (userId.equals(State.str(c, "userId")) && tenantId.equals(State.str(c, "tenantId")) && moduleId.equals(State.str(c, "moduleId"))) return c;
        }
        return null;
    }

    /** UpdateBean {list [{id, enableFlag, sort, userIndexConfigId, version}]}: the user's whole configuration. */
    private Reply configUpdate(Req q, State s) {
        JsonElement list = q.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return Reply.fail("IDX0001", "配置不能为空");
        for (JsonElement e : list.getAsJsonArray()) {
            if (s.find("indexModules", "id", State.str(e.getAsJsonObject(), "id")) == null) return Reply.fail("IDX0002", "配置项不存在");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject c = config(s, userId(q), tenantId(q), State.str(in, "id"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("userId", userId(q));
                c.addProperty("tenantId", tenantId(q));
                c.addProperty("moduleId", State.str(in, "id"));
                c.addProperty("userIndexConfigId", s.nextId("UIC"));
                c.addProperty("version", 0);
                s.arr("indexConfigs").add(c);
            }
            c.addProperty("enableFlag", in.has("enableFlag") && in.get("enableFlag").getAsInt() == 1 ? 1 : 0);
            c.addProperty("sort", in.has("sort") ? in.get("sort").getAsInt() : 0);
            c.addProperty("version", c.get("version").getAsInt() + 1);
        }
        return Reply.ok(true);
    }

    /** IndexResultBean of the session's user and tenant. */
    private Reply index(Req q, State s) {
        String userId = userId(q), tenantId = tenantId(q);
        boolean bound = bound(s, userId, tenantId);
        boolean homeConfig = true;
        for (JsonElement e : s.arr("indexNoHomeConfig")) {
            JsonObject n = e.getAsJsonObject();
            if (userId.equals(State.str(n, "userId")) && tenantId.equals(State.str(n, "tenantId"))) homeConfig = false;
        }
        JsonArray statics = new JsonArray();
        if (homeConfig) {
            for (JsonElement e : configList(s, userId, tenantId)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("enableFlag").getAsInt() != 1) continue;
                statics.add(module(q, s, s.find("indexModules", "id", State.str(c, "id")), userId, tenantId));
            }
        }
        JsonObject o = new JsonObject();
        o.add("statics", statics);
        o.addProperty("homeConfigFlag", homeConfig);
        o.addProperty("bindEmpFlag", bound);
        o.addProperty("ladingBillFlag", bound);
        o.addProperty("openMailboxFlag", mailbox(s, userId));
        return Reply.ok(o);
    }

    /** IndexParentBean of a module with its figures (IndexChildBean) computed from the bills. */
    private static JsonObject module(Req q, State s, JsonObject m, String userId, String tenantId) {
        String code = State.str(m, "moduleCode");
        JsonObject o = new JsonObject();
        o.addProperty("moduleCode", code);
        o.addProperty("moduleName", State.str(m, "moduleName"));
        o.addProperty("moduleIcon", WorkRoutes.iconUrl(q, m, code));
        o.addProperty("leftTabName", State.str(m, "leftTabName"));
        o.addProperty("rightTabName", State.str(m, "rightTabName"));
        putPack(q, s, o, State.str(m, "pack"), State.str(m, "page"));
        o.addProperty("leftPageUrl", State.str(m, "leftPage"));
        o.addProperty("rightPageUrl", State.str(m, "rightPage"));
        JsonObject d = new JsonObject();
        d.addProperty("title", State.str(m, "moduleName"));
        if ("app_report".equals(code)) {
            putPack(q, s, d, State.str(m, "pack"), State.str(m, "page"));
            trend(s, d, userId, tenantId);
        } else {
            double open = 0, done = 0;
            for (JsonElement e : s.arr("indexBills")) {
                JsonObject b = e.getAsJsonObject();
                if (!tenantId.equals(State.str(b, "tenantId"))) continue;
                boolean approving = "APPROVING".equals(State.str(b, "status"));
                switch (code) {
                    case "index_approve":      // 待审批 (笔) / 已审批 (元)
                        if (userId.equals(State.str(b, "approverId"))) { if (approving) open++; else done += b.get("amount").getAsDouble(); }
                        break;
                    case "app_handCapital":    // 待处理 (个) / 已处理 (元)
                        if (userId.equals(State.str(b, "userId")) && "VOUCHER".equals(State.str(b, "type"))) { if (approving) open++; else done += b.get("amount").getAsDouble(); }
                        break;
                    default:                   // 报销金额 (元)
                        if (userId.equals(State.str(b, "userId")) && "REIM".equals(State.str(b, "type"))) {
                            if (approving) open += b.get("amount").getAsDouble(); else done += b.get("amount").getAsDouble();
                        }
                }
            }
            boolean counts = "index_approve".equals(code) || "app_handCapital".equals(code);
            d.addProperty("notEndAmount", counts ? String.valueOf((int) open) : money(open));
            // the right figure is an amount for every module: the app labels it 元 (tvMoneyUnit2)
            d.addProperty("totalAmount", money(done));
        }
        o.add("data", d);
        return o;
    }

    /**
     * The user's reimbursed amounts per month in the tenant (the last six months that have any), as ChartBean
     * {clausesId, clausesName "N月", amount}; params[1] the statement type, params[6] the name the label shows.
     */
    private static void trend(State s, JsonObject d, String userId, String tenantId) {
        Map<String, Double> byMonth = new LinkedHashMap<>();
        TreeSet<String> months = new TreeSet<>();
        for (JsonElement e : s.arr("indexBills")) {
            JsonObject b = e.getAsJsonObject();
            if (!tenantId.equals(State.str(b, "tenantId")) || !userId.equals(State.str(b, "userId")) || !"REIM".equals(State.str(b, "type"))) continue;
            months.add(State.str(b, "month"));
            byMonth.merge(State.str(b, "month"), b.get("amount").getAsDouble(), Double::sum);
        }
        List<String> last = new ArrayList<>(months);
        if (last.size() > 6) last = last.subList(last.size() - 6, last.size());
        JsonArray reports = new JsonArray();
        for (String month : last) {
            JsonObject c = new JsonObject();
            c.addProperty("clausesId", month);
            c.addProperty("clausesName", Integer.parseInt(month.substring(5)) + "月");
            c.addProperty("amount", Math.round(byMonth.get(month) * 100) / 100.0);
            reports.add(c);
        }
        d.add("reports", reports);
        JsonObject acc = s.accountById(userId);
        JsonArray params = new JsonArray();
        params.add(tenantId);
        params.add("staff_statement");
        params.add(last.isEmpty() ? "" : last.get(0));
        params.add(last.isEmpty() ? "" : last.get(last.size() - 1));
        params.add(userId);
        params.add(State.str(s.tenant(tenantId), "tenantShortName"));
        params.add(State.str(acc, "realName"));
        d.add("params", params);
    }

    /** SysMenuResultBean of the menu, for an employee of the tenant; null (no permission) otherwise. */
    private Reply menuByCode(Req q, State s) {
        JsonObject menu = s.find("sysMenus", "menuCode", q.str("menuCode"));
        if (menu == null || !bound(s, userId(q), tenantId(q))) return Reply.ok(null);
        return Reply.ok(sysMenu(q, s, menu));
    }

    private static JsonObject sysMenu(Req q, State s, JsonObject menu) {
        JsonObject o = new JsonObject();
        o.addProperty("menuName", State.str(menu, "menuName"));
        o.addProperty("permissionFlag", 1);
        o.addProperty("display", true);
        putPack(q, s, o, State.str(menu, "pack"), State.str(menu, "page"));
        return o;
    }

    // ---------------------------------------------------------------- quick bill

    /**
     * QuickBillResultBean: the invoice channels (each InputInvoiceBean with the user's mailbox flag), the 录单 menu
     * and the tenant's bill templates grouped by business type; the last two for employees only.
     */
    private Reply quickBill(Req q, State s) {
        String userId = userId(q), tenantId = tenantId(q);
        boolean bound = bound(s, userId, tenantId);
        JsonArray channels = new JsonArray();
        for (JsonElement e : s.arr("invoiceChannels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("jumpType", State.str(c, "jumpType"));
            o.addProperty("copyWriting", State.str(c, "copyWriting"));
            o.addProperty("iconUrl", WorkRoutes.iconUrl(q, c, State.str(c, "jumpType")));
            o.addProperty("openMailboxFlag", mailbox(s, userId));
            o.addProperty("needOpen", false);
            if (!State.str(c, "pack").isEmpty()) putPack(q, s, o, State.str(c, "pack"), State.str(c, "page"));
            channels.add(o);
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        if (bound) {
            for (JsonElement e : s.arr("billTemplates")) {
                JsonObject t = e.getAsJsonObject();
                if (!tenantId.equals(State.str(t, "tenantId"))) continue;
                JsonObject g = groups.computeIfAbsent(State.str(t, "businessTypeCode"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("businessType", State.str(t, "businessType"));
                    n.addProperty("businessTypeCode", k);
                    n.add("templateFormVos", new JsonArray());
                    return n;
                });
                JsonObject f = new JsonObject();
                f.addProperty("id", State.str(t, "id"));
                f.addProperty("billTemplateName", State.str(t, "billTemplateName"));
                f.addProperty("businessTypeName", State.str(t, "businessType"));
                f.addProperty("formId", State.str(t, "formId"));
                f.addProperty("formVersion", 1);
                putPack(q, s, f, State.str(t, "pack"), State.str(t, "page"));
                g.getAsJsonArray("templateFormVos").add(f);
            }
        }
        JsonArray templates = new JsonArray();
        groups.values().forEach(templates::add);
        JsonObject menu = s.find("sysMenus", "menuCode", "makeNote");
        JsonObject o = new JsonObject();
        o.add("invoiceChannelVos", channels);
        o.add("billTemplateVos", templates);
        o.add("sysMenuVo", bound && menu != null ? sysMenu(q, s, menu) : null);
        return Reply.ok(o);
    }

    /** true when the user has no loan in the tenant that is not yet repaid (or rejected). */
    private Reply checkAllow(Req q, State s) {
        for (JsonElement e : s.arr("indexBills")) {
            JsonObject b = e.getAsJsonObject();
            if (userId(q).equals(State.str(b, "userId")) && tenantId(q).equals(State.str(b, "tenantId"))
                    && "LOAN".equals(State.str(b, "type"))
                    && !"REPAID".equals(State.str(b, "status")) && !"REJECTED".equals(State.str(b, "status"))) {
                return Reply.ok(false);
            }
        }
        return Reply.ok(true);
    }

    /** AliTokenBean {isvToken, serialNo}: a new token for the user, kept in "isvTokens". */
    private Reply isvToken(Req q, State s) {
        JsonObject t = new JsonObject();
        t.addProperty("isvToken", "isv" + UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("serialNo", s.nextId("SN"));
        t.addProperty("userId", userId(q));
        t.addProperty("tenantId", tenantId(q));
        s.arr("isvTokens").add(t);
        JsonObject o = new JsonObject();
        o.addProperty("isvToken", State.str(t, "isvToken"));
        o.addProperty("serialNo", State.str(t, "serialNo"));
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- invoices

    /** ScanQrCodeBean {channel, qrCode}: the invoice of the code is added to the user's invoices. */
    private Reply addByQr(Req q, State s, String page) {
        Matcher m = INVOICE_QR.matcher(q.str("qrCode").trim());
        if (!m.matches()) return Reply.fail("INV0001", "未识别出发票信息，请扫描发票上的二维码");
        return addInvoice(q, s, m, q.str("channel").isEmpty() ? "qrcode" : q.str("channel"), page);
    }

    /**
     * The InvoiceDetailBean of a new invoice: the invoice pack's result page (code and packageCode both the pack)
     * plus the invoice itself. An invoice the user already has: INV0002.
     */
    private static Reply addInvoice(Req q, State s, Matcher m, String channel, String page) {
        String code = m.group(2), number = m.group(3);
        for (JsonElement e : s.arr("userInvoices")) {
            JsonObject i = e.getAsJsonObject();
            if (userId(q).equals(State.str(i, "userId")) && code.equals(State.str(i, "invoiceCode")) && number.equals(State.str(i, "invoiceNumber"))) {
                return Reply.fail("INV0002", "该发票已存在，请勿重复录入");
            }
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", s.nextId("INV"));
        inv.addProperty("userId", userId(q));
        inv.addProperty("tenantId", tenantId(q));
        inv.addProperty("invoiceType", m.group(1));
        inv.addProperty("invoiceCode", code);
        inv.addProperty("invoiceNumber", number);
        inv.addProperty("amount", m.group(4));
        inv.addProperty("invoiceDate", m.group(5));
        inv.addProperty("channel", channel);
        s.arr("userInvoices").add(inv);
        JsonObject o = new JsonObject();
        putPack(q, s, o, "invoice", "/invoice/index.html#/" + page + "?id=" + State.str(inv, "id"));
        o.addProperty("code", "invoice");
        o.add("invoice", inv.deepCopy());
        return Reply.ok(o);
    }

    /**
     * PhotoRecognitionBean {fileUrl}: the stored object at that URL is read: an image by the QR code in it
     * (ZXing), any other file by the invoice QR text it holds.
     */
    private Reply recognition(Req q, State s) {
        String key;
        try {
            String path = URI.create(q.str("fileUrl")).getPath();
            key = path == null || !path.startsWith("/" + BUCKET + "/") ? "" : path.substring(BUCKET.length() + 2);
        } catch (IllegalArgumentException e) {
            key = "";
        }
        JsonElement stored = s.obj("ossObjects").get(key);
        if (key.isEmpty() || stored == null) return Reply.fail("INV0004", "文件不存在，请重新上传");
        byte[] bytes = Base64.getDecoder().decode(State.str(stored.getAsJsonObject(), "data"));
        String text = qrText(bytes);
        if (text == null) text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher m = INVOICE_QR.matcher(text);
        if (!m.find()) return Reply.fail("INV0003", "未识别出发票信息，请重新拍摄");
        return addInvoice(q, s, m, "ocr", "ocrResult");
    }

    /** The text of the QR code in an image; null when the bytes are no image or hold no code. */
    private static String qrText(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) return null;
            int w = img.getWidth(), h = img.getHeight();
            int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.CHARACTER_SET, "utf-8")).getText();
        } catch (ReaderException | java.io.IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- object storage

    /**
     * The SDK uploads to an address endpoint as PUT //key with Host bucket.endpoint; the app hands out
     * endpoint/bucket/key. PUT stores the body; GET serves it back.
     */
    private Reply oss(Req q, State s) {
        String key = q.rest();
        if ("PUT".equals(q.method) && !q.header("Host").startsWith(BUCKET + ".")) return Reply.fail("NoSuchBucket", "bucket").status(404);
        if ("PUT".equals(q.method)) {
            JsonObject o = new JsonObject();
            o.addProperty("contentType", q.header("Content-Type"));
            o.addProperty("size", q.body.length);
            o.addProperty("data", Base64.getEncoder().encodeToString(q.body));
            s.obj("ossObjects").add(key, o);
            q.log("OSS stored " + key + " " + q.body.length + " bytes");
            return Reply.bytes(new byte[0], "application/xml", null);
        }
        JsonElement stored = s.obj("ossObjects").get(key);
        // A missing key gives 404 with an XML Error that holds only Code NoSuchKey in this stub,
        // while Aliyun OSS's error body also carries Message, RequestId and HostId elements.
        if (stored == null) return Reply.bytes("<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8), "application/xml", null).status(404);
        JsonObject o = stored.getAsJsonObject();
        return Reply.bytes(Base64.getDecoder().decode(State.str(o, "data")), State.str(o, "contentType"), null);
    }
}
