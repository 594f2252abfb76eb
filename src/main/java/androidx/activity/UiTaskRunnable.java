package androidx.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.widget.BaseExpandableListAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.NumberedValue;

import com.renvonia.gviewer.NetClient;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.adapter.AlarmRankAdapter;
import alarm.dialog.AlarmItemClickListener;
import alarm.dialog.AlarmTabCallbacks;
import app.fragment.AlarmBoardFragment;
import app.listener.IdCardOcrCallback;
import app.monitor.AlarmTabFragment;
import app.monitor.AlarmTabListener;
import app.monitor.MonitorFragment;
import app.monitor.ShareTokenCallback;
import app.res.StringResourceIds;
import app.splash.response.LoginResponseListener;
import app.util.StringUtils2;
import app.util.ToastUtil;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmDistributeBean;
import net.renvonia.cmsv7.bean.AlarmLiRankDataBean;
import net.renvonia.cmsv7.bean.AlarmTopBean;
import net.renvonia.cmsv7.bean.AlarmTrendBean;
import net.renvonia.cmsv7.bean.LichengTopDevBean;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.model.DeviceSearch;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.DeviceSearchActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

/**
 * Runnable that performs one of several small tasks on its target, chosen by {@link #kind}.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). There is no case 15, so 15 and any value outside 0–28 go to the
     * default branch. target must be of the type the chosen branch casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public UiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Drains the native device search results; once the search is done (result 99) the found
     * devices are published to the application, otherwise the poll is scheduled again.
     */
    private void pollSearchResults() {
        DeviceSearchActivity activity = (DeviceSearchActivity) target;
        boolean finished;
        if (0L != activity.searchHandle) {
            int result;
            while (true) {
                byte[] buffer = new byte[1024];
                Arrays.fill(buffer, (byte) 0);
                // A return of 0 means a record was written into the buffer. Any other value ends
                // the drain, and only 99 is treated as the search being complete.
                result = NetClient.SDGetSearchResult(activity.searchHandle, buffer, 1024);
                if (result != 0) {
                    break;
                }
                // each result is a NUL-terminated, colon-separated record
                int length;
                // Scan up to the first NUL. The cap of 1024 means a record that fills the whole
                // buffer with no terminator is copied in full.
                for (length = 0; length < 1024 && buffer[length] != 0; length++) {}
                byte[] record = new byte[length];
                System.arraycopy(buffer, 0, record, 0, length);
                // The appended space keeps a trailing empty field, because String.split drops
                // trailing empty strings. For example, "A:1:n:ip:2:4:0:" becomes "A:1:n:ip:2:4:0:
                // ", so fields[7] is " " and trim() turns it into "". A record needs at least
                // eight fields, or the index reads throw. Fields 1, 4, 5 and 6 must parse as
                // integers, or parseInt throws.
                String[] fields = new String(record).concat(" ").split(":");
                DeviceSearch search = new DeviceSearch();
                search.setSearchType(1);
                search.setDevIdno(fields[0]);
                search.setNetType(Integer.parseInt(fields[1]));
                search.setNetName(fields[2]);
                search.setIpAddr(fields[3]);
                search.setDevType(Integer.parseInt(fields[4]));
                search.setChannel(Integer.parseInt(fields[5]));
                search.setWebPort(Integer.parseInt(fields[6]));
                // A reported web port of 0 is replaced by 80.
                if (search.getWebPort().intValue() == 0) {
                    search.setWebPort(80);
                }
                search.setWebUrl(fields[7].trim());
                // The channel name is an optional ninth field, and a blank value counts as absent.
                if (fields.length > 8 && fields[8].trim().length() > 0) {
                    search.setChnName(fields[8].trim());
                }
                activity.searchResults.add(search);
            }
            // Results are published and polling stops only on 99. Any other nonzero result, or a
            // zero handle, leaves finished false, and the poll is posted again.
            if (result == 99) {
                if (activity.searchResults.size() > 0) {
                    activity.showEmpty(false);
                } else {
                    int emptyTextId = StringResourceIds.devsearch_null;
                    activity.emptyText.setText(emptyTextId);
                    activity.showEmpty(true);
                }
                activity.getClass();
                // A single team named "All", with id 1 and parent 0, is the only entry in the new
                // team map.
                ConcurrentHashMap teams = new ConcurrentHashMap<>();
                VehicleTeam team = new VehicleTeam();
                Integer zero = 0;
                team.setCompanyId(zero);
                Integer one = 1;
                team.setLevel(one);
                team.setName("All");
                team.setId(one);
                team.setParentId(zero);
                teams.put(team.getId(), team);
                ArrayList vehicles = new ArrayList<>();
                ArrayList devIdnos = new ArrayList<>();
                ConcurrentHashMap vehicleMap = new ConcurrentHashMap<>();
                ConcurrentHashMap deviceVehicleMap = new ConcurrentHashMap<>();
                // Each found device becomes one vehicle, whose id and name both equal the device
                // idno. It holds exactly one device, marked online, with module 255 and LAN port
                // 6688. Duplicate idnos overwrite each other in the two maps but stay twice in the
                // list and the array.
                int index = 0;
                while (true) {
                    ArrayList searchResults = activity.searchResults;
                    if (index >= searchResults.size()) {
                        break;
                    }
                    DeviceSearch search = (DeviceSearch) searchResults.get(index);
                    VehicleInfo vehicle = new VehicleInfo();
                    vehicle.setDevType(one);
                    vehicle.setVehiIDNO(search.getDevIdno());
                    vehicle.setVehiName(search.getDevIdno());
                    vehicle.setCompanyId(zero);
                    vehicle.setIcon(one);
                    vehicle.setChnCount(search.getChannel());
                    if (search.getChnName() != null) {
                        // Semicolons in channel names become commas.
                        vehicle.setChnName(search.getChnName().replace(';', ','));
                    }
                    StandardDeviceInfo device = new StandardDeviceInfo();
                    device.setDevIDNO(search.getDevIdno());
                    device.setModule(255);
                    device.setLanIp(search.getIpAddr());
                    device.setLanPort(6688);
                    devIdnos.add(device.getDevIDNO());
                    DeviceStatusInfo status = new DeviceStatusInfo();
                    status.setDevIdno(search.getDevIdno());
                    status.setOnline(one);
                    device.setStatus(status);
                    ArrayList<StandardDeviceInfo> devices = new ArrayList<>();
                    devices.add(device);
                    vehicle.setLstDevice(devices);
                    deviceVehicleMap.put(device.getDevIDNO(), vehicle);
                    vehicleMap.put(vehicle.getVehiIDNO(), vehicle);
                    vehicles.add(vehicle);
                    index++;
                }
                String[] idnoArray = new String[devIdnos.size()];
                for (int i = 0; i < devIdnos.size(); i++) {
                    idnoArray[i] = (String) devIdnos.get(i);
                }
                // The app's team, vehicle and device maps are replaced wholesale and localSearch
                // is set, so the app's vehicle data now comes only from this search.
                GViewerApp app = activity.app;
                app.vehicleTeamMap = teams;
                app.vehicleMap = vehicleMap;
                app.deviceVehicleMap = deviceVehicleMap;
                app.vehicleList = vehicles;
                app.localSearch = true;
                app.devIdnos = idnoArray;
                finished = true;
            } else {
                finished = false;
            }
        } else {
            finished = false;
        }
        // Reposted every 100 ms until finished. While searchHandle stays 0, this keeps reposting.
        if (!finished) {
            activity.handler.postDelayed(activity.searchRunnable, 100L);
        }
    }

    @Override
    public final void run() {
        // Each case casts target to its own type, so a mismatched kind and target throws
        // ClassCastException.
        switch (kind) {
            case 6:
                {
                    android.support.v4.media.StringConcat.ignore(target);
                    SystemClock.uptimeMillis();
                    throw null;
                }
            // Kinds 0 to 5, 7 to 14 and 16 were the back press, action bar menu, drawable, scroll,
            // drag settle, drawer peek, live data post, process lifecycle, media, room, view pager,
            // worker, constraint worker, network and banner runnables of libraries; those run their
            // own copies, so nothing posts these kinds.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
                return;
            case 17:
                ((AlarmFragmentOne) target).adapter.notifyDataSetChanged();
                return;
            case 18:
                {
                    AlarmBoardFragment fragment = (AlarmBoardFragment) target;
                    int trendCount = fragment.alarmList.size();
                    // With an empty trend list, only no-data text is shown, in opaque black
                    // (0xFF000000).
                    if (trendCount == 0) {
                        fragment.trendChart.setNoDataText(fragment.getString(StringResourceIds.text_no_data));
                        fragment.trendChart.setNoDataTextColor(-16777216);
                        fragment.trendChart.invalidate();
                    } else if (fragment.trendChart.getData() != null && fragment.trendChart.getData().getDataSetCount() > 0) {
                        fragment.trendChart.notifyDataSetChanged();
                    } else {
                        int maxCount = 0;
                        for (int index = 0; index < trendCount; index++) {
                            if (maxCount < ((AlarmTrendBean) fragment.alarmList.get(index)).getCount()) {
                                maxCount = ((AlarmTrendBean) fragment.alarmList.get(index)).getCount();
                            }
                        }
                        // A tenth of the axis span for the largest count, so small counts give a
                        // granularity of 0.
                        int granularity = StringUtils2.getAxisStep(maxCount);
                        fragment.trendChart.setBackgroundColor(-1);
                        fragment.trendChart.setDrawBorders(true);
                        fragment.trendChart.setDragEnabled(true);
                        fragment.trendChart.setTouchEnabled(false);
                        fragment.trendChart.getDescription().enabled = false;
                        fragment.trendChart.setDrawGridBackground(true);
                        fragment.trendChart.setScaleEnabled(true);
                        fragment.trendChart.setPinchZoom(false);
                        XAxis xAxis = fragment.trendChart.getXAxis();
                        fragment.alarmStats = xAxis;
                        xAxis.drawGridLines = true;
                        xAxis.drawAxisLine = true;
                        xAxis.drawLabels = true;
                        xAxis.position = XAxis.XAxisPosition.BOTTOM;
                        xAxis.setAxisMinimum(0f);
                        fragment.alarmStats.setGranularity(1.0F);
                        // The x-axis maximum and label count both equal the number of trend
                        // points.
                        fragment.alarmStats.setAxisMaximum(trendCount);
                        fragment.alarmStats.setLabelCount(trendCount);
                        AxisBase axis = fragment.alarmStats;
                        axis.axisLineColor = -16777216;
                        axis.setAxisLineWidth(0.5f);
                        XAxis labelAxis = fragment.alarmStats;
                        labelAxis.avoidFirstLastClipping = false;
                        labelAxis.axisValueFormatter = new NumberedValue(fragment, trendCount);
                        YAxis axisLeft = fragment.trendChart.getAxisLeft();
                        fragment.alarmStatsSecondary = axisLeft;
                        axisLeft.drawGridLines = true;
                        axisLeft.setAxisMinimum(0f);
                        fragment.alarmStatsSecondary.setGranularity(granularity);
                        // The left axis tops out one above the largest count, e.g. 8 for a maximum
                        // of 7.
                        fragment.alarmStatsSecondary.setAxisMaximum(maxCount + 1.0F);
                        fragment.trendChart.getAxisRight().enabled = false;
                        fragment.trendChart.getLegend().enabled = false;
                        List trends = fragment.alarmList;
                        ArrayList entries = new ArrayList<>();
                        for (int index = 0; index < trends.size(); index++) {
                            // The x value of each entry is its list index.
                            float count = ((AlarmTrendBean) trends.get(index)).getCount();
                            entries.add(new Entry(index, count));
                        }
                        LineDataSet lineDataSet = new LineDataSet(entries, "");
                        LineDataSet.Mode lineMode = LineDataSet.Mode.LINEAR;
                        // -16711681 is opaque cyan (0xFF00FFFF).
                        lineDataSet.setColor(-16711681);
                        lineDataSet.setCircleColor(-16711681);
                        lineDataSet.setLineWidth(1f);
                        lineDataSet.setCircleRadius(2.0F);
                        lineDataSet.drawCircleHole = false;
                        lineDataSet.setValueTextSize(12.0F);
                        // Values are shown as whole numbers.
                        lineDataSet.valueFormatter = new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                return "" + (int) entry.getY();
                            }
                        };
                        lineDataSet.drawFilled = true;
                        lineDataSet.formLineWidth = 1.0F;
                        lineDataSet.formSize = 10.0F;
                        if (lineMode == null) {
                            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER;
                        } else {
                            lineDataSet.mode = lineMode;
                        }
                        fragment.trendChart.setData(new LineData(lineDataSet));
                    }
                    int distributionCount = fragment.alarmListSecondary.size();
                    if (distributionCount == 0) {
                        fragment.rankPieChart.setNoDataText(fragment.getString(StringResourceIds.text_no_data));
                        fragment.rankPieChart.setNoDataTextColor(-16777216);
                        fragment.rankPieChart.invalidate();
                    } else if (fragment.rankPieChart.getData() != null && fragment.rankPieChart.getData().getDataSetCount() > 0) {
                        fragment.rankPieChart.notifyDataSetChanged();
                    } else {
                        fragment.rankPieChart.setUsePercentValues(true);
                        fragment.rankPieChart.getDescription().enabled = false;
                        Chart paddedChart = fragment.rankPieChart;
                        paddedChart.setExtraLeftOffset(5.0F);
                        paddedChart.setExtraTopOffset(10.0F);
                        paddedChart.setExtraRightOffset(5.0F);
                        paddedChart.setExtraBottomOffset(5.0F);
                        fragment.rankPieChart.setDragDecelerationFrictionCoef(0.95F);
                        Chart offsetChart = fragment.rankPieChart;
                        offsetChart.setExtraLeftOffset(10.0F);
                        offsetChart.setExtraTopOffset(0.0F);
                        offsetChart.setExtraRightOffset(30.0F);
                        offsetChart.setExtraBottomOffset(0.0F);
                        fragment.rankPieChart.setDrawHoleEnabled(false);
                        fragment.rankPieChart.setTransparentCircleColor(-1);
                        fragment.rankPieChart.setTransparentCircleAlpha(40);
                        fragment.rankPieChart.setCenterTextRadiusPercent(10.0F);
                        fragment.rankPieChart.setDrawCenterText(true);
                        fragment.rankPieChart.setRotationAngle(0.0F);
                        fragment.rankPieChart.setRotationEnabled(true);
                        fragment.rankPieChart.setHighlightPerTapEnabled(true);
                        Chart animatedChart = fragment.rankPieChart;
                        Easing.EasingFunction easing = Easing.EaseInOutQuad;
                        ChartAnimator chartAnimator = animatedChart.animator;
                        chartAnimator.getClass();
                        // phaseY is animated from 0 to 1 over 1400 ms with the EaseInOutQuad easing.
                        ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
                        phaseAnimator.setInterpolator(easing);
                        phaseAnimator.setDuration(1400);
                        phaseAnimator.addUpdateListener(chartAnimator.listener);
                        phaseAnimator.start();
                        fragment.rankPieChart.setDrawSliceText(false);
                        Legend legend = fragment.rankPieChart.getLegend();
                        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP;
                        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT;
                        legend.orientation = Legend.LegendOrientation.VERTICAL;
                        legend.xOffset = Utils.convertDpToPixel(0.0F);
                        legend.drawInside = false;
                        legend.enabled = true;
                        ArrayList pieEntries = new ArrayList<>();
                        for (int index = 0; index < distributionCount; index++) {
                            float count = ((AlarmDistributeBean) fragment.alarmListSecondary.get(index)).getCount();
                            String name = ((AlarmDistributeBean) fragment.alarmListSecondary.get(index)).getName();
                            pieEntries.add(new PieEntry(name, count));
                        }
                        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
                        pieDataSet.sliceSpace = Utils.convertDpToPixel(3.0F);
                        pieDataSet.selectionShift = Utils.convertDpToPixel(5.0F);
                        ArrayList colors = new ArrayList<>();
                        // The five palettes are concatenated in this order, then one extra colour
                        // rgb(51, 181, 229) is appended.
                        int[] palette = ColorTemplate.VORDIPLOM_COLORS;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = ColorTemplate.JOYFUL_COLORS;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = ColorTemplate.COLORFUL_COLORS;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = ColorTemplate.LIBERTY_COLORS;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        palette = ColorTemplate.PASTEL_COLORS;
                        for (int color : palette) {
                            colors.add(Integer.valueOf(color));
                        }
                        colors.add(Integer.valueOf(Color.rgb(51, 181, 229)));
                        pieDataSet.colors = colors;
                        pieDataSet.valueLinePart1OffsetPercentage = 80.0F;
                        pieDataSet.valueLinePart1Length = 0.2F;
                        pieDataSet.valueLinePart2Length = 0.4F;
                        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
                        PieData pieData = new PieData(pieDataSet);
                        PercentFormatter valueFormatter = new PercentFormatter();
                        List pieDataSets = pieData.dataSets;
                        Iterator iterator = pieDataSets.iterator();
                        // The formatter, a text size of 11 and black text are applied to every
                        // data set in the pie data.
                        while (iterator.hasNext()) {
                            ((DataSet) iterator.next()).valueFormatter = valueFormatter;
                        }
                        for (IDataSet dataSet : (List<IDataSet>) pieDataSets) {
                            ((DataSet) dataSet).setValueTextSize(11.0F);
                        }
                        for (IDataSet dataSet : (List<IDataSet>) pieDataSets) {
                            ((DataSet) dataSet).setValueTextColor(-16777216);
                        }
                        fragment.rankPieChart.setData(pieData);
                        PieChart pieChart = fragment.rankPieChart;
                        pieChart.indicesToHighlight = null;
                        pieChart.setLastHighlighted(null);
                        pieChart.invalidate();
                        fragment.rankPieChart.invalidate();
                    }
                    // The rank list is cleared and rebuilt on each run. The maximum is found first
                    // so every bean carries it. For example, counts 5 and 10 give both beans a
                    // maximum of 10.
                    int rankCount = fragment.alarmRankList.size();
                    ArrayList alarmRanks = fragment.alarmMsgs;
                    if (alarmRanks.size() > 0) {
                        alarmRanks.clear();
                    }
                    int maxAlarmCount = 0;
                    for (int index = 0; index < rankCount; index++) {
                        if (maxAlarmCount < ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount()) {
                            maxAlarmCount = ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount();
                        }
                    }
                    for (int index = 0; index < rankCount; index++) {
                        String vehiIdno = ((AlarmTopBean) fragment.alarmRankList.get(index)).getVehiIdno();
                        VehicleInfo vehicle = fragment.app.getVehicleByPlate(TimeUtils.normalizeIdno(vehiIdno));
                        // Vehicles that findVehicle cannot resolve are dropped, but their counts
                        // still took part in the maximum above.
                        if (vehicle != null) {
                            String vehiName = vehicle.getVehiName(fragment.app.openAbbr);
                            int alarmCount = ((AlarmTopBean) fragment.alarmRankList.get(index)).getAlarmCount();
                            alarmRanks.add(new AlarmLiRankDataBean(vehiName, maxAlarmCount, alarmCount, 0.0));
                        }
                    }
                    RecyclerView alarmRankView = fragment.alarmRankView;
                    fragment.activity.getApplicationContext();
                    // Orientation 1 is vertical, not reversed.
                    alarmRankView.setLayoutManager(new LinearLayoutManager(fragment.activity, 1, false));
                    fragment.alarmRankView.setItemAnimator(new DefaultItemAnimator());
                    Context alarmContext = fragment.activity.getApplicationContext();
                    // Adapter type 0 is used for alarm ranks and type 1 for mileage ranks.
                    AlarmRankAdapter alarmRankAdapter = new AlarmRankAdapter(alarmContext, alarmRanks, 0);
                    fragment.alarmRankView.setAdapter(alarmRankAdapter);
                    int mileageCount = fragment.mileageRankList.size();
                    ArrayList mileageRanks = fragment.alarmVehiclesList;
                    if (mileageRanks.size() > 0) {
                        mileageRanks.clear();
                    }
                    int maxMileage = 0;
                    for (int index = 0; index < mileageCount; index++) {
                        if (maxMileage < ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng()) {
                            maxMileage = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng();
                        }
                    }
                    // Each mileage bean carries the list maximum, the integer mileage and the
                    // double mileage.
                    for (int index = 0; index < mileageCount; index++) {
                        String vehiIdno = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getVehiIdno();
                        VehicleInfo vehicle = fragment.app.getVehicleByPlate(TimeUtils.normalizeIdno(vehiIdno));
                        if (vehicle != null) {
                            String vehiName = vehicle.getVehiName(fragment.app.openAbbr);
                            int licheng = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getLicheng();
                            double exactMileage = ((LichengTopDevBean) fragment.mileageRankList.get(index)).getdLiCheng();
                            mileageRanks.add(new AlarmLiRankDataBean(vehiName, maxMileage, licheng, exactMileage));
                        }
                    }
                    RecyclerView mileageRankView = fragment.mileageRankView;
                    fragment.activity.getApplicationContext();
                    mileageRankView.setLayoutManager(new LinearLayoutManager(fragment.activity, 1, false));
                    fragment.mileageRankView.setItemAnimator(new DefaultItemAnimator());
                    Context mileageContext = fragment.activity.getApplicationContext();
                    AlarmRankAdapter mileageRankAdapter = new AlarmRankAdapter(mileageContext, mileageRanks, 1);
                    fragment.mileageRankView.setAdapter(mileageRankAdapter);
                    return;
                }
            case 19:
                ((AlarmItemClickListener) target).activity.adapter.notifyDataSetChanged();
                return;
            case 20:
                ((AlarmOneDetailActivity) target).adapter.notifyDataSetChanged();
                return;
            case 21:
                ((AlarmTabCallbacks) target).activity.requestPushData();
                return;
            case 22:
                pollSearchResults();
                return;
            case 23:
                {
                    AlarmTabFragment alarmTabFragment = ((AlarmTabListener) target).fragment;
                    int initialTab = AlarmTabFragment.DEFAULT_TAB;
                    alarmTabFragment.loadPushData();
                    return;
                }
            case 24:
                ((MonitorFragment) target).mapWebBridge.freshVehicleMap2();
                return;
            case 25:
                MonitorFragment.shareToPlatforms(((ShareTokenCallback) target).owner);
                return;
            case 26:
                ((LoginResponseListener) target).activity.promptText.setText(StringResourceIds.splash_loading);
                return;
            case 27:
                {
                    PriStatementActivity priStatementActivity = (PriStatementActivity) target;
                    priStatementActivity.contentText.setText(priStatementActivity.content);
                    return;
                }
            case 28:
                {
                    // The adapter may be null, in which case nothing is refreshed.
                    BaseExpandableListAdapter adapter = ((CertificateEnterActivity) target).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            default:
                {
                    IdCardOcrCallback idCardOcrCallback = (IdCardOcrCallback) target;
                    CertificateEnterActivity activity = idCardOcrCallback.activity;
                    ToastUtil.show(activity.context, activity.getString(StringResourceIds.reg_faile));
                    idCardOcrCallback.activity.adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
