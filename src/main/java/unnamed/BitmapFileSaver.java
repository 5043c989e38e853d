/*
 * Writes bitmaps to files through two entry points. save writes a PNG into the cache path under a
 * timestamped name. The compress methods decode a file or a content Uri and hand the bitmap to
 * write, which stores a JPEG under a random name. Every failure in the compress path is raised as
 * FileNotFoundException, so callers catch only one type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.milania.libs.utils.SDCardUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Writes bitmaps to files: a signature as PNG, photos recompressed as JPEG.
 */
public class BitmapFileSaver {

    /** Saves the bitmap as a PNG in the cache folder; the file does not exist if writing failed. */
    public static File save(Bitmap bitmap) {
        File file = new File(SDCardUtils.getSDCardCachePath(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On failure the partial file is removed but still returned, so callers tell success
            // apart with file.exists().
            file.delete();
        }
        return file;
    }

    /** Recompresses the image file into dir at the given JPEG quality; returns the new path. */
    public static String compressImage(String path, String dir, int quality) throws FileNotFoundException {
        return compressFileToPath(path, dir, quality);
    }

    public static String compressFileToPath(String path, String dir, int quality) throws FileNotFoundException {
        // Checked first, so a missing file fails with its path rather than as "not an image" after
        // decoding.
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        return write(BitmapFactory.decodeFile(path), dir, quality);
    }

    public static String compressUriToPath(Context context, Uri uri, String dir, int quality) throws FileNotFoundException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return write(BitmapFactory.decodeStream(in), dir, quality);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    private static String write(Bitmap bitmap, String dir, int quality) throws FileNotFoundException {
        // A null bitmap means the source could not be decoded as an image.
        if (bitmap == null) {
            throw new FileNotFoundException("not an image");
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The UUID without dashes gives a 32-character hex name, so repeated calls into the same
        // folder do not overwrite each other.
        File file = new File(folder, UUID.randomUUID().toString().replace("-", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return file.getPath();
    }
}
