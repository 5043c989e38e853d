/*
 * Draws a corner as one straight segment on a Material ShapePath, from (0, radius*angle) to the
 * point interpolation degrees round that same circle.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.ShapePath;

public class ArcCornerTreatment extends ShapeRenderer {

  public float angle = -1f;

  public ArcCornerTreatment() {}

  @Deprecated
  public ArcCornerTreatment(float angle) {
    this.angle = angle;
  }

  @Override
  public void drawAt(@NonNull ShapePath shapePath, float interpolation, float radius, float angle) {
    shapePath.reset(0, radius * angle, 180, 180 - interpolation);
    // sin(90 - x) is cos x, so interpolation 90 ends the line at (radius*angle, 0).
    final double sin = Math.sin(Math.toRadians(interpolation));
    final double sin1 = Math.sin(Math.toRadians(90 - interpolation));
    shapePath.lineTo(
        (float) (sin * angle * radius),
        (float) (sin1 * angle * radius));
  }
}
