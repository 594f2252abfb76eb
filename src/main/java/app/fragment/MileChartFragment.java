package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.res.Color2;
import app.res.Layout;
import app.res.Strings;
import app.res.ViewIds;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.widget.MyMarkerView;

/**
 * Charts mileage along a track. beans must be set before the view is created, because prepareChart
 * reads it at once.
 */
public class MileChartFragment extends Fragment {

    public Activity activity;
    public List beans;
    public GViewerApp viewerApp;

    public final String[] hourLabels = {
            "00", "01", "02", "03", "04",
            "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19",
            "20", "21", "22", "23",
    };
    public final String[] minuteLabels = {":00", ":10", ":20", ":30", ":40", ":50",};
    public int startHour;
    public int startTenMinute;
    public float totalHours;
    public LineChart chart;
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;

    public float maxMile;
    public final ArrayList entries = new ArrayList<>();
    public int beanCount;
    public MyMarkerView markerView;
    public LineDataSet mileSet;

    //是否初始化了界面的flag
    public boolean chartInflated = false;

    public boolean dataReady = false;

    public final Handler handler = new Handler();

    public final MileChartUpdater updateTask = new MileChartUpdater(this, 2);

    public MileChartFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewContent = inflater.inflate(Layout.fg_track_control_mile, null);
        if (viewContent != null) {
            chart = viewContent.findViewById(ViewIds.lineChart_trackplay_mile);
            chartInflated = true;
            // A recreated view (e.g. back from the back stack) has a new chart, which needs the
            // styling, the marker and the data again.
            dataReady = false;
            markerView = null;
            prepareChart();
        }
        return viewContent;
    }

    public final void prepareChart() {
        // An empty list only shows the no-data text and never schedules the updater.
        if (this.beans.size() == 0) {
            chart.setNoDataText(getString(Strings.text_no_data));
            chart.setNoDataTextColor(getResources().getColor(Color2.black));
        } else if (dataReady) {
        } else {
            // 获取起始时间
            Date tempStartTime = TimeUtils.parseTime(((DevTrackPlaySpeedBean) beans.get(0)).getBegTime());
            // Start hour and ten-minute block index into hourLabels and minuteLabels. A start of
            // 14:37 gives 14 and block 3, which is ":30".
            startHour = tempStartTime.getHours();
            startTenMinute = tempStartTime.getMinutes() / 10;

            // 获取结束时间
            String endTimeStr = ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getEndTime();
            String startTimeStr = ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getBegTime();
            // Span in hours. 5,400 s gives 1.5 hours, which the updater turns into 9 ten-minute
            // ticks.
            totalHours = (float) (TimeUtils.secondsBetween(endTimeStr, startTimeStr) / 3600.0);

            maxMile = (float) ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getMaxMile();

            // Posting with a delay lets onCreateView return the view before the updater runs.
            handler.postDelayed(updateTask, 10);
        }
    }

    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (entries != null) {
            entries.clear();
        }
        // Drops a pending update so it cannot run after the fragment is destroyed.
        handler.removeCallbacks(updateTask);
        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Clears the chart for the next track. keepText leaves the no-data text as it is, which the
     * screen uses while it closes.
     */
    public final void reset(boolean keepText) {
        startHour = 0;
        totalHours = 0.0F;
        startTenMinute = 0;
        beanCount = 0;
        dataReady = false;
        entries.clear();
        if (mileSet != null) {
            mileSet.values.clear();
            mileSet.calcMinMax();
            mileSet = null;
        }
        if (chart != null) {
            if (!keepText) {
                chart.setNoDataText(getString(Strings.text_no_data));
                chart.setNoDataTextColor(getResources().getColor(Color2.black));
            }
            chart.fitScreen();
            chart.clear();
        }
    }

    public final void highlightPoint(int point) {
        if ((chart != null) && (markerView != null)) {
            if (entries != null && entries.size() > 0) {
                // Indexes past the end are ignored. Data set index 0 is the only line this chart
                // binds.
                if (point < entries.size()) {
                    Entry ee = (Entry) entries.get(point);
                    chart.highlightValue(ee.getX(), ee.getY(), 0);
                }
            }
        }
    }
}
