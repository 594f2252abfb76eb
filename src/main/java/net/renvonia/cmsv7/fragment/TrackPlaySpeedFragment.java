package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.cmsv7.widget.MyMarkerView;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.IntervalUtil;

/**
 * Draws vehicle speed over the playback time range as a line chart. The points come from the track
 * list held by GViewerApp.
 */
public class TrackPlaySpeedFragment extends Fragment {

    private Activity mActivity;

    private Context mContext;

    private GViewerApp gViewerApp;

    private LineChart mLineChart;
    private Legend mLegend;

    private YAxis mLeftYAxis,mRightYaxis;

    private XAxis mXAxis;
    private MyMarkerView mMview;

    private LineDataSet mLDateSet;
    private int mnBegHour;
    private int mnBegMin;
    private float mnTotalHour;
    private int mnCountBef ;
    private float mMaxYAxis;

    private String[] mValueArryHour = {"00","01","02","03","04","05","06","07","08","09","10","11","12","13","14",
            "15","16","17","18","19","20","21","22","23"};
    private String[] mValueArryMin = {":00",":10",":20",":30",":40",":50"};

    private ArrayList<Entry> mValues = new ArrayList<Entry>();

    private boolean isFirstOver = false;
    private boolean isInitView = false;
    private boolean mIsFirstInitData = false;
    private List<DevTrackPlaySpeedBean> mListTrackControlShow;


    public TrackPlaySpeedFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

        mContext = getActivity();

        gViewerApp  = (GViewerApp)mActivity.getApplication();

        mnBegHour = 0;
        mnTotalHour = 0;
        mnBegMin = 0;
        mnCountBef = 0;

        mListTrackControlShow = gViewerApp.getTrackControlShowList();
    }

    /**
     * This is true once onCreateView has inflated the layout and found the chart.
     */
    public boolean getTrackPlaySpeedFrgInitView(){
        return isInitView;
    }

    public boolean getTrackPlayOilFrgInitData(){
        return mIsFirstInitData;
    }


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fg_track_control_speed, null);

        mLineChart = (LineChart)view.findViewById(R.id.lineChart_trackplay_speed);

        isInitView = true;
        // A recreated view (e.g. back from the back stack) has a new chart, which the next
        // onResume or unhide styles, marks and fills again.
        isFirstOver = false;
        mIsFirstInitData = false;
        mMview = null;
        mLDateSet = null;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The chart is built only once the view exists and has not already been drawn.
        if (!hidden && !isFirstOver && isInitView) {
            initTrackSpeedLineChart();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isFirstOver && isInitView){
            initTrackSpeedLineChart();
        }
    }



    @Override
    public void onDestroy() {
        if(mValues != null){
            mValues.clear();
        }
        super.onDestroy();
    }

    public void initTrackSpeedLineChart() {
        if(isFirstOver){
            return;
        }

        // With no beans, only the no-data text is shown and the axes are left untouched.
        if(mListTrackControlShow.size() == 0){
            mLineChart.setNoDataText(getString(R.string.text_no_data));
            mLineChart.setNoDataTextColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
            mLineChart.invalidate();
            return;
        }

        // This is set only after the empty check, so an empty list leaves it false and a later
        // resume or unhide tries again. Once it is set, repeated calls do nothing until
        // clearControlSpeed or a new view.
        isFirstOver = true;

        String sBegTime = mListTrackControlShow.get(0).getBegTime();
        Date time = DateUtil.StrLongTime2Date(sBegTime);
        mnBegHour = time.getHours();
        // Minutes are kept in tens (0 to 5), so the first label falls on the ten-minute boundary
        // at or before the start.
        mnBegMin = time.getMinutes()/10;

        String sEndTime = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getEndTime();
        sBegTime = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getBegTime();
        // The span comes from the last bean's begin and end times, and it sets how many ten-minute
        // steps the x axis covers.
        long diff = DateUtil.diffStrLongTimeSec(sEndTime,sBegTime);
        mnTotalHour = (float) ((double)diff / 3600.0);


        mMaxYAxis = (float)mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxSpeed();

        mLineChart.setLogEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        mLineChart.setBorderWidth(2);

        // 触摸手势
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.animateX(1000);
        // 双击缩放
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setHighlightPerDragEnabled(false);
        // 拖动后减速度
        mLineChart.setDragDecelerationEnabled(false);

        mLineChart.setDrawBorders(true);
        mLineChart.setDrawGridBackground(false);

        if(mMview == null) {
            mMview = new MyMarkerView(mActivity, R.layout.custom_marker_view, 0);
            mMview.setChartView(mLineChart); // For bounds control
            mLineChart.setMarker(mMview); // Set the marker to the chart
            mMview.setMarkerViewContentUnit(GpsUtil.getLabelSpeedUnitEx(gViewerApp));
        }
        mXAxis = mLineChart.getXAxis();
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(true);
        mXAxis.setDrawLabels(true);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextSize(8);
        mXAxis.setAxisMinimum(0);
        mXAxis.setGranularity(1f);
        // The x range is the total hours times six ten-minute steps, rounded up. For 2.5 h it is
        // 15 steps, and each step gets a label.
        int xasxi = (int)(float)Math.ceil(mnTotalHour*6.0f);
        mXAxis.setAxisMaximum(xasxi);
        mXAxis.setLabelCount(xasxi,false);

        // At most 10 steps (100 minutes) are visible at once, and dragging scrolls the rest.
        if(xasxi > 10) {
            mLineChart.setVisibleXRange(0,10);
        }
        else {
            mLineChart.setVisibleXRange(0,xasxi);
        }

        mXAxis.setAvoidFirstLastClipping(false);
        mXAxis.setAxisLineColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        mXAxis.setAxisLineWidth(0.5f);
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                int nIndx = (int)value;
                // Each x step is ten minutes counted from the start slot, and mnBegMin is that
                // slot in tens of minutes. For a 13:47 start (hour 13, slot 4), value 3 gives
                // (4+3)/6 = 1 extra hour and (3+4)%6 = 1, so the label is "14:10". The hour wraps
                // after 23.
                int nHour = (mnBegMin + nIndx)/6 + mnBegHour;
                nHour = nHour%24;
                nIndx = (nIndx + mnBegMin)%6;
                return  mValueArryHour[nHour] + mValueArryMin[nIndx];

            }
        });


        mLeftYAxis = mLineChart.getAxisLeft();
        mRightYaxis = mLineChart.getAxisRight();

        mLeftYAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        mLeftYAxis.setGranularity(10.0f);
        mRightYaxis.setEnabled(false);
        mLeftYAxis.setEnabled(true);
        mLeftYAxis.setGridColor(ContextCompat.getColor(mActivity, R.color.network_line));
        mLeftYAxis.setDrawLabels(true);
        mLeftYAxis.setStartAtZero(true);
        mLeftYAxis.setDrawGridLines(true);
        mLeftYAxis.setTextSize(12);
        mLeftYAxis.setTextColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
        mLeftYAxis.setAxisLineColor(ContextCompat.getColor(mContext, net.renvonia.common.R.color.black));
        mLeftYAxis.setAxisLineWidth(0.5f);
        mLeftYAxis.setDrawAxisLine(true);
        mLeftYAxis.setMinWidth(0f);
        mLeftYAxis.setMaxWidth(240f);

        int gap = IntervalUtil.judgeValueIntervalSize((int) mMaxYAxis)/10;
        mLeftYAxis.setAxisMinimum(0);
        mLeftYAxis.setGranularity(gap);
        // The y maximum rounds the top speed up to a whole gap, then adds half a gap of headroom.
        // With gap 10 and top speed 87 it is (9 + 0.5) * 10 = 95.
        mLeftYAxis.setAxisMaximum((float)((Math.ceil(mMaxYAxis/(float)gap)  + 0.5f)*gap));

        mLegend = mLineChart.getLegend();

        mLegend.setEnabled(false);

        // Points are loaded only on the first build of a view. Later points arrive through
        // setLineChartDate called directly.
        if(!mIsFirstInitData){
            setLineChartDate();
            mIsFirstInitData = true;
        }

        ((View) mLineChart).setOnTouchListener(new ChartTouchListener(mLineChart){

            @Override
            public void setLastHighlighted(Highlight high) {
                super.setLastHighlighted(high);
            }

            // Returning false passes every touch on to the chart's own handling, so dragging and
            // highlighting still work.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }

        });


    }


    /**
     * Call this only after initTrackSpeedLineChart has run on a non-empty list, because it reads
     * the last bean and uses the axes set there.
     */
    public void setXYAxisMax() {


        boolean isUpdate = false;

        String sEndTime = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getGpsTime();
        String sBegTime = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getEndTime();
        if(DateUtil.isTimeOneBigger(sEndTime,sBegTime)) {
            sBegTime = mListTrackControlShow.get(mListTrackControlShow.size() - 1).getBegTime();
            long diff = DateUtil.diffStrLongTimeSec(sEndTime, sBegTime);
            double dd = (float) ((double) diff / 3600.0);
            float fdiff = (float)(dd + 0.01);
            // The x range only ever shrinks here, to the span up to the latest GPS time plus 0.01
            // h (36 s). The y range below only ever grows.
            if (fdiff < mnTotalHour) {
                isUpdate = true;
                mnTotalHour = fdiff;
                int xasxi = (int)(float)Math.ceil(mnTotalHour*6.0f);
                mXAxis.resetAxisMaximum();
                mXAxis.setAxisMaximum(xasxi);
                mXAxis.setLabelCount(xasxi,false);
                if(xasxi > 10) {
                    mLineChart.setVisibleXRange(0,10);
                }
            }
        }


        float maxSpeed = (float)mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxSpeed();
        if(maxSpeed > mMaxYAxis){
            isUpdate = true;
            mMaxYAxis = (float)mListTrackControlShow.get(mListTrackControlShow.size() - 1).getMaxSpeed();

            int gap = IntervalUtil.judgeValueIntervalSize((int) mMaxYAxis)/10;
            mLeftYAxis.setAxisMinimum(0);
            mLeftYAxis.setGranularity(gap);
            mLeftYAxis.setAxisMaximum((float)((Math.ceil(mMaxYAxis/(float)gap)  + 0.5)*gap));

        }
        if(isUpdate){
            mLineChart.notifyDataSetChanged();
        }

    }


    public void setLineChartDate() {

        // x values are counted in 10-minute steps
        float gap = (float)10.0*60;
        float dTime = 0;
        int nSize = mListTrackControlShow.size();

        // Points are appended incrementally. Only beans from mnCountBef onward are new, so each
        // bean is added once even when this runs on every update.
        for(int nInd = mnCountBef; nInd< nSize; ++nInd) {
            DevTrackPlaySpeedBean speedBean = mListTrackControlShow.get(nInd);
            Date begDate = DateUtil.StrLongTime2Date(speedBean.getBegTime());
            dTime = (float)(DateUtil.diffStrLongTimeSec(speedBean.getGpsTime(),speedBean.getBegTime())
                    + (begDate.getMinutes()%10)*60 + begDate.getSeconds()) ;
            // x is seconds since the ten-minute slot of the bean's begin time divided by 600. For example, 1500 s gives
            // 2.5 steps, which matches the axis formatter.
            mValues.add(new Entry((float)(dTime/gap), (float)speedBean.getSpeed(),speedBean.getGpsTime()));
        }

        mnCountBef = nSize;

        // When the chart already holds data, the same data set is refilled with the growing list
        // instead of being rebuilt.
        if (mLineChart.getData() != null &&
              ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            mLDateSet.setValues(mValues);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();

        } else {
            if (mLDateSet != null) {
                return;
            }

            mLDateSet = new LineDataSet(mValues, "testData");
            mLDateSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLDateSet.setColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setCircleColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setHighLightColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setHighlightEnabled(true);
            mLDateSet.setDrawCircles(true);
            mLDateSet.setValueTextColor(ContextCompat.getColor(mActivity, R.color.deep_green));
            mLDateSet.setLineWidth(1f);
            mLDateSet.setCircleRadius(1f);
            mLDateSet.setHighlightLineWidth(0.5f);
            mLDateSet.enableDashedHighlightLine(10f, 5f, 0f);
            mLDateSet.setValueTextSize(12f);
            mLDateSet.setDrawFilled(true);
            mLDateSet.setDrawValues(false);

            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.color.lightgreen);
                mLDateSet.setFillDrawable(drawable);
            } else {
                mLDateSet.setFillColor(ContextCompat.getColor(mActivity, R.color.blue_deep));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(mLDateSet);
            LineData data = new LineData(dataSets);

            mLineChart.setData(data);
            mLineChart.invalidate();
            mLineChart.notifyDataSetChanged();

        }
    }

    /**
     * Resets all counters and drops the data set, so the next build starts again from index 0 with
     * a fresh set. When isReady is false, the empty chart shows the no-data text.
     */
    public void clearControlSpeed(boolean isReady) {
        isFirstOver = false;
        mnBegHour = 0;
        mnTotalHour = 0;
        mnBegMin = 0;
        mnCountBef = 0;
        mIsFirstInitData = false;

        if(mValues != null){
            mValues.clear();
        }
        if(mLDateSet != null){
            mLDateSet.clear();
            mLDateSet = null;
        }

        if(mLineChart != null && !isReady){
            mLineChart.setNoDataText(getString(R.string.text_no_data));
            mLineChart.setNoDataTextColor(ContextCompat.getColor(mActivity, net.renvonia.common.R.color.black));
        }

        if(mLineChart != null){
            mLineChart.fitScreen();
        }

        if(mLineChart != null){
            mLineChart.clear();
        }

    }

    public void setOffset(int o) {
        if(mLineChart != null && mMview != null && mValues != null){
            // o must be a valid index into mValues, from 0 to size - 1.
            Entry e = mValues.get(o);
            mLineChart.highlightValue(e.getX(), 0);
        }
    }


}
