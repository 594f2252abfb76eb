package app.fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import app.callback.TaggedDispatcher;
import app.graphics.DrawableUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.GithubEntryBean;
import net.renvonia.cmsv7.widget.MyMarkerView;
import app.res.Color2;
import app.res.Layout2;
import res.Strings;
import app.util.TimeUtils;

/**
 * Work steps of the speed chart: 0 sets up the chart, 1 pushes the entries into the chart,
 * any other id converts the speed beans into chart entries.
 */
public final class ChartUpdateTask implements Runnable {
    public final int taskId;
    public final SpeedChartFragment fragment;

    public ChartUpdateTask(SpeedChartFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SpeedChartFragment fragment = this.fragment;
        switch (this.taskId) {
            default:
                if (!fragment.dataLoaded) {
                    // Setup must reach the UI thread before step 1 builds the data set. It relies
                    // on durationHours and maxSpeed, which prepareData sets from the last bean.
                    fragment.activity.runOnUiThread(new ChartUpdateTask(fragment, 0));
                }
                // Starts at pointCount so only beans added since the last push are converted. Null
                // beans are skipped but still counted once step 1 sets pointCount.
                for (int i = fragment.pointCount; i < fragment.speedBeans.size(); i++) {
                    DevTrackPlaySpeedBean devTrackPlaySpeedBean = (DevTrackPlaySpeedBean) fragment.speedBeans.get(i);
                    if (devTrackPlaySpeedBean != null) {
                        // x position in ten-minute steps since the ten-minute slot the track began in,
                        // where the axis labels count from
                        float xValue = (float) ((float) (TimeUtils.secondsBetween(devTrackPlaySpeedBean.getGpsTime(), devTrackPlaySpeedBean.getBegTime()) + TimeUtils.parseTime(devTrackPlaySpeedBean.getBegTime()).getMinutes() % 10 * 60 + TimeUtils.parseTime(devTrackPlaySpeedBean.getBegTime()).getSeconds()) / 600.0);
                        // A bean 1800 s after a 08:00:00 begin time gets x = 1800 / 600 = 3.0, the
                        // third ten-minute step; after a 08:05:00 begin it gets 3.5.
                        GithubEntryBean entryBean = new GithubEntryBean();
                        entryBean.setnType(1);
                        entryBean.setTime(devTrackPlaySpeedBean.getGpsTime());
                        entryBean.setName("speed");
                        GViewerApp gViewerApp = fragment.app;
                        // A speedUnit of 0 labels the value in km/h, and any other value labels it
                        // in miles per hour.
                        entryBean.setContentUnit(gViewerApp.speedUnit == 0 ? gViewerApp.getString(Strings.gps_licheng_unit_km_h) : gViewerApp.getString(Strings.gps_licheng_unit_mile_h));
                        fragment.entries.add(new Entry(xValue, (float) devTrackPlaySpeedBean.getSpeed(), entryBean));
                    }
                }
                // The push always follows a conversion run, even when no new entries were added.
                fragment.activity.runOnUiThread(new ChartUpdateTask(fragment, 1));
                return;
            case 1:
                int size = fragment.speedBeans.size();
                // The next conversion run resumes at this size.
                fragment.pointCount = size;
                // After the first push the existing data set is refreshed with the shared entries
                // list. Before it, the data set and line data are built once.
                if (fragment.dataLoaded) {
                    fragment.speedDataSet.values = fragment.entries;
                    fragment.speedDataSet.calcMinMax();
                    fragment.chart.getData().notifyDataChanged();
                    fragment.chart.notifyDataSetChanged();
                } else {
                    fragment.speedDataSet = new LineDataSet(fragment.entries, "");
                    fragment.speedDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER;
                    fragment.speedDataSet.setColor(fragment.activity.getResources().getColor(Color2.deep_green));
                    fragment.speedDataSet.setCircleColor(fragment.activity.getResources().getColor(Color2.deep_green));
                    fragment.speedDataSet.highLightColor = fragment.activity.getResources().getColor(Color2.deep_green);
                    fragment.speedDataSet.highlightEnabled = true;
                    fragment.speedDataSet.drawCircles = true;
                    fragment.speedDataSet.setValueTextColor(fragment.activity.getResources().getColor(Color2.deep_green));
                    fragment.speedDataSet.setLineWidth(1f);
                    fragment.speedDataSet.setCircleRadius(1.0f);
                    fragment.speedDataSet.highlightLineWidth = Utils.convertDpToPixel(0.5f);
                    fragment.speedDataSet.enableDashedHighlightLine(10f, 5f, 0f);
                    fragment.speedDataSet.setValueTextSize(12.0f);
                    fragment.speedDataSet.drawFilled = true;
                    fragment.speedDataSet.drawValues = false;
                    fragment.speedDataSet.fillDrawable = DrawableUtils.getDrawable(fragment.activity, Color2.lightgreen);
                    ArrayList dataSets = new ArrayList();
                    dataSets.add(fragment.speedDataSet);
                    LineData lineData = new LineData(dataSets);
                    fragment.chart.setData(lineData);
                    fragment.chart.invalidate();
                    fragment.chart.notifyDataSetChanged();
                    // This is the only place dataLoaded turns true, so every conversion run before
                    // the first push also schedules setup.
                    fragment.dataLoaded = true;
                }
                return;
            case 0:
                fragment.chart.setLogEnabled(false);
                fragment.chart.getDescription().enabled = false;
                fragment.chart.setDrawGridBackground(false);
                fragment.chart.setDrawBorders(false);
                fragment.chart.setBorderColor(fragment.activity.getResources().getColor(Color2.black));
                fragment.chart.setBorderWidth(2.0f);
                fragment.chart.setTouchEnabled(true);
                fragment.chart.setDragEnabled(true);
                fragment.chart.setScaleEnabled(false);
                fragment.chart.animateX(500);
                fragment.chart.setDoubleTapToZoomEnabled(false);
                fragment.chart.setHighlightPerDragEnabled(false);
                fragment.chart.setDragDecelerationEnabled(false);
                fragment.chart.setDrawBorders(true);
                fragment.chart.setDrawGridBackground(false);
                // The marker is created only once, so repeated setup runs don't stack markers.
                if (fragment.markerView == null) {
                    fragment.markerView = new MyMarkerView(fragment.activity, Layout2.custom_marker_view, 0);
                    fragment.markerView.setChartView(fragment.chart);
                    fragment.chart.setMarker(fragment.markerView);
                }
                fragment.xAxis = fragment.chart.getXAxis();
                fragment.xAxis.drawAxisLine = true;
                fragment.xAxis.drawGridLines = true;
                fragment.xAxis.drawLabels = true;
                fragment.xAxis.position = XAxis.XAxisPosition.BOTTOM;
                fragment.xAxis.setTextSize(8.0f);
                fragment.xAxis.setAxisMinimum(0f);
                fragment.xAxis.setGranularity(1.0f);
                // one x step per ten minutes of the track
                int blockCount = (int) ((float) Math.ceil((double) (fragment.durationHours * 6.0f)));
                // A track of 1.25 hours gives ceil(7.5) = 8 steps on the x axis.
                fragment.xAxis.setAxisMaximum((float) blockCount);
                fragment.xAxis.setLabelCount(blockCount);
                // The value passed is capped at 10: a two-hour track (12 steps) passes 10, and a
                // one-hour track passes 6.
                if (blockCount > 10) {
                    fragment.chart.setVisibleXRangeMaximum(10.0f);
                } else {
                    fragment.chart.setVisibleXRangeMaximum((float) blockCount);
                }
                fragment.xAxis.avoidFirstLastClipping = false;
                fragment.xAxis.axisLineColor = fragment.activity.getResources().getColor(Color2.black);
                fragment.xAxis.setAxisLineWidth(0.5f);
                fragment.xAxis.axisValueFormatter = new TaggedDispatcher(this, 18);
                fragment.leftAxis = fragment.chart.getAxisLeft();
                fragment.rightAxis = fragment.chart.getAxisRight();
                fragment.leftAxis.enableGridDashedLine(10f, 10f, 0f);
                fragment.rightAxis.enabled = false;
                fragment.leftAxis.enabled = true;
                fragment.leftAxis.gridColor = fragment.activity.getResources().getColor(Color2.network_line);
                fragment.leftAxis.drawLabels = true;
                fragment.leftAxis.setAxisMinimum(0f);
                fragment.leftAxis.drawGridLines = true;
                fragment.leftAxis.setTextSize(12.0f);
                fragment.leftAxis.axisLineColor = fragment.leftAxis.textColor = fragment.activity.getResources().getColor(Color2.black);
                fragment.leftAxis.setAxisLineWidth(0.5f);
                fragment.leftAxis.drawAxisLine = true;
                fragment.leftAxis.minWidth = 0.0f;
                fragment.leftAxis.maxWidth = 350.0f;
                fragment.leftAxis.setAxisMinimum(0f);
                fragment.leftAxis.setGranularity(32.0f);
                // upper bound of the speed axis depends on the highest speed of the track
                double upperBound = 160.0d;
                // The upper bound follows maxSpeed. It is 160 up to 160, 255 for (160, 251), 505
                // for (250, 501) and 1050 above 500, with steps of 32, 50, 50 and 100. A value
                // like 250.5 takes the first branch.
                if (fragment.maxSpeed > 160.0f && fragment.maxSpeed < 251.0f) {
                    fragment.leftAxis.setGranularity(50.0f);
                    upperBound = (Math.ceil(25.0d) + 0.5d) * 10.0d;
                } else if (!(fragment.maxSpeed > 250.0f) || !(fragment.maxSpeed < 501.0f)) {
                    if (fragment.maxSpeed > 500.0f) {
                        fragment.leftAxis.setGranularity(100.0f);
                        upperBound = (Math.ceil(10.0d) + 0.5d) * 100.0d;
                    }
                } else {
                    fragment.leftAxis.setGranularity(50.0f);
                    upperBound = (Math.ceil(50.0d) + 0.5d) * 10.0d;
                }
                fragment.leftAxis.setAxisMaximum((float) upperBound);
                fragment.chart.getLegend().enabled = false;
                return;
        }
    }
}
