// Part of the stand-in for the app's backend (stubs/server): the work tab and work app search paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Work tab and work app search: the work apps in groups, filtered by a keyword.
 * State (seed/work.json): "workApps" [{applyId, iterName, icon?, enableFlag, pack, page}], "workGroups"
 * [{groupName, apps [applyId...]}], "workAccess" {tenantId: [userId...]} (who may use the work tab there).
 */
public class WorkRoutes implements Router.Routes {
    public static final String SEARCH = Paths.app(1, "workbench/search");
    /**
     * GET /download/icon/<name>.png: a 40x40 icon in a colour taken from the name, or the name's RRGGBB ending
     * (name-RRGGBB) when it has one (work apps, message categories, home modules, invoice channels).
     */
    public static final String ICON = "/download/icon/*";

    @Override
    public void register(Router r) {
        r.auth(SEARCH, this::search);
        r.open(ICON, this::icon);
    }

    /** The icon URL of a seed entry: its "icon" when set (a path: on this server), else this server's generated icon for name. */
    public static String iconUrl(Req q, JsonObject o, String name) {
        String icon = State.str(o, "icon");
        return icon.isEmpty() ? q.baseUrl() + "/download/icon/" + name + ".png" : icon.startsWith("/") ? q.baseUrl() + icon : icon;
    }

    private Reply icon(Req q, State s) throws Exception {
        String name = q.rest().replaceAll("\\.png$", "");
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = name.matches(".*-[0-9A-Fa-f]{6}") ? Integer.parseInt(name.substring(name.length() - 6), 16) : 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes(out.toByteArray(), "image/png", name + ".png");
    }

    /**
     * WorkBean list {groupName, list [WorkItem]}: the groups with the apps whose name holds searchContent
     * (all when empty); groups left without apps are dropped. No access in the session's tenant: MOBILE-A0003.
     */
    private Reply search(Req q, State s) {
        JsonElement access = s.obj("workAccess").get(State.str(q.session(), "tenantId"));
        boolean allowed = false;
        if (access != null && access.isJsonArray()) {
            for (JsonElement u : access.getAsJsonArray()) {
                if (u.getAsString().equals(State.str(q.session(), "userId"))) allowed = true;
            }
        }
        if (!allowed) return Reply.fail("MOBILE-A0003", "暂无工作台权限，请联系管理员开通");
        String keyword = q.str("searchContent").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement g : s.arr("workGroups")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("apps")) {
                JsonObject app = s.find("workApps", "applyId", id.getAsString());
                if (app == null || !State.str(app, "iterName").toLowerCase(Locale.ROOT).contains(keyword)) continue;
                list.add(workItem(q, s, app));
            }
            if (list.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("groupName", State.str(g.getAsJsonObject(), "groupName"));
            o.add("list", list);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static JsonObject workItem(Req q, State s, JsonObject app) {
        JsonObject o = new JsonObject();
        o.addProperty("applyId", State.str(app, "applyId"));
        o.addProperty("iterName", State.str(app, "iterName"));
        o.addProperty("icon", iconUrl(q, app, State.str(app, "applyId")));
        o.addProperty("enableFlag", app.get("enableFlag").getAsInt());
        o.addProperty("pageUrl", State.str(app, "page"));
        JsonObject pack = s.find("packs", "code", State.str(app, "pack"));
        if (pack != null) {
            JsonObject bean = StartRoutes.packBean(q, pack);
            o.addProperty("packageCode", State.str(bean, "code"));
            o.addProperty("packVersion", State.str(bean, "packVersion"));
            o.addProperty("packUrl", State.str(bean, "packUrl"));
        }
        return o;
    }
}
