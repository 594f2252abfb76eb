// Stand-in for MPAndroidChart (Legend.LegendHorizontalAlignment under its R8-renamed name k2.h_2): horizontal place of the legend.
package k2;

public enum h_2 {
    RIGHT
}
