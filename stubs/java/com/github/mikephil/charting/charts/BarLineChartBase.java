// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and left/right y axes: offsets around the content from the label sizes,
 * grid lines, axis lines and labels, the data clipped to the content, horizontal zoom and drag.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Ignores which axis is asked for and always gives the left transformer; MPAndroidChart keeps
     * a separate transformer for the right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This flag, pinch zoom, grid background and borders are stored but never read in this stub;
     * MPAndroidChart uses them for scale gestures and for drawing the background and border.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Zooms x by scaleX around the pixel x; y is not zoomed. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY and y are ignored here; MPAndroidChart zooms both directions around the point (x,
        // y).
        mViewPortHandler.zoomX(scaleX, x - mViewPortHandler.getContentRect().left);
        postInvalidate();
    }

    /** Top of the left axis range. */
    public float getYChartMax() {
        // Reads the left axis only; MPAndroidChart returns the larger of the left and right axis
        // maxima.
        return mAxisLeft.mAxisMaximum;
    }

    /** Space added before the first and after the last x value. */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin() - getXPadding(), mData.getXMax() + getXPadding());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    protected boolean onDrag(float dx) {
        return dragEnabled && mViewPortHandler.translateX(dx) != 0f;
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getLabel(), set.getColor(0)});
            }
        }
        return entries;
    }

    private float maxLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        float max = 0f;
        for (float v : axis.mEntries) {
            max = Math.max(max, labelPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return max + Utils.convertDpToPixel(axis.getXOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mAxisLeft.computeEntries(mAxisLeft.getLabelCount());
        mAxisRight.computeEntries(mAxisRight.getLabelCount());
        mXAxis.computeEntries(Math.round(mXAxis.getLabelCount() * mViewPortHandler.getScaleX()));
        float minOffset = Utils.convertDpToPixel(10f);
        labelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        float xLabels = mXAxis.isEnabled() ? labelPaint.getFontSpacing() + Utils.convertDpToPixel(mXAxis.getYOffset()) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.restrainViewPort(
                mExtraLeft + minOffset + maxLabelWidth(mAxisLeft),
                mExtraTop + minOffset + (bottom ? 0f : xLabels),
                mExtraRight + minOffset + maxLabelWidth(mAxisRight),
                mExtraBottom + minOffset + (bottom ? xLabels : 0f) + getLegendHeight());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        RectF content = mViewPortHandler.getContentRect();

        drawYGrid(canvas, mAxisLeft, content);
        mXAxisRenderer.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(content);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxis(canvas, mAxisLeft, content, true);
        drawYAxis(canvas, mAxisRight, content, false);
        if (mRenderer != null) mRenderer.drawValues(canvas);
    }

    private void drawYGrid(Canvas canvas, YAxis axis, RectF content) {
        if (!axis.isEnabled()) return;
        axisPaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawGridLinesEnabled()) {
            axisPaint.setColor(axis.getGridColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
            axisPaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : axis.mEntries) {
                float y = mLeftAxisTransformer.yToPixel(v);
                canvas.drawLine(content.left, y, content.right, y, axisPaint);
            }
            axisPaint.setPathEffect(null);
        }
        if (axis.isDrawZeroLineEnabled()) {
            axisPaint.setColor(axis.getAxisLineColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getZeroLineWidth()));
            float y = mLeftAxisTransformer.yToPixel(0f);
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF content, boolean left) {
        if (!axis.isEnabled()) return;
        float x = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(axis.getAxisLineColor());
            axisPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
        }
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(axis.getXOffset());
        for (float v : axis.mEntries) {
            float y = mLeftAxisTransformer.yToPixel(v) - (labelPaint.ascent() + labelPaint.descent()) / 2f;
            canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), left ? x - gap : x + gap, y, labelPaint);
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }
}
