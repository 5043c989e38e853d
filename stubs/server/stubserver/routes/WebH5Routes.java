// Part of the stand-in for the app's backend (stubs/server): the paths that the H5 container and its pages ask.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * H5 container: what WebH5Activity and its pages ask the server.
 * State (seed/webh5.json): "inputInvoiceChannels" [{jumpType, copyWriting, pack?, page?, needOpen}],
 * "invoicePackages" [{packageId, encryptedUid, pack, page}], "webFiles" [{name, contentType, text | base64}],
 * runtime "attachments" [{fileId, userId, fileName, fileUrl, fileType}]. A session in agent mode carries
 * "proxyName" (set by the agent pages, or by a test).
 */
public class WebH5Routes implements Router.Routes {
    /** AgentContract.InvoiceModel.submitCategoryNote: CategoryNoteBean{categoryCode}. */
    public static final String CATEGORY_NOTE = Paths.app(1, "ump-msg/readCategory");
    /** AgentContract.InvoiceModel.loadInputInvoices: ChannelBean{mailFlag}. */
    public static final String INVOICE_CHANNEL = Paths.app(1, "bill/invoice-channel");
    /** AgentContract.InvoiceModel.queryInvoicePackage: InvoicePackageQueryBean{encryptedUid, packageId}. */
    public static final String INVOICE_PACKAGE_QUERY = Paths.app(1, "thirdInvoice/invoicePackageQuery");
    /** AgentContract.InvoiceModel.updateSetting (exit agent) and MessageListContract.requestLogout. */
    public static final String PROXY_EXIT = Paths.web(1, "user-proxy/native/exit");
    /** UploadContract.Model.upload: UploadBean{attachments [{fileName, fileUrl, fileType}]}. */
    public static final String UPLOAD_SAVE = Paths.app(1, "attachment/batch-save");
    /** OrganizationStaffContract.Model.loadStaffList: OrganizationStaffParamsBean{departId, pageNo, pageSize, proxyFlag, excludeIds}. */
    public static final String DEPART_STAFF = Paths.app(1, "org-depart/depart-employee-list");

    @Override
    public void register(Router r) {
        r.auth(CATEGORY_NOTE, this::categoryNote);
        r.auth(INVOICE_CHANNEL, this::invoiceChannels);
        r.auth(INVOICE_PACKAGE_QUERY, this::invoicePackage);
        r.auth(PROXY_EXIT, this::proxyExit);
        r.auth(UPLOAD_SAVE, this::uploadSave);
        r.auth(DEPART_STAFF, this::departStaff);
        r.open("/download/file/*", this::file);
    }

    /** Marks the session user's notes of the category read; data = how many changed. */
    private Reply categoryNote(Req q, State s) {
        String code = q.str("categoryCode");
        if (code.isEmpty() || s.find("msgCategories", "code", code) == null) {
            return Reply.fail("MOBILE-M0001", "消息分类不存在");
        }
        int n = MsgRoutes.markCategoryRead(s, q.session(), code);
        q.log("category " + code + " read: " + n);
        return Reply.ok(n);
    }

    /**
     * InputInvoiceBean list: the email channel only when mailFlag is true; openMailboxFlag = the user has a
     * mailbox; channels with a pack carry its code, version and download address and their page.
     */
    private Reply invoiceChannels(Req q, State s) {
        boolean mail = "true".equals(q.str("mailFlag"));
        boolean hasMailbox = !State.str(MeRoutes.meUser(q, s), "mailbox").isEmpty();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("inputInvoiceChannels")) {
            JsonObject c = e.getAsJsonObject();
            String type = State.str(c, "jumpType");
            if ("email".equals(type) && !mail) continue;
            JsonObject o = new JsonObject();
            o.addProperty("jumpType", type);
            o.addProperty("copyWriting", State.str(c, "copyWriting"));
            o.addProperty("iconUrl", WorkRoutes.iconUrl(q, c, type));
            o.addProperty("needOpen", State.bool(c, "needOpen"));
            o.addProperty("openMailboxFlag", hasMailbox);
            JsonObject pack = s.find("packs", "code", State.str(c, "pack"));
            if (pack != null) {
                JsonObject bean = StartRoutes.packBean(q, pack);
                o.addProperty("packageCode", State.str(bean, "code"));
                o.addProperty("packVersion", State.str(bean, "packVersion"));
                o.addProperty("packUrl", State.str(bean, "packUrl"));
                o.addProperty("pageUrl", State.str(c, "page"));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** InvoiceDetailBean of the result page of a package the Alipay mini program returned. */
    private Reply invoicePackage(Req q, State s) {
        JsonObject p = s.find("invoicePackages", "packageId", q.str("packageId"));
        if (p == null || !State.str(p, "encryptedUid").equals(q.str("encryptedUid"))) {
            return Reply.fail("INV-P0001", "发票包不存在或已失效");
        }
        JsonObject pack = s.find("packs", "code", State.str(p, "pack"));
        JsonObject bean = StartRoutes.packBean(q, pack);
        JsonObject o = new JsonObject();
        o.addProperty("code", State.str(bean, "code"));
        o.addProperty("packageCode", State.str(bean, "code"));
        o.addProperty("packVersion", State.str(bean, "packVersion"));
        o.addProperty("packUrl", State.str(bean, "packUrl"));
        o.addProperty("pageUrl", State.str(p, "page"));
        return Reply.ok(o);
    }

    /** Ends the session's agent mode; data = whether it was in one. */
    private Reply proxyExit(Req q, State s) {
        JsonObject session = q.session();
        boolean was = session.has("proxyName");
        if (was) {
            q.log("proxy exit " + State.str(session, "proxyName"));
            session.remove("proxyName");
        }
        return Reply.ok(was);
    }

    /** Registers the uploaded attachments for the session user; each gets a fileId. */
    private Reply uploadSave(Req q, State s) {
        JsonElement list = q.get("attachments");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail("FILE-0001", "没有要保存的附件");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (State.str(a, "fileUrl").isEmpty() || State.str(a, "fileName").isEmpty()) {
                return Reply.fail("FILE-0002", "附件地址或名称为空");
            }
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("fileId", s.nextId("F"));
            o.addProperty("userId", State.str(q.session(), "userId"));
            o.addProperty("fileName", State.str(a, "fileName"));
            o.addProperty("fileUrl", State.str(a, "fileUrl"));
            o.addProperty("fileType", a.has("fileType") ? a.get("fileType").getAsInt() : 1);
            s.arr("attachments").add(o);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /**
     * One page of the staff directly in a department (the report area's "reportEmployees"), without the
     * excluded ids, as CompanyOrganizationBean rows.
     */
    private Reply departStaff(Req q, State s) {
        String depart = q.str("departId");
        java.util.List<String> exclude = new java.util.ArrayList<>();
        JsonElement ex = q.get("excludeIds");
        if (ex != null && ex.isJsonArray()) for (JsonElement x : ex.getAsJsonArray()) exclude.add(x.getAsString());
        JsonArray all = new JsonArray();
        for (JsonElement e : s.arr("reportEmployees")) {
            JsonObject emp = e.getAsJsonObject();
            if (!State.str(emp, "departId").equals(depart) || exclude.contains(State.str(emp, "id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(emp, "id"));
            o.addProperty("employeeId", State.str(emp, "id"));
            o.addProperty("name", State.str(emp, "name"));
            o.addProperty("employeeNo", State.str(emp, "employeeNo"));
            o.addProperty("mainDepartId", depart);
            all.add(o);
        }
        return Reply.page(all, q.integer("pageNo", 1), q.integer("pageSize", 20));
    }

    /** An attachment to preview or save: the bytes of webFiles[name]. */
    private Reply file(Req q, State s) {
        JsonObject f = s.find("webFiles", "name", q.rest());
        if (f == null) return Reply.html("no file " + q.rest()).status(404);
        byte[] data = f.has("base64") ? Base64.getDecoder().decode(State.str(f, "base64"))
                : State.str(f, "text").getBytes(StandardCharsets.UTF_8);
        return Reply.bytes(data, State.str(f, "contentType"), State.str(f, "name"));
    }
}
