// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart views: holds the data, draws the no-data text or the chart, the legend and
 * the marker of the selected value. A tap selects the value under it (or clears the selection) and
 * tells the selection listener; a drag is handed to onDrag and reported as a translate gesture.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    /**
     * Held and settable but never drawn in this stub; MPAndroidChart draws the description text on
     * the chart.
     */
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFF000000;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator = new ChartAnimator(a -> postInvalidate());
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what depends on the data (axis ranges). */
    public abstract void notifyDataSetChanged();

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selects h (null clears) and tells the selection listener. */
    public void highlightValue(Highlight h) {
        // Always tells the selection listener; in MPAndroidChart, highlightValue(Highlight) alone
        // does not call the listener, while taps and highlightValue(h, true) do.
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            mIndicesToHighlight = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (selectionListener != null) selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** The value under the touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Moves the content by dx; returns true if it moved. */
    protected boolean onDrag(float dx) {
        return false;
    }

    /** Draws the data, axes and whatever the chart type has; called only when there is data. */
    protected abstract void drawChart(Canvas canvas);

    /** Legend entries as label and colour pairs. */
    protected abstract List<Object[]> getLegendEntries();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(noDataTextColor);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, p);
            return;
        }
        drawChart(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e == null) continue;
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
            }
        }
    }

    private List<float[]> legendRows(List<Object[]> entries, float maxWidth) {
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float gap = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        List<float[]> rows = new ArrayList<>();
        float rowWidth = 0;
        int rowStart = 0;
        for (int i = 0; i < entries.size(); i++) {
            float w = form + gap + mLegendPaint.measureText((String) entries.get(i)[0]);
            if (mLegend.isWordWrapEnabled() && i > rowStart && rowWidth + space + w > maxWidth) {
                rows.add(new float[]{rowStart, i, rowWidth});
                rowStart = i;
                rowWidth = 0;
            }
            rowWidth += (i > rowStart ? space : 0) + w;
        }
        if (rowStart < entries.size()) rows.add(new float[]{rowStart, entries.size(), rowWidth});
        return rows;
    }

    /** Height the legend takes below the chart. */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mData == null) return 0;
        mLegendPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        int rows = legendRows(getLegendEntries(), getWidth()).size();
        float line = mLegendPaint.getFontSpacing() + Utils.convertDpToPixel(mLegend.getYEntrySpace());
        return rows * line + Utils.convertDpToPixel(mLegend.getYOffset());
    }

    private void drawLegend(Canvas canvas) {
        List<Object[]> entries = getLegendEntries();
        mLegendPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float gap = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float line = mLegendPaint.getFontSpacing() + Utils.convertDpToPixel(mLegend.getYEntrySpace());
        List<float[]> rows = legendRows(entries, getWidth());
        float y = getHeight() - Utils.convertDpToPixel(mLegend.getYOffset()) - rows.size() * line;
        for (float[] row : rows) {
            float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? (getWidth() - row[2]) / 2f
                    : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - row[2] : 0;
            float baseline = y - mLegendPaint.ascent();
            for (int i = (int) row[0]; i < (int) row[1]; i++) {
                mLegendPaint.setColor((Integer) entries.get(i)[1]);
                float top = y + (line - form) / 2f;
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2, top + form / 2, form / 2, mLegendPaint);
                } else if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    canvas.drawRect(x, top, x + form, top + form, mLegendPaint);
                }
                x += form + gap;
                String label = (String) entries.get(i)[0];
                mLegendPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, baseline, mLegendPaint);
                x += mLegendPaint.measureText(label) + space;
            }
            y += line;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        // Handles one pointer only: there is no pinch zoom, double-tap zoom or fling here, which
        // MPAndroidChart's touch listener provides for bar and line charts.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    if (onDrag(dx)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (gestureListener != null) gestureListener.onChartTranslate(event, dx, dy);
                        invalidate();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                    if (highlightPerTap) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        boolean same = h != null && mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]);
                        highlightValue(same ? null : h);
                    }
                }
                if (gestureListener != null) gestureListener.onChartGestureEnd(event,
                        dragging ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
