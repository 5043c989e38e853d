/*
 * Collects static helpers for view transitions: linear interpolation of numbers limited to a
 * sub-range of the progress fraction, morphing of Material ShapeAppearanceModel corner sizes,
 * layered canvas drawing with scale and alpha, and lookup of views and their bounds.
 * interpolateShape drives the shape path. It returns one of its inputs outside its fraction
 * window; inside, it builds a combiner from lerpInRange and passes it to morphShape, which asks
 * hasAnyCorner which model to base the result on. The canvas helpers share one static RectF as
 * scratch space.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

@RequiresApi(21)
public class ViewUtils {

    /**
     * morphShape calls combine once per corner, passing the start and end size of that corner.
     */
    public interface CornerSizeCombiner {
        @NonNull
        CornerSize combine(@NonNull CornerSize start, @NonNull CornerSize end);
    }

    private ViewUtils() {}

    /**
     * Calculates the area of the rectangle represented by a RectF.
     */
    public static float area(@NonNull RectF rect) {
        return rect.width() * rect.height();
    }

    /**
     * Returns the first non-null object passed to it.
     */
    @NonNull
    public static <T> T firstNonNull(@Nullable T first, @NonNull T second) {
        return first != null ? first : second;
    }

    /**
     * fraction 0 gives startValue and 1 gives endValue, with no clamping. Example: lerp(10, 20,
     * 0.25) = 10 + 0.25 × 10 = 12.5.
     */
    public static float lerp(float startValue, float endValue, @FloatRange(from = 0, to = 1) float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    /** Returns the value including the start remapped to the end for the current fraction. */
    public static float lerpInRange(
            float value,
            float delta,
            @FloatRange(from = 0, to = 1) float start,
            @FloatRange(from = 0, to = 1) float end,
            @FloatRange(from = 0, to = 1) float fraction) {
        // Before start the result is held at value, after end it is held at delta, and in between
        // the fraction is rescaled to 0..1. Example: start 0.2, end 0.6, fraction 0.4 gives
        // (0.4−0.2)/0.4 = 0.5, the midpoint. When start equals end and fraction equals both, the
        // division is 0/0 and yields NaN.
        if(fraction < start){
            return value;
        }else if(fraction > end){
            return delta;
        }
        return lerp(value, delta, (fraction - start)/(end - start));
    }

    public static int lerpIntInRange(
            int value,
            int delta,
            @FloatRange(from = 0, to = 1) float start,
            @FloatRange(from = 0, to = 1) float end,
            @FloatRange(from = 0, to = 1) float fraction) {

        // Same windowing as lerpInRange; the int cast then truncates toward zero. Example: 0 to 10
        // over 0..1 at fraction 0.55 gives 5.5, returned as 5.
        if(fraction < start){
            return value;
        }else if(fraction > end){
            return delta;
        }
        return (int) lerp(value, delta, (fraction - start)/(end - start));
    }

    public static ShapeAppearanceModel interpolateShape(
            ShapeAppearanceModel start,
            ShapeAppearanceModel end,
            RectF startBounds,
            RectF endBounds,
            @FloatRange(from = 0, to = 1) float startFraction,
            @FloatRange(from = 0, to = 1) float endFraction,
            @FloatRange(from = 0, to = 1) float fraction){

        // Outside startFraction..endFraction the input models come back unchanged. Inside, every corner becomes
        // an AbsoluteCornerSize, with the start corner taken with startBounds and the end corner
        // with endBounds.
        if (fraction < startFraction) {
            return start;
        }else if(fraction > endFraction){
            return end;
        }

        return morphShape(start, end, startBounds, new CornerSizeCombiner() {
            @NonNull
            @Override
            public CornerSize combine(@NonNull CornerSize start, @NonNull CornerSize end) {
                // Each corner's start size is measured against startBounds and its end size
                // against endBounds, then blended in absolute pixels. Example: 0 px to 20 px with
                // window 0..1 at fraction 0.5 gives a 10 px corner.
                return new AbsoluteCornerSize(lerpInRange(start.getCornerSize(startBounds),
                        end.getCornerSize(endBounds), startFraction, endFraction, fraction));
            }
        });
    }

    /**
     * Turns every non-relative corner into a fraction of the rect's height; relative corners pass
     * through unchanged. Example: a 16 px corner on a 200 px-tall rect becomes 0.08. A zero-height
     * rect makes the division by zero give a non-finite fraction.
     */
    public static ShapeAppearanceModel withRelativeCorners(ShapeAppearanceModel shapeAppearanceModel,
                                                           RectF rect){
        return shapeAppearanceModel.withTransformedCornerSizes(new ShapeAppearanceModel.CornerSizeUnaryOperator() {
            @NonNull
            @Override
            public CornerSize apply(@NonNull CornerSize cornerSize) {
                if (!(cornerSize instanceof RelativeCornerSize)) {
                    return new RelativeCornerSize(cornerSize.getCornerSize(rect) / rect.height());
                }
                return cornerSize;
            }
        });
    }

    public static ShapeAppearanceModel morphShape(
            ShapeAppearanceModel start,
            ShapeAppearanceModel end,
            RectF bounds,
            CornerSizeCombiner combiner){

        // base on the start shape if it has any non-zero corner, else on the end shape
        ShapeAppearanceModel base = hasAnyCorner(start, bounds) ? start : end;

        return base.toBuilder()
                .setTopLeftCornerSize(combiner.combine(start.getTopLeftCornerSize(), end.getTopLeftCornerSize()))
                .setTopRightCornerSize(combiner.combine(start.getTopRightCornerSize(), end.getTopRightCornerSize()))
                .setBottomLeftCornerSize(combiner.combine(start.getBottomLeftCornerSize(), end.getBottomLeftCornerSize()))
                .setBottomRightCornerSize(combiner.combine(start.getBottomRightCornerSize(), end.getBottomRightCornerSize()))
                .build();
    }

    /**
     * Checks the four corners against the given rect in turn and stops at the first non-zero size.
     */
    private static boolean hasAnyCorner(ShapeAppearanceModel shapeAppearanceModel, RectF rect){
        return shapeAppearanceModel.getTopLeftCornerSize().getCornerSize(rect) != 0.0f
                || shapeAppearanceModel.getTopRightCornerSize().getCornerSize(rect) != 0.0f
                || shapeAppearanceModel.getBottomRightCornerSize().getCornerSize(rect) != 0.0f
                || shapeAppearanceModel.getBottomLeftCornerSize().getCornerSize(rect) != 0.0f;
    }

    /**
     * Adds the transition to the passed in set if the transition is not null.
     */
    public static void addTransitionIfNotNull(TransitionSet set, @Nullable Transition transition) {
        // Lets callers pass optional transitions without checking them first.
        if (transition != null) {
            set.addTransition(transition);
        }
    }

    /**
     * Removes the transition from the passed in set if the transition is not null.
     */
    public static void removeTransitionIfNotNull(
            TransitionSet set, @Nullable Transition transition) {
        if (transition != null) {
            set.removeTransition(transition);
        }
    }

    /**
     * Uses the view's position inside its parent, not on screen.
     */
    public static RectF getViewRectF(View view){
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Shared by every saveLayerWithAlpha call to avoid allocating on each draw, so calls must come
     * from a single thread such as the UI thread.
     */
    private static final RectF scratchRect = new RectF();

    public static Rect getViewRect(View view){
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Returns the save count from saveLayerAlpha; drawScaledWithAlpha ignores it because
     * restoreToCount also pops this layer.
     */
    private static int saveLayerWithAlpha(Canvas canvas, Rect bounds, int alpha) {
        scratchRect.set(bounds);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(scratchRect, alpha);
        } else {
            return canvas.saveLayerAlpha(
                    scratchRect.left,
                    scratchRect.top,
                    scratchRect.right,
                    scratchRect.bottom,
                    alpha,
                    Canvas.ALL_SAVE_FLAG);
        }
    }

    /**
     * An alpha of 0 or below draws nothing. The translate and scale apply before the layer, so
     * bounds are taken in the translated, scaled space. An offscreen layer is made only for
     * partial alpha below 255. restoreToCount then undoes the translate, the scale and the layer
     * together.
     */
    public static void drawScaledWithAlpha(Canvas canvas, Rect bounds, float translateX, float translateY,
                                           float scale, int alpha, CanvasAction action) {
        if (alpha <= 0) {
            return;
        }

        int savedCount = canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);

        if (alpha < 255) {
            saveLayerWithAlpha(canvas, bounds, alpha);
        }

        action.draw(canvas);
        canvas.restoreToCount(savedCount);
    }

    public interface CanvasAction {
        void draw(Canvas canvas);
    }

    public static Shader createSolidShader(@ColorInt int color) {
        // A zero-length gradient with the same color at both ends paints a uniform fill of that
        // color.
        return new LinearGradient(0, 0, 0, 0, color, color, Shader.TileMode.CLAMP);
    }

    public static View findAncestorById(View view, @IdRes int ancestorId) {
        // The resource name is looked up before the loop, so the error message still has it once
        // view becomes null. An id unknown to the resources makes getResourceName throw instead.
        String identifier = view.getResources().getResourceName(ancestorId);
        // The walk starts at the view itself and climbs until the parent is not a View, such as
        // the view root.
        while (view != null) {
            if (view.getId() == ancestorId) {
                return view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalArgumentException(identifier + " is not a valid ancestor");
    }

    /**
     * Checks the view and its descendants first, then ancestors, and throws
     * IllegalArgumentException when neither search finds the id.
     */
    public static View findViewOrAncestor(View view, @IdRes int descendantId) {
        View foundView = view.findViewById(descendantId);
        if (foundView == null) {
            foundView = findAncestorById(view, descendantId);
        }
        return foundView;
    }

    /**
     * Example: a 200×50 view whose top-left is at screen (40, 100) gives RectF(40, 100, 240, 150).
     */
    public static RectF getRectOnScreen(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        return new RectF(x, y, x + view.getWidth(), y + view.getHeight());
    }
}
