/*
 * Holds the transition factory for one resource type and lets subclasses set it through chained
 * calls that return the concrete subclass. fadeIn, transition and dontTransition each build a
 * factory and pass it to transform, which stores it and returns this object. clone makes a shallow
 * copy, so setting a factory on the copy leaves the source unchanged.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.util.Preconditions;

/**
 * Cloneable, fluent holder of the transition factory used for the transcoded resource type.
 *
 * @param <CHILD> The implementing subclass.
 * @param <TranscodeType> The resource type the transition applies to.
 */
public abstract class BaseRequestOptions<
    CHILD extends BaseRequestOptions<CHILD, TranscodeType>, TranscodeType>
    implements Cloneable {

  /**
   * Defaults to the no-op factory, so no animation runs unless a setter is called.
   */
  private TransitionFactory<? super TranscodeType> transformation =
      NoTransition.<TranscodeType>getFactory();

  @Override
  @SuppressWarnings("unchecked")
  public final CHILD clone() {
    try {
      return (CHILD) super.clone();
    } catch (CloneNotSupportedException e) {
      // Not reached while the class implements Cloneable; rethrown unchecked so clone declares no
      // checked exception.
      throw new RuntimeException(e);
    }
  }

  /**
   * Resets the transition factory to the default no-op one.
   *
   * @return This options object.
   */
  @NonNull
  public final CHILD dontTransition() {
    return transform(NoTransition.<TranscodeType>getFactory());
  }

  public final TransitionFactory<? super TranscodeType> getTransformation() {
    return transformation;
  }

  @NonNull
  public final CHILD fadeIn(final int duration) {
    return transition(
        new ViewPropertyTransition.Animator() {
          @Override
          public void animate(View view) {
            // Alpha is reset to 0 each time, then reaches 1 after duration milliseconds; a
            // duration of 300 gives a 0.3 s fade.
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration);
          }
        });
  }

  @NonNull
  public final CHILD transform(@NonNull TransitionFactory<? super TranscodeType> transformation) {
    // Null is rejected here, so getTransformation never returns null.
    this.transformation = Preconditions.checkNotNull(transformation);
    return self();
  }

  @NonNull
  public final CHILD transition(@NonNull ViewPropertyTransition.Animator animator) {
    return transform(new ViewPropertyAnimationFactory<TranscodeType>(animator));
  }

  @SuppressWarnings("unchecked")
  private CHILD self() {
    return (CHILD) this;
  }
}
