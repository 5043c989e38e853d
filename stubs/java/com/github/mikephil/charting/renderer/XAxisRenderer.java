// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line, vertical grid lines and the labels from the axis formatter's
 * getAxisLabel at each label value in view. Subclasses may override drawLabel.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        RectF content = mViewPortHandler.getContentRect();
        float textHeight = mAxisLabelPaint.descent() - mAxisLabelPaint.ascent();
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        // Any position other than BOTTOM puts labels above the content, outside it; the library
        // also has both-sided and inside positions.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + offset : content.top - offset - textHeight;
        for (float v : mXAxis.mEntries) {
            float x = mTrans.xToPixel(v);
            if (x < content.left - 1 || x > content.right + 1) continue;
            drawLabel(c, mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x, y, new MPPointF(0.5f, 0f), 0f);
        }
    }

    /** Draws one label; anchor (0.5, 0) puts its top centre at (x, y). */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // angleDegrees is ignored, so labels are never rotated, unlike in the library's drawLabel.
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float height = mAxisLabelPaint.descent() - mAxisLabelPaint.ascent();
        c.drawText(formattedLabel, x - width * anchor.x, y - height * anchor.y - mAxisLabelPaint.ascent(), mAxisLabelPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getGridLineWidth()));
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (float v : mXAxis.mEntries) {
            float x = mTrans.xToPixel(v);
            if (x < content.left || x > content.right) continue;
            c.drawLine(x, content.top, x, content.bottom, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
        c.drawLine(content.left, y, content.right, y, mAxisLinePaint);
    }
}
