package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;

/**
 * <br/>
 * The scale transition between widget visibility state changed.<br/><br/>
 *
 * When the parameter {@code reverse} is false:<br/>
 *      - {@link #createAppear(ViewGroup, View)} -> from {@code maxScale} to {@code normalScale} <br/>
 *      - {@link #createDisappear(ViewGroup, View)} -> from {@code endScale} to {@code minScale} <br/><br/>
 *
 * When the parameter {@code reverse} is true (by default):<br/>
 *      - {@link #createAppear(ViewGroup, View)} -> from {@code minScale} to {@code endScale} <br/>
 *      - {@link #createDisappear(ViewGroup, View)} -> from {@code normalScale} to {@code maxScale} <br/><br/>
 *
 * Use {@link #setEndScale(float)} to set custom end scale.<br/><br/>
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScaleTransition3 implements VisibilityAnimatorProvider {
    /**
     * normalScale and endScale both default to 1. The no-arg constructor picks reverse = true even
     * though the field defaults to false.
     */
    private float normalScale = 1f;
    private float maxScale = 1.1f;
    private float minScale = 0.8f;

    private float endScale = 1f;
    private boolean reverse = false;
    private boolean enabled = true;


    /**
     * Scales X and Y in one animator so width and height stay in step.
     */
    static private Animator createScaleAnimator(View widget, float fromScale, float toScale) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale);
        return ObjectAnimator.ofPropertyValuesHolder(widget, scaleX, scaleY);
    }

    /**
     * The reverse form grows from minScale on appear and to maxScale on disappear, which with
     * defaults is 0.8 → 1 and 1 → 1.1.
     */
    public ScaleTransition3() {
        this(true);
    }

    public ScaleTransition3(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Appear always returns an animator, because enabled only gates disappear.
     */
    @Nullable
    @Override
    public Animator createAppear(@NonNull ViewGroup container, @NonNull View widget) {
        if (reverse) {
            return createScaleAnimator(widget, minScale, endScale);
        } else {
            return createScaleAnimator(widget, maxScale, normalScale);
        }
    }

    @Nullable
    @Override
    public Animator createDisappear(@NonNull ViewGroup container, @NonNull View widget) {
        // When disabled, no disappear animator is returned.
        if (!enabled) {
            return null;
        }

        if (reverse) {
            return createScaleAnimator(widget, normalScale, maxScale);
        } else {
            return createScaleAnimator(widget, endScale, minScale);
        }
    }


    public float getEndScale() {
        return endScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getNormalScale() {
        return normalScale;
    }

    public boolean isReverse() {
        return reverse;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setEndScale(float endScale) {
        this.endScale = endScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setNormalScale(float normalScale) {
        this.normalScale = normalScale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
