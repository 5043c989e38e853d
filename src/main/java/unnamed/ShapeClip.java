/*
 * Keeps a shape morphed between two ShapeAppearanceModels and turns it into clip paths for a
 * canvas. updateShape must run before clip, because it fills the reused paths that clip reads. The
 * morphed shape is laid out once at middlePos and once at bPos, and clipping covers the union of
 * both.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.transition.MaterialContainerTransform;

public class ShapeClip {

  private ShapeAppearanceModel morphedShape;

  private final Path combinedPath = new Path();
  private final Path leftPath = new Path();
  private final Path rightPath = new Path();

  private final ShapeAppearancePathProvider pathBuilder = new ShapeAppearancePathProvider();

  public void clip(Canvas canvas) {
    // From M on, a single pre-combined path is clipped; older versions clip the left path and then
    // union the right path into the clip region.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      canvas.clipPath(combinedPath);
    }
    else {
      canvas.clipPath(leftPath);
      canvas.clipPath(rightPath, Region.Op.UNION);
    }
  }

  public void updateShape(float progress,
    ShapeAppearanceModel a,
    ShapeAppearanceModel b,
    RectF aPos,
    RectF middlePos,
    RectF bPos,
    MaterialContainerTransform.ProgressThresholds shapeProgress) {

    morphedShape = ShapeUtils.interpolateShape(a, b, aPos, bPos, shapeProgress.getStart(), shapeProgress.getEnd(), progress);

    pathBuilder.calculatePath(morphedShape, 1f, middlePos, leftPath);
    pathBuilder.calculatePath(morphedShape, 1f, bPos, rightPath);
    // combinedPath is built only from M on, so below M getCombinedPath returns an empty path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      combinedPath.op(leftPath, rightPath, Path.Op.UNION);
    }
  }

  public ShapeAppearanceModel getMorphedShape() {
    return morphedShape;
  }

  public Path getCombinedPath() {
    return combinedPath;
  }

}
