// Stand-in for MPAndroidChart (data.DataSet / BaseDataSet under the R8-renamed name l2.i_2): a labelled list of
// entries with its colours and value text. Fields: a = colours, f = value formatter, o = entries. a() recomputes the
// value range, l() sets the single colour, m() the value text colour, n() the value text size.
package l2;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.Entry;

public abstract class i_2 implements com.github.mikephil.charting.interfaces.datasets.IDataSet {
    public List a = new ArrayList();
    public Object f;
    public List o;
    protected String label;
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(17.0f);
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public i_2(List values, String label) {
        this.o = values == null ? new ArrayList() : values;
        this.label = label;
        a.add(Color.rgb(140, 234, 255));
        a();
    }

    public final void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object value : o) {
            Entry entry = (Entry) value;
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    public final void l(int color) {
        a.clear();
        a.add(color);
    }

    public final void m(int color) {
        valueTextColor = color;
    }

    public final void n(float size) {
        valueTextSize = com.github.mikephil.charting.utils.Utils.convertDpToPixel(size);
    }
}
