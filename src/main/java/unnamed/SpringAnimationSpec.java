/*
 * Visibility transition that passes a ScaleTransition3, built with the reversed flag, and a
 * FadeThroughProvider to the DualAnimationVisibility superclass; requires Lollipop.
 */
package unnamed;

import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;
import com.google.android.material.transition.platform.FadeThroughProvider;

@RequiresApi(VERSION_CODES.LOLLIPOP)
public final class SpringAnimationSpec extends DualAnimationVisibility<ScaleTransition3> {

  private static final float DAMPING_RATIO = 0.85F;

  /**
   * Kept only so that isReversed can report it.
   */
  private final boolean reversed;

  public SpringAnimationSpec(boolean reversed) {
    super(createSpring(reversed), createInterpolator());
    this.reversed = reversed;
  }

  private static ScaleTransition3 createSpring(boolean reversed) {
    ScaleTransition3 spring = new ScaleTransition3(reversed);
    // DAMPING_RATIO serves as both the maximum and the minimum scale, so both bounds are 0.85.
    spring.setMaxScale(DAMPING_RATIO);
    spring.setMinScale(DAMPING_RATIO);
    return spring;
  }

  private static VisibilityAnimatorProvider createInterpolator() {
    return new FadeThroughProvider();
  }

  public boolean isReversed() {
    return reversed;
  }
}
