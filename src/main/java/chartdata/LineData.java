package chartdata;

/**
 * All lines of a chart, seen through the range of their y values.
 */
public interface LineData {
    float getYMax();

    float getYMin();
}
