// Stand-in for MPAndroidChart (data.ChartData under its R8-renamed name l2.f_2): the data sets of a chart (field i)
// and their overall value range. a() recomputes the range, b() widens it by one data set, d() counts the sets.
package l2;

import java.util.List;

public class f_2 {
    public List i;
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public f_2(List dataSets) {
        i = dataSets;
        a();
    }

    public final void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object set : i) {
            b((i_2) set);
        }
    }

    public final void b(i_2 set) {
        xMin = Math.min(xMin, set.xMin);
        xMax = Math.max(xMax, set.xMax);
        yMin = Math.min(yMin, set.yMin);
        yMax = Math.max(yMax, set.yMax);
    }

    public final int d() {
        return i.size();
    }
}
