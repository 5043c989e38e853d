// Part of the stand-in for the app's backend (stubs/server): the messages paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Messages area: categories with unread counts, mark all read, a category's notes by page,
 * the first unread note, the unread total.
 * State (seed/msg.json): "msgCategories" [{id, code, name, icon}], "notes" [{id, userId, tenantId, categoryId,
 * title, receiveTime, read, templateType, cover, content [{name, value, nameColor?, valueColor?}], pack, page}].
 * A note belongs to one user in one tenant; the session's userId and tenantId select them. Its "page" carries
 * categoryCode=<category code>, which a message page reports back when it opens (see {@link #markCategoryRead}).
 */
public class MsgRoutes implements Router.Routes {
    public static final String UNREAD_COUNT = Paths.app(1, "ump-msg/getUnreadCount");
    public static final String CATEGORY_LIST = Paths.app(1, "ump-msg/getCategoryList");
    public static final String READ_ALL = Paths.app(1, "ump-msg/readAll");
    public static final String NOTE_LIST = Paths.app(1, "ump-msg/getNoteList");
    public static final String FIRST_UNREAD = Paths.app(1, "ump-msg/getFirstUnreadNote");

    @Override
    public void register(Router r) {
        r.auth(UNREAD_COUNT, this::unreadCount);
        r.auth(CATEGORY_LIST, this::categoryList);
        r.auth(READ_ALL, this::readAll);
        r.auth(NOTE_LIST, this::noteList);
        r.auth(FIRST_UNREAD, this::firstUnread);
    }

    /** The session user's notes (all categories when categoryId is null), newest first. */
    static List<JsonObject> notesOf(State s, JsonObject session, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.arr("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (!State.str(n, "userId").equals(State.str(session, "userId"))) continue;
            if (!State.str(n, "tenantId").equals(State.str(session, "tenantId"))) continue;
            if (categoryId != null && !categoryId.equals(State.str(n, "categoryId"))) continue;
            out.add(n);
        }
        out.sort((a, b) -> Long.compare(b.get("receiveTime").getAsLong(), a.get("receiveTime").getAsLong()));
        return out;
    }

    static int unread(List<JsonObject> notes) {
        int n = 0;
        for (JsonObject o : notes) if (!State.bool(o, "read")) n++;
        return n;
    }

    /** {unreadCount: N} over all categories. */
    private Reply unreadCount(Req q, State s) {
        JsonObject o = new JsonObject();
        o.addProperty("unreadCount", unread(notesOf(s, q.session(), null)));
        return Reply.ok(o);
    }

    /** MsgBean list: {id, name, icon, unreadCount, latestTitle, latestTime} per category. */
    private Reply categoryList(Req q, State s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.arr("msgCategories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> notes = notesOf(s, q.session(), State.str(c, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(c, "id"));
            o.addProperty("name", State.str(c, "name"));
            o.addProperty("icon", WorkRoutes.iconUrl(q, c, "msg-" + State.str(c, "id")));
            o.addProperty("unreadCount", unread(notes));
            o.addProperty("latestTitle", notes.isEmpty() ? "" : State.str(notes.get(0), "title"));
            o.addProperty("latestTime", notes.isEmpty() ? 0 : notes.get(0).get("receiveTime").getAsLong());
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Marks every note of the session user read; the message says how many. */
    private Reply readAll(Req q, State s) {
        int n = 0;
        for (JsonObject o : notesOf(s, q.session(), null)) {
            if (!State.bool(o, "read")) {
                o.addProperty("read", true);
                n++;
            }
        }
        Reply r = Reply.ok();
        r.bean().addProperty("msg", n == 0 ? "没有未读消息" : "已将" + n + "条消息标为已读");
        return r;
    }

    /** One page (pageNo, pageSize) of a category's notes as MsgListBean, newest first. */
    private Reply noteList(Req q, State s) {
        String categoryId = q.str("categoryId");
        if (categoryId.isEmpty() || s.find("msgCategories", "id", categoryId) == null) {
            return Reply.fail("MOBILE-M0001", "消息分类不存在");
        }
        JsonArray all = new JsonArray();
        for (JsonObject n : notesOf(s, q.session(), categoryId)) all.add(noteBean(q, s, n));
        return Reply.page(all, q.integer("pageNo", 1), q.integer("pageSize", 20));
    }

    /** The newest unread note of the category as {id, title, createTime}; data null when none is unread. */
    private Reply firstUnread(Req q, State s) {
        for (JsonObject n : notesOf(s, q.session(), q.str("categoryId"))) {
            if (!State.bool(n, "read")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", State.str(n, "id"));
                o.addProperty("title", State.str(n, "title"));
                o.addProperty("createTime", n.get("receiveTime").getAsLong());
                return Reply.ok(o);
            }
        }
        return Reply.ok();
    }

    private static JsonObject noteBean(Req q, State s, JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(n, "id"));
        o.addProperty("categoryId", State.str(n, "categoryId"));
        o.addProperty("title", State.str(n, "title"));
        o.addProperty("cover", State.str(n, "cover"));
        o.addProperty("receiveTime", n.get("receiveTime").getAsLong());
        o.addProperty("noteTemplateType", n.get("templateType").getAsInt());
        o.addProperty("noteContent", n.has("content") ? n.get("content").toString() : "");
        JsonObject jump = new JsonObject();
        jump.addProperty("pageUrl", State.str(n, "page"));
        JsonObject pack = s.find("packs", "code", State.str(n, "pack"));
        if (pack != null) {
            JsonObject bean = StartRoutes.packBean(q, pack);
            jump.addProperty("packageCode", State.str(bean, "code"));
            jump.addProperty("packVersion", State.str(bean, "packVersion"));
            jump.addProperty("packUrl", State.str(bean, "packUrl"));
        }
        o.add("appJumpInfo", jump);
        return o;
    }

    /**
     * For the message page's "category note" call (WebH5Activity with isMsg/isPush): marks the session user's
     * notes of the category with this code read; returns how many changed.
     */
    public static int markCategoryRead(State s, JsonObject session, String categoryCode) {
        JsonObject c = s.find("msgCategories", "code", categoryCode);
        if (c == null) return 0;
        int n = 0;
        for (JsonObject o : notesOf(s, session, State.str(c, "id"))) {
            if (!State.bool(o, "read")) {
                o.addProperty("read", true);
                n++;
            }
        }
        return n;
    }
}
