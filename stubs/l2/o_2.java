// Stand-in for MPAndroidChart (PieDataSet.ValuePosition under its R8-renamed name l2.o_2): where slice values are drawn.
package l2;

public enum o_2 {
    OUTSIDE_SLICE
}
