/*
 * Builds an API 21+ visibility transition whose primary animator is a FadeThroughProvider and
 * whose secondary animator is a ScaleTransition3. The ScaleTransition3 is created with
 * setEnabled(false) and a minimum scale of 0.92.
 */
package unnamed;

import androidx.annotation.RequiresApi;
import com.google.android.material.transition.platform.VisibilityAnimatorProvider;
import com.google.android.material.transition.platform.FadeThroughProvider;

@RequiresApi(21)
public final class DecayBehavior extends DualAnimationVisibility<FadeThroughProvider> {
  private static final float decayRate = 0.92f;

  public DecayBehavior() {
    super(createCurve(), createConfig());
  }

  private static FadeThroughProvider createCurve() {
    return new FadeThroughProvider();
  }

  private static VisibilityAnimatorProvider createConfig() {
    ScaleTransition3 scaleConfig = new ScaleTransition3();
    scaleConfig.setEnabled(false);
    scaleConfig.setMinScale(decayRate);
    return scaleConfig;
  }
}
