/*
 * Builds a Visibility transition whose appear and disappear animators come from a required primary
 * provider and an optional secondary provider that can be replaced at any time. onAppear and
 * onDisappear both go through one private builder, which asks each present provider for an
 * animator and plays the non-null ones together in a single AnimatorSet. The constructor also
 * gives the transition a fast-out-slow-in interpolator by default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.transition.VisibilityAnimatorProvider;

/**
 * 基础可见性过渡动画类
 * 用于处理视图显示和隐藏时的动画效果
 * @param <P> 主要动画提供者类型,必须继承自AnimatorProvider2
 */
public abstract class BaseVisibilityTransition<P extends VisibilityAnimatorProvider> extends Visibility {

    // 主要动画提供者
    private final P primaryProvider;
    // 次要动画提供者(可选)
    @Nullable
    private VisibilityAnimatorProvider secondaryProvider;

    /**
     * 构造函数
     * 
     * @param primaryProvider   主要动画提供者
     * @param secondaryProvider 次要动画提供者(可为null)
     */
    public BaseVisibilityTransition(P primaryProvider, @Nullable VisibilityAnimatorProvider secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        // The default interpolator is set here, and callers can still replace it after
        // construction.
        setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
    }

    /**
     * 创建动画
     * @param sceneRoot 场景根视图
     * @param view 要应用动画的视图
     * @param appearing true表示显示动画,false表示隐藏动画
     * @return 返回组合的Animator
     */
    private Animator createAnimator(ViewGroup sceneRoot, View view, boolean appearing) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // The appearing flag picks which provider method runs, so one builder serves both
        // directions.
        Animator primaryAnimator = appearing
                ? primaryProvider.createAppear(sceneRoot, view)
                : primaryProvider.createDisappear(sceneRoot, view);
        // Null animators are skipped so that playTogether receives only real animators.
        if (primaryAnimator != null) {
            animators.add(primaryAnimator);
        }
        // The secondary provider is read each time an animator is built, so a value passed to
        // setSecondaryProvider affects every later transition.
        if (secondaryProvider != null) {
            Animator secondaryAnimator = appearing
                    ? secondaryProvider.createAppear(sceneRoot, view)
                    : secondaryProvider.createDisappear(sceneRoot, view);
            if (secondaryAnimator != null) {
                animators.add(secondaryAnimator);
            }
        }
        // A set is returned even when both providers give null; it then plays an empty list.
        AnimatorSetCompat.playTogether(animatorSet, animators);
        return animatorSet;
    }

    @NonNull
    public P getPrimaryProvider() {
        return primaryProvider;
    }

    @Nullable
    public VisibilityAnimatorProvider getSecondaryProvider() {
        return secondaryProvider;
    }

    /**
     * Passing null drops the secondary animation, and later transitions use only the primary
     * provider's animator.
     */
    public void setSecondaryProvider(@Nullable VisibilityAnimatorProvider secondaryProvider) {
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * 重写父类方法,实现显示动画
     */
    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // The captured start and end values are not used; the animation depends only on the scene
        // root and the view.
        return createAnimator(sceneRoot, view, true);
    }

    /**
     * 重写父类方法,实现隐藏动画
     */
    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }
}
