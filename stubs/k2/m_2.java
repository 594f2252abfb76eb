// Stand-in for MPAndroidChart (XAxis.XAxisPosition under its R8-renamed name k2.m_2): where the x axis is drawn.
package k2;

public enum m_2 {
    BOTTOM
}
