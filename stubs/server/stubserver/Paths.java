// Part of the stand-in for the app's backend (stubs/server): the app's request paths, without the build flavor.
package stubserver;

/** The app's path builders (HttpParamManage), flavor-free: the server strips /pro, /dev, /tes, /pre, /uat. */
public final class Paths {
    private Paths() {}

    /** HttpParamManage.getUrl(v, x) */
    public static String app(int v, String x) { return "/api/portal/finsaas-mobile/v" + v + "/app/" + x; }

    /** HttpParamManage.getWebUrl(v, x) */
    public static String web(int v, String x) { return "/api/portal/finsaas-mobile/v" + v + "/" + x; }

    /** HttpParamManage.getAccountUrl(v, x) */
    public static String account(int v, String x) { return "/api/portal/finsaas-mobile/v" + v + "/app/account/" + x; }

    /** UAC paths: WELLARIX_SELECT_FLAVOR_URL + "/api/uac/" + x, e.g. uac("account/loginIn"). */
    public static String uac(String x) { return "/api/uac/" + x; }
}
