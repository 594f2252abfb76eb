// Stand-in for MPAndroidChart (Legend.LegendVerticalAlignment under its R8-renamed name k2.j_2): vertical place of the legend.
package k2;

public enum j_2 {
    TOP
}
