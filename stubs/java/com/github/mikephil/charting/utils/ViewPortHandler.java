// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size, the content rectangle inside the offsets, and the horizontal zoom and pan. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float scaleX = 1f;
    private float transX;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
        clampTrans();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    /** Multiplies the horizontal zoom, keeping the pixel px (from the content's left) in place. */
    public void zoomX(float factor, float px) {
        float newScale = Math.max(1f, scaleX * factor);
        transX = px - (px - transX) * (newScale / scaleX);
        scaleX = newScale;
        clampTrans();
    }

    /** Pans by dx pixels within the zoomed content; returns the distance actually moved. */
    public float translateX(float dx) {
        float old = transX;
        transX += dx;
        clampTrans();
        return transX - old;
    }

    private void clampTrans() {
        float min = -(scaleX - 1f) * contentRect.width();
        transX = Math.max(min, Math.min(0f, transX));
    }
}
