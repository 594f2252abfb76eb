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
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.widget.MyMarkerView;

/**
 * Charts oil levels along a track. context, activity and beans must be set before the view is
 * created, because the updater reads labels through context.
 */
public class OilChartFragment extends Fragment {

    public Context context;
    public Activity activity;

    public final String[] hourLabels = {"00", "01", "02", "03", "04",
            "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19",
            "20", "21", "22", "23",
    };

    public final String[] minuteLabels = {
            ":00", ":10", ":20", ":30", ":40", ":50",
    };

    public int startHour;
    public int startTenMinute;
    /**
     * 图表对象
     **/
    public LineChart chart;

    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public float maxOil;
    public List beans;
    public float totalHours;

    public final ArrayList entries = new ArrayList<>();
    public int beanCount;
    public MyMarkerView markerView;

    //是否初始化了界面的flag
    public boolean chartInflated = false;

    public boolean dataReady = false;
    public LineDataSet mileSet;
    public LineDataSet oilSet;

    public final ArrayList oilEntries = new ArrayList<>();

    public final Handler handler = new Handler();

    public final OilChartUpdater updateTask = new OilChartUpdater(this, 2);

    public OilChartFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewContent = inflater.inflate(Layout.fg_track_control_oil, null);
        if (viewContent != null) {
            chart = viewContent.findViewById(ViewIds.lineChart_trackplay_oil);
            chartInflated = true;
            // A recreated view (e.g. back from the back stack) has a new chart, which needs the
            // styling, the marker and both lines again.
            dataReady = false;
            markerView = null;
            oilSet = null;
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
            // 08:05 gives 8 and block 0, which is ":00".
            startHour = tempStartTime.getHours();
            startTenMinute = tempStartTime.getMinutes() / 10;

            // 获取结束时间
            String endTimeStr = ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getEndTime();
            String startTimeStr = ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getBegTime();
            // Span in hours. 7,200 s gives 2.0 hours, which the updater turns into 12 ten-minute
            // ticks.
            totalHours = (float) (TimeUtils.secondsBetween(endTimeStr, startTimeStr) / 3600.0);

            // The last bean's maxOil sets the step and top of the Y axis.
            maxOil = (float) ((DevTrackPlaySpeedBean) beans.get(beans.size() - 1)).getMaxOil();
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
        // Both entry lists are cleared, and a pending update is dropped so it cannot run after
        // destruction.
        if (oilEntries != null) {
            oilEntries.clear();
        }
        handler.removeCallbacks(updateTask);
        super.onDestroy();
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
        oilEntries.clear();
        if (mileSet != null) {
            mileSet.values.clear();
            mileSet.calcMinMax();
            mileSet = null;
        }
        // The second tank's data set is cleared the same way.
        if (oilSet != null) {
            oilSet.values.clear();
            oilSet.calcMinMax();
            oilSet = null;
        }
        if (chart != null && !keepText) {
            chart.setNoDataText(getString(Strings.text_no_data));
            chart.setNoDataTextColor(getResources().getColor(Color2.black));
        }
        if (chart != null) {
            chart.fitScreen();
            chart.clear();
        }
    }

    public final void highlightPoint(int point) {
        if ((chart != null) && (markerView != null)) {
            if (entries != null && entries.size() > 0) {
                if (point < entries.size()) {
                    Entry ee = (Entry) entries.get(point);
                    chart.highlightValue(ee.getX(), ee.getY(), 0);

                    // The secondary point at the same index is highlighted in data set 1, which is
                    // the second set added during binding.
                    if (oilEntries != null && point < oilEntries.size()) {
                        Entry ee2 = (Entry) oilEntries.get(point);
                        chart.highlightValue(ee2.getX(), ee2.getY(), 1);
                    }
                }
            }
        }
    }
}
