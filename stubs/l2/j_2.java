// Stand-in for MPAndroidChart (data.LineData under its R8-renamed name l2.j_2).
package l2;

import java.util.List;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class j_2 extends LineData {
    public j_2() {
    }

    public j_2(List dataSets) {
        super(dataSets);
    }

    public j_2(ILineDataSet... dataSets) {
        super(dataSets);
    }
}
