// Part of the stand-in for the app's backend (stubs/server): the path table that the routes files fill.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The path table. An area's routes file implements {@link Routes} and registers its paths here
 * (listed in {@link Areas#LIST}). Paths are flavor-free (see {@link Paths}); a path ending in "/*" is a
 * prefix route ({@link Req#rest()} holds the remainder). Any HTTP method matches.
 */
public final class Router {
    /** An area's routes file. */
    public interface Routes {
        void register(Router r);
    }

    /** Computes the answer from the request and the state (handlers run one at a time, under the state's lock). */
    public interface Handler {
        Reply handle(Req q, State s) throws Exception;
    }

    static final class Route {
        final String path;
        final boolean auth;
        final Handler handler;
        final String area;

        Route(String path, boolean auth, Handler handler, String area) {
            this.path = path; this.auth = auth; this.handler = handler; this.area = area;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private String area = "";

    void area(String name) { this.area = name; }

    /** A path anyone may call (start and login paths). */
    public Router open(String path, Handler h) { return add(path, false, h); }

    /** A path that needs a token the server issued (header UCS-AUTHEN-TOKEN or cookie sso_sys_token); else 401001. */
    public Router auth(String path, Handler h) { return add(path, true, h); }

    private Router add(String path, boolean auth, Handler h) {
        Route old = routes.put(path, new Route(path, auth, h, area));
        if (old != null) throw new IllegalStateException("path registered twice: " + path + " (" + old.area + ", " + area + ")");
        return this;
    }

    Route find(String path, Req q) {
        Route r = routes.get(path);
        if (r != null) return r;
        Route best = null;
        for (Route c : routes.values()) {
            if (c.path.endsWith("/*") && path.startsWith(c.path.substring(0, c.path.length() - 1))
                    && (best == null || c.path.length() > best.path.length())) best = c;
        }
        if (best != null) q.rest = path.substring(best.path.length() - 1);
        return best;
    }
}
