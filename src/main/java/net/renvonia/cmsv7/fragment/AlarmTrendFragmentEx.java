package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvonia.cmsv7baidu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmTrendBean;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.IntervalUtil;

/**
 * Same data as AlarmTrendFragment but without a title. Dragging is off, and the y range comes from
 * the interval times the number of points.
 */
public class AlarmTrendFragmentEx extends Fragment {

    private LineChart mLineChart;

    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LineDataSet mLineDataSet;

    private List<AlarmTrendBean> mlistAlarmTrend;
    private boolean isFirstOver = false;
    private GViewerApp gViewerApp;
    private Activity mActivity;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
        mContext = this.getActivity();
        gViewerApp = (GViewerApp) mActivity.getApplication();
        mlistAlarmTrend = gViewerApp.getAlarmTrendList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alarm_trend_fragment_ex, null);

        mLineChart = view.findViewById(R.id.alarm_trend_lineChart_ex);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新显示到最上面
            //isFirstOver在onResume中置为true，之前不重绘
            if (isFirstOver) {
                initLineChart();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        isFirstOver = true;
        initLineChart();
    }

    /**
     * Builds only once, as in AlarmTrendFragment: later calls with data present only notify the
     * chart.
     */
    private void initLineChart() {
        int len = mlistAlarmTrend.size();
        if (len == 0) {
            mLineChart.setNoDataText(getString(R.string.text_no_data));
            mLineChart.setNoDataTextColor(Color.BLACK);
            mLineChart.invalidate();
            return;
        }

        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {

            mLineChart.notifyDataSetChanged();
            return;
        }

        int maxCount = 0;
        for (int i = 0; i < len; i++) {
            if (maxCount < mlistAlarmTrend.get(i).getCount()) {
                maxCount = mlistAlarmTrend.get(i).getCount();
            }
        }

        // Unlike AlarmTrendFragment, the interval is not divided by 10.
        int scale = IntervalUtil.judgeValueIntervalSize(maxCount);

        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(true);
        //设置为true 则可以左右拖动 绘制更多点 否则只显示设置的个数
        mLineChart.setDragEnabled(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(true);
        // enable scaling
        mLineChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        xAxis = mLineChart.getXAxis();
        // Later calls win: the x axis ends up with neither an axis line nor grid lines.
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisMinimum(0);
        // The maximum is not tied to the largest count: an interval of 10 with 7 points gives
        // 0..70.
        leftYAxis.setAxisMaximum(scale * len);

        rightYaxis = mLineChart.getAxisRight();
        rightYaxis.setEnabled(false);

        legend = mLineChart.getLegend();
        legend.setEnabled(false);
        showLineChart(mlistAlarmTrend, "", Color.CYAN);
    }


    public void showLineChart(final List<AlarmTrendBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            AlarmTrendBean data = dataList.get(i);
            Entry entry = new Entry(i, data.getCount());
            entries.add(entry);
        }

        // xAxis must already be assigned by initLineChart before this public method is called.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String sName = dataList.get((int) value).getName();
                if (sName == null) {
                    return "";
                }
                // Uses getFormatDate, whereas AlarmTrendFragment uses getFormatDateEx.
                sName = DateUtil.getFormatDate(sName);
                return sName;
            }
        });
        LineDataSet dataSet = new LineDataSet(entries, name);
        // The value formatter is set here, not in initLineDataSet, and values use text size 10.
        dataSet.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) entry.getY();
            }
        });
        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(dataSet);
        mLineChart.setData(lineData);
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(10.f);

        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则直线表示）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

}
