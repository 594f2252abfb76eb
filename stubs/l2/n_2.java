// Stand-in for MPAndroidChart (data.PieData under its R8-renamed name l2.n_2).
package l2;

import com.github.mikephil.charting.data.PieData;

public class n_2 extends PieData {
    public n_2(p_2 dataSet) {
        super(dataSet);
    }
}
