// Part of the stand-in for the app's backend (stubs/server): the start paths (protocol, packs, version check, downloads, static pages).
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Start area and the login screen's update check: protocol, H5 pack list, version check (the missing SplashContract /
 * UpdateContract take these paths), pack and APK downloads, and the static pages of BaseConst.BASE_FILE_URL.
 * State: "protocol", "pages", "appVersion", "packs" (seed/start.json).
 */
public class StartRoutes implements Router.Routes {
    public static final String PROTOCOL = Paths.app(1, "protocol/latest");
    public static final String PACK_LIST = Paths.app(1, "h5Pack/list");
    public static final String VERSION_CHECK = Paths.app(1, "appVersion/check");

    @Override
    public void register(Router r) {
        r.open(PROTOCOL, this::protocol);
        r.open(PACK_LIST, this::packList);
        r.open(VERSION_CHECK, this::versionCheck);
        r.open("/download/pack/*", this::packZip);
        r.open("/download/apk/*", this::apk);
        r.open("/file/*", this::page);
    }

    /** ProtocolBean: the two policy versions and their page URLs. */
    private Reply protocol(Req q, State s) {
        JsonObject p = s.obj("protocol");
        JsonObject o = new JsonObject();
        o.addProperty("privacyPolicy", q.baseUrl() + "/file/" + State.str(p, "privacyPolicyPage"));
        o.addProperty("privacyPolicyVersion", State.str(p, "privacyPolicyVersion"));
        o.addProperty("userPolicy", q.baseUrl() + "/file/" + State.str(p, "userPolicyPage"));
        o.addProperty("userPolicyVersion", State.str(p, "userPolicyVersion"));
        return Reply.ok(o);
    }

    /** List of PackApiBean {code, packVersion, subSystem, packUrl}; optional filter subSystem. */
    private Reply packList(Req q, State s) {
        String sub = q.str("subSystem");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("packs")) {
            JsonObject p = e.getAsJsonObject();
            if (!sub.isEmpty() && !sub.equals(State.str(p, "subSystem"))) continue;
            out.add(packBean(q, p));
        }
        return Reply.ok(out);
    }

    /** The PackApiBean of one pack, its packUrl pointing at this server (areas may use it too). */
    public static JsonObject packBean(Req q, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("code", State.str(p, "code"));
        o.addProperty("packVersion", State.str(p, "packVersion"));
        o.addProperty("subSystem", State.str(p, "subSystem"));
        o.addProperty("packUrl", q.baseUrl() + "/download/pack/" + State.str(p, "code") + ".zip?v=" + State.str(p, "packVersion"));
        return o;
    }

    /**
     * UpdateAppBean of the latest version when the client's (param appVersion, else the common appV) is older
     * or unknown; data null when it is up to date.
     */
    private Reply versionCheck(Req q, State s) {
        JsonObject v = s.obj("appVersion");
        String client = q.str("appVersion").isEmpty() ? q.common("appV") : q.str("appVersion");
        String latest = State.str(v, "appVersion");
        if (!client.isEmpty() && compareVersions(client, latest) >= 0) return Reply.ok();
        JsonObject o = new JsonObject();
        o.addProperty("appVersion", latest);
        o.addProperty("pkgUrl", q.baseUrl() + "/download/apk/qiaocai-" + latest + ".apk");
        o.addProperty("updateContent", State.str(v, "updateContent"));
        o.addProperty("updateType", v.get("updateType").getAsInt());
        return Reply.ok(o);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, r = i < y.length ? num(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** "<code>.zip": a zip with the folder <code>/ and one placeholder page <code>/index.html (the app unzips into its files root). */
    private Reply packZip(Req q, State s) throws Exception {
        String name = q.rest();
        String code = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
        JsonObject p = s.find("packs", "code", code);
        if (p == null) return Reply.html("no pack " + code).status(404);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry(code + "/"));
            z.closeEntry();
            z.putNextEntry(new ZipEntry(code + "/index.html"));
            z.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + State.str(p, "title") + "</title></head>"
                    + "<body><h1>" + State.str(p, "title") + "</h1><p id=\"pack\">" + code + " " + State.str(p, "packVersion")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return Reply.bytes(bo.toByteArray(), "application/zip", code + ".zip");
    }

    /** "qiaocai-<version>.apk": placeholder bytes of the seed's apkSize for the current version only. */
    private Reply apk(Req q, State s) {
        JsonObject v = s.obj("appVersion");
        String want = "qiaocai-" + State.str(v, "appVersion") + ".apk";
        if (!want.equals(q.rest())) return Reply.html("no such package " + q.rest()).status(404);
        int size = v.has("apkSize") ? v.get("apkSize").getAsInt() : 65536;
        byte[] data = new byte[size];
        byte[] head = ("placeholder apk " + State.str(v, "appVersion") + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) data[i] = i < head.length ? head[i] : (byte) (i * 31 + 7);
        return Reply.bytes(data, "application/vnd.android.package-archive", want);
    }

    /** Policy pages (from "protocol") and other pages named in "pages": a small page with the title and version. */
    private Reply page(Req q, State s) {
        JsonObject p = s.obj("protocol");
        String name = q.rest(), title = null, version = "";
        if (name.equals(State.str(p, "privacyPolicyPage"))) { title = State.str(p, "privacyPolicyTitle"); version = State.str(p, "privacyPolicyVersion"); }
        else if (name.equals(State.str(p, "userPolicyPage"))) { title = State.str(p, "userPolicyTitle"); version = State.str(p, "userPolicyVersion"); }
        else if (s.obj("pages").has(name)) title = State.str(s.obj("pages"), name);
        if (title == null) return Reply.html("not found: " + name).status(404);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + version + "</p></body></html>");
    }
}
