package app.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.UiTaskRunnable;
import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Layout2;
import app.res.ViewIds;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Alarm dashboard with a trend line chart, a distribution pie chart and two ranking lists. The
 * lists are the same objects held by GViewerApp, so changes made through either side are seen by
 * both.
 */
public class AlarmBoardFragment extends Fragment {

    public static final int SERIAL_FLAG = 0;

    public LineChart trendChart;
    public PieChart rankPieChart;
    public GViewerApp app;
    public FragmentActivity activity;
    public FragmentActivity contextActivity;

    public ScreenBroadcastReceiver msgReceiver;

    public final ArrayList alarmMsgs = new ArrayList();
    public final ArrayList alarmVehiclesList = new ArrayList();
    public boolean dataUpdated = false;
    public Handler mainHandler;

    public List alarmList;
    public List alarmListSecondary;
    public List alarmRankList;
    public List mileageRankList;
    public XAxis alarmStats;
    public YAxis alarmStatsSecondary;
    public RecyclerView alarmRankView;
    public RecyclerView mileageRankView;

    public AlarmBoardFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.contextActivity = getActivity();
        // The host activity's Application must be GViewerApp, or this cast throws.
        this.app = (GViewerApp) activity.getApplication();
        alarmList = app.alarmList;
        alarmListSecondary = app.alarmListSecondary;
        alarmRankList = app.alarmRankList;
        mileageRankList = app.mileageRankList;
        // Tasks posted to this handler run on the UI thread because it is built on the main
        // looper.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params from the root element are not applied.
        View viewLayout = inflater.inflate(Layout2.board_fragment, null);
        trendChart = viewLayout.findViewById(ViewIds.alarm_trend_lineChart);
        rankPieChart = viewLayout.findViewById(ViewIds.alarm_ditributed_pieChart);
        alarmRankView = viewLayout.findViewById(ViewIds.rv_alarm_rank);
        mileageRankView = viewLayout.findViewById(ViewIds.rv_licheng_rank);
        return viewLayout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (msgReceiver != null) {
            contextActivity.unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        if (alarmMsgs != null) {
            alarmMsgs.clear();
        }
        if (alarmVehiclesList != null) {
            alarmVehiclesList.clear();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The receiver is registered at most once per instance, and later resumes keep using the
        // first one.
        if (msgReceiver == null) {
            msgReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Priority 1000 puts this receiver early in ordered delivery for the action.
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_CHAR_DATA_SHOW");
            // Above API 33 the receiver is registered as not exported, so broadcasts sent by other
            // apps are not delivered to it.
            if (Build.VERSION.SDK_INT > 33) {
                contextActivity.registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                contextActivity.registerReceiver(msgReceiver, filter);
            }
        }
        // The chart refresh is posted at most once per instance, and only after the app reports
        // that chart data is ready; if it is not ready yet, a later resume checks again.
        if (!dataUpdated && app.chartDataReady) {
            dataUpdated = true;
            UiTaskRunnable task = new UiTaskRunnable(AlarmBoardFragment.this, 18);
            if (mainHandler != null) {
                mainHandler.post(task);
            }
        }
    }
}
