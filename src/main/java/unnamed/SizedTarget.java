/*
 * Glide target that reports sizes fixed at construction instead of measuring a view, and answers
 * getSize synchronously.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.target.BaseTarget;

/**
 * A target whose dimensions are fixed when it is constructed.
 *
 * @param <Z> The type of resource that will be received.
 */
@Deprecated
public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    private final int width;
    private final int height;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Uses {@link Integer#MIN_VALUE} for both dimensions.
     */
    public SizedTarget() {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so this default passes the check in
        // getSize and asks for the resource at its original size.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Zero, or any negative size other than SIZE_ORIGINAL, fails here at once instead of
        // leaving the request waiting for a size.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0"
                    + " or Target#SIZE_ORIGINAL, but given width: " + width + " and height: "
                    + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, we never retain references to callbacks for SizedTarget.
    }
}
