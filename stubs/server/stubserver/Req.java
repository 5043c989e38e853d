// Part of the stand-in for the app's backend (stubs/server): one request as the app sends it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as the app sends it (HttpParamManage). {@link #params()} gives the business fields whatever
 * the encoding: the decrypted bizCodedText of getObservable, the JSON body of getWELLARIXObservable, the
 * form of getWELLARIXObservableForm, or the text parts of a multipart upload (plus the query string).
 */
public final class Req {
    public final String method;
    /** Path without the flavor prefix (/pro, /dev, /tes, /pre, /uat) the UAC/TUM paths carry. */
    public final String path;
    public final String rawPath;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final byte[] body;
    /** The whole JSON body when the request was JSON (common params, sign, bizCodedText ... for getObservable). */
    JsonObject envelope;
    /** Business fields (see class comment). */
    JsonObject params = new JsonObject();
    /** The decrypted bizCodedText when it is not a JSON object (a list, a string). */
    JsonElement biz;
    boolean encrypted;
    final List<Part> parts = new ArrayList<>();
    /** Filled by the dispatcher: the session of the token (routes registered with auth), the prefix remainder. */
    JsonObject session;
    String rest = "";
    State state;
    StubServer server;

    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    Req(String method, String rawPath, String rawQuery, Map<String, List<String>> hdrs, byte[] body) {
        this.method = method;
        this.rawPath = rawPath;
        this.path = stripFlavor(rawPath);
        this.body = body;
        for (Map.Entry<String, List<String>> e : hdrs.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey(), String.join(", ", e.getValue()));
        }
        if (rawQuery != null) query.putAll(parseForm(rawQuery));
    }

    static String stripFlavor(String p) {
        for (String f : new String[]{"/pro/", "/dev/", "/tes/", "/pre/", "/uat/"}) {
            if (p.startsWith(f)) return p.substring(f.length() - 1);
        }
        return p;
    }

    /** Parses the body by its content type; decrypts bizCodedText with the app's key. */
    void parse(Crypto crypto) throws Exception {
        String ct = header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("multipart/")) {
            parseMultipart(ct);
            for (Part p : parts) if (p.filename == null) params.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : parseForm(text).entrySet()) params.addProperty(e.getKey(), e.getValue());
        } else if (!text.trim().isEmpty() && (text.trim().startsWith("{"))) {
            envelope = JsonParser.parseString(text).getAsJsonObject();
            if (envelope.has("bizCodedText") || envelope.has("sign")) {
                encrypted = true;
                if (envelope.has("bizCodedText")) {
                    biz = JsonParser.parseString(crypto.decrypt(envelope.get("bizCodedText").getAsString()));
                    if (biz.isJsonObject()) params = biz.getAsJsonObject();
                }
            } else {
                params = envelope;
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) if (!params.has(e.getKey())) params.addProperty(e.getKey(), e.getValue());
    }

    /** The params the app signed: the envelope without sign and the device/location fields added after signing. */
    Map<String, String> signedParams() {
        Map<String, String> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : envelope.entrySet()) {
            switch (e.getKey()) {
                case "sign": case "did": case "dimei": case "dimsi": case "dbr": case "dmd": case "dos":
                case "dscr": case "dnt": case "dnet": case "lng": case "lat":
                    continue;
                default:
                    JsonElement v = e.getValue();
                    m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return m;
    }

    // ---- for route handlers ----

    public String header(String name) {
        String v = headers.get(name);
        return v == null ? "" : v;
    }

    /** The token: header UCS-AUTHEN-TOKEN, else the sso_sys_token cookie; "" when none. */
    public String token() {
        String t = header("UCS-AUTHEN-TOKEN");
        if (!t.isEmpty()) return t;
        for (String c : header("Cookie").split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sso_sys_token")) return kv[1];
        }
        return "";
    }

    public JsonObject params() { return params; }

    /** A common (envelope) field of getObservable such as appV, appCh, clientType, ts, did; "" when absent. */
    public String common(String name) { return envelope == null ? "" : State.str(envelope, name); }

    /** Decrypted bizCodedText as sent (object, list or primitive); null for plain JSON/form requests. */
    public JsonElement biz() { return biz; }

    public boolean encrypted() { return encrypted; }

    /** A business field as text, "" when absent or null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String name, int def) {
        try { return Integer.parseInt(str(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    public JsonElement get(String name) { return params.get(name); }

    public List<Part> parts() { return parts; }

    public Part file(String name) {
        for (Part p : parts) if (p.name.equals(name) && p.filename != null) return p;
        return null;
    }

    /** The session of the request's token (routes registered with {@link Router#auth}); null otherwise. */
    public JsonObject session() { return session; }

    /** The account of the session (state "accounts" by userId). */
    public JsonObject account() { return session == null ? null : state.accountById(State.str(session, "userId")); }

    /** For prefix routes ("/x/*"): the part of the path after the prefix. */
    public String rest() { return rest; }

    public State state() { return state; }

    /** Writes a line to the server's log (e.g. the "SMS" a real server would send). */
    public void log(String line) { server.log(line); }

    /** http://HOST:PORT as the client addressed the server (for URLs the answer hands out). */
    public String baseUrl() { return "http://" + header("Host"); }

    // ---- parsing ----

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void parseMultipart(String ct) {
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            parts.add(new Part(name, filename, type, content));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static JsonPrimitive p(String s) { return new JsonPrimitive(s); }
}
