package net.renvonia.cmsv7.view;

import adapter.TitleAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonia.gviewer.NetClient;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.code.microlog4android.LoggerFactory;

import datetime.DateUtils;

import handler.ActivityHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.utils.CustomViewPager;

import picker.DateTimePickerDialog;

import playback.ChannelSelectDialog;
import playback.OnItemClickListener;
import playback.SearchTimeoutTask;
import playback.TabPagerAdapter;
import playback.ViewClickListener2;
import playback.WorkerThread;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import search.SearchCallback;
import search.SearchDialog;

import tab.ResultGroup;

import task.RefreshTask;

import text.TextFormat;

import touch.TouchListener;

import widget.ItemClickListener;
import widget.MultiChoiceDialog;

public class PlaybackListActivity extends AppCompatActivity implements SearchCallback {
    public static final int NONE = 0;

    static {
        LoggerFactory.getLogger();
    }

    protected static final int MIN_YEAR = 2000;
    private static final int MAX_YEAR_OFFSET = 10;

    public GViewerApp app;
    public List searchFiles;                //所有录像文件

    ////////////////////////////////////////////////////////
    //顶部的部分
    public ImageView backButton;         //返回
    public TextView titleText;       //标题栏文字
    public RelativeLayout topLayout;  //顶部标题栏布局

    //中间的部分
    public Integer selectedIndex;  //选中的文件索引
    public Integer[] selectedChannels;   //选中的通道

    public ImageView downloadIcon;
    public WorkerThread downloadThread = null;
    public final ArrayList downloads = new ArrayList<>();
    public boolean stopped;

    public ListView titleListView;
    public TitleAdapter titleAdapter = null;
    public PopupWindow titlePopup;  //标题窗口菜单
    public View titlePopupView;
    public int screenWidth;
    public final int[] popupLocation = new int[2];
    public LinearLayout listContentLayout;
    public LinearLayout mapLayout;

    public final ActivityHandler handler = new ActivityHandler(this, 13);

    public PlaybackVodFragment vodFragment;
    public TrackPlayFragment trackFragment;

    public VehicleInfo vehicle;
    public boolean initialized;
    public String deviceIdno;
    public String vehiIdno;
    public int channelCount;
    public final ArrayList<String> channelNames = new ArrayList<>();
    public final ArrayList tabContents = new ArrayList<>();
    public CustomViewPager viewPager;
    public PlaybackListActivity self;
    public boolean destroyed = false;

    public boolean[] alarm1Select = {false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false};   //报警类型1选择

    public boolean[] alarm2Select = {false, false, false, false, false, false, false};   //报警类型2选择

    //文件搜索句柄
    public long searchHandle = NONE;
    public int searchType;
    public SearchDialog searchDialog;
    public final SearchTimeoutTask searchPollerTask = new SearchTimeoutTask(this, 2);

    //界面控件点击监听
    public final ViewClickListener2 clickListener = new ViewClickListener2(this, 0);
    public boolean needLoadList = false;
    public boolean needLoadMap = false;

    //弹出菜单
    public PopupWindow playbackPopup = null;  //回放参数菜单
    public View playbackMenuView;   //回放参数视图
    public TextView channelValue,              //通道
            locationValue,           //回放资源
            fileTypeValue,            //查询文件类型
            alarm1Value,
            alarm2Value,
            mediaTypeValue,
            streamTypeValue,
            memoryTypeValue,
            dateValue,       //日期
            beginTimeValue,
            endTimeValue;         //查询结束时间
    public Button cancelButton, confirmButton;

    public LinearLayout channelLayout;
    public LinearLayout beginTimeLayout;
    public LinearLayout endTimeLayout;
    public LinearLayout locationLayout;
    public Calendar selectedDate;
    public Calendar beginTime;
    public Calendar endTime;
    public LinearLayout fileTypeLayout,
            alarm1Layout,
            alarm2Layout,
            mediaTypeLayout,
            streamTypeLayout,
            memoryTypeLayout,
            dateLayout; //列表、轨迹共享的菜单

    public DateTimePickerDialog dateDialog, beginTimeDialog, endTimeDialog;
    public AlertDialog channelDialog, locationDialog, fileTypeDialog, mediaTypeDialog, streamTypeDialog, memoryTypeDialog;
    public MultiChoiceDialog alarm1Dialog, alarm2Dialog;

    ///回放参数
    public int locationType,    //1 设备 2 存储服务器 4 下载服务器
            alarmType,
            fileType,
            alarm1Type,
            alarm2Type,
            alarm2Flags,
            mediaType,
            streamType,
            memoryType;

    public int channel;

    public ProgressBar loadingBar;
    public TextView loadTipText;
    public RelativeLayout nullLayout;
    public TextView nullText;
    public RelativeLayout errorLayout;
    public ImageView reflashIcon;
    public LinearLayout searchLayout;
    public TextView searchText;

    public View downloadPopupView;
    /**
     * 回放菜单下载模块 - 起始时间
     */
    public LinearLayout downloadBegLayout;
    /**
     * 回放菜单下载模块 - 结束时间
     */
    public LinearLayout downloadEndLayout;

    public TextView downloadBegValue;
    public TextView downloadEndValue;

    public TextView downloadBegName;
    public TextView downloadEndName;

    public Button downloadCancelButton;
    public Button downloadConfirmButton;

    public DateTimePickerDialog downloadBeginDialog, downloadEndDialog;

    //下载窗口区域
    public PopupWindow downloadPopup = null;

    /**
     * 下载起始时间
     */
    public Date downloadBeginDate;
    /**
     * 下载结束时间
     */
    public Date downloadEndDate;
    /**
     * 回放起始时间
     */
    public Date playbackBeginDate;
    /**
     * 回放结束时间
     */
    public Date playbackEndDate;

    public Timer timer;
    public final int pollIntervalMs = 3 * 1000;

    /**
     * Builds the download popup on first use and reuses it later. Each call writes the given range
     * into both the download and the playback dates, then shows the popup.
     */
    public static void showDownloadRange(PlaybackListActivity activity, String beginTimeStr, String endTimeStr) {
        if (activity.downloadPopup == null) {
            activity.downloadPopupView = activity.getLayoutInflater().inflate(LayoutRes.playback_down_menu, null, false);

            activity.downloadPopup = new PopupWindow(activity.downloadPopupView, -1, -1, true);
            //设置popupWindow焦点设置成可触摸，失去焦点后自动消失
            activity.downloadPopup.setBackgroundDrawable(new BitmapDrawable());

            // 初始化控件
            activity.downloadBegLayout = (LinearLayout) activity.downloadPopupView.findViewById(IdRes.pd_load_llayout_beg);
            activity.downloadBegValue = (TextView) activity.downloadPopupView.findViewById(IdRes.pd_load_tv_beg_value);
            activity.downloadBegName = (TextView) activity.downloadPopupView.findViewById(IdRes.pd_load_tv_beg_name);
            activity.downloadEndLayout = (LinearLayout) activity.downloadPopupView.findViewById(IdRes.pd_load_llayout_end);
            activity.downloadEndValue = (TextView) activity.downloadPopupView.findViewById(IdRes.pd_load_tv_end_value);
            activity.downloadEndName = (TextView) activity.downloadPopupView.findViewById(IdRes.pd_load_tv_end_name);
            activity.downloadCancelButton = (Button) activity.downloadPopupView.findViewById(IdRes.btn_pd_down_load_cancle);
            activity.downloadConfirmButton = (Button) activity.downloadPopupView.findViewById(IdRes.btn_pd_down_load_sure);

            // 控件相关监听设置
            activity.downloadCancelButton.setOnClickListener(activity.clickListener);
            activity.downloadConfirmButton.setOnClickListener(activity.clickListener);
            activity.downloadBegLayout.setOnClickListener(activity.clickListener);
            //为结束时间设置点击事件监听
            activity.downloadEndLayout.setOnClickListener(activity.clickListener);

        }

        // 时间在二个TextView上的显示
        String beginLabelStr = "\u2265";
        String endLabelStr = "\u2264";
        beginLabelStr = TextFormat.concat(beginLabelStr, beginTimeStr);
        endLabelStr = TextFormat.concat(endLabelStr, endTimeStr);

        activity.downloadBegValue.setText(beginTimeStr);
        activity.downloadEndValue.setText(endTimeStr);

        activity.downloadBegName.setText(beginLabelStr);
        activity.downloadEndName.setText(endLabelStr);

        activity.downloadBeginDate = DateUtils.parseDateTime(beginTimeStr);
        activity.downloadEndDate = DateUtils.parseDateTime(endTimeStr);

        // The playback range is parsed from the same strings, so after this call it always equals
        // the download range.
        activity.playbackBeginDate = DateUtils.parseDateTime(beginTimeStr);
        activity.playbackEndDate = DateUtils.parseDateTime(endTimeStr);

        activity.downloadPopup.showAtLocation(activity.downloadPopupView, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * The search is stopped before the flag is set, so the handle is already closed when others
     * read it.
     */
    @Override
    public final void onSearchCancelled() {
        stopSearch();
        app.searchCancelled = true;
    }

    public final void stopSearch(){
        // The search is stopped before its handle is closed. The handle is reset to NONE, so a
        // second call is a no-op and startSearch can open a new one.
        if (NONE != searchHandle) {
            NetClient.SFStopSearchFile(searchHandle);
            NetClient.SFCloseSearchFile(searchHandle);
            handler.removeCallbacks(searchPollerTask);
            searchHandle = NONE;
        }
        // The button text returns to the "search" label only when a dialog was actually showing.
        if (null != searchDialog && searchDialog.isShowing()) {
            searchDialog.dismiss();
            searchText.setText(getString(StringRes.devsearch_btn));
        }
    }

    /**
     * Opens a date/time picker at time. The allowed range runs from 1 Jan 2000 00:00:00 to the
     * year years + 10. The dialog is returned so the caller can keep it.
     */
    public final DateTimePickerDialog showTimeSelector(Date time, int type, int years) {

        Calendar smallCalendar = Calendar.getInstance();
        smallCalendar.set(Calendar.YEAR, MIN_YEAR);
        smallCalendar.set(Calendar.MONTH, 0);
        smallCalendar.set(Calendar.DAY_OF_MONTH, 1);
        smallCalendar.set(Calendar.HOUR_OF_DAY, 0);
        smallCalendar.set(Calendar.MINUTE, 0);
        smallCalendar.set(Calendar.SECOND, 0);
        Date smallDate = smallCalendar.getTime();
        // Only the year is replaced here. The upper bound keeps today's month, day and time within
        // that year.
        Calendar bigCalendar = Calendar.getInstance();
        bigCalendar.set(Calendar.YEAR, years + MAX_YEAR_OFFSET);
        Date bigDate = bigCalendar.getTime();

        DateTimePickerDialog dialog = new DateTimePickerDialog(this);

        dialog.show();

        dialog.setTitle(getString(StringRes.select_time));

        dialog.setPickerType(type);

        // 可选范围：2000年至指定年份后10年
        dialog.setDateRange(smallDate, bigDate);

        //设置当前选择时间
        dialog.setSelectedDate(time);

        return dialog;
    }

    /**
     * Seconds since midnight, from the fields only. 23:59:59 gives 23*3600 + 59*60 + 59 = 86399.
     */
    public final int toSecondOfDay(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        return hour * 60 * 60 + minute * 60 + second;
    }

    public final void setupPlaybackMenu() {

        // A menu left open is dismissed before its views are rebound and it is shown again.
        if (playbackPopup != null)
            playbackPopup.dismiss();

        //1-通道
        channelLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_channel);
        channelLayout.setOnClickListener(clickListener);
        channelValue = (TextView) playbackMenuView.findViewById(IdRes.playback_file_chn_value);
        channel = app.searchChannel;

        //判断当前通道值
        if(vehicle != null){
            // 99 is the "all channels" value, as refreshChannelText shows. A stored channel at or
            // past the vehicle's channel count falls back to 99, and so does any channel when
            // there is no vehicle.
            if (channel != 99 && channel >= vehicle.getChnCount())
                channel = 99;
        }else {
            channel = 99;
        }
        refreshChannelText();

        //2-回放资源
        locationLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_location);
        locationLayout.setOnClickListener(clickListener);
        locationValue = (TextView) playbackMenuView.findViewById(IdRes.playback_loc_value);
        locationType = app.searchLocation;
        refreshLocationText();

        //3-查询的文件类型
        fileTypeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_file_type);
        fileTypeLayout.setOnClickListener(clickListener);
        fileTypeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_file_type_value);
        fileType = app.searchFileType;
        fileTypeValue.setText(SearchFile.sGetFileTypeRsID(fileType).intValue());

        //报警类型1
        alarm1Layout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_Alarm1_type);
        alarm1Layout.setOnClickListener(clickListener);
        alarm1Value = (TextView) playbackMenuView.findViewById(IdRes.playback_alarm1_type_value);
        alarm1Type = selectLevel(app.searchAlarmType1, alarm1Select.length);
        refreshAlarm1Text();

        //报警类型2
        alarm2Layout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_Alarm2_type);
        alarm2Layout.setOnClickListener(clickListener);
        alarm2Value = (TextView) playbackMenuView.findViewById(IdRes.playback_alarm2_type_value);
        alarm2Type = selectLevel(app.searchAlarmType2, alarm2Select.length);
        refreshAlarm2Text();

        //媒体类型
        mediaTypeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_media_type);
        mediaTypeLayout.setOnClickListener(clickListener);
        mediaTypeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_media_type_value);
        mediaType = app.searchMediaType;
        refreshMediaTypeText();
        //码流类型
        streamTypeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_stream_type);
        streamTypeLayout.setOnClickListener(clickListener);
        streamTypeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_stream_type_value);
        streamType = app.searchStreamType;
        refreshStreamTypeText();
        //存储资源
        memoryTypeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_memory_type);
        memoryTypeLayout.setOnClickListener(clickListener);
        memoryTypeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_memory_type_value);
        memoryType = app.searchMemoryType;
        refreshMemoryTypeText();


        //日期类型
        dateLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_date);
        dateLayout.setOnClickListener(clickListener);
        dateValue = (TextView) playbackMenuView.findViewById(IdRes.playback_date_value);
        // The date row always starts at today. It is not read from the app's saved search date.
        selectedDate = Calendar.getInstance();
        dateValue.setText(DateUtils.formatDate(selectedDate.getTime()));

        //起始时间设置
        beginTimeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_begin_time);
        beginTimeLayout.setOnClickListener(clickListener);
        beginTimeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_begin_time_value);
        beginTime = app.searchBeginTime;
        // With no saved begin time, today at 00:00:00 is used.
        if (beginTime == null) {
            beginTime = Calendar.getInstance();
            beginTime.set(Calendar.HOUR_OF_DAY, 0);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
        }
        beginTimeValue.setText(DateUtils.formatTime(beginTime.getTime()));

        //结束时间设置
        endTimeLayout = (LinearLayout) playbackMenuView.findViewById(IdRes.playback_layout_end_time);
        endTimeLayout.setOnClickListener(clickListener);
        endTimeValue = (TextView) playbackMenuView.findViewById(IdRes.playback_end_time_value);
        endTime = app.searchEndTime;
        // With no saved end time, today at 23:59:59 is used, so the default window covers the
        // whole day.
        if (endTime == null) {
            endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
        endTimeValue.setText(DateUtils.formatTime(endTime.getTime()));

        cancelButton = (Button) playbackMenuView.findViewById(IdRes.playback_cancle);
        confirmButton = (Button) playbackMenuView.findViewById(IdRes.playback_confirm);

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        // For a known vehicle, only the file type row is shown by default. A 1078 device searched
        // on the device (location 1) gets the media, stream, memory and alarm rows instead of the
        // file type row.
        if (vehicle != null) {
            mediaTypeLayout.setVisibility(View.GONE);
            streamTypeLayout.setVisibility(View.GONE);
            memoryTypeLayout.setVisibility(View.GONE);
            alarm1Layout.setVisibility(View.GONE);
            alarm2Layout.setVisibility(View.GONE);
            fileTypeLayout.setVisibility(View.VISIBLE);
            DeviceStatusInfo status = vehicle.getStatus();
            if(status !=null){
                if(status.is1078Device() && locationType == 1){
                    mediaTypeLayout.setVisibility(View.VISIBLE);
                    streamTypeLayout.setVisibility(View.VISIBLE);
                    memoryTypeLayout.setVisibility(View.VISIBLE);
                    alarm1Layout.setVisibility(View.VISIBLE);
                    alarm2Layout.setVisibility(View.VISIBLE);
                    fileTypeLayout.setVisibility(View.GONE);
                }
            }

        }

        playbackPopup.showAtLocation(playbackMenuView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The loading, tip and error views are always hidden. isNull chooses between the empty view
     * and the pager.
     */
    public final void showContent(boolean isNull) {
        loadingBar.setVisibility(View.GONE);
        loadTipText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        if (!isNull) {
            nullLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }else {
            nullLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created and bound to downloads only once. Later calls just clear the stopped
     * flag.
     */
    public final void setupChannelList() {
        stopped = false;
        if (titleAdapter == null) {
            titleAdapter = new TitleAdapter(self, downloads);
            titleAdapter.setOnItemClickListener(new OnItemClickListener(this, 6));
            titleListView.setAdapter(titleAdapter);
        }
    }

    public final void startSearch(){

        // A new search starts only while no handle is open. A call during a running search does
        // nothing.
        if (NONE == searchHandle) {        //开始搜索
            if (searchDialog == null) {
                searchDialog = new SearchDialog(this, this);
            }
            searchText.setText(getString(StringRes.devsearch_tv_stop));

            searchDialog.show();
            Calendar c = app.searchDate;

            //年份按佛历表示时转换为公历
            int year = c.get(Calendar.YEAR) - 543;
            if (year > 2000)
                c.set(Calendar.YEAR, year);

            // A device search (1) is opened with the video device number. Storage server (2) and
            // download server (4) searches use the vehicle number.
            if (app.searchLocation == 1) {
                searchType = 1;
                searchHandle = NetClient.SFOpenSrchFile(vehicle.getVideoDevIdno(), app.searchLocation, 2);
            } else if (app.searchLocation == 2) {
                searchType = 2;
                searchHandle = NetClient.SFOpenSrchFile(vehiIdno, app.searchLocation, 2);
            } else if (app.searchLocation == 4) {
                searchType = 4;
                searchHandle = NetClient.SFOpenSrchFile(vehiIdno, app.searchLocation, 2);
            }

            for (int i = 0; i < tabContents.size(); i++) {
                ResultGroup tabGroup = (ResultGroup) tabContents.get(i);
                if (tabGroup.files != null) {
                    tabGroup.files.clear();
                }

                //搜索前，把原来的结果清空
                tabGroup.refreshList();
            }
            boolean isSend1078Device = false;

            if(app.isDeviceMode){
                if (vehicle.getVideoLanIp()!=null){
                    NetClient.SFSetRealServer(searchHandle, vehicle.getVideoLanIp(),vehicle.getVideoLanPort(), "");
                }

                // Calendar.MONTH counts from 0, so 1 is added. The begin and end times are sent as
                // seconds of the day.
                NetClient.SFStartSearchFile(searchHandle, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,c.get(Calendar.DAY_OF_MONTH),
                        app.searchFileType,app.searchChannel,toSecondOfDay(app.searchBeginTime),toSecondOfDay(app.searchEndTime));
            }else{
                if (vehicle.getFactoryDevType() != null) {
                    if (vehicle.getFactoryDevType() == 3) {
                        isSend1078Device = true;
                    }
                }
                if (vehicle.getStatus() != null && vehicle.getStatus().is1078Device()) {
                    isSend1078Device = true;
                }
                // The extended search is used only for a device search (location 1) on a vehicle
                // whose factory type is 3 or whose status reports a 1078 device. The same day is
                // passed as both the start and the end date.
                if(isSend1078Device && searchType == 1){
                    NetClient.SFStartSearchFileEx(searchHandle, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,c.get(Calendar.DAY_OF_MONTH),
                            c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,c.get(Calendar.DAY_OF_MONTH),
                            app.searchFileType,app.searchChannel,toSecondOfDay(app.searchBeginTime),toSecondOfDay(app.searchEndTime),app.searchLocation,0,
                            app.searchMediaType,app.searchStreamType,app.searchMemoryType,0,app.searchAlarmType1,app.searchAlarmType2);

                }else {

                    NetClient.SFStartSearchFile(searchHandle, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,c.get(Calendar.DAY_OF_MONTH),
                            app.searchFileType,app.searchChannel,toSecondOfDay(app.searchBeginTime),toSecondOfDay(app.searchEndTime));
                }
            }

            // Results are polled by searchPollerTask, first run 200 ms after the search starts.
            // stopSearch removes it again.
            handler.postDelayed(searchPollerTask, 200);
        }
    }


    /**
     * 选择设备触发
     * @param channelNo
     */
    public final void onChannelSelected(int channelNo) {
        // Ignored after onDestroy has set destroyed, so playback never starts on a dead activity.
        if (destroyed) return;
        app.playbackChannel = channelNo;
        app.playbackFileIndex = selectedIndex;
        app.lastPlaybackLocation = app.playbackLocation;	//记录上次回放的播放资源
        vodFragment.startPlayback();
    }

    //列表-单击远程文件项触发
    public final void onFileSelected(int index) {
        this.selectedIndex = index;
        SearchFile searchFile = (SearchFile) searchFiles.get(index);
        // The chooser dialog is shown only when the mask names more than one channel. A
        // single-channel or maskless file plays straight away.
        if (((searchFile.getChnMask() > 0) && (searchFile.getChnCountByMask() > 1))) {
            int screenX = getWindowManager().getDefaultDisplay().getWidth();
            int screenY = getWindowManager().getDefaultDisplay().getHeight();
            int channelCount = Integer.bitCount(searchFile.getChnMask());
            // The mask may name more channels than the vehicle has. The list is cut to
            // this.channelCount, so a 6-bit mask on a 4-channel vehicle offers 4.
            if (channelCount > this.channelCount) {
                channelCount = this.channelCount;
            }
            selectedChannels = new Integer[channelCount];
            int[] iconIds = new int[channelCount];
            String[] channelNames = new String[channelCount];

            Integer totalChnCount;
            if (vehicle.getChnCount() != null) {
                // Takes the larger of the file's channel number and the clamped mask count.
                // Without a channel count on the vehicle, the total is 0 and no bits are read.
                totalChnCount = searchFile.getChn() < channelCount ? channelCount : searchFile.getChn();
            } else {
                totalChnCount = 0;
            }

            int BitVal = searchFile.getChnMask();
            boolean noNames = true;

            if (totalChnCount > 32) { //存储服务器最多支持32个通道
                totalChnCount = 32;
            }
            //取出遮罩值中的位值
            int FnChannel = 0;
            // Each set bit i of the mask becomes channel index i, lowest bit first. A mask of 10
            // (binary 1010) yields channels 1 and 3. The loop stops once totalChnCount slots are
            // filled. It also stops at once for a zero or negative mask, so a mask with bit 31 set
            // yields no channels.
            for (int i = 0; i < 32; i++) {
                if (FnChannel >= totalChnCount || FnChannel >= selectedChannels.length || BitVal <= 0) break;
                if (((BitVal >> i) & 1) > 0) {
                    selectedChannels[FnChannel++] = i;
                }
            }

            for (int i = 0; i < totalChnCount; i++) {
                // Names are looked up only for the first this.channelCount entries. An entry with
                // a null or empty name keeps a null name and a zero icon.
                if (i >= this.channelCount || i >= selectedChannels.length || BitVal <= 0) break;
                String name = vehicle.getChannelName(searchFile.getDevIdno(), selectedChannels[i]);
                if (name != null && !name.isEmpty()) {
                    channelNames[i] = name;
                    iconIds[i] = DrawableRes.device_live;
                    noNames = false;
                }
            }
            // If no channel had a usable name, the dialog falls back to one entry: the file's own
            // channel.
            if (noNames) {
                channelNames[0] = vehicle.getChannelName(searchFile.getDevIdno(), searchFile.getChn());
                iconIds[0] = DrawableRes.device_live;
                selectedChannels[0] = searchFile.getChn();
            }

            ChannelSelectDialog dialog = new ChannelSelectDialog(this, screenX, screenY, iconIds, channelNames);
            dialog.setOnClickListener(new OnItemClickListener(this,12));
            dialog.show();

        } else {
            int ch = (searchFile.getChn());

            if (searchFile.getChnMask() > 0) {
                int mask = searchFile.getChnMask();
                // Plays the lowest set bit of the mask. A mask of 12 (binary 1100) picks channel
                // 2. Without a mask, the file's own channel number is used.
                for (int i = 0; i < 32; i++) {
                    if (mask <= 0) break;
                    if (((mask >> i) & 1) > 0) {
                        ch = i;
                        break;
                    }
                }
            }

            onChannelSelected(ch);
        }

        if(!app.isDeviceMode){
            // Both ends are built as "fileDate time" strings from the file's second-of-day values.
            // Comparing them to the fragment's strings decides whether the track must reload.
            String beginTime = searchFile.getFileDate() + " " + searchFile.formatSecond2Time(searchFile.getBeginTime());
            String endTime = searchFile.getFileDate() + " " + searchFile.formatSecond2Time(searchFile.getEndTime());
            TrackPlayFragment fragment = trackFragment;
            //车辆或时间段变化时重新加载轨迹
            if (!vehiIdno.equals(fragment.vehiIdno) || !beginTime.equals(fragment.beginTime) || !endTime.equals(fragment.endTime)) {
                // A changed vehicle or time window clears the old track and restarts paging at
                // page 1, so points from the previous window are never mixed in.
                fragment.beginTime = beginTime;
                fragment.endTime = endTime;
                fragment.devIdno = deviceIdno;
                fragment.vehiIdno = vehiIdno;
                fragment.vehicle = fragment.app.findVehicleByIdno(vehiIdno);
                fragment.clearTrack();
                fragment.pageIndex = 1;
                fragment.loadFinished = Boolean.FALSE;
                fragment.loadTrack();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.playback_list);
        app = (GViewerApp) getApplication();
        Intent intent = getIntent();
        if (app.isDeviceMode) {
            deviceIdno = intent.getStringExtra("devIdno");
            vehicle = this.app.findVehicleByDevIdno(deviceIdno);
            String videoDevIdno = vehicle.getVehiIDNO();
            this.vehiIdno = videoDevIdno;
        }else {
            vehiIdno = intent.getStringExtra("velIdno");
            vehicle = this.app.findVehicleByIdno(vehiIdno);
            deviceIdno = vehicle.getVideoDevIdno();
        }

        channelCount = vehicle.getChnCount();
        //标题栏数据
        channelNames.add(getString(StringRes.all_chn));

        // Tab 0 is "all channels". It is followed by CH1..CHn, so there are channelCount + 1 tabs.
        for (int i = 0; i < this.channelCount; ++i) {
            channelNames.add("CH" + (i + 1));
        }

        backButton = findViewById(IdRes.playback_iv_back);
        if(app.isDeviceMode){
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnTouchListener(new TouchListener(this, 18));
        self = this;
        titleText = findViewById(IdRes.playback_textview_title);

        listContentLayout = this.findViewById(IdRes.llayout_pb_list_content);

        // One ResultGroup per tab name, so tabContents and channelNames keep the same size and
        // index.
        for (int i = 0; i < this.channelNames.size(); ++i) {
            ResultGroup tabGroup = new ResultGroup();
            this.tabContents.add(tabGroup);
            tabGroup.itemListener = new OnItemClickListener(this,15);
        }

        View decor = getWindow().getDecorView();

        this.viewPager = decor.findViewById(IdRes.vp_pb_list_content);
        TabPagerAdapter tabAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 0);
        viewPager.setAdapter(tabAdapter);

        SlidingTabLayout tabLayout = decor.findViewById(IdRes.tl_3);
        String[] tabArray = new String[this.channelNames.size()];
        for (int i = 0; i < this.channelNames.size(); i++) {
            tabArray[i] = this.channelNames.get(i);
        }

        tabLayout.setViewPager(this.viewPager, tabArray, this, this.tabContents);
        tabLayout.setOnTabSelectListener(new OnItemClickListener(this,11));
        viewPager.setCurrentItem(0);
        topLayout = (RelativeLayout) findViewById(IdRes.playback_layout_top);
        // searchFiles and app.playbackFiles are the same list object as tab 0's files. Clearing or
        // filling that group changes both.
        this.searchFiles = ((ResultGroup) tabContents.get(0)).files;

        app.playbackFiles = (ArrayList) searchFiles;
        String vehiNameString = vehicle.getVehiName(app.vehicleNameType);
        titleText.setText(vehiNameString);

        downloadIcon = findViewById(IdRes.playback_iv_download);
        downloadIcon.setOnClickListener(clickListener);

        loadingBar = findViewById(IdRes.lyListContent_waitting);
        loadTipText = findViewById(IdRes.lyListContent_tvLoadTip);
        nullLayout = findViewById(IdRes.lyListContent_lyNull);
        ImageView nullIcon = findViewById(IdRes.lyListContent_ivNull);
        nullText = findViewById(IdRes.lyListContent_tvNull);
        errorLayout = findViewById(IdRes.lyListContent_lyError);
        ImageView errorIcon = findViewById(IdRes.lyListContent_ivError);
        TextView errortext = findViewById(IdRes.lyListContent_tvError);
        reflashIcon = findViewById(IdRes.lyListContent_ivReflash);
        TextView reflashText = findViewById(IdRes.lyListContent_tvReflash);
        searchLayout = findViewById(IdRes.lyListContent_lySearch);
        searchText = findViewById(IdRes.lyListContent_tvSearch);

        ViewClickListener2 reFreshListener = new ViewClickListener2(this, 1);
        reflashIcon.setOnClickListener(reFreshListener);
        searchLayout.setOnClickListener(clickListener);
        loadingBar.setVisibility(View.GONE);
        nullText.setText(StringRes.playback_search_first_ex);
        showContent(true);
        vodFragment = (PlaybackVodFragment) getSupportFragmentManager().findFragmentById(IdRes.playback_list_fragment_playback);
        vodFragment.playbackListener = new OnItemClickListener(this,14);
        mapLayout = (LinearLayout) findViewById(IdRes.llayout_pb_map);
        trackFragment = (TrackPlayFragment) getSupportFragmentManager().findFragmentById(IdRes.playback_list_fragment_track);

        //2. 回放菜单
        playbackMenuView = getLayoutInflater().inflate(LayoutRes.playback_menu, null, false);
        playbackPopup = new PopupWindow(playbackMenuView, -1, -1, true);
        //设置popupWindow焦点设置成可触摸，失去焦点后自动消失
        playbackPopup.setBackgroundDrawable(new BitmapDrawable());

        // In device mode the flag starts true, so onWindowFocusChanged never builds the playback
        // menu there.
        initialized = false;
        if(app.isDeviceMode){
            initialized = true;
        }

        titlePopupView = getLayoutInflater().inflate(LayoutRes.title_popup, null, false);
        titlePopup = new PopupWindow(titlePopupView, -2, -2, true);
        this.titleListView = this.titlePopupView.findViewById(IdRes.title_list);
        titlePopup.setFocusable(true);
        titlePopup.setTouchable(true);
        titlePopup.setOutsideTouchable(true);
        titlePopup.setWidth(-2);
        titlePopup.setHeight(-2);
        titlePopup.setBackgroundDrawable(new BitmapDrawable());
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        titleListView.setOnItemClickListener(new ItemClickListener(this,8));

        setupChannelList();

        // Any earlier timer is cancelled before a new one is made, so only one RefreshTask
        // schedule runs.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timer = new Timer();
        /// 首次执行延迟与后续执行间隔均为 pollIntervalMs
        timer.schedule(new RefreshTask(this), pollIntervalMs, pollIntervalMs);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        stopSearch();

        if (tabContents != null) {
            tabContents.clear();
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        // Each download is stopped before the list is cleared. Once cleared, the stop calls could
        // no longer reach the items.
        if (downloads != null)
        {
            /// 停止所有下载项
            for (int i = 0; i < downloads.size(); ++i) {
                DownLoadLite dl = (DownLoadLite) downloads.get(i);
                dl.stopPBDownLoad();
            }
            downloads.clear();

            stopped = true;

            // The thread is read into a local first. The field is nulled before interrupt(), after
            // quit() has been asked.
            WorkerThread thread = downloadThread;
            if (thread != null) {
                thread.quit();
                downloadThread = null;
                thread.interrupt();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //首次获得焦点时初始化回放菜单
        if (!initialized) {
            setupPlaybackMenu();
            initialized = true;
        }
    }

    /** 0 when no bit of the mask is set, 1 when fewer than count are, 2 when all are. */
    private static int selectLevel(int mask, int count) {
        int n = Integer.bitCount(mask);
        return n == 0 ? 0 : n < count ? 1 : 2;
    }

    /**
     * 0 means none selected and 1 means some. Any other value shows "all".
     */
    public final void refreshAlarm1Text(){
        if(alarm1Type==0){
            alarm1Value.setText(getString(StringRes.playback_alarm_no_select));
        }else if(alarm1Type==1){
            alarm1Value.setText(getString(StringRes.playback_alarm_select_part));
        }else{
            alarm1Value.setText(getString(StringRes.playback_alarm_select_all));
        }
    }
    public final void refreshAlarm2Text(){
        if(alarm2Type==0){
            alarm2Value.setText(getString(StringRes.playback_alarm_no_select));
        }else if(alarm2Type==1){
            alarm2Value.setText(getString(StringRes.playback_alarm_select_part));
        }else{
            alarm2Value.setText(getString(StringRes.playback_alarm_select_all));
        }
    }

    public final void refreshChannelText() {
        if (channel == 99) {
            channelValue.setText(StringRes.playback_channel_all);
        } else {
            if(vehicle!=null)
                channelValue.setText(vehicle.getChannelName(channel));
            else
                channelValue.setText("");
        }
    }

    /**
     * Any value other than 1 or 2, including 4, shows the download server text.
     */
    public final void refreshLocationText() {
        if (locationType == 2) {
            locationValue.setText(StringRes.playback_loc_server);
        } else if (locationType == 1) {
            locationValue.setText(StringRes.playback_loc_device);
        } else {
            locationValue.setText(StringRes.playback_loc_down_server);
        }
    }

    /**
     * Values 0, 1 and 2 map to contents 1 to 3. Every other value shows content 4.
     */
    public final void refreshMediaTypeText() {
        if (mediaType == 0) {
            mediaTypeValue.setText(StringRes.playback_media_type_content_1);
        } else if (mediaType == 1){
            mediaTypeValue.setText(StringRes.playback_media_type_content_2);
        } else if (mediaType == 2){
            mediaTypeValue.setText(StringRes.playback_media_type_content_3);
        }else
            mediaTypeValue.setText(StringRes.playback_media_type_content_4);
    }

    /**
     * Any value other than 1 or 2 shows "all".
     */
    public final void refreshMemoryTypeText() {
        if (memoryType == 1) {
            memoryTypeValue.setText(StringRes.playback_memory_type_content_1);
        } else if (memoryType == 2){
            memoryTypeValue.setText(StringRes.playback_memory_type_content_2);
        } else{
            memoryTypeValue.setText(StringRes.playback_file_all);
        }
    }

    /**
     * 1 maps to content 2 and 0 to content 1. Any other value shows "all".
     */
    public final void refreshStreamTypeText() {
        if (streamType == 1) {
            streamTypeValue.setText(StringRes.playback_stream_type_content_2);
        } else  if(streamType == 0){
            streamTypeValue.setText(StringRes.playback_stream_type_content_1);
        } else {
            streamTypeValue.setText(StringRes.playback_file_all);
        }
    }
}
