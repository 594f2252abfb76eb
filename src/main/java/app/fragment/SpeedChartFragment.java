package app.fragment;

import android.app.Activity;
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

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.widget.MyMarkerView;
import app.res.Color2;
import app.res.Layout2;
import res.Strings;
import app.res.ViewIds;
import app.util.TimeUtils;

public class SpeedChartFragment extends Fragment {
    public Activity activity;
    public GViewerApp app;
    public YAxis leftAxis;
    public LineChart chart;
    public YAxis rightAxis;
    public XAxis xAxis;
    /**
     * Indexed by hour of day 0..23.
     */
    public final String[] hourLabels = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Indexed by startTenMinute 0..5; a start at 14:37 gives startHour 14 and ":30".
     */
    public final String[] minuteLabels = {":00", ":10", ":20", ":30", ":40", ":50"};
    public MyMarkerView markerView;
    public int startHour;
    public int startTenMinute;
    public float durationHours;
    public float maxSpeed;
    public List speedBeans;
    public int pointCount;
    public LineDataSet speedDataSet;
    public final ArrayList entries = new ArrayList();
    public boolean viewCreated = false;
    public boolean dataLoaded = false;
    public final Handler handler = new Handler();
    /**
     * Id 2 takes the default branch, which converts beans into entries and then chains steps 0 and
     * 1.
     */
    public final ChartUpdateTask updateTask = new ChartUpdateTask(this, 2);

    /**
     * Needs speedBeans and chart to be set. An empty list only shows the no-data text, and once
     * dataLoaded is set nothing is scheduled again.
     */
    public final void prepareData() {
        if (this.speedBeans.size() == 0) {
            this.chart.setNoDataText(getString(Strings.text_no_data));
            this.chart.setNoDataTextColor(getResources().getColor(Color2.black));
        } else if (!this.dataLoaded) {
            Date beginDate = TimeUtils.parseTime(((DevTrackPlaySpeedBean) this.speedBeans.get(0)).getBegTime());
            this.startHour = beginDate.getHours();
            this.startTenMinute = beginDate.getMinutes() / 10;
            List beans = this.speedBeans;
            DevTrackPlaySpeedBean lastBean = (DevTrackPlaySpeedBean) beans.get(beans.size() - 1);
            // The span comes from the last bean, e.g. 5400 s gives 1.5 hours, and drives the x
            // axis length.
            this.durationHours = (float) (TimeUtils.secondsBetween(lastBean.getEndTime(), lastBean.getBegTime()) / 3600.0);
            this.maxSpeed = (float) lastBean.getMaxSpeed();
            // The conversion runs later on the handler rather than inside view creation.
            this.handler.postDelayed(this.updateTask, 10);
        }
    }

    /**
     * Clears the chart for the next track. keepText leaves the no-data text as it is, which the
     * screen uses while it closes.
     */
    public final void reset(boolean keepText) {
        this.startHour = 0;
        this.durationHours = 0.0F;
        this.startTenMinute = 0;
        this.pointCount = 0;
        this.dataLoaded = false;
        this.entries.clear();
        // A queued conversion would otherwise redraw the data being cleared.
        this.handler.removeCallbacks(this.updateTask);
        if (this.speedDataSet != null) {
            this.speedDataSet.values.clear();
            this.speedDataSet.calcMinMax();
            this.speedDataSet = null;
        }
        if (this.chart != null && !keepText) {
            this.chart.setNoDataText(getString(Strings.text_no_data));
            this.chart.setNoDataTextColor(getResources().getColor(Color2.black));
        }
        if (this.chart != null) {
            this.chart.fitScreen();
            this.chart.clear();
        }
    }

    public final void highlightEntry(int index) {
        if (this.chart != null && this.markerView != null) {
            ArrayList entries = this.entries;
            // Indexes at or past the end are ignored.
            if (entries != null && entries.size() > 0 && index < this.entries.size()) {
                Entry entry = (Entry) this.entries.get(index);
                this.chart.highlightValue(entry.getX(), entry.getY(), 0);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(Layout2.fg_track_control_speed, (ViewGroup) null);
        if (contentView != null) {
            this.chart = (LineChart) contentView.findViewById(ViewIds.lineChart_trackplay_speed);
            // prepareData is called only after the chart view exists.
            this.viewCreated = true;
            // A recreated view (e.g. back from the back stack) has a new chart, which needs the
            // styling, the marker and the data again.
            this.dataLoaded = false;
            this.markerView = null;
            prepareData();
        }
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList entries = this.entries;
        if (entries != null) {
            entries.clear();
        }
        // Drops a pending conversion so it does not run after the fragment is gone.
        this.handler.removeCallbacks(this.updateTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
