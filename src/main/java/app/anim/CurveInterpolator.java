package app.anim;

import android.view.animation.Interpolator;

import curves.Easing;

import app.text.InterpolatorHost;

/** Interpolator that either looks values up in a sampled curve or delegates to an easing. */
public final class CurveInterpolator implements Interpolator {

    /**
     * The only constructor fixes this at 2, so getInterpolation delegates to the easing.
     */
    public final int mode;

    public Object values;

    public Object curve;

    public CurveInterpolator(InterpolatorHost host, Easing easing) {
        this.mode = 2;
        this.values = host;
        this.curve = easing;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        switch (this.mode) {
            case 0: {
                // Inputs outside 0..1 are clamped to the end values.
                if (input <= 0.0f) {
                    return 0.0f;
                }
                if (input >= 1.0f) {
                    return 1.0f;
                }
                int low = 0;
                int length = ((float[]) this.curve).length - 1;
                // Binary search for the segment that contains the input
                while (length - low > 1) {
                    // curve must be ascending, and the loop keeps curve[low] <= input <
                    // curve[length]. E.g. curve {0, 0.5, 1} with input 0.7 ends at low 1, length
                    // 2, fraction (0.7 - 0.5) / 0.5 = 0.4.
                    int mid = (low + length) / 2;
                    if (input < ((float[]) this.curve)[mid]) {
                        length = mid;
                    } else {
                        low = mid;
                    }
                }
                float[] positions = (float[]) this.curve;
                float span = positions[length] - positions[low];
                // Equal neighbouring positions would divide by zero, so the left value is returned
                // instead.
                if (span == 0.0f) {
                    return ((float[]) this.values)[low];
                }
                float[] points = (float[]) this.values;
                float start = points[low];
                return cn.jpush.android.ab.OutlinedCode.interpolate(points[length], start, (input - positions[low]) / span, start);
            }
            case 1: {
                if (input <= 0.0f) {
                    return 0.0f;
                }
                if (input >= 1.0f) {
                    return 1.0f;
                }
                int low = 0;
                int length = ((float[]) this.curve).length - 1;
                while (length - low > 1) {
                    int mid = (low + length) / 2;
                    if (input < ((float[]) this.curve)[mid]) {
                        length = mid;
                    } else {
                        low = mid;
                    }
                }
                float[] positions = (float[]) this.curve;
                float span = positions[length] - positions[low];
                if (span == 0.0f) {
                    return ((float[]) this.values)[low];
                }
                float[] points = (float[]) this.values;
                float start = points[low];
                return cn.jpush.android.ab.OutlinedCode.interpolate(points[length], start, (input - positions[low]) / span, start);
            }
            default:
                // The easing's result is narrowed to float.
                return (float) ((Easing) this.curve).ease(input);
        }
    }
}
