// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Phases from 0 to 1 that the renderers multiply into what they draw, animated over time. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(v -> phaseY = (float) v.getAnimatedValue());
        a.addUpdateListener(listener);
        phaseY = 0f;
        a.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillisX);
        // Only the y animator triggers redraws, so a longer x animation is not redrawn after y
        // ends; MPAndroidChart attaches the listener to whichever animator runs longer.
        a.addUpdateListener(v -> phaseX = (float) v.getAnimatedValue());
        phaseX = 0f;
        a.start();
        animateY(durationMillisY);
    }
}
