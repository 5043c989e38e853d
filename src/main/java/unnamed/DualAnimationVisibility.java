/*
 * Builds the animator for a view that appears or disappears. It asks the primary provider, and
 * then any secondary provider, for an appear or disappear animator and plays the non-null ones
 * together in one AnimatorSet. The primary provider is fixed at construction, while the secondary
 * one can be swapped or cleared at any time and is read anew on each call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;

/**
 * A {@link Visibility} {@link android.transition.Transition} that plays a primary animation and
 * an optional secondary animation together.
 *
 * @param <P> The {@link AnimatorProvider} type.
 */
@RequiresApi(21)
public abstract class DualAnimationVisibility<P extends VisibilityAnimatorProvider> extends Visibility {

    private final P primaryAnimation;

    @Nullable
    private VisibilityAnimatorProvider secondaryAnimation;

    public DualAnimationVisibility(
            P primaryAnimation, @Nullable VisibilityAnimatorProvider secondaryAnimation) {
        this.primaryAnimation = primaryAnimation;
        this.secondaryAnimation = secondaryAnimation;
        // Every transition starts with fast-out-slow-in easing; a later setInterpolator call
        // replaces it.
        setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
    }

    /**
     * If both providers return null, the set is empty, yet a non-null animator is still returned.
     */
    private Animator createAnimator(ViewGroup containerView, View animatingView, boolean isAppear) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        Animator animator =
                isAppear
                        ? primaryAnimation.createAppear(containerView, animatingView)
                        : primaryAnimation.createDisappear(containerView, animatingView);
        if (animator != null) {
            animators.add(animator);
        }
        if (secondaryAnimation != null) {
            animator =
                    isAppear
                            ? secondaryAnimation.createAppear(containerView, animatingView)
                            : secondaryAnimation.createDisappear(containerView, animatingView);
            if (animator != null) {
                animators.add(animator);
            }
        }
        // Use a play together strategy for default.
        AnimatorSetCompat.playTogether(animatorSet, animators);
        return animatorSet;
    }

    @NonNull
    public P getPrimaryAnimation() {
        return primaryAnimation;
    }

    @Nullable
    public VisibilityAnimatorProvider getSecondaryAnimation() {
        return secondaryAnimation;
    }

    /**
     * Takes effect from the next onAppear or onDisappear; null leaves only the primary animation.
     */
    public void setSecondaryAnimation(@Nullable VisibilityAnimatorProvider secondaryAnimation) {
        this.secondaryAnimation = secondaryAnimation;
    }

    // == {@link Visibility} ==

    @Override
    public Animator onAppear(
            ViewGroup sceneRoot,
            View view,
            TransitionValues startValues,
            TransitionValues endValues) {
        // Start and end values are ignored; only the scene root, the view and the direction reach
        // the providers.
        return createAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(
            ViewGroup sceneRoot,
            View view,
            TransitionValues startValues,
            TransitionValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }
}
