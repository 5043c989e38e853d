/*
 * Fades each page by how far it is from the centre: a page at position 0 is fully opaque, a page
 * one whole page away drops to minAlpha, and a hidden page gets alpha 0.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class AlphaPageTransformer extends BasePageTransformer {
  private float minAlpha = 0.4f;

  public AlphaPageTransformer() {
  }

  public AlphaPageTransformer(float minAlpha) {
    this.setMinAlpha(minAlpha);
  }

  @Override public void transformHidden(View view, float position) {
    ViewCompat.setAlpha(view, 0);
  }

  @Override public void transformLeft(View view, float position) {
    // Example with minAlpha 0.4: position -0.5 gives 0.4 + 0.5 * 0.6 = 0.7.
    ViewCompat.setAlpha(view, minAlpha + (1 + position) * (1 - minAlpha));
  }

  @Override public void transformRight(View view, float position) {
    ViewCompat.setAlpha(view, minAlpha + (1 - position) * (1 - minAlpha));
  }

  public void setMinAlpha(float minAlpha) {
    // A value outside 0 to 1 is ignored, and the previous minAlpha stays in effect.
    if (minAlpha >= 0 && minAlpha <= 1) {
      this.minAlpha = minAlpha;
    }
  }
}
