// Stand-in for MPAndroidChart (animation.Easing.EasingFunction under its R8-renamed name i2.b_2): an easing curve.
package i2;

import android.animation.TimeInterpolator;

public interface b_2 extends TimeInterpolator {
}
