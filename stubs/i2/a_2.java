// Stand-in for MPAndroidChart (animation.ChartAnimator under its R8-renamed name i2.a_2): the animation phases of a
// chart; field a is the listener that redraws the chart on each animation step.
package i2;

import android.animation.ValueAnimator;

public class a_2 {
    public final ValueAnimator.AnimatorUpdateListener a;
    protected float phaseX = 1.0f;
    protected float phaseY = 1.0f;

    public a_2(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
