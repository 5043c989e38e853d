/*
 * Decodes a Base64 image string into a Bitmap, after first dropping any data-URI prefix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Base64 图片（可带 "data:image/png;base64," 前缀）转 Bitmap
 */
public class ImageDecodeUtils {

    /**
     * 无法解码时返回 null
     */
    public static Bitmap toBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        // Everything up to and including the first "base64," marker is dropped; a string without
        // the marker is decoded whole.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            // Bad Base64 throws IllegalArgumentException, which is caught below. Bytes that are
            // not a decodable image make decodeByteArray return null instead.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
