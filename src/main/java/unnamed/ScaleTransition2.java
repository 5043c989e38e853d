/*
 * Builds a visibility transition from two providers handed to the base constructor. The first is a
 * ScaleTransition created with the enabled flag, with its enlarged and reduced scales both set to
 * 0.85. The second is a FadeThroughProvider. The flag is also kept for isEnabled.
 */
package unnamed;

import com.google.android.material.transition.VisibilityAnimatorProvider;
import com.google.android.material.transition.FadeThroughProvider;

public final class ScaleTransition2 extends BaseVisibilityTransition<ScaleTransition> {

    private static final float SCALE_FACTOR = 0.85f;

    private final boolean enabled;

    private static ScaleTransition createAnimator(boolean enabled) {
        ScaleTransition animator = new ScaleTransition(enabled);
        animator.setEnlargedScale(SCALE_FACTOR);
        animator.setReducedScale(SCALE_FACTOR);
        return animator;
    }

    private static VisibilityAnimatorProvider createInterpolator() {
        return new FadeThroughProvider();
    }

    public ScaleTransition2(boolean enabled) {
        super(createAnimator(enabled), createInterpolator());
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
