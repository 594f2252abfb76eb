// Stand-in for MPAndroidChart (LineDataSet.Mode under its R8-renamed name l2.k_2): how a line is drawn between points.
package l2;

public enum k_2 {
    LINEAR,
    CUBIC_BEZIER
}
