/*
 * Static shortcuts that each look up the SettingsStore for the given Context through c and return
 * one value from it, so callers never hold the store themselves.
 */
package unnamed;

import android.content.Context;

public class CacheHelper {
    public static String getStringValue(Context context, String key){
        return SettingsStore.c(context).a(key);
    }
    public static boolean isFlagSet(Context context){
        return SettingsStore.c(context).f();
    }

    public static  String getUserToken(Context context ) {
        return SettingsStore.c( context ) .g();
    }

    public static  String getUserId(Context context ) {
        return SettingsStore.c( context ) .j();
    }

    /**
     * Uses the same store lookup as getStringValue but reads through h instead of a.
     */
    public static String getStringValueOrDefault(Context context, String key) {
        return SettingsStore.c( context ) .h(key);
    }
}
