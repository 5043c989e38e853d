// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.listener;

public class ChartTouchListener {
    public enum ChartGesture {
        /**
         * The library also has zoom, rotate, double-tap, long-press and fling gestures.
         */
        NONE, DRAG, SINGLE_TAP
    }
}
