/*
 * Pairs a FadeProvider whose incoming fade finishes at 0.3 of the transition progress with a
 * ScaleTransition that has animation disabled and a reduced scale of 0.8, and passes them to the
 * base class in that order.
 */
package unnamed;

import com.google.android.material.transition.VisibilityAnimatorProvider;
import com.google.android.material.transition.FadeProvider;

public final class DefaultFadeConfig extends BaseVisibilityTransition<FadeProvider> {

    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 0.8f;

    public DefaultFadeConfig() {
        super(createScaleMotion(), createFadeMotion());
    }

    private static FadeProvider createScaleMotion() {
        FadeProvider scaleMotionSpec = new FadeProvider();
        scaleMotionSpec.setIncomingEndThreshold(MIN_SCALE);
        return scaleMotionSpec;
    }

    private static VisibilityAnimatorProvider createFadeMotion() {
        ScaleTransition materialFadeSpec = new ScaleTransition();
        materialFadeSpec.setAnimationEnabled(false);
        materialFadeSpec.setReducedScale(MAX_SCALE);
        return materialFadeSpec;
    }
}
