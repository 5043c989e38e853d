/*
 * Measures and empties the app's internal cache directory and also the external one, but only when
 * external storage is mounted. Sizes are summed recursively over files and formatted in binary
 * units with one decimal place.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存：内部缓存目录与外部缓存目录的大小和清除
 */
public class CacheDataManager {

    /**
     * 缓存总大小，格式如 "0.0K"、"12.5K"、"3.2M"、"1.1G"
     */
    public String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing directory counts as 0, which also covers getExternalCacheDir returning
        // null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 只删除目录里的内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Contents are deleted first because File.delete removes only empty directories;
                // the cache roots themselves are never deleted.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        double kiloByte = size / 1024d;
        // For example, 1536 bytes gives "1.5K". 5242880 bytes is 5120 K, which is not below 1024,
        // so it becomes "5.0M". An empty cache gives "0.0K".
        if (kiloByte < 1024) {
            return scale(kiloByte) + "K";
        }
        double megaByte = kiloByte / 1024d;
        if (megaByte < 1024) {
            return scale(megaByte) + "M";
        }
        return scale(megaByte / 1024d) + "G";
    }

    private static String scale(double value) {
        // Rounds HALF_UP to one decimal place, so 1.25 becomes "1.3".
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
