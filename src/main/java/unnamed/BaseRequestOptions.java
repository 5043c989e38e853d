package unnamed;

import androidx.annotation.NonNull;

/**
 * Cloneable, fluent holder of the transition factory used for the transcoded resource type.
 *
 * @param <CHILD> The implementing subclass.
 * @param <TranscodeType> The resource type the transition applies to.
 */
public abstract class BaseRequestOptions<
    CHILD extends BaseRequestOptions<CHILD, TranscodeType>, TranscodeType>
    implements Cloneable {

  private TransitionFactory<? super TranscodeType> transformation =
      NoTransition.<TranscodeType>get();

  /**
   * Shallow copy: the clone shares the current transition factory until either side calls
   * transform. The catch cannot run, because this class implements Cloneable.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final CHILD clone() {
    try {
      return (CHILD) super.clone();
    } catch (CloneNotSupportedException e) {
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
    return transform(NoTransition.<TranscodeType>get());
  }

  public final TransitionFactory<? super TranscodeType> getTransformation() {
    return transformation;
  }

  @NonNull
  public final CHILD fadeIn(int duration) {
    return transform(new ViewFadeTransition<TranscodeType>(duration));
  }

  @NonNull
  public final CHILD transform(@NonNull TransitionFactory<? super TranscodeType> transformation) {
    this.transformation = Preconditions2.checkNotNull(transformation);
    return self();
  }

  @NonNull
  public final CHILD transition(@NonNull ViewTransition.Animator animator) {
    return transform(new AnimatorTransition<TranscodeType>(animator));
  }

  /**
   * Unchecked cast. It is valid only while each subclass passes itself as CHILD.
   */
  @SuppressWarnings("unchecked")
  private CHILD self() {
    return (CHILD) this;
  }
}
