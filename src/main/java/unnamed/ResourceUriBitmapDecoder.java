/*
 * Decodes Android resource URIs into Bitmaps in two steps: the drawable decoder loads the
 * Drawable, then DrawableToBitmapConverter turns it into a Bitmap, drawing from the bitmap pool
 * and using the requested width and height.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {

    private final ResourceDrawableDecoder drawableDecoder;
    private final BitmapPool bitmapPool;

    public ResourceUriBitmapDecoder(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options2 options) {
        Resource<Drawable> drawableResource = drawableDecoder.decode(source, width, height, options);
        // Returns null when the drawable decoder returns null.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options2 options) {
        // Only URIs with the android.resource scheme are accepted; content or file URIs, and URIs
        // without a scheme, return false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
