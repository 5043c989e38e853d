/*
 * Static media-file helpers with no shared state. They take a path's extension, resolve a Uri to a
 * filesystem path, and build upload keys per business type. saveStreamToFile copies a stream to a
 * file on the calling thread, then on the UI thread calls the SaveCallback, writes an EXIF capture
 * time, requests a media scan and shows a result toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.FileUtils;
import com.milania.libs.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaFiles {

    /**
     * 获取文件扩展名
     *
     * @param path 文件路径
     */
    public static String getFileExtension(String path) {
        // The input is returned unchanged, null included, unless a usable dot is found; for
        // example "a/b.jpg" gives ".jpg", while "noext" and "name." come back as they are.
        String ext = path;
        if (!"".equals(path) && path != null && path.length() > 0) {
            int typeIndex = path.lastIndexOf('.');
            // Requiring the dot to come before the last character rejects a trailing dot, which
            // would otherwise yield just ".".
            if (typeIndex > -1 && typeIndex < path.length() - 1) {
                ext = path.substring(typeIndex);
            }
        }
        return ext;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is treated like a file Uri and its path is used directly.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // 如果URI地址是这样 : file:///
            data = uri.getPath(); // 就这样得到结果：/mnt/sdcard/test1.png
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // 如果URI地址是这样：content:///
            // 作为内容资源的URI，需要经过ContentResolver查询，才能找出真实的存储路径（data）
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            // A null cursor, an empty result or a missing DATA column all leave data null, and so
            // does any scheme other than none, file or content.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }



    /**
     * 根据不同的bizType分配上传路径
     */
    public static String buildUploadPath(String uuUrlKey, int bizType) {
        // 组织上传的文件路径+文件名称
        String path;
        // Types 1 to 4 pick their own folders, and every other value, 0 and negatives included,
        // falls through to the feedback folder; each path ends in a yyyyMMdd/HHmmss segment.
        if (bizType == 1) {
            path = "app/currency/attachment/" + DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd") + "/" + DateFormatter.format(System.currentTimeMillis(), "HHmmss");
        } else if (bizType == 2) {
            path = "app/invoice/attachment/" + DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd") + "/" + DateFormatter.format(System.currentTimeMillis(), "HHmmss");
        } else if (bizType == 3) {// 更新头像
            path = "app/file_upload/avatar/" + DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd") + "/" + DateFormatter.format(System.currentTimeMillis(), "HHmmss");
        } else if (bizType == 4) {// 电子签名
            path = "app/file_upload/autograph/" + DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd") + "/" + DateFormatter.format(System.currentTimeMillis(), "HHmmss");
        } else {// 反馈
            path = "app/file_upload/feedback/" + DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd") + "/" + DateFormatter.format(System.currentTimeMillis(), "HHmmss");
        }

        String str = StringUtils.getStringRandom(8);
        // The key is appended directly after the time segment with no separator; for example
        // "093015" plus random "aB3dE6fG" plus key ".jpg" gives ".../093015aB3dE6fG.jpg". An empty
        // key leaves the path ending at the time segment.
        String filename = str + uuUrlKey;

        if (!TextUtils.isEmpty(uuUrlKey)) {
            path = path + filename;
        }

        return path;
    }

    /**
     * The copy runs on the calling thread. The callback and toasts run on the UI thread once the
     * copy loop ends; an IOException during the copy is logged and reported as a failure. The input
     * stream is always closed here.
     */
    public static void saveStreamToFile(final AppCompatActivity activity, final String path, final InputStream in, final boolean saveToAlbum, final SaveCallback callback) {
        File file = new File(path);
        if (!file.exists()) {
            File pFile = file.getParentFile();
            // mkdir creates only one directory level. If createNewFile fails, its error is printed
            // and the copy below is still attempted.
            if (!pFile.exists()) {
                pFile.mkdir();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int length;
        OutputStream out = null;
        byte[] buffer = new byte[8 * 1024];
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));

            // read returns -1 at end of stream, and each chunk of up to 8 KiB is written with its
            // actual length.
            while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, length);
            }
            // Closing here flushes the buffer before the UI step checks the file. Nulling the
            // reference stops the finally block from closing the stream a second time.
            out.close();
            out = null;


            activity.runOnUiThread(() -> {
                // The callback runs before the existence check, so it fires whether the save is
                // then reported as a success or a failure.
                callback.onFinished();
                if (!file.exists()) {
                    ToastUtils2.getInstance().showToast("保存失败");
                    return;
                }

                // 写入拍摄时间的exif属性
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // The capture-time tag is written only on API 24 and above; a failed EXIF
                        // write is printed and does not change the toast shown.
                        ExifInterface exifInterface = new ExifInterface(path);
                        exifInterface.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, DateFormatter.format(System.currentTimeMillis(), "yyyy:MM:dd hh:mm:ss"));
                        exifInterface.saveAttributes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //通知系统扫描该文件
                FileUtils.notifySystemToScan(file);
                // saveToAlbum only chooses the toast text; it does not change where the file is
                // written.
                if(saveToAlbum) {
                    ToastUtils2.getInstance().showToast("已保存至相册");
                }else{
                    ToastUtils2.getInstance().showToast("文件已保存");
                }
            });
        } catch (IOException e) {
            // An IOException while opening or copying still calls the callback on the UI thread
            // and shows the failure toast.
            e.printStackTrace();
            activity.runOnUiThread(() -> {
                callback.onFinished();
                ToastUtils2.getInstance().showToast("保存失败");
            });
        } finally {
            try {
                // The input stream is closed on every path. The output stream is closed here only
                // if the copy did not finish.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Invoked on the UI thread on both the success path and the IOException path, before any toast
     * is shown.
     */
    public interface SaveCallback{
        void onFinished();
    }
}
