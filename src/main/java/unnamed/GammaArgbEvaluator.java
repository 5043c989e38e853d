/*
 * Blends two ARGB colours for property animations through one shared, stateless instance. Each
 * channel is unpacked and scaled to 0..1, and the colour channels are raised to the power 2.2.
 * They are then blended by fraction, raised back by 1/2.2, rounded and repacked.
 */
package unnamed;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/**
 * TypeEvaluator for interpolating two colors in gamma-2.2 space.
 */
public class GammaArgbEvaluator implements TypeEvaluator<Integer> {

    private static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @NonNull
    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    @NonNull
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        float startA = ((startValue >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow(((startValue) & 0xff) / 255.0f, 2.2);

        float endA = ((endValue >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow(((endValue) & 0xff) / 255.0f, 2.2);

        // Color channels interpolate in gamma 2.2 space, not linear space; alpha interpolates linearly.
        float a = startA + fraction * (endA - startA);
        // Example: black to white at fraction 0.5 gives 0.5^(1/2.2) ≈ 0.73, times 255 ≈ 186 per
        // channel, brighter than the 128 a plain byte blend would give.
        float r = (float) Math.pow(startR + fraction * (endR - startR), 1 / 2.2) * 255.0f;
        float g = (float) Math.pow(startG + fraction * (endG - startG), 1 / 2.2) * 255.0f;
        float b = (float) Math.pow(startB + fraction * (endB - startB), 1 / 2.2) * 255.0f;
        // Alpha 255 shifted left by 24 sets the sign bit, which is fine because the Integer is
        // read as packed bits.
        return (Math.round(a * 255) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) |
                Math.round(b);
    }
}
