/*
 * Decoder that accepts every Drawable and returns it unchanged, wrapped by DrawableResource.wrap,
 * ignoring the size and options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options2 options) {
        return true;
    }

    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options2 options) {
        return DrawableResource.wrap(source);
    }
}
