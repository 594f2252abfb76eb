package chartdata;

/**
 * One line of a chart, seen through the range of its y values.
 */
public interface LineDataSet {
    float getYMax();

    float getYMin();
}
