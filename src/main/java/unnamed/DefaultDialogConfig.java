/*
 * Pairs a FadeThroughProvider as the style with a ScaleTransition as the animator and hands both
 * to the visibility transition base class. Each constructor call creates a fresh pair.
 */
package unnamed;

import com.google.android.material.transition.VisibilityAnimatorProvider;
import com.google.android.material.transition.FadeThroughProvider;

/**
 * <br/>
 * The default implementation provides a simple style-animation combination.
 */
public final class DefaultDialogConfig extends BaseVisibilityTransition<FadeThroughProvider> {

    private final static float scaleFactor = 0.92f;

    private static FadeThroughProvider createDefaultStyle() {
        return new FadeThroughProvider();
    }

    private static VisibilityAnimatorProvider createDefaultAnimator() {
        ScaleTransition animator = new ScaleTransition();
        // The animator is built with its animation flag turned off and its reduced scale set to
        // 0.92.
        animator.setAnimationEnabled(false);
        animator.setReducedScale(scaleFactor);
        return animator;
    }

    public DefaultDialogConfig() {
        super(createDefaultStyle(), createDefaultAnimator());
    }

}
