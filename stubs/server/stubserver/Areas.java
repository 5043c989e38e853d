// Part of the stand-in for the app's backend (stubs/server): the list of its routes files, one per area.
package stubserver;

import java.util.Arrays;
import java.util.List;

import stubserver.routes.IndexRoutes;
import stubserver.routes.LoginActivationRoutes;
import stubserver.routes.LoginRoutes;
import stubserver.routes.MeRoutes;
import stubserver.routes.MsgRoutes;
import stubserver.routes.StartRoutes;
import stubserver.routes.ReportRoutes;
import stubserver.routes.WebH5Routes;
import stubserver.routes.WorkRoutes;

/** The one list of routes files: one per area, in stubserver.routes. Add yours on its own line. */
public final class Areas {
    private Areas() {}

    public static final List<Router.Routes> LIST = Arrays.asList(
            new StartRoutes(),
            new IndexRoutes(),
            new LoginRoutes(),
            new LoginActivationRoutes(),
            new MsgRoutes(),
            new WorkRoutes(),
            new ReportRoutes(),
            new MeRoutes(),
            new WebH5Routes()
    );
}
