/*
 * Every getter goes through mkdirs, so callers get a path that exists unless creating it failed.
 * The copy and download getters nest a subdirectory under the cache and files getters. All of them
 * read the context from AppConfig, which must be ready before the first call.
 */
package com.milania.libs.utils;

import android.content.Context;
import android.os.Environment;

import com.milania.libs.app.AppConfig;

import java.io.File;

/**
 * 存储路径：都在应用自己的外部存储目录下（没有外部存储时退回内部目录），目录不存在时先建好。
 */
public class SDCardUtils {

    /** 缓存目录（压缩图、截屏副本等）。 */
    public static String getSDCardCachePath() {
        Context context = AppConfig.getContext();
        File dir = context.getExternalCacheDir();
        return mkdirs(dir != null ? dir : context.getCacheDir());
    }

    /** 文件目录（H5 离线包、下载的安装包等）。 */
    public static String getSDCardFilesPath() {
        Context context = AppConfig.getContext();
        File dir = context.getExternalFilesDir(null);
        return mkdirs(dir != null ? dir : context.getFilesDir());
    }

    /** 选取文件时复制出来的副本所在目录。 */
    public static String getCopyCreatePath() {
        return mkdirs(new File(getSDCardCachePath(), "copy"));
    }

    /** 下载目录。 */
    public static String getDownloadCreatePath() {
        return mkdirs(new File(getSDCardFilesPath(), "download"));
    }

    /** 预览里保存文件的目录：图片进 Pictures，其它进 Download。 */
    public static String getSdDownloadCreatePath(boolean isImage) {
        Context context = AppConfig.getContext();
        File dir = context.getExternalFilesDir(isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        // If the typed external directory is unavailable, a directory with the same Pictures or
        // Download name is created under the files path instead.
        return mkdirs(dir != null ? dir : new File(getSDCardFilesPath(), isImage ? "Pictures" : "Download"));
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
