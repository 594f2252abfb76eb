// Stand-in for MPAndroidChart (Legend.LegendOrientation under its R8-renamed name k2.i_2): direction the legend entries run.
package k2;

public enum i_2 {
    VERTICAL
}
