// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.Easing): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2.0f;
        if (t < 1.0f) {
            return 0.5f * t * t;
        }
        t -= 1.0f;
        return -0.5f * (t * (t - 2.0f) - 1.0f);
    };

    public interface EasingFunction extends TimeInterpolator {
    }
}
