/*
 * Paints soft shadows for shape edges and corners from one base color at three alpha levels: a
 * vertical linear gradient for an edge strip and a radial gradient wedge for a corner.
 * setBaseColor derives the dark, medium and light colors that both draw methods read, and also
 * gives the fill paint the dark color. Both draw methods change the RectF they are given and write
 * into static color and stop arrays shared by every instance. They apply the given matrix only
 * between a canvas save and restore.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

/**
 * Draws shadows for the edges and corners of shapes, using linear gradients for edges and
 * radial gradient arcs for corners.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowRenderer {

    /**
     * Alpha values out of 255 for the dark, medium and light shadow colors.
     */
    private static final int DARK_ALPHA = 68;
    private static final int MEDIUM_ALPHA = 20;
    private static final int LIGHT_ALPHA = 0;

    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = {0f, .5f, 1f};
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = {0f, 0f, .5f, 1f};

    private final Path arcPath = new Path();
    private Paint clipPaint = new Paint();
    @NonNull
    private final Paint fillPaint = new Paint();

    @NonNull
    private final Paint radialPaint;

    @NonNull
    private final Paint linearPaint;

    private int darkColor;
    private int mediumColor;
    private int lightColor;

    public ShadowRenderer() {
        this(Color.BLACK);

    }

    /**
     * setBaseColor can run before radialPaint is assigned because it only touches fillPaint, which
     * the field initialiser has already created; linearPaint then copies radialPaint's dither flag
     * and fill style.
     */
    public ShadowRenderer(int shadowColor) {
        setBaseColor(shadowColor);
        clipPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    /** Draws the shadow for a corner as a radial gradient arc. */
    public void drawCornerShadow(
            @NonNull Canvas canvas,
            @Nullable Matrix transform,
            @NonNull RectF bounds,
            int offset,
            float startAngle,
            float sweepAngle) {

        // A negative sweep draws a filled wedge that darkens toward its rim; otherwise the shadow
        // spreads outward from the arc's edge and fades away from it.
        boolean fillInterior = sweepAngle < 0;
        Path shadowPath = arcPath;

        if (fillInterior) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = mediumColor;
            radialColors[3] = darkColor;
        } else {
            // Invert the oval and its bounds.
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();

            // The wedge path is built from the original bounds before they grow by offset on every
            // side, so it marks the shape that the clip later excludes.
            bounds.inset(-offset, -offset);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = mediumColor;
            radialColors[3] = lightColor;
        }

        float radius = bounds.width() / 2f;
        if (radius <= 0) {
            return;
        }
        // Worked example: bounds 40 wide give radius 20, and with offset 5 the inner stop is 1 -
        // 5/20 = 0.75 and the middle stop 0.875, so the gradient changes only within the outer
        // quarter of the radius.
        float innerRadius = 1f - (offset / radius);

        radialStops[1] = innerRadius;
        radialStops[2] = innerRadius + ((1 - innerRadius) / 2f);

        radialPaint.setShader(
                new RadialGradient(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        radialColors,
                        radialStops,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transform);
        if (!fillInterior) {
            // Clipping out the wedge keeps the gradient off the shape itself.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, clipPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    /** Draws the shadow for an edge as a linear gradient. */
    public void drawEdgeShadow(
            @NonNull Canvas canvas, @Nullable Matrix transform, @NonNull RectF bounds, int offset) {
        // Draw the shadows at the given offset from the original rectangle.
        bounds.bottom += offset;
        // In effect the top moves up by offset while the bottom stays put: top 10, bottom 20 and
        // offset 4 become 6 and 20.
        bounds.offset(0, -offset);

        linearColors[0] = lightColor;
        linearColors[1] = mediumColor;
        linearColors[2] = darkColor;
        linearPaint.setShader(
                new LinearGradient(
                        bounds.left,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        linearColors,
                        linearStops,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Keeps the RGB of shadowColor and replaces its alpha with the three levels above.
     */
    public void setBaseColor(int shadowColor) {
        darkColor = ColorUtils.setAlphaComponent(shadowColor, DARK_ALPHA);
        mediumColor = ColorUtils.setAlphaComponent(shadowColor, MEDIUM_ALPHA);
        lightColor = ColorUtils.setAlphaComponent(shadowColor, LIGHT_ALPHA);
        fillPaint.setColor(darkColor);
    }
}
