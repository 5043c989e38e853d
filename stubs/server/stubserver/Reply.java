// Part of the stand-in for the app's backend (stubs/server): one answer, in the app's ResultBean shape or as raw bytes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An answer. ResultBean's shape: {code, msg, data, serviceTime} (+ paging fields, result) with HTTP 200;
 * or raw bytes (downloads, pages), which the server cuts to the RANGE header when one is sent.
 */
public final class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    int status = 200;
    String contentType = "application/json;charset=UTF-8";
    byte[] bytes;
    String fileName;
    /** The ResultBean envelope; null for raw replies. */
    final JsonObject bean;

    private Reply(JsonObject bean) { this.bean = bean; }

    public static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "成功");
        o.add("data", toJson(data));
        o.addProperty("serviceTime", System.currentTimeMillis());
        return new Reply(o);
    }

    public static Reply ok() { return ok(null); }

    /** A failure answer, e.g. fail("401001", "非法的访问令牌"), fail("MOBILE0010", ...). */
    public static Reply fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("serviceTime", System.currentTimeMillis());
        return new Reply(o);
    }

    /** One page of a list: data = the page's items, with pageNo, pageSize, total, totalPage (pageNo from 1). */
    public static Reply page(JsonArray all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 10;
        JsonArray pageItems = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) pageItems.add(all.get(i));
        Reply r = ok(pageItems);
        r.bean.addProperty("pageNo", pageNo);
        r.bean.addProperty("pageSize", pageSize);
        r.bean.addProperty("total", all.size());
        r.bean.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return r;
    }

    /** Adds or replaces a top-level field of the envelope (e.g. "result", "total", "collectionFlag"). */
    public Reply put(String field, Object value) {
        bean.add(field, toJson(value));
        return this;
    }

    public static Reply bytes(byte[] data, String contentType, String fileName) {
        Reply r = new Reply(null);
        r.bytes = data;
        r.contentType = contentType;
        r.fileName = fileName;
        return r;
    }

    public static Reply html(String html) {
        return bytes(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8", null);
    }

    public Reply status(int s) { this.status = s; return this; }

    public int code() { return status; }

    /** The envelope (null for raw replies). */
    public JsonObject bean() { return bean; }

    byte[] body() { return bean != null ? GSON.toJson(bean).getBytes(StandardCharsets.UTF_8) : bytes; }

    public static JsonElement toJson(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }
}
