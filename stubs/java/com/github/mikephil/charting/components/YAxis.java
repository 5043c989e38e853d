// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.components;

/** A value axis; without a set maximum, 10% of the data range is left above the highest value. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private boolean drawZeroLine;
    private float zeroLineWidth = 1f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        super.calculate(mCustomAxisMin ? dataMin : dataMin - range * 0.1f, mCustomAxisMax ? dataMax : dataMax + range * 0.1f);
    }
}
