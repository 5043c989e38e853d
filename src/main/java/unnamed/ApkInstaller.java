/*
 * Saves an APK from an OkHttp response body to a file, then opens the system installer on it.
 * downloadApk builds the target file in the given folder and passes the body's byte stream and
 * length to writeAndInstall. writeAndInstall copies the stream in bufferSize chunks and posts each
 * running percentage to the UI thread for the update dialog. When the copy ends it fires an
 * install intent, and the input stream is closed before the method returns.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class ApkInstaller {

    /**
     * 更新Apk
     *
     * @param downloadPath 下载路径
     */
    public static void downloadApk(AppCompatActivity context, String downloadPath, ResponseBody apkBody) {
        // The file name is fixed, so each download overwrites the previous APK in that folder.
        File file = new File(downloadPath + File.separator + "qiaocai.apk");

        long contentLength = apkBody.contentLength();

        InputStream inputStream = apkBody.byteStream();

        writeAndInstall(context, file, inputStream, contentLength);
    }

    /**
     * Sets both the buffer length and the read size; being public and static, a change affects
     * every later call.
     */
    public static int bufferSize = 8192;

    public static void writeAndInstall(AppCompatActivity context, File file, InputStream inputStream, long contentLength) {
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream os = null;
        try {
            // If the output file cannot be opened, the input stream is closed and the method
            // returns without installing or throwing.
            os = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }

        try {
            byte[] buffer = new byte[bufferSize];
            int len;
            long sum = 0;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                os.write(buffer, 0, len);
                sum += len;

                // The lambda needs an effectively final copy of sum. For a 1,000,000-byte body, a
                // first full 8192-byte chunk shows (int)(8192*100/1000000) = 0 percent, and the
                // last chunk reaches 100.
                final long finalSum = sum;
                context.runOnUiThread(() -> {
                    int percentage = (int) (finalSum * 100 / contentLength);
                    DialogUtils.showUpdateProgress(context, percentage);
                });
            }

            //下载好了,手动触发安装
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri mUri = FileProvider.getUriForFile(context, "com.wellarix.qiaocai.FileProvider", file);
                    intent.setDataAndType(mUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A download that breaks off reaches the caller, which closes the progress and says so.
            throw new UncheckedIOException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
