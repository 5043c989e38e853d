/*
 * Plays a caller-supplied Android Animation on the target view whenever a resource arrives; the
 * factory builds a fresh Animation from the view's Context on each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import com.bumptech.glide.request.transition.Transition;

public class AnimationTransition<R> implements Transition<R> {

  private final AnimationFactory animationFactory;

  public AnimationTransition(AnimationFactory animationFactory) {
    this.animationFactory = animationFactory;
  }

  @Override
  public boolean transition(R current, ViewAdapter adapter) {
    View view = adapter.getView();
    if (view != null) {
      // Stops any animation still running so the new one starts from its beginning.
      view.clearAnimation();
      view.startAnimation(animationFactory.createAnimation(view.getContext()));
    }

    // Under Glide's Transition contract, false tells the caller this transition did not set the
    // resource on the view, so the caller must set it.
    return false;
  }


  public interface AnimationFactory {

    Animation createAnimation(Context context);
  }
}
