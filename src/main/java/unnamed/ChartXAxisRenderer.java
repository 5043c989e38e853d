/*
 * Splits each x-axis label into pieces of four characters and has the base renderer draw them
 * stacked, one font line apart.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer of the home and report line charts: a label longer than four characters is
 * drawn as lines of four characters, one under the other (the charts keep 20dp below the axis).
 */
public class ChartXAxisRenderer extends XAxisRenderer {

    private static final int LINE_CHARS = 4;

    public ChartXAxisRenderer(Activity activity, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Font spacing includes the paint's line gap, so the stacked pieces do not overlap.
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        // A 10-character label draws characters 0–3 at y, 4–7 one line lower and 8–9 two lines
        // lower. A label of four characters or fewer is drawn once, and an empty label is not
        // drawn at all.
        for (int start = 0, line = 0; start < formattedLabel.length(); start += LINE_CHARS, line++) {
            String part = formattedLabel.substring(start, Math.min(formattedLabel.length(), start + LINE_CHARS));
            super.drawLabel(c, part, x, y + line * lineHeight, anchor, angleDegrees);
        }
    }
}
