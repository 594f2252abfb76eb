package chartprovider;

import chartdata.LineData;

/**
 * A line chart as its renderers see it: the y range of the axis and the data drawn.
 */
public interface ChartView {
    float getYChartMax();

    float getYChartMin();

    LineData getLineData();
}
