// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.ChartAnimator): the animation phases of a
// chart; listener redraws the chart on each animation step.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    public final ValueAnimator.AnimatorUpdateListener listener;
    protected float phaseX = 1.0f;
    protected float phaseY = 1.0f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
