// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to pixels in the content rectangle, with the zoom and pan applied to x. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float deltaX = 1f;
    private float yMin;
    private float deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xMin = xChartMin;
        // A zero delta is taken as 1 here, while MPAndroidChart's Transformer sets that axis's
        // scale to 0.
        this.deltaX = deltaX == 0 ? 1f : deltaX;
        this.deltaY = deltaY == 0 ? 1f : deltaY;
        this.yMin = yChartMin;
    }

    public float xToPixel(float x) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / deltaX * c.width() * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    }

    public float yToPixel(float y) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / deltaY * c.height();
    }

    public float pixelToX(float px) {
        RectF c = viewPortHandler.getContentRect();
        return xMin + (px - c.left - viewPortHandler.getTransX()) / (c.width() * viewPortHandler.getScaleX()) * deltaX;
    }

    /** Turns a value rectangle into pixels, with top and bottom scaled by the animation phase. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        float left = xToPixel(r.left), right = xToPixel(r.right);
        float top = yToPixel(r.top * phaseY), bottom = yToPixel(r.bottom * phaseY);
        r.set(left, top, right, bottom);
    }
}
