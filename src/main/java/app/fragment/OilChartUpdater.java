package app.fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import app.callback.TaggedDispatcher;
import app.graphics.DrawableUtils;
import app.res.Color2;
import app.res.Layout;
import app.res.Strings;
import app.util.StringUtils2;
import app.util.TimeUtils;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.GithubEntryBean;
import net.renvonia.cmsv7.widget.MyMarkerView;

/**
 * One runnable with three modes chosen by type. Mode 0 styles the chart and axes. Mode 1 binds the
 * primary set and, on the first pass, an optional second set. Any other value turns new beans into
 * entries and then posts mode 1 to the UI thread.
 */
public final class OilChartUpdater implements Runnable {

    public final int type;
    public final OilChartFragment fragment;

    public OilChartUpdater(OilChartFragment fragment, int type) {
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
                    fragment.markerView = new MyMarkerView(fragment.activity, Layout.custom_marker_view, 0);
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
                // span of 2.1 hours gives ceil(12.6) = 13.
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
                fragment.xAxis.axisValueFormatter = new TaggedDispatcher(this, 17);

                // 左侧隐式数据
                fragment.leftAxis = fragment.chart.getAxisLeft();
                // 右侧隐式数据
                fragment.rightAxis = fragment.chart.getAxisRight();
                fragment.leftAxis.enableGridDashedLine(10f, 10f, 0f);
                fragment.leftAxis.setGranularity(10f);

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

                // The step is an int derived from the largest oil value. The cast drops the
                // fraction first.
                int baseOil = StringUtils2.getAxisStep((int) fragment.maxOil);
                fragment.leftAxis.setAxisMinimum(0f);
                fragment.leftAxis.setGranularity((float) baseOil);

                // 绘制纵坐标 (Y轴)
                float yValue = (float) ((Math.ceil((double) (fragment.maxOil / (float) baseOil)) + 0.5) * baseOil);
                fragment.leftAxis.setAxisMaximum(yValue);

                fragment.chart.getLegend().enabled = false;
            }
            case 1 -> {
                fragment.beanCount = fragment.beans.size();

                // Later passes only reassign the primary set's entry list and refresh. oilSet is
                // not touched in this branch.
                if (fragment.dataReady) {
                    fragment.mileSet.values = fragment.entries;
                    fragment.mileSet.calcMinMax();
                    fragment.chart.getData().notifyDataChanged();
                    fragment.chart.notifyDataSetChanged();

                } else {
                    fragment.mileSet = new LineDataSet(fragment.entries, "testData");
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

                    LineData lineChartData = new LineData();
                    // 小点
                    fragment.mileSet.drawCircles = true;
                    if (fragment.mileSet != null) {
                        lineChartData.calcMinMax(fragment.mileSet);
                        lineChartData.dataSets.add(fragment.mileSet);
                    }

                    // The second set is created only when this first binding pass already finds
                    // secondary points. Later passes take the dataReady branch and never reach
                    // here.
                    if (fragment.oilEntries.size() > 0) {
                        if (fragment.oilSet == null) {
                            fragment.oilSet = new LineDataSet(fragment.oilEntries, "testData");
                            fragment.oilSet.mode = LineDataSet.Mode.CUBIC_BEZIER;
                            fragment.oilSet.setColor(fragment.activity.getResources().getColor(Color2.deep_green));
                            fragment.oilSet.setCircleColor(fragment.activity.getResources().getColor(Color2.deep_green));
                            // 圆点
                            fragment.oilSet.highLightColor = fragment.activity.getResources().getColor(Color2.deep_green);
                            fragment.oilSet.highlightEnabled = true;
                            fragment.oilSet.setValueTextColor(fragment.activity.getResources().getColor(Color2.deep_green));
                            fragment.oilSet.setLineWidth(1f);

                            fragment.oilSet.setCircleRadius(1f);

                            // 设置线宽
                            fragment.oilSet.highlightLineWidth = Utils.convertDpToPixel(0.5f);
                            fragment.oilSet.enableDashedHighlightLine(10f, 5f, 0f);
                            fragment.oilSet.setValueTextSize(12.0f);

                            // 设置是否填充
                            fragment.oilSet.drawFilled = true;

                            // 折线不显示
                            fragment.oilSet.drawValues = false;

                            fragment.oilSet.fillDrawable = DrawableUtils.getDrawable(fragment.activity, Color2.lightgreen);
                            // 小点
                            fragment.oilSet.drawCircles = true;

                            lineChartData.calcMinMax(fragment.oilSet);
                            lineChartData.dataSets.add(fragment.oilSet);
                        }
                    }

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
                    fragment.activity.runOnUiThread(new OilChartUpdater(fragment, 0));
                }

                // Only beans past beanCount are converted, so repeated runs append entries instead
                // of duplicating them.
                for (int i = fragment.beanCount; i < fragment.beans.size(); i++) {
                    DevTrackPlaySpeedBean bean = (DevTrackPlaySpeedBean) fragment.beans.get(i);
                    if (bean != null) {
                        // X is measured in ten-minute blocks from the ten-minute slot of the begin
                        // time, where the axis labels count from. A gap of 900 s from 08:00:00 gives
                        // x = 1.5.
                        float xLocation = (float) ((float) (TimeUtils.secondsBetween(bean.getGpsTime(), bean.getBegTime()) + TimeUtils.parseTime(bean.getBegTime()).getMinutes() % 10 * 60 + TimeUtils.parseTime(bean.getBegTime()).getSeconds()) / 600.0);

                        GithubEntryBean g = new GithubEntryBean();
                        // nType 3 marks a primary oil point and 4 marks a secondary one.
                        g.setnType(3);
                        g.setTime(bean.getGpsTime());
                        g.setName(fragment.context.getString(Strings.labelOilmain));
                        g.setContentUnit(fragment.context.getString(Strings.adapter_oil_unit));
                        // Whether a point is flagged is decided by the first bean's oil2 for every
                        // bean, not by the current bean's oil2.
                        if (!((DevTrackPlaySpeedBean) fragment.beans.get(i)).isDBOil()
                                || (((DevTrackPlaySpeedBean) fragment.beans.get(0)).getOil2() != 0.0)) {
                            float tOil = (float) bean.getOil();
                            Entry mEntry = new Entry(xLocation, tOil, g);
                            fragment.entries.add(mEntry);

                        } else {
                            // Reached only for a dual-oil bean when the first bean's oil2 is
                            // exactly 0.0. The primary point then carries the secondary name as
                            // well.
                            g.setDbOil(true);
                            g.setDbName(fragment.context.getString(Strings.labelOilass));
                            float tOil = (float) bean.getOil();
                            Entry mEntry = new Entry(xLocation, tOil, g);
                            fragment.entries.add(mEntry);
                        }

                        // A secondary point is added only for dual-oil beans when the first bean's
                        // oil2 is positive. A negative oil2 gives neither the flag nor a secondary
                        // point.
                        if (((DevTrackPlaySpeedBean) fragment.beans.get(i)).isDBOil()
                                && (((DevTrackPlaySpeedBean) fragment.beans.get(0)).getOil2() > 0.0)) {
                            // Uses the same x as the primary point, so both lines line up at each
                            // time.
                            float xLocation2 = (float) ((float) (TimeUtils.secondsBetween(bean.getGpsTime(), bean.getBegTime()) + TimeUtils.parseTime(bean.getBegTime()).getMinutes() % 10 * 60 + TimeUtils.parseTime(bean.getBegTime()).getSeconds()) / 600.0);

                            GithubEntryBean g2 = new GithubEntryBean();
                            g2.setnType(4);
                            g2.setTime(bean.getGpsTime());
                            g2.setName(fragment.context.getString(Strings.labelOilass));
                            g2.setContentUnit(fragment.context.getString(Strings.adapter_oil_unit));

                            float tOil2 = (float) bean.getOil2();
                            Entry mEntry2 = new Entry(xLocation2, tOil2, g2);
                            fragment.oilEntries.add(mEntry2);
                        }
                    }
                }
                fragment.activity.runOnUiThread(new OilChartUpdater(fragment, 1));
            }
        }
    }
}
