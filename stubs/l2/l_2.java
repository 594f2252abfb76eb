// Stand-in for MPAndroidChart (data.LineDataSet under its R8-renamed name l2.l_2). Fields: C = draw filled,
// D = mode, K = draw circles, L = draw circle hole, e = highlight enabled, h = form size, i = form line width,
// j = draw values, t = highlight colour, w = highlight line width, z = fill drawable. o() sets a 10-5 dashed
// highlight line, p() the circle colour, q() the circle radius, r() a 1 dp line width.
package l2;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class l_2 extends i_2 implements ILineDataSet {
    public boolean C;
    public k_2 D = k_2.LINEAR;
    public boolean K = true;
    public boolean L = true;
    public boolean e = true;
    public float h = 8.0f;
    public float i = 3.0f;
    public boolean j = true;
    public int t = Color.rgb(255, 187, 115);
    public float w = com.github.mikephil.charting.utils.Utils.convertDpToPixel(0.5f);
    public Drawable z;
    protected float lineWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(2.5f);
    protected float circleRadius = com.github.mikephil.charting.utils.Utils.convertDpToPixel(8.0f);
    protected List<Integer> circleColors = new ArrayList<>();
    protected DashPathEffect highlightDashPathEffect;
    protected int fillColor = Color.rgb(140, 234, 255);

    public l_2(List values, String label) {
        super(values, label);
    }

    public final void o() {
        highlightDashPathEffect = new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f);
    }

    public final void p(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public final void q(float radius) {
        circleRadius = com.github.mikephil.charting.utils.Utils.convertDpToPixel(radius);
    }

    public final void r() {
        lineWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(1.0f);
    }
}
