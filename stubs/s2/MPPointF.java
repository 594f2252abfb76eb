// Stand-in for MPAndroidChart (utils.MPPointF under the R8-relocated package s2): a point in pixels.
package s2;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
