// Part of the stand-in for the app's backend (stubs/server): its data, seeded from stubs/server/seed and changed by the requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state: one JSON tree, seeded from stubs/server/seed/*.json (each file an object whose
 * top-level keys are merged; a key may come from one file only) and changed by the requests.
 * Runtime keys: "tokens" {token: session}, "smsCodes" {mobile|bizType: code}.
 */
public final class State {
    private final File seedDir;
    private JsonObject root;
    private long seq = 1000;

    State(File seedDir) {
        this.seedDir = seedDir;
        reload();
    }

    /** Back to the seed. */
    public synchronized void reload() {
        JsonObject r = new JsonObject();
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no seed folder: " + seedDir);
        Arrays.sort(files);
        for (File f : files) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (r.has(e.getKey())) throw new IllegalStateException("seed key " + e.getKey() + " twice (" + f.getName() + ")");
                    r.add(e.getKey(), e.getValue());
                }
            } catch (IllegalStateException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("bad seed file " + f + ": " + e, e);
            }
        }
        root = r;
    }

    /** The folder of the seed files: -Dstub.seed, else {app.root or the working folder or a parent}/stubs/server/seed. */
    static File findSeedDir() {
        String p = System.getProperty("stub.seed");
        if (p != null) return new File(p);
        String root = System.getProperty("app.root");
        if (root != null && new File(root, "stubs/server/seed").isDirectory()) return new File(root, "stubs/server/seed");
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/server/seed").isDirectory()) return new File(d, "stubs/server/seed");
        }
        throw new IllegalStateException("stubs/server/seed not found: set -Dapp.root=<project> or -Dstub.seed=<dir>");
    }

    public JsonObject root() { return root; }

    /** The object under key (created empty when missing). */
    public JsonObject obj(String key) {
        if (!root.has(key) || !root.get(key).isJsonObject()) root.add(key, new JsonObject());
        return root.getAsJsonObject(key);
    }

    /** The list under key (created empty when missing). */
    public JsonArray arr(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) root.add(key, new JsonArray());
        return root.getAsJsonArray(key);
    }

    /** The first object in list arrKey whose field equals value; null if none. */
    public JsonObject find(String arrKey, String field, String value) {
        for (JsonElement e : arr(arrKey)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject accountById(String userId) { return find("accounts", "userId", userId); }

    public JsonObject accountByMobile(String mobile) { return find("accounts", "mobile", mobile); }

    public JsonObject tenant(String tenantId) { return find("tenants", "tenantId", tenantId); }

    /** Issues a token for the account in the tenant; the session holds userId, mobile, tenantId, issued. */
    public String issueToken(JsonObject account, String tenantId) {
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        JsonObject sess = new JsonObject();
        sess.addProperty("userId", str(account, "userId"));
        sess.addProperty("mobile", str(account, "mobile"));
        sess.addProperty("tenantId", tenantId);
        sess.addProperty("issued", System.currentTimeMillis());
        obj("tokens").add(token, sess);
        return token;
    }

    /** The session of a token the server issued; null for any other. */
    public JsonObject session(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonElement e = obj("tokens").get(token);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public void revoke(String token) { obj("tokens").remove(token); }

    /** Revokes every token of the user (password changed, account deleted ...). */
    public void revokeUser(String userId) {
        JsonObject t = obj("tokens");
        for (String k : t.keySet().toArray(new String[0])) {
            if (userId.equals(str(t.getAsJsonObject(k), "userId"))) t.remove(k);
        }
    }

    /** A new id: prefix + a counter. */
    public synchronized String nextId(String prefix) { return prefix + (++seq); }

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }
}
