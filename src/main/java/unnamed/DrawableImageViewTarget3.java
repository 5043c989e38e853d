/*
 * Shows placeholder, error and loaded drawables in an ImageView and keeps the last Animatable
 * resource, so the target's onStart and onStop can restart or pause it. On load start, clear and
 * failure, the stored resource is first reset to null and then the placeholder or error drawable
 * is put into the view. Subclasses decide how a resource is applied through setResource.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Base target for loading resources into an {@link ImageView}; starts the resource when it is
 * {@link Animatable}.
 */
public abstract class DrawableImageViewTarget3<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    @Nullable
    private Animatable animatable;

    public DrawableImageViewTarget3(ImageView view) {
        super(view);
    }

    /**
     * Only an Animatable resource is kept. Any other resource, including null, drops the reference
     * so onStart and onStop do nothing.
     */
    private void startAnimationIfNeeded(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceAndAnimate(@Nullable Z resource) {
        setResource(resource);
        startAnimationIfNeeded(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Nullable
    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Resetting to null before the placeholder is shown also forgets the old Animatable, so a
        // later onStart cannot restart it.
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> glideAnimation) {
        // When transition returns true, it has displayed the resource through this target as its
        // ViewAdapter, so setResource is skipped and only the animation starts. A null transition,
        // or one that returns false, sets the resource directly.
        if (glideAnimation == null || !glideAnimation.transition(resource, this)) {
            setResourceAndAnimate(resource);
        } else {
            startAnimationIfNeeded(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The animation is stopped while the reference is still held; after the reset below,
        // onStop could no longer reach it.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceAndAnimate(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Deprecated
    public DrawableImageViewTarget3(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    /**
     * Sets the loaded resource on the view.
     *
     * @param resource the resource to set.
     */
    public abstract void setResource(@Nullable Z resource);
}
