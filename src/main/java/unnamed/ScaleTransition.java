/*
 * Supplies Material visibility transitions that animate a view's scale evenly on both axes. Appear
 * and disappear each choose between two start/end scale pairs based on the reverse flag, which the
 * no-argument constructor sets to true. animationEnabled only turns off the disappear animation;
 * createAppear always returns an animator. All scale values can be changed through setters between
 * transitions.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class ScaleTransition implements VisibilityAnimatorProvider {

    /**
     * Scale that a non-reverse appear ends at and a reverse disappear starts from.
     */
    private float normalScale = 1.0f;

    /**
     * Scale used as a non-reverse appear's start and a reverse disappear's end.
     */
    private float enlargedScale = 1.1f;

    /**
     * Scale used as a reverse appear's start and a non-reverse disappear's end.
     */
    private float reducedScale = 0.8f;

    /**
     * Scale that a reverse appear ends at and a non-reverse disappear starts from.
     */
    private float defaultScale = 1.0f;

    /**
     * 是否反向动画
     */
    private boolean reverse;

    /**
     * 是否播放动画
     */
    private boolean animationEnabled = true;

    public ScaleTransition() {
        this(true);
    }

    public ScaleTransition(boolean reverse) {
        this.reverse = reverse;
    }

    @Nullable
    @Override
    public Animator createAppear(@NonNull ViewGroup container, @NonNull View view) {
        // With the defaults, reverse grows the view from 0.8 to 1.0; otherwise it settles from 1.1
        // down to 1.0.
        if (reverse) {
            return createScaleAnimator(view, reducedScale, defaultScale);
        }
        return createScaleAnimator(view, enlargedScale, normalScale);
    }

    @Nullable
    @Override
    public Animator createDisappear(@NonNull ViewGroup container, @NonNull View view) {

        // Returning null means the view disappears with no scale animation.
        if (!animationEnabled) {
            return null;
        }

        // With the defaults, reverse grows the view from 1.0 to 1.1; otherwise it shrinks from 1.0
        // to 0.8.
        if (reverse) {
            return createScaleAnimator(view, normalScale, enlargedScale);
        }
        return createScaleAnimator(view, defaultScale, reducedScale);
    }

    /**
     * 创建缩放动画
     */
    private static Animator createScaleAnimator(View view, float startScale, float endScale) {
        // X and Y get the same start and end values, so the view keeps its proportions while
        // scaling.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, endScale);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
    }

    public float getDefaultScale() {
        return defaultScale;
    }

    public float getReducedScale() {
        return reducedScale;
    }

    public float getEnlargedScale() {
        return enlargedScale;
    }

    public float getNormalScale() {
        return normalScale;
    }

    public boolean isReverse() {
        return reverse;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * 设置反向动画
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * 设置默认的缩放值
     */
    public void setDefaultScale(float defaultScale) {
        this.defaultScale = defaultScale;
    }

    /**
     * 设置缩小的缩放值
     */
    public void setReducedScale(float reducedScale) {
        this.reducedScale = reducedScale;
    }

    /**
     * 设置放大的缩放值
     */
    public void setEnlargedScale(float enlargedScale) {
        this.enlargedScale = enlargedScale;
    }

    /**
     * 设置普通动画的缩放值
     */
    public void setNormalScale(float normalScale) {
        this.normalScale = normalScale;
    }

    /**
     * 设置是否播放动画
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
