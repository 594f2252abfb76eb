// Stand-in for MPAndroidChart (utils.ColorTemplate under its R8-renamed name s2.a_2): the colour palettes.
package s2;

import com.github.mikephil.charting.utils.ColorTemplate;

public final class a_2 {
    public static final int[] a = ColorTemplate.LIBERTY_COLORS;
    public static final int[] b = ColorTemplate.JOYFUL_COLORS;
    public static final int[] c = ColorTemplate.PASTEL_COLORS;
    public static final int[] d = ColorTemplate.COLORFUL_COLORS;
    public static final int[] e = ColorTemplate.VORDIPLOM_COLORS;
}
