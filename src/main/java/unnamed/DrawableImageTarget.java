package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.FixedSizeDrawable;

public abstract class DrawableImageTarget<T> extends DrawableImageViewTarget3<T> {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public DrawableImageTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    /**
     * setResource passes resource here even when it is null, so implementations must accept null.
     */
    public abstract Drawable toDrawable(T resource);

    @Override
    public void setResource(@Nullable T resource) {
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the size check; a 120x80 px layout gets a
        // 120x80 SizedDrawable.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Drawable drawable = toDrawable(resource);
        // Fixed layout dimensions: wrap the drawable so it reports that size
        if (drawable != null && layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            view.setImageDrawable(new FixedSizeDrawable(drawable, layoutParams.width, layoutParams.height));
        } else {
            view.setImageDrawable(drawable);
        }
    }
}
