/*
 * Builds bitmap request options whose transition is made for Drawables and then wrapped so it
 * applies to Bitmaps. The static factories create a fresh instance and call the matching instance
 * method. Every cross-fade and transition variant ends in drawableTransform, which wraps its
 * argument in a BitmapResourceBuilder before passing it to setTransition.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class BitmapOptions extends BaseRequestOptions<BitmapOptions, Bitmap> {
    /**
     * Unlike the other factories, this one passes the builder to setTransition directly, without
     * the Bitmap wrapper, because it already targets Bitmap.
     */
    @NonNull
    public static BitmapOptions transform(@NonNull ResourceBuilder<Bitmap> transformations) {
        return new BitmapOptions().setTransition(transformations);
    }

    
    @NonNull
    public static BitmapOptions defaultCrossFade() {
        return new BitmapOptions().crossFade();
    }

    @NonNull
    public static BitmapOptions crossFadeDuration(int duration) {
        return new BitmapOptions().crossFade(duration);
    }

    @NonNull
    public static BitmapOptions crossFadeFactory(@NonNull TransitionFactory.TransitionBuilder factory) {
        return new BitmapOptions().crossFade(factory);
    }

    @NonNull
    public static BitmapOptions withTransitionFactory(@NonNull TransitionFactory transition) {
        return new BitmapOptions().transition(transition);
        
    }

    @NonNull
    public static BitmapOptions withDrawableTransform(@NonNull ResourceBuilder<Drawable> transitionFactory) {
        return new BitmapOptions().drawableTransform(transitionFactory);
    }

    /**
     * Uses a TransitionBuilder built with no arguments, so its default duration applies.
     */
    @NonNull
    public BitmapOptions crossFade() {
        return crossFade(new TransitionFactory.TransitionBuilder());
    }

    @NonNull
    public BitmapOptions crossFade(int duration) {
        return crossFade(new TransitionFactory.TransitionBuilder(duration));
    }

    /**
     * Builds the Drawable transition now, so later changes to the builder do not affect these
     * options.
     */
    @NonNull
    public BitmapOptions crossFade(@NonNull TransitionFactory.TransitionBuilder factory) {
        return drawableTransform(factory.build());
    }

    @NonNull
    public BitmapOptions transition(@NonNull TransitionFactory transitionFactory) {
        return drawableTransform(transitionFactory);
    }

    /**
     * The wrapper lets a Drawable transition serve a Bitmap request; the return value is the
     * result of setTransition, which allows chaining.
     */
    @NonNull
    public BitmapOptions drawableTransform(@NonNull ResourceBuilder<Drawable> transitionFactory) {
        return setTransition(new BitmapResourceBuilder(transitionFactory));
    }
}
