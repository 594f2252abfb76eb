// Stand-in for MPAndroidChart (components.Legend under its R8-renamed name k2.k_2): g / h / i = horizontal alignment,
// vertical alignment, orientation; j = drawn inside the chart.
package k2;

import com.github.mikephil.charting.components.ComponentBase;

public class k_2 extends ComponentBase {
    public h_2 g;
    public j_2 h;
    public i_2 i;
    public boolean j;
}
