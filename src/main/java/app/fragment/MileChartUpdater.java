package app.fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import app.alarm.AlarmDecoder;
import app.callback.TaggedDispatcher;
import app.graphics.DrawableUtils;
import app.res.Color2;
import app.res.Layout;
import app.util.StringUtils2;
import app.util.TimeUtils;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.GithubEntryBean;
import net.renvonia.cmsv7.widget.MyMarkerView;

/**
 * One runnable with three modes chosen by type. Mode 0 styles the chart and axes. Mode 1 binds the
 * entries to the chart. Any other value turns new beans into entries and then posts mode 1 to the
 * UI thread.
 */
public final class MileChartUpdater implements Runnable {

    public final int type;
    public final MileChartFragment fragment;

    public MileChartUpdater(MileChartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                // 设置图表控件样式
                fragment.chart.setLogEnabled(false);

                // 标题
                fragment.chart.getDescription().enabled = false;

                // 背景色
                fragment.chart.setDrawGridBackground(false);

                // 设置是否有边界线
                fragment.chart.setDrawBorders(false);

                // 设置边界线颜色
                fragment.chart.setBorderColor(fragment.activity.getResources().getColor(Color2.black));

                // 设置边界线宽度
                fragment.chart.setBorderWidth(2.0f);

                // 图表grid显示点击事件
                fragment.chart.setTouchEnabled(true);
                // 允许拖动
                fragment.chart.setDragEnabled(true);

                // 关闭缩放
                fragment.chart.setScaleEnabled(false);

                // 动画
                fragment.chart.animateX(1000);

                fragment.chart.setDoubleTapToZoomEnabled(false);

                fragment.chart.setHighlightPerDragEnabled(false);
                fragment.chart.setDragDecelerationEnabled(false);

                fragment.chart.setDrawBorders(true);
                fragment.chart.setDrawGridBackground(false);

                if (fragment.markerView == null) {
                    fragment.markerView = new MyMarkerView(fragment.activity, Layout.custom_marker_view, 1);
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

                // The tick count is the number of ten-minute blocks in the span, rounded up. A
                // span of 1.25 hours gives ceil(7.5) = 8.
                int blockCount = (int) ((float) Math.ceil(fragment.totalHours * 6.0f));

                fragment.xAxis.setAxisMaximum(blockCount);
                fragment.xAxis.setLabelCount(blockCount);

                // A block count above 10 is capped at 10. Shorter spans pass their block count
                // unchanged.
                if (blockCount > 10) {
                    fragment.chart.setVisibleXRangeMaximum(10.0f);
                } else {
                    fragment.chart.setVisibleXRangeMaximum(blockCount);
                }

                fragment.xAxis.avoidFirstLastClipping = false;
                fragment.xAxis.axisLineColor = fragment.activity.getResources().getColor(Color2.black);
                fragment.xAxis.setAxisLineWidth(0.5f);
                fragment.xAxis.axisValueFormatter = new TaggedDispatcher(this, 16);

                // 左侧隐式数据
                fragment.leftAxis = fragment.chart.getAxisLeft();
                // 右侧隐式数据
                fragment.rightAxis = fragment.chart.getAxisRight();
                fragment.leftAxis.enableGridDashedLine(10f, 10f, 0f);
                fragment.leftAxis.setGranularity(5f);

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
                fragment.leftAxis.maxWidth = 240.0f;

                // The step is derived from the largest mileage. The int cast drops the fraction
                // first.
                float baseOil = StringUtils2.getAxisStep((int) fragment.maxMile);
                fragment.leftAxis.setAxisMinimum(0f);
                fragment.leftAxis.setGranularity(baseOil);

                // 绘制纵坐标 (Y轴)
                float yValue = (float) ((Math.ceil((double) (fragment.maxMile / baseOil)) + 0.5) * baseOil);
                fragment.leftAxis.setAxisMaximum(yValue);

                fragment.chart.getLegend().enabled = false;
            }
            case 1 -> {
                // Records how many beans are now charted, so the next conversion pass starts after
                // them.
                fragment.beanCount = fragment.beans.size();

                // Once the set exists, later passes only reassign the grown entry list and
                // refresh. The styling below runs only on the first pass.
                if (fragment.dataReady) {
                    fragment.mileSet.values = fragment.entries;
                    fragment.mileSet.calcMinMax();
                    fragment.chart.getData().notifyDataChanged();
                    fragment.chart.notifyDataSetChanged();
                } else {
                    fragment.mileSet = new LineDataSet(fragment.entries, "");
                    fragment.mileSet.mode = LineDataSet.Mode.CUBIC_BEZIER;
                    fragment.mileSet.setColor(fragment.activity.getResources().getColor(Color2.deep_green));
                    fragment.mileSet.setCircleColor(fragment.activity.getResources().getColor(Color2.deep_green));

                    // 圆点
                    fragment.mileSet.highLightColor = fragment.activity.getResources().getColor(Color2.deep_green);
                    fragment.mileSet.highlightEnabled = true;
                    fragment.mileSet.setValueTextColor(fragment.activity.getResources().getColor(Color2.deep_green));
                    fragment.mileSet.setLineWidth(1f);

                    fragment.mileSet.setCircleRadius(1f);

                    // 设置线宽
                    fragment.mileSet.highlightLineWidth = Utils.convertDpToPixel(0.5f);
                    fragment.mileSet.enableDashedHighlightLine(10f, 5f, 0f);
                    fragment.mileSet.setValueTextSize(12.0f);

                    // 设置是否填充
                    fragment.mileSet.drawFilled = true;

                    // 折线不显示
                    fragment.mileSet.drawValues = false;

                    fragment.mileSet.fillDrawable = DrawableUtils.getDrawable(fragment.activity, Color2.lightgreen);

                    ArrayList list = new ArrayList<>();
                    // 小点
                    fragment.mileSet.drawCircles = true;
                    list.add(fragment.mileSet);

                    LineData lineChartData = new LineData(list);
                    fragment.chart.setData(lineChartData);
                    fragment.chart.invalidate();

                    fragment.chart.notifyDataSetChanged();
                    fragment.dataReady = true;
                }
            }
            default -> {
                // Until the data is bound, the styling mode is queued on the UI thread ahead of
                // the binding mode posted at the end.
                if (!fragment.dataReady) {
                    fragment.activity.runOnUiThread(new MileChartUpdater(fragment, 0));
                }

                // Only beans past beanCount are converted, so repeated runs append entries instead
                // of duplicating them.
                for (int i = fragment.beanCount; i < fragment.beans.size(); i++) {
                    DevTrackPlaySpeedBean bean = (DevTrackPlaySpeedBean) fragment.beans.get(i);
                    // A null bean adds no entry.
                    if (bean != null) {
                        float tMile = (float) bean.getMile();

                        // X is measured in ten-minute blocks from the ten-minute slot of the begin
                        // time, matching the axis ticks. A gap of 1,500 s from 08:00:00 gives x = 2.5.
                        float xLocation = (float) ((float) (TimeUtils.secondsBetween(bean.getGpsTime(), bean.getBegTime()) + TimeUtils.parseTime(bean.getBegTime()).getMinutes() % 10 * 60 + TimeUtils.parseTime(bean.getBegTime()).getSeconds()) / 600.0);

                        GithubEntryBean g = new GithubEntryBean();
                        // nType 2 marks a mileage point. The oil chart uses 3 and 4.
                        g.setnType(2);
                        g.setTime(bean.getGpsTime());
                        g.setName("mile");
                        g.setContentUnit(AlarmDecoder.getDistanceUnit(fragment.viewerApp));

                        Entry mEntry = new Entry(xLocation, tMile, g);
                        fragment.entries.add(mEntry);
                    }
                }

                fragment.activity.runOnUiThread(new MileChartUpdater(fragment, 1));
            }
        }
    }
}
