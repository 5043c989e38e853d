/*
 * Static file helpers: stream copying, file creation, recursive deletion, and Uri-to-path and name
 * parsing. getFileAbsolutePath chains them: it names a cache-directory copy with getFileName,
 * fills it through copyFile and returns its path. getFileType strips the dot from getSuffixName,
 * which reads the last path segment from getFileName.
 */
package com.milania.libs.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具。
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 复制输入流到文件，完成后关闭两者；成功返回 true。 */
    public static boolean copyFile(InputStream in, FileOutputStream out) {
        // Streams declared in the try header are closed even when copying fails, so the caller
        // must not use either stream afterwards.
        try (InputStream input = in; FileOutputStream output = out) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 在目录下创建文件（目录不存在时先创建），返回该文件。 */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // Failures are only printed; the File object is returned whether or not it now exists
            // on disk.
            e.printStackTrace();
        }
        return file;
    }

    /** 删除文件或目录（含其内容）。 */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles is null for a plain file, so children go first and a directory is deleted
        // last, once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    public static void deleteFiles(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFiles(new File(path));
        }
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Uri 对应的本地路径：file Uri 直接取路径，content Uri 复制到缓存目录后返回副本路径。 */
    public static String getFileAbsolutePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = Utils.getApp();
        String name = getFileName(uri);
        // An empty name, "." or ".." would resolve to a directory, so the current millisecond time
        // names the copy instead; an existing copy with the same name is overwritten.
        File copy = new File(context.getCacheDir(), TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name) ? String.valueOf(System.currentTimeMillis()) : name);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // With a null stream no output file is opened; otherwise copyFile closes both streams
            // whatever happens.
            if (in == null || !copyFile(in, new FileOutputStream(copy))) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }

    /** Uri 的显示名（只取最后一段）。 */
    public static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        // For content Uris the provider's display name is preferred; if the query gives no row or
        // no such column, the last segment of the Uri path is used.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        return getFileName(cursor.getString(index));
                    }
                }
            }
        }
        return getFileName(uri.getPath());
    }

    /** 路径的文件名部分。 */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // A path without '/' gives lastIndexOf -1, so the whole string is returned; "a/b.jpg"
        // gives "b.jpg".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 文件类型：扩展名，不含点；没有扩展名时为空串。 */
    public static String getFileType(String path) {
        String suffix = getSuffixName(path);
        // For "b.jpg" the suffix ".jpg" becomes "jpg".
        return suffix.isEmpty() ? suffix : suffix.substring(1);
    }

    /** 扩展名，含点（如 ".jpg"）；没有扩展名时为空串。 */
    public static String getSuffixName(String path) {
        String name = getFileName(path);
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // A query string is cut off before searching for the dot, so "a.jpg?x=1" gives ".jpg"; a
        // name without a dot gives an empty string.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}
