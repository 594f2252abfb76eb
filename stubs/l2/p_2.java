// Stand-in for MPAndroidChart (data.PieDataSet under its R8-renamed name l2.p_2). Fields: t = slice space,
// u = selection shift, w = value position, z = value line part 1 offset (percent), A / B = value line part 1 / 2
// length.
package l2;

import java.util.List;

public class p_2 extends i_2 {
    public float t;
    public float u = com.github.mikephil.charting.utils.Utils.convertDpToPixel(18.0f);
    public o_2 w;
    public float z = 75.0f;
    public float A = 0.3f;
    public float B = 0.4f;

    public p_2(List values) {
        this(values, "");
    }

    protected p_2(List values, String label) {
        super(values, label);
    }
}
