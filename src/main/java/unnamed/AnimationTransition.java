package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements Transition2<R> {

  private final AnimationFactory animationFactory;

  public AnimationTransition(AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public boolean transition(R current, TransitionAdapter adapter) {
    View view = adapter.getView();
    // When the adapter has no view, there is nothing to animate.
    if (view != null) {
      // Clearing first stops any running animation so the new one starts from its beginning.
      view.clearAnimation();
      view.startAnimation(animationFactory.createAnimation(view.getContext()));
    }

    return false;
  }


  public interface AnimationFactory {

    Animation createAnimation(Context context);
  }
}
