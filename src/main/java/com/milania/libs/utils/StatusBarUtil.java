/*
 * Thin wrappers over BarUtils and Window for status bar styling; each call acts at once on the
 * given activity's window and keeps no state.
 */
package com.milania.libs.utils;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /** 透明状态栏，内容延伸到状态栏下；darkText 为 true 时状态栏文字用深色。 */
    public static void transparentStatusBar(Activity activity, boolean darkText) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, darkText);
    }

    /** 状态栏着色；内容仍在状态栏下方，不延伸到状态栏里。 */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
