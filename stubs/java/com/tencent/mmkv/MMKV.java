package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for Tencent MMKV (the real library's native code loads only on a phone): each MMKV id
 * is kept in the app's SharedPreferences file of that name, with the calls the app makes.
 */
public class MMKV {

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The library's start: returns its root folder (the stand-in keeps its data in SharedPreferences). */
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * This stub works without initialize, while MMKV throws IllegalStateException when initialize
     * has not been called first.
     */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(Utils.getApp().getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }
}
