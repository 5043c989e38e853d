package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A target for displaying {Drawable drawables} in an {ImageView}.
 */
public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {

    /**
     * Constructor for a DrawableImageViewTarget.
     */
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Constructor for a DrawableImageViewTarget.
     */
    @Deprecated
    public DrawableImageViewTarget(ImageView view, boolean waitForLayout) {
        // The waitForLayout flag is forwarded unchanged to the superclass.
        super(view, waitForLayout);
    }

    @Override
    public void setResource(@Nullable Drawable resource) {
        // A null resource clears the image, as ImageView.setImageDrawable(null) does.
        view.setImageDrawable(resource);
    }
}
