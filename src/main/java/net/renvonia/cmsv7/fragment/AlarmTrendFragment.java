package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 接警趋势fragment
 */
public class AlarmTrendFragment extends Fragment {

    private LineChart mLineChart;
    private String mTitle;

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

    public static AlarmTrendFragment getInstance(String title) {
        AlarmTrendFragment sf = new AlarmTrendFragment();
        sf.mTitle = title;
        return sf;
    }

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
        View view = inflater.inflate(R.layout.alarm_trend_fragment, null);

        mLineChart = (LineChart) view.findViewById(R.id.alarm_trend_lineChart);

        TextView tv = (TextView) view.findViewById(R.id.alarm_trend_title_tv);
        tv.setText(mTitle);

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
     * Builds the chart only once. Later calls with data already present just notify the chart, so
     * axis ranges and the label formatter keep the values from the first build.
     */
    private void initLineChart() {
        final int nCount = mlistAlarmTrend.size();
        // An empty list returns before any axis or data is set up.
        if (nCount == 0) {
            mLineChart.setNoDataText(getString(R.string.text_no_data));
            mLineChart.setNoDataTextColor(Color.BLACK);
            mLineChart.invalidate();
            return;
        }

        // This path does not rebuild entries from mlistAlarmTrend.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.notifyDataSetChanged();
            return;
        }

        int maxCount = 0;
        for (int i = 0; i < nCount; i++) {
            if (maxCount < mlistAlarmTrend.get(i).getCount()) {
                maxCount = mlistAlarmTrend.get(i).getCount();
            }
        }

        // Integer division: an interval of 50 gives 5, and anything below 10 gives 0.
        int scale = IntervalUtil.judgeValueIntervalSize(maxCount) / 10;

        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(true);
        //设置为true 则可以左右拖动 绘制更多点 否则只显示设置的个数
        mLineChart.setDragEnabled(true);
        // With touch off, the drag, scale and pinch settings below have no effect for the user.
        mLineChart.setTouchEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(true);
        // enable scaling
        mLineChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);

        xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        //在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        // minimum interval 1
        xAxis.setGranularity(1.0f);
        // The axis spans 0..nCount while entries sit at 0..nCount-1, so 7 points give x 0..7 with
        // one empty slot on the right.
        xAxis.setAxisMaximum(nCount);
        // label count = nCount
        xAxis.setLabelCount(nCount, false);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String sName = "";

                // The value is truncated to an index. At the right edge it equals nCount and gets
                // an empty label, so the list is never read past its end.
                int i = (int) value;
                if (i < nCount) {
                    sName = mlistAlarmTrend.get(i).getName();
                    // A null name becomes the text "null" before formatting.
                    if (sName == null) {
                        sName += "";
                    }
                    sName = DateUtil.getFormatDateEx(sName);
                }
                return sName;
            }
        });


        leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setGranularity(scale);
        // Leaves headroom above the highest count: a maximum of 9 gives a range of 0..10.
        leftYAxis.setAxisMaximum(maxCount + 1);


        rightYaxis = mLineChart.getAxisRight();
        rightYaxis.setEnabled(false);

        legend = mLineChart.getLegend();
        legend.setEnabled(false);
        // The label is empty and the legend is off, so no data-set name is ever shown.
        showLineChart(mlistAlarmTrend, "", Color.CYAN);
    }


    /**
     * One entry per item, at x = its index and y = its count. The list order sets the order along
     * the x axis.
     */
    public void showLineChart(List<AlarmTrendBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            AlarmTrendBean data = dataList.get(i);
            Entry entry = new Entry(i, data.getCount());
            entries.add(entry);
        }

        LineDataSet dataSet = new LineDataSet(entries, name);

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
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Values are shown as whole numbers by truncating y.
                return "" + (int) entry.getY();
            }
        });
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(10.f);

        // The only caller passes LINEAR, so the cubic branch is not reached from this class.
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则直线表示）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

}
