/*
 * Supplies four shared, stateless factories that turn a progress value p within the range a..z
 * into a FadeResult of two alpha values. Each alpha is either fixed at 255 or interpolated between
 * 0 and 255 by lerpIntInRange. forMode picks one factory from a fade mode and a direction.
 */
package unnamed;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

/**
 * Factories for {@link CubicBezierFactory}s that implements specific fade modes.
 */
@RequiresApi(VERSION_CODES.LOLLIPOP)
public class FadeModes {

    /**
     * The first alpha stays at 255 while the second rises from 0 to 255 over a..z; FADE_OUT
     * mirrors this, with the first alpha falling.
     */
    private static final CubicBezierFactory FADE_IN =
            new CubicBezierFactory() {
                @Override
                public FadeResult create(float p, float a, float z) {
                    return FadeResult.endOnTop(255, TransitionMath.lerpIntInRange(0, 255, a, z, p));
                }
            };

    private static final CubicBezierFactory FADE_OUT =
            new CubicBezierFactory() {
                @Override
                public FadeResult create(float p, float a, float z) {
                    return FadeResult.startOnTop(TransitionMath.lerpIntInRange(255, 0, a, z, p), 255);
                }
            };

    private static final CubicBezierFactory FADE_OUT_IN =
            new CubicBezierFactory() {
                @Override
                public FadeResult create(float p, float a, float z) {
                    return FadeResult.startOnTop(
                            TransitionMath.lerpIntInRange(255, 0, a, z, p), TransitionMath.lerpIntInRange(0, 255, a, z, p));
                }
            };

    private static final CubicBezierFactory FADE_THRESHOLD =
            new CubicBezierFactory() {
                @Override
                public FadeResult create(float p, float a, float z) {
                    // Splits the range at 35 percent: with a = 0 and z = 1, the first alpha falls
                    // over 0..0.35 and the second rises over 0.35..1.
                    float threshold = a + (z - a) * 0.35f;
                    return FadeResult.startOnTop(
                            TransitionMath.lerpIntInRange(255, 0, a, threshold, p),
                            TransitionMath.lerpIntInRange(0, 255, threshold, z, p));
                }
            };

    private FadeModes() {}

    /**
     * Modes 0 and 1 swap FADE_IN and FADE_OUT when forward is false. Modes 2 and 3 ignore
     * direction, and any other mode throws IllegalArgumentException.
     */
    public static CubicBezierFactory forMode(int fadeMode, boolean forward) {
        switch (fadeMode) {
            case 0: // in
                return forward ? FADE_IN : FADE_OUT;
            case 1: // out
                return forward ? FADE_OUT : FADE_IN;
            case 2: // cross
                return FADE_OUT_IN;
            case 3: // through
                return FADE_THRESHOLD;
            default:
                throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
        }
    }
}
