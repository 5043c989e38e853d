/*
 * Wraps a non-null Bitmap as a resource whose class is Bitmap, reports its byte size through
 * Util.getBitmapByteSize, and hands the bitmap to the pool given at construction when recycled.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public class BitmapResource implements Resource<Bitmap>, Initializable {

    private final Bitmap bitmap;
    private final BitmapPool bitmapPool;

    /**
     * Both arguments are checked here, so a null bitmap or pool fails at construction rather than
     * later in get or recycle.
     */
    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        this.bitmap = Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * A null bitmap yields null instead of the exception the constructor would throw.
     */
    @Nullable
    public static BitmapResource create(@Nullable Bitmap bitmap,
                                        @NonNull BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResource(bitmap, bitmapPool);
        }
    }

    @Override
    public void initialize() {
        bitmap.prepareToDraw();
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public void recycle() {
        bitmapPool.put(bitmap);
    }
}
