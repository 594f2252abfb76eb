// Stand-in for MPAndroidChart (components.YAxis under its R8-renamed name k2.q_2): N / O = minimum / maximum width;
// c() sets a 10-10 dashed grid.
package k2;

import com.github.mikephil.charting.components.AxisBase;

public class q_2 extends AxisBase {
    public float N;
    public float O = Float.POSITIVE_INFINITY;

    public final void c() {
        enableGridDashedLine(10.0f, 10.0f, 0.0f);
    }
}
