/*
 * Helpers for view animation and Material shapes: fraction-windowed float and int interpolation,
 * view bounds and id lookups, alpha-layered canvas drawing, null-tolerant transition edits, and
 * corner-size conversion and blending between two ShapeAppearanceModels. interpolateShape holds
 * the end models outside its window, then hands a per-corner blender to interpolateShapes, which
 * picks a base model and replaces its four corners. That blender calls interpolateFloatClamped,
 * which calls lerp. saveLayerAlphaCompat writes the shared static tempRect on each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeUtils {

  private ShapeUtils() {}

  /**
   * Scratch rectangle overwritten by each saveLayerAlphaCompat call, so its contents mean
   * something only during that call.
   */
  private static final RectF tempRect = new RectF();

  /**
   * Fraction 0 gives startValue and 1 gives endValue; nothing clamps, so values outside 0..1
   * extrapolate.
   */
  public static float lerp(
      float startValue,
      float endValue,
      @FloatRange(from = 0.0, to = 1.0) float fraction) {
    return startValue + (fraction * (endValue - startValue));
  }

  /**
   * Maps fraction from the window startFraction..endFraction onto 0..1 and holds the end values
   * outside it; for 0 to 100 over 0.2..0.6, fraction 0.4 becomes 0.5 and yields 50.
   */
  public static float interpolateFloatClamped(
      float startVal,
      float endVal,
      @FloatRange(from = 0.0, to = 1.0) float startFraction,
      @FloatRange(from = 0.0, to = 1.0) float endFraction,
      @FloatRange(from = 0.0, to = 1.0) float fraction) {
    if (fraction < startFraction) {
      return startVal;
    }
    if (fraction > endFraction) {
      return endVal;
    }
    // A zero-width window with fraction sitting on it makes this 0/0, so the result is NaN.
    fraction = (fraction - startFraction) / (endFraction - startFraction);
    return lerp(startVal, endVal, fraction);
  }
  public static int interpolateIntClamped(
      int startVal,
      int endVal,
      @FloatRange(from = 0.0, to = 1.0) float startFraction,
      @FloatRange(from = 0.0, to = 1.0) float endFraction,
      @FloatRange(from = 0.0, to = 1.0) float fraction) {
    if (fraction < startFraction) {
      return startVal;
    }
    if (fraction > endFraction) {
      return endVal;
    }
    // The blend runs in float and the cast truncates toward zero, so 0 to 3 at local fraction 0.5
    // gives 1.
    fraction = (fraction - startFraction) / (endFraction - startFraction);
    return (int) lerp(startVal, endVal, fraction);
  }

  @NonNull
  public static <T> T firstNonNull(@Nullable T value, @NonNull T fallback) {
    return value != null ? value : fallback;
  }

  public static float area(@NonNull RectF rect) {
    return rect.width() * rect.height();
  }

  /**
   * The left, top, right and bottom used here are relative to the parent, not the screen.
   */
  public static Rect getViewRect(View v) {
    return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
  }

  public static RectF getViewBounds(View v) {
    return new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
  }

  /**
   * The origin comes from the on-screen location and the size from width and height, so the result
   * is in screen pixels.
   */
  public static RectF getScreenBounds(View v) {
    int[] loc = new int[2];
    v.getLocationOnScreen(loc);
    float left = loc[0];
    float top = loc[1];
    float right = left + v.getWidth();
    float bottom = top + v.getHeight();
    return new RectF(left, top, right, bottom);
  }

  /**
   * findViewById covers the view and its descendants; the ancestor walk runs only when that
   * misses.
   */
  public static View findViewInAncestors(View view, @IdRes int id) {
    View foundView;
    if ((foundView = view.findViewById(id)) != null) {
      return foundView;
    }
    return findAncestorById(view, id);
  }

  public static View findAncestorById(View view, @IdRes int id) {
    // The name is resolved only for the error message; getResourceName throws if id is not a known
    // resource.
    String targetIdResName = view.getResources().getResourceName(id);
    // Climbs while the parent is a View and stops when it is not, or is null.
    for (View curView = view; curView != null; curView = curView.getParent() instanceof View ? (View) curView.getParent() : null) {
      if (curView.getId() == id) {
        return curView;
      }
    }
    throw new IllegalArgumentException(targetIdResName + " is not a valid ancestor");
  }

  /**
   * Both gradient colors match, so the shader paints one color everywhere.
   */
  public static Shader createSolidShader(@ColorInt int color) {
    return new LinearGradient(0, 0, 0, 0, color, color, Shader.TileMode.CLAMP);
  }

  /**
   * Sizes are resolved against bounds, so a relative corner can resolve to zero on a zero-sized
   * rectangle.
   */
  private static boolean hasNonZeroCorners(ShapeAppearanceModel model, RectF bounds) {
    return model
        .getTopLeftCornerSize()
        .getCornerSize(bounds) != 0
        || model.getTopRightCornerSize().getCornerSize(bounds) != 0
        || model.getBottomRightCornerSize().getCornerSize(bounds) != 0
        || model
            .getBottomLeftCornerSize()
            .getCornerSize(bounds) != 0;
  }


  private static int saveLayerAlphaCompat(Canvas canvas, Rect bounds, int alpha) {
    tempRect.set(bounds);
    // Lollipop and newer take the RectF overload; older releases need the four-coordinate form
    // with ALL_SAVE_FLAG.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(tempRect, alpha);
    }
    return canvas.saveLayerAlpha(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, alpha, Canvas.ALL_SAVE_FLAG);
  }

  public interface CanvasOperation {

    void draw(Canvas canvas);
  }

  public static void drawLayerWithAlpha(Canvas canvas, Rect shapeBounds, float translationX, float translationY, float scale, int alpha, CanvasOperation operation) {
    // Alpha 0 or below draws nothing and saves nothing.
    if (alpha <= 0) {
      return;
    }
    int saveCount = canvas.save();
    canvas.translate(translationX, translationY);
    canvas.scale(scale, scale);

    // At 255 or above no layer is saved and operation draws straight onto the canvas; a saved
    // layer uses shapeBounds in the translated, scaled space and is popped by the same
    // restoreToCount.
    if (alpha < 255) {
      saveLayerAlphaCompat(canvas, shapeBounds, alpha);
    }
    operation.draw(canvas);
    canvas.restoreToCount(saveCount);
  }

  /**
   * A null transition is ignored, so optional transitions need no check at the call site.
   */
  public static void addTransitionSafe(TransitionSet transitionSet, @Nullable Transition transition) {
    if (transition != null) {
      transitionSet.addTransition(transition);
    }
  }

  public static void removeTransitionSafe(TransitionSet transitionSet, @Nullable Transition transition) {
    if (transition != null) {
      transitionSet.removeTransition(transition);
    }
  }

  /**
   * Rewrites each non-relative corner as a fraction of bounds height: absolute 16 on bounds 64
   * tall becomes 0.25, and a zero-height bounds gives an infinite or NaN fraction.
   */
  public static ShapeAppearanceModel relativeCorners(ShapeAppearanceModel shapeAppearanceModel, RectF bounds) {
    return shapeAppearanceModel.withTransformedCornerSizes(new ShapeAppearanceModel.CornerSizeUnaryOperator() {
      @Override
      @NonNull
      public CornerSize apply(@NonNull CornerSize cornerSize) {
        if (cornerSize instanceof RelativeCornerSize) {
          return cornerSize;
        }
        float percentage = cornerSize.getCornerSize(bounds) / bounds.height();
        return new RelativeCornerSize(percentage);
      }
    });
  }

  public interface ShapeInterpolator {

    @NonNull
    CornerSize apply(
        @NonNull CornerSize cornerSizeStart,
        @NonNull CornerSize cornerSizeEnd);
  }


  public static ShapeAppearanceModel interpolateShapes(
      ShapeAppearanceModel shapeAppearanceModelStart,
      ShapeAppearanceModel shapeAppearanceModelEnd,
      RectF bounds,
      ShapeInterpolator shapeInterpolator) {
    // The start model is the base when any of its four corner sizes is non-zero under bounds;
    // otherwise the end model is.
    ShapeAppearanceModel shapeAppearanceModel =
        hasNonZeroCorners(shapeAppearanceModelStart, bounds)
            ? shapeAppearanceModelStart
            : shapeAppearanceModelEnd;
    // Each corner pairs the same corner of start and end through shapeInterpolator; every other
    // setting comes from the chosen base.
    return shapeAppearanceModel
        .toBuilder()
        .setTopLeftCornerSize(shapeInterpolator.apply(shapeAppearanceModelStart.getTopLeftCornerSize(), shapeAppearanceModelEnd.getTopLeftCornerSize()))
        .setTopRightCornerSize(shapeInterpolator.apply(shapeAppearanceModelStart.getTopRightCornerSize(), shapeAppearanceModelEnd.getTopRightCornerSize()))
        .setBottomLeftCornerSize(
            shapeInterpolator.apply(
                shapeAppearanceModelStart.getBottomLeftCornerSize(), shapeAppearanceModelEnd.getBottomLeftCornerSize()))
        .setBottomRightCornerSize(
            shapeInterpolator.apply(
                shapeAppearanceModelStart.getBottomRightCornerSize(), shapeAppearanceModelEnd.getBottomRightCornerSize()))
        .build();
  }



  /**
   * Outside start..end one of the two models is returned unchanged; inside the window each corner
   * becomes an absolute size.
   */
  public static ShapeAppearanceModel interpolateShape(
      ShapeAppearanceModel shapeAppearanceModelStart,
      ShapeAppearanceModel shapeAppearanceModelEnd,
      RectF startBounds,
      RectF endBounds,
      @FloatRange(from = 0.0, to = 1.0) float start,
      @FloatRange(from = 0.0, to = 1.0) float end,
      @FloatRange(from = 0.0, to = 1.0) float fraction) {
    if (fraction < start) {
      return shapeAppearanceModelStart;
    } else if (fraction > end) {
      return shapeAppearanceModelEnd;
    }

    return interpolateShapes(
        shapeAppearanceModelStart,
        shapeAppearanceModelEnd,
        startBounds,
        new ShapeInterpolator() {
          @Override
          @NonNull
          public CornerSize apply(@NonNull CornerSize fromSize, @NonNull CornerSize toSize) {
            // Each side is resolved against its own bounds; e.g. 8 to 24 over window 0..1 at
            // fraction 0.25 gives 8 + 0.25 * 16 = 12.
            float fromValue = fromSize.getCornerSize(startBounds);
            float toValue = toSize.getCornerSize(endBounds);
            float newCornerSize = interpolateFloatClamped(fromValue, toValue, start, end, fraction);
            return new AbsoluteCornerSize(newCornerSize);
          }
        });
  }
}
