/*
 * Turns an Android Bitmap into a grayscale luminance source for ZXing. The constructor reads every
 * ARGB pixel once and stores one gray byte per pixel in row-major order. getMatrix and getRow then
 * serve from that array. The String constructor first decodes a file path and throws
 * FileNotFoundException when the decode returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import com.google.zxing.LuminanceSource;

public final class BitmapPixelSource extends LuminanceSource {

    private final byte[] pixels;

    public BitmapPixelSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int nPixels = width * height;
        int[] pix = new int[nPixels];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);

        // Grayscale output, one byte per pixel
        pixels = new byte[nPixels];

        // Convert each pixel to grayscale
        int offset = 0;
        for (int y = 0; y < height; y++) {
            offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pix[offset + x];
                int r = pixel >> 16 & 0xff;
                int g = pixel >> 8 & 0xff;
                int b = pixel & 0xff;
                // A pixel whose three channels are equal is already gray, so its value is kept
                // exactly and the weighted average is skipped.
                if (r == g && g == b) {
                    pixels[offset + x] = (byte) r;
                } else {
                    // Green counts twice and the sum is divided by four with a shift. For example,
                    // r=100, g=200, b=40 gives 540 >> 2 = 135.
                    pixels[offset + x] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }
    }

    public BitmapPixelSource(String urlOrFileName) throws FileNotFoundException {
        this(decodeFile(urlOrFileName));
    }

    private static Bitmap decodeFile(String urlOrFileName) throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeFile(urlOrFileName);
        if (bitmap == null) {
            throw new FileNotFoundException("Couldn't open " + urlOrFileName);
        }
        return bitmap;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself rather than a copy, so anything written into it
        // changes this source.
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // The caller's buffer is reused when it can hold a full row; otherwise a new one of
        // exactly width bytes is made.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(pixels, y * width, row, 0, width);
        return row;
    }
}
