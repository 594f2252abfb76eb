// Stand-in for MPAndroidChart (components.AxisBase, the part the app reaches under the R8-renamed name k2.a_2):
// f = value formatter, g = grid colour, i = axis line colour, r / s / t = draw grid lines / axis line / labels;
// g() sets a 0.5 dp axis line, h() the maximum, i() a minimum of 0, j() the granularity.
package k2;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

public abstract class a_2 extends ComponentBase {
    public Object f;
    public int g = Color.GRAY;
    public int i = Color.GRAY;
    public boolean r = true;
    public boolean s = true;
    public boolean t = true;
    protected float axisLineWidth = 1.0f;
    protected DashPathEffect gridDashPathEffect;
    protected boolean customAxisMin;
    protected boolean customAxisMax;
    protected float axisMinimum;
    protected float axisMaximum;
    protected float granularity = 1.0f;
    protected boolean granularityEnabled;

    public final void g() {
        axisLineWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(0.5f);
    }

    public final void h(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public final void i() {
        customAxisMin = true;
        axisMinimum = 0.0f;
    }

    public final void j(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }
}
