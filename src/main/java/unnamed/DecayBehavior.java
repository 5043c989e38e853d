package unnamed;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class DecayBehavior extends DualAnimationVisibility<Curve> {
  private static final float decayRate = 0.92f;

  public DecayBehavior() {
    super(createCurve(), createConfig());
  }

  private static Curve createCurve() {
    return new Curve();
  }

  /**
   * The scale config starts disabled, with its minimum scale set to decayRate (0.92).
   */
  private static AnimatorProvider createConfig() {
    ScaleTransition3 scaleConfig = new ScaleTransition3();
    scaleConfig.setEnabled(false);
    scaleConfig.setMinScale(decayRate);
    return scaleConfig;
  }
}
