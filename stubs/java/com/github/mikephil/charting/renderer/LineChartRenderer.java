// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Lines through the entries (straight or horizontal bezier), the area down to the fill
 * formatter's position filled with the fill drawable or colour, and the point circles.
 */
public class LineChartRenderer extends DataRenderer {
    private final LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // The left axis transformer is always used; the library takes each data set's axis
        // dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (ILineDataSet iset : mChart.getLineData().getDataSets()) {
            int count = (int) Math.ceil(iset.getEntryCount() * mAnimator.getPhaseX());
            // Sets that are not a LineDataSet are skipped here; the library draws any
            // ILineDataSet.
            if (count == 0 || !(iset instanceof LineDataSet)) continue;
            LineDataSet set = (LineDataSet) iset;
            float[] xs = new float[count], ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = trans.xToPixel(e.getX());
                ys[i] = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                // With no fill formatter the area is filled down to y = 0, while the library falls
                // back to its default formatter, which picks the position from the data and axis
                // range.
                float fillY = trans.yToPixel(set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, mChart) : 0f);
                Path fill = new Path(path);
                fill.lineTo(xs[count - 1], fillY);
                fill.lineTo(xs[0], fillY);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    RectF r = mViewPortHandler.getContentRect();
                    int save = c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    drawable.draw(c);
                    c.restoreToCount(save);
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getFillColor());
                    mRenderPaint.setAlpha(85);
                    c.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            // The whole line takes the first colour; when a set has several colours, the library
            // colours each segment by its own entry.
            mRenderPaint.setColor(set.getColor(0));
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(xs[i], ys[i], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    // The hole radius is always half of the circle's and the hole is always white;
                    // the library has its own hole radius and hole colour settings.
                    c.drawCircle(xs[i], ys[i], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // The gap above the point is a fixed 6 dp; the library lifts value text by 1.75
                // times the circle radius.
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY()), trans.xToPixel(e.getX()),
                        trans.yToPixel(e.getY() * mAnimator.getPhaseY()) - Utils.convertDpToPixel(6f), mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX());
            if (e == null) continue;
            float x = trans.xToPixel(e.getX()), y = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
            high.setDraw(x, y);
            mHighlightPaint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getHighLightColor() : 0xFFBBBBBB);
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            c.drawLine(x, content.top, x, content.bottom, mHighlightPaint);
            c.drawLine(content.left, y, content.right, y, mHighlightPaint);
        }
    }
}
