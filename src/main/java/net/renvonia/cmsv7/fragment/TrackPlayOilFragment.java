package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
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
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.widget.MyMarkerView;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.IntervalUtil;

/**
 * 油耗分段
 */
public class TrackPlayOilFragment extends Fragment {
    private Activity mActivity;
    private Context mContext;
    private GViewerApp gViewerApp;
    private List<DevTrackPlaySpeedBean> mListTrackControlShow;

    private LineChart mLineChart;//多段线控件
    //x轴,左y轴,右y轴,图例
    private XAxis mXAxis;
    private YAxis mLeftYAxis;
    private YAxis mRightYaxis;
    private Legend mLegend;
    private MyMarkerView mMview;//浮窗提示

    //x轴标签的小时和分钟（每10分钟一格）
    private String mValueArryHour[] = {"00","01","02","03","04","05","06","07","08","09","10","11",
            "12","13","14","15","16","17","18","19","20","21","22","23"};
    private String mValueArryMin[] = {":00",":10",":20",":30",":40",":50"};
    private ArrayList<Entry> mValues = new ArrayList<>();
    private LineDataSet mLDateSet;
    private float mMaxYAxis;//y轴最大值
    private int mnBegHour;//显示多段线后开始点的（小时）
    private int mnBegMin;//显示多段线后开始点的分钟（以10分钟为单位）
    private float mnTotalHour;//实际的最后时间 小时数
    private boolean isFirstOver = false;//第一次绘制多段线后为true
    private boolean isInitView = false;//是否已初始化view
    private boolean isFirstInitData = false;

    private int mnCountBef;

    private boolean isDBOil = false;//是否双油箱

    private int mnCountBef2;
    private LineDataSet mLDateSet2;
    private ArrayList<Entry> mValues2 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = getActivity();
        gViewerApp = (GViewerApp)mActivity.getApplication();

        mnBegHour = 0;
        mnTotalHour = 3;
        mnBegMin = 1;
        mnCountBef = 0;
        mnCountBef2 = 0;
        mListTrackControlShow = gViewerApp.getTrackControlShowList();
    }

    /**
     * Tells callers whether the view and chart exist, so initTrackOilLineChart and
     * setLineChartDate can be called.
     */
    public boolean getTrackPlayOilFrgInitView(){
        return isInitView;
    }

    /**
     * Tells callers whether the first data fill has run since creation or the last clear.
     */
    public boolean getTrackPlayOilFrgInitData(){
        return isFirstInitData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_track_control_oil, null);
        mLineChart = (LineChart)view.findViewById(R.id.lineChart_trackplay_oil);
        isInitView = true;
        // A recreated view (e.g. back from the back stack) has a new chart, which the next
        // onResume or unhide styles, marks and fills again.
        isFirstOver = false;
        isFirstInitData = false;
        mMview = null;
        mLDateSet = null;
        mLDateSet2 = null;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if(!hidden){
            if(!isFirstOver){
                initTrackOilLineChart();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isFirstOver){
            initTrackOilLineChart();
        }
    }

    @Override
    public void onDestroy() {
        // Both entry lists are emptied when the fragment is destroyed.
        if(mValues != null){
            mValues.clear();
        }
        if(mValues2 != null){
            mValues2.clear();
        }
        super.onDestroy();
    }

    //初始化油耗多段线（有数据了才能开始初始化）
    public void initTrackOilLineChart(){
        if(isFirstOver){
            return ;
        }

        // Relies on the shared list taken in onCreate, and on onCreateView having run so that
        // mLineChart is non-null.
        if(mListTrackControlShow.size() == 0){
            mLineChart.setNoDataText(getString(R.string.text_no_data));
            mLineChart.setNoDataTextColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
            mLineChart.invalidate();
            return;
        }

        // Set only after the list is known to be non-empty. An empty list keeps the chart unbuilt,
        // so onResume and onHiddenChanged try again once data arrives.
        isFirstOver = true;
        Date d1 = DateUtil.StrLongTime2Date(mListTrackControlShow.get(0).getBegTime());
        mnBegHour = d1.getHours();
        // Keeps only the 10-minute slot (0..5), so x labels show slot boundaries. The data x is
        // measured from the exact begin time, so the two can differ by up to 9 minutes.
        mnBegMin = d1.getMinutes()/10;

        //取最后一个计算最后一段的时间（小时）
        mnTotalHour = (float)(DateUtil.diffStrLongTimeSec(mListTrackControlShow.get(mListTrackControlShow.size()-1).getEndTime(),
                mListTrackControlShow.get(mListTrackControlShow.size() - 1).getBegTime())/3600.0);
        //取最后一个获取y轴的最大值
        mMaxYAxis = (float)mListTrackControlShow.get(mListTrackControlShow.size()-1).getMaxOil();

        // Whether a second tank line is drawn is decided from the first item, once per build.
        isDBOil = mListTrackControlShow.get(0).isDBOil();
        //打印log（这里设置为不打印,否则浪费资源）
        mLineChart.setLogEnabled(false);
        //is the description enabled (if no description, just an empty space will remain)
        mLineChart.getDescription().setEnabled(false);//是否启用描述文字
        //set whether the chart should have a grid background or not (background color can be set)
        mLineChart.setDrawGridBackground(false);//设置是否填充背景颜色(即网格背景)

        //边框样式
        //whether to draw the border arround the chart or not设置是否显示边框
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));//设置边框颜色
        mLineChart.setBorderWidth(2.0f);//边框增加2个单位
        mLineChart.setTouchEnabled(true);//设置可触摸
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);//禁止缩放


        mLineChart.animateX(1000);//x轴从左向右的显示动画

        mLineChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
        mLineChart.setHighlightPerDragEnabled(false);//禁止拖动时高亮
        mLineChart.setDragDecelerationEnabled(false);//禁止拖动减速

        mLineChart.setDrawBorders(true);//边框设置可用
        mLineChart.setDrawGridBackground(false);//数据视图的背景不填充

        if(mMview == null){
            //自定义markerView(弹窗),每个item动态设置
            mMview = new MyMarkerView(mActivity, R.layout.custom_marker_view, 0);
            mMview.setChartView(mLineChart); // For bounds control
            mLineChart.setMarker(mMview); // Set the marker to the chart
            mMview.setMarkerViewContentUnit(getString(R.string.adapter_oil_unit));
        }


        mXAxis = mLineChart.getXAxis();//X轴网格设置
        mXAxis.setDrawAxisLine(true);//x轴线
        mXAxis.setDrawGridLines(true);
        mXAxis.setDrawLabels(true);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(8f);
        mXAxis.setAxisMinimum(0);//设置X轴的最小值
        mXAxis.setGranularity(1);

        // One x unit is 10 minutes. For example, 2.25 hours gives ceil(13.5) = 14 slots.
        int axisMax = (int) Math.ceil(mnTotalHour*6);//每10分钟一格
        mXAxis.setAxisMaximum(axisMax);//设置X轴的最大值
        mXAxis.setLabelCount(axisMax, false);//设置X轴的显示数目,true为强制1对1显示，并不等间隔，false为系统计算显示
        // More than 10 slots (100 minutes) shows a 10-slot window that the user drags through,
        // because scaling is disabled.
        if (axisMax > 10) {
            mLineChart.setVisibleXRange(0, 10);//设置显示数量，大于axisMax则全显示，注意设置之后显示滚动条了
        } else {
            mLineChart.setVisibleXRange(0, axisMax);
        }
        mXAxis.setAvoidFirstLastClipping(false);//在第一个和最后一个位置的标注处，value处在边界上,true可以缩短不然隐藏
        mXAxis.setAxisLineColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        mXAxis.setAxisLineWidth(0.5f);
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int ivalue = (int) value;
                // Maps an x slot index to an "HH:MM" label counted from the start slot, wrapping
                // past midnight. For example, a start at 08:40 gives mnBegHour 8 and mnBegMin 4,
                // and value 3 gives hour (4+3)/6+8 = 9 and minute slot (3+4)%6 = 1, so the label
                // is "09:10". Fractional x is truncated first.
                int nNewIndex = ((mnBegMin + ivalue)/6 + mnBegHour)%24;
                int nNewMinIndex = (ivalue + mnBegMin)%6;
                return mValueArryHour[nNewIndex] + mValueArryMin[nNewMinIndex];
            }
        });


        //设置左右Y轴的标签及其他样式
        mLeftYAxis = mLineChart.getAxisLeft();
        mRightYaxis = mLineChart.getAxisRight();
        //网格线虚线样式设置
        mLeftYAxis.enableGridDashedLine(10f, 10f, 0f);

        //设置Y轴标签的最小间隔
        mLeftYAxis.setGranularity(10f);

        mRightYaxis.setEnabled(false);//设置右边Y轴不显示(不显示右边Y的轴线，text，和背景线)

        mLeftYAxis.setEnabled(true);//是否显示左边Y轴
        mLeftYAxis.setGridColor(ContextCompat.getColor(mActivity, R.color.network_line));//网格线的颜色
        mLeftYAxis.setDrawLabels(true);//是否启用显示Y坐标数值
        mLeftYAxis.setStartAtZero(true);//设置从坐标轴0开始，为false则从最小值开始
        mLeftYAxis.setDrawGridLines(true);//设置是否显示网格线

        mLeftYAxis.setTextSize(12f);
        mLeftYAxis.setTextColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        mLeftYAxis.setAxisLineColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        mLeftYAxis.setAxisLineWidth(0.5f);
        mLeftYAxis.setDrawAxisLine(true);//y轴线
        mLeftYAxis.setMinWidth(0.0f);//设置最小值宽度和width最大宽度
        mLeftYAxis.setMaxWidth(240.0f);

        // The y step is a tenth of the interval size, and the top is rounded up to a whole step
        // plus half a step of headroom. For example, a step of 20 and a max of 130 gives
        // (ceil(6.5)+0.5)*20 = 150.
        int v = IntervalUtil.judgeValueIntervalSize((int)mMaxYAxis);
        v = v/10;
        mLeftYAxis.setAxisMinimum(0f);//固定最小值为0
        mLeftYAxis.setGranularity(v);
        //获取方式，第一是最大值除以增长的大小看倍数，用显示量倍数向上取整+0.5
        float data = (float)Math.ceil(mMaxYAxis/v);
        mLeftYAxis.setAxisMaximum((data + 0.5f) * v);

        mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);

        // Fills the chart only on the first build after creation, a new view or clearControlOil.
        // Later points arrive through direct calls to setLineChartDate.
        if(!isFirstInitData){
            setLineChartDate();
            isFirstInitData = true;
        }

    }

    //改变x,y轴的坐标值
    public void setXYAxisMax(){
        // Requires a non-empty list and a completed initTrackOilLineChart, because mXAxis and
        // mLeftYAxis are dereferenced. The x axis can only shrink here and the y axis can only
        // grow, and the chart is refreshed only when one of them changed.
        boolean bIsShouldRefresh = false;
        String dt1 = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getGpsTime();
        String dt2 = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getEndTime();
        if(DateUtil.isTimeOneBigger(dt1, dt2)){
            double temp = DateUtil.diffStrLongTimeSec(dt1, mListTrackControlShow.get(mListTrackControlShow.size()-1).getBegTime())/3600.00;
            // The 0.01 h (36 s) margin keeps the last point off the right edge and stops repeated
            // shrinking from rounding noise.
            if(temp + 0.01 < mnTotalHour){//设置为0.01误差
                bIsShouldRefresh = true;
                mnTotalHour = (float)(temp + 0.01);

                int axisMax = (int) Math.ceil(mnTotalHour*6);//每10分钟一格
                mXAxis.resetAxisMaximum();
                mXAxis.setAxisMaximum(axisMax);
                mXAxis.setLabelCount(axisMax, false);
                if (axisMax > 10) {
                    int showCount = 10;
                    mLineChart.setVisibleXRange(0, showCount);
                }

            }
        }

        // The y range never shrinks here. A lower max oil keeps the current top.
        float temp = (float)mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxOil();
        if(temp > mMaxYAxis){
            bIsShouldRefresh = true;
            mMaxYAxis = temp;
            int v = IntervalUtil.judgeValueIntervalSize((int)mMaxYAxis);
            v = v/10;
            mLeftYAxis.setAxisMinimum(0f);//固定最小值为0
            mLeftYAxis.setGranularity(v);
            //获取方式，第一是最大值除以增长的大小看倍数，用显示量倍数向上取整+0.5
            float data = (float)Math.ceil(mMaxYAxis/v);
            mLeftYAxis.setAxisMaximum((data + 0.5f) * v);
        }

        if(bIsShouldRefresh){
            mLineChart.notifyDataSetChanged();
        }
    }

    //设置显示的值
    public void setLineChartDate(){
        DevTrackPlaySpeedBean temp;
        float xTime;
        float yShow;

        // Appends only items added since the last call, so the shared list must only grow between
        // clearControlOil calls. Removing or reordering items would leave entries stale or skip
        // new ones.
        for (int i=mnCountBef;i<mListTrackControlShow.size();i++) {
            temp = mListTrackControlShow.get(i);
            // x is measured in 10-minute units from the ten-minute slot of the item's begin time. For
            // example, a GPS time 25 minutes after a begin on the slot gives 2.5.
            xTime = (float)(DateUtil.diffStrLongTimeSec(temp.getGpsTime(), temp.getBegTime())
                    + (DateUtil.StrLongTime2Date(temp.getBegTime()).getMinutes()%10)*60 + DateUtil.StrLongTime2Date(temp.getBegTime()).getSeconds())/600.0f;
            yShow = (float)temp.getOil();
            Entry value = new Entry(xTime, yShow, temp.getGpsTime());
            mValues.add(value);
        }
        mnCountBef = mListTrackControlShow.size();

        if(isDBOil){
            for (int i=mnCountBef2;i<mListTrackControlShow.size();i++) {
                temp = mListTrackControlShow.get(i);
                xTime = (float)(DateUtil.diffStrLongTimeSec(temp.getGpsTime(), temp.getBegTime())
                    + (DateUtil.StrLongTime2Date(temp.getBegTime()).getMinutes()%10)*60 + DateUtil.StrLongTime2Date(temp.getBegTime()).getSeconds())/600.0f;
                yShow = (float)temp.getOil2();
                Entry value = new Entry(xTime, yShow, temp.getGpsTime());
                mValues2.add(value);
            }
            mnCountBef2 = mListTrackControlShow.size();
        }

        // Once the chart holds data, only the values are pushed again and styling is left as is.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLDateSet.setValues(mValues);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();

        }else {
            // A data set that exists while the chart has no data is not rebuilt. Only
            // clearControlOil or a new view nulls it and allows a new build.
            if(mLDateSet != null){
                return;
            }
            mLDateSet = new LineDataSet(mValues, "testData");
            mLDateSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            //设置颜色，当ChartData为多组数据的情况下，setColors()即为设置各组折线的颜色
            mLDateSet.setColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setCircleColor(ContextCompat.getColor(mActivity, R.color.deep_green));

            //设置点击时候显示的十字线的颜色
            mLDateSet.setHighLightColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setHighlightEnabled(true);//如果多段线没有选中X轴和Y轴的线则不显示提示框

            mLDateSet.setDrawCircles(true);
            mLDateSet.setValueTextColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setLineWidth(1f);
            mLDateSet.setCircleRadius(1f);
            mLDateSet.setHighlightLineWidth(0.5f);
            mLDateSet.enableDashedHighlightLine(10f, 5f, 0f);
            mLDateSet.setValueTextSize(12f);

            mLDateSet.setDrawFilled(true);//设置阴影
            mLDateSet.setDrawValues(false);

            // Below API 18 a plain fill colour is used instead of a drawable.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.color.lightgreen);
                mLDateSet.setFillDrawable(drawable);
            }
            else {
                mLDateSet.setFillColor(ContextCompat.getColor(mActivity, R.color.blue_deep));
            }

            LineData lineData = new LineData();
            lineData.addDataSet(mLDateSet);


            //若是双油箱创建LineData---2
            if(isDBOil && mLDateSet2 == null){
                mLDateSet2 = new LineDataSet(mValues2, "testData");
                mLDateSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                //设置颜色，当ChartData为多组数据的情况下，setColors()即为设置各组折线的颜色
                mLDateSet2.setColor(ContextCompat.getColor(mActivity, R.color.deep_green));
                mLDateSet2.setCircleColor(ContextCompat.getColor(mActivity, R.color.deep_green));

                //设置点击时候显示的十字线的颜色
                mLDateSet2.setHighLightColor(ContextCompat.getColor(mActivity, R.color.deep_green));
                mLDateSet2.setHighlightEnabled(true);//如果多段线没有选中X轴和Y轴的线则不显示提示框

                mLDateSet2.setDrawCircles(true);
                mLDateSet2.setValueTextColor(ContextCompat.getColor(mActivity, R.color.deep_green));
                mLDateSet2.setLineWidth(1f);
                mLDateSet2.setCircleRadius(1f);
                mLDateSet2.setHighlightLineWidth(0.5f);
                mLDateSet2.enableDashedHighlightLine(10f, 5f, 0f);
                mLDateSet2.setValueTextSize(12f);

                mLDateSet2.setDrawFilled(true);//设置阴影
                mLDateSet2.setDrawValues(false);

                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.color.lightgreen);
                    mLDateSet2.setFillDrawable(drawable);
                }
                else {
                    mLDateSet2.setFillColor(ContextCompat.getColor(mActivity, R.color.red));
                }

                lineData.addDataSet(mLDateSet2);
            }


            mLineChart.setData(lineData);
            mLineChart.invalidate();
            mLineChart.notifyDataSetChanged();
        }

    }


    //清除数据
    public void clearControlOil(boolean isPM){
        isFirstOver = false;
        mnBegHour = 0;
        mnTotalHour = 0;
        mnBegMin = 0;

        mnCountBef = 0;
        isFirstInitData = false;

        mnCountBef2 = 0;
        if(mValues != null){
            mValues.clear();
        }
        if(mValues2 != null){
            mValues2.clear();
        }
        if(mLDateSet != null){
            mLDateSet.clear();
            mLDateSet = null;
        }
        if(mLDateSet2 != null){
            mLDateSet2.clear();
            mLDateSet2 = null;
            // The dual-tank flag is reset only when a second data set had been built. Otherwise it
            // keeps its value until the next build reads it again.
            isDBOil = false;
        }
        if (mLineChart != null){
            if(!isPM){
                mLineChart.setNoDataText(getString(R.string.text_no_data));
                mLineChart.setNoDataTextColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
            }
        }

        // Resets the viewport before clearing so that a later build does not inherit the old drag
        // offset.
        if (mLineChart != null)mLineChart.fitScreen();//重置视图缩放
        if (mLineChart != null)mLineChart.clear();
    }

    public boolean getIsDBOil(){
        return isDBOil;
    }


}
