// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices clockwise from the top, sized by value; the selected slice sticks out. A hole in the
 * centre shows the centre text. A tap on a slice selects it, with the slice index as highlight x.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float holeRadius = 50f;
    private int entryLabelColor = 0xFFFFFFFF;
    private float entryLabelTextSize = 13f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /**
     * The percentage is only stored, and nothing here draws the translucent ring that the library
     * draws around the hole.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * Only stored: this stub has no touch rotation, while the library turns the pie by dragging
     * when this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            entries.add(new Object[]{set.getEntryForIndex(i).getLabel(), set.getColor(i)});
        }
        return entries;
    }

    private int selectedIndex() {
        return mIndicesToHighlight == null ? -1 : (int) mIndicesToHighlight[0].getX();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float shift = Utils.convertDpToPixel(12f);
        RectF box = new RectF(mExtraLeft, mExtraTop, getWidth() - mExtraRight, getHeight() - mExtraBottom - getLegendHeight());
        centerX = box.centerX();
        centerY = box.centerY();
        radius = Math.max(0f, Math.min(box.width(), box.height()) / 2f - shift);
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        if (total <= 0) return;
        float angle = 270f;
        int selected = selectedIndex();
        float holeR = drawHole ? radius * holeRadius / 100f : 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f * mAnimator.getPhaseY();
            float r = i == selected ? radius + shift : radius;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float labelR = (r + holeR) / 2f;
            float lx = centerX + (float) Math.cos(mid) * labelR, ly = centerY + (float) Math.sin(mid) * labelR;
            if (i == selected) {
                mIndicesToHighlight[0].setDraw(lx, ly);
            }
            if (set.isDrawValuesEnabled()) {
                textPaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getPieLabel(e.getValue(), e), lx, ly, textPaint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setTextSize(Utils.convertDpToPixel(entryLabelTextSize));
                textPaint.setColor(entryLabelColor);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), lx, ly + textPaint.getFontSpacing(), textPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeR, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(Utils.convertDpToPixel(centerTextSize));
            // Centre text is always black here, whereas the library takes its colour from
            // setCenterTextColor, which defaults to black.
            textPaint.setColor(0xFF000000);
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = (int) Math.max(1f, (drawHole ? holeR : radius) * 2f * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int save = canvas.save();
            canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - centerX, dy = y - centerY;
        float total = mData.getYValueSum();
        if (Math.hypot(dx, dy) > radius || total <= 0) return null;
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        int index = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}
