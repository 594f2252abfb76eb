// Stand-in for MPAndroidChart (highlight.Highlight under the R8-relocated package n2): the highlight a chart hands to
// its marker.
package n2;

public class Highlight extends com.github.mikephil.charting.highlight.Highlight {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
