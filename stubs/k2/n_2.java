// Stand-in for MPAndroidChart (components.XAxis under its R8-renamed name k2.n_2): I = avoid clipping the first and
// last label, J = position; k() sets the label count.
package k2;

import com.github.mikephil.charting.components.AxisBase;

public class n_2 extends AxisBase {
    public boolean I;
    public m_2 J;
    protected int labelCount = 6;
    protected boolean forceLabels;

    public final void k(int count) {
        labelCount = count;
        forceLabels = false;
    }
}
