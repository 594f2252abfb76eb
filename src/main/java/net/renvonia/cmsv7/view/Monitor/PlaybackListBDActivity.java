package net.renvonia.cmsv7.view.Monitor;

import res.DrawableIds;
import res.IdIds;
import res.LayoutIds;
import res.StringIds;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import task.RefreshTask;

import com.renvonia.gviewer.NetClient;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.code.microlog4android.LoggerFactory;

import app.dialog.ItemClickListener;
import app.dialog.MultiChoiceDialog;

import search.PlaybackStopListener;
import search.SearchProgressDialog;

import app.adapter.PlaybackDownloadAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.utils.CustomViewPager;

import app.text.ActionTouchListener;

import picker.DateRangeDialog;

import app.util.TimeUtils;

import listener.PlaybackClickListener;
import listener.ListLoadThread;
import listener.ContentPagerAdapter;
import listener.PlaybackCallback;
import listener.PlaybackTask;

import page.FileListPage;

import app.devicelist.ui.ContextMenuDialog;

import app.core.MessageHandler;

/**
 * 回放列表页面
 */
public class PlaybackListBDActivity extends AppCompatActivity implements PlaybackStopListener {
    public static final int NO_CHANNEL;

    static {
        NO_CHANNEL = 0;
        LoggerFactory.getLogger();
    }

    public GViewerApp app;
    public TextView titleText;
    public ImageView downloadIcon;
    public LinearLayout searchLayout;
    public TextView searchText;
    public RelativeLayout nullLayout;
    public TextView nullText;
    public RelativeLayout errorLayout;
    public ImageView reflashIcon;
    public ProgressBar loadingBar;
    public TextView loadTip;
    public SearchProgressDialog searchDialog;
    public final MessageHandler handler = new MessageHandler(this, 18);
    public VehicleInfo vehicle;
    public Integer selectedIndex;
    public Integer[] channelIndexes;
    public List searchFiles;
    /**
     * 0 means no search is open.
     */
    public long searchHandle = 0L;
    public final PlaybackTask pollTask = new PlaybackTask(this, 2);
    public int searchType;
    public String devIdno;
    public String vehicleId;
    public ImageView backIcon;
    public PopupWindow menuPopup = null;
    public View menuView;
    public boolean popupShown;

    public LinearLayout locationLayout;
    public TextView locationValue;
    public int locationType;
    public AlertDialog locationDialog;
    public LinearLayout channelLayout;
    public TextView channelValue;
    /**
     * 99 means all channels; other values are channel indexes within the vehicle's channel count.
     */
    public int channel;
    public AlertDialog channelDialog;
    public LinearLayout fileTypeLayout;
    public TextView fileTypeValue;
    public int fileType;
    public AlertDialog fileTypeDialog;
    public LinearLayout dateLayout;
    public TextView dateValue;
    public Calendar dateCalendar;
    public LinearLayout beginTimeLayout;
    public TextView beginTimeValue;
    public Calendar beginTime;
    public LinearLayout endTimeLayout;
    public TextView endTimeValue;
    public Calendar endTime;
    public LinearLayout mediaTypeLayout;
    public TextView mediaTypeValue;
    public int mediaType;
    public AlertDialog mediaTypeDialog;
    public LinearLayout streamTypeLayout;
    public TextView streamTypeValue;
    public int streamType;
    public AlertDialog streamTypeDialog;
    public LinearLayout memoryTypeLayout;
    public TextView memoryTypeValue;
    public int memoryType;
    public AlertDialog memoryDialog;
    public LinearLayout alarm1Layout;
    public TextView alarm1Value;
    public int alarm1Select;
    public int alarmFilter;
    /**
     * 告警1选项
     */
    public MultiChoiceDialog alarm1Options;
    /**
     * One flag per alarm option, 31 in all.
     */
    public boolean[] alarmChecked = {false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false};
    public LinearLayout alarm2Layout;
    public TextView alarm2Value;
    public int alarm2Select;
    public int alarm2Filter;
    /**
     * 告警2选项
     */
    public MultiChoiceDialog alarm2Options;
    /**
     * One flag per weekday.
     */
    public boolean[] weekChecked = {false, false, false, false, false, false, false};

    public final PlaybackClickListener clickListener = new PlaybackClickListener(this, 0);
    public boolean recording = false;
    public LinearLayout contentLayout;
    public RelativeLayout topLayout;
    public Button cancelButton;
    public Button confirmButton;
    public PlaybackVodFragment vodFragment;
    public TrackPlayBDFragment trackFragment;
    public LinearLayout mapLayout;
    public PopupWindow titlePopup;
    public View titlePopupView;
    public final int[] locationXY;
    public int screenWidth;
    public boolean released;
    public ListView titleList;
    public final ArrayList titleItems = new ArrayList();
    public PlaybackDownloadAdapter titleAdapter = null;
    public ListLoadThread pollingThread = null;
    public PlaybackListBDActivity self;
    public boolean inhibitSelect = false;
    public Timer refreshTimer;
    /**
     * Refresh interval in milliseconds, used both as the first delay and as the period.
     */
    public final int refreshPeriod = 3000;
    public final ArrayList channelNames = new ArrayList();
    public CustomViewPager contentPager;
    public final ArrayList contentPages = new ArrayList();
    public int chnCount;
    public PopupWindow downloadPopup = null;
    public View downloadPopupView;
    public Button downloadCancelButton;
    public Button downloadSureButton;
    public LinearLayout downloadBeginLayout;
    public LinearLayout downloadEndLayout;
    public TextView downloadBeginValue;
    public TextView downloadBeginName;
    public TextView downloadEndValue;
    public TextView downloadEndName;
    public DateRangeDialog beginPicker;
    public DateRangeDialog endPicker;
    public Date downloadBeginDate;
    public Date downloadEndDate;
    public Date beginDate;
    public Date endDate;

    public PlaybackListBDActivity(){
        Rect location = new Rect();
        locationXY = new int[2];
    }

    /**
     * 下载起止时间选择弹窗
     */
    public static void showDownloadPopup(PlaybackListBDActivity activity, String beginTime, String endTime) {
        // The popup and its views are inflated once, on the first call. Later calls only refresh
        // the labels and dates.
        if (null == activity.downloadPopup) {
            activity.downloadPopupView = activity.getLayoutInflater().inflate(LayoutIds.playback_down_menu, null, false);
            activity.downloadPopup = new PopupWindow(activity.downloadPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
            // A background drawable must be set for a touch outside the popup to dismiss it.
            activity.downloadPopup.setBackgroundDrawable(new BitmapDrawable());//这样设置才能点击其他地方使它消失。
            activity.downloadBeginLayout = activity.downloadPopupView.findViewById(IdIds.pd_load_llayout_beg);
            activity.downloadBeginValue = activity.downloadPopupView.findViewById(IdIds.pd_load_tv_beg_value);
            activity.downloadBeginName = activity.downloadPopupView.findViewById(IdIds.pd_load_tv_beg_name);
            activity.downloadEndLayout = activity.downloadPopupView.findViewById(IdIds.pd_load_llayout_end);
            activity.downloadEndValue = activity.downloadPopupView.findViewById(IdIds.pd_load_tv_end_value);
            activity.downloadEndName = activity.downloadPopupView.findViewById(IdIds.pd_load_tv_end_name);
            activity.downloadCancelButton = activity.downloadPopupView.findViewById(IdIds.btn_pd_down_load_cancle);
            activity.downloadSureButton = activity.downloadPopupView.findViewById(IdIds.btn_pd_down_load_sure);

            activity.downloadCancelButton.setOnClickListener(activity.clickListener);
            activity.downloadSureButton.setOnClickListener(activity.clickListener);
            activity.downloadBeginLayout.setOnClickListener(activity.clickListener);
            activity.downloadEndLayout.setOnClickListener(activity.clickListener);
        }

        // Builds the label shown beside the begin value. The prefix marks the bound as inclusive,
        // and the end label below uses the matching prefix.
        String beginName = android.support.v4.media.StringConcat.join("\u2265", beginTime);//大于或等于符号
        String endName = android.support.v4.media.StringConcat.join("\u2264", endTime);    //小于或等于符号
        activity.downloadBeginValue.setText(beginTime);
        activity.downloadEndValue.setText(endTime);
        activity.downloadBeginName.setText(beginName);
        activity.downloadEndName.setText(endName);

        // Both pairs of dates are parsed from the same two strings.
        activity.downloadBeginDate = TimeUtils.parseTime(beginTime);
        activity.downloadEndDate = TimeUtils.parseTime(endTime);

        activity.beginDate = TimeUtils.parseTime(beginTime);
        activity.endDate = TimeUtils.parseTime(endTime);

        activity.downloadPopup.showAtLocation(activity.downloadPopupView, Gravity.CENTER_VERTICAL, 0, 0);

    }

    @Override
    public final void cancelSearch() {
        stopSearch();
        // The flag is set only after the search is stopped.
        app.searchCancelled = true;
    }

    /**
     * 停止搜索录像
     */
    public final void stopSearch() {
        // Stop, then close, then cancel polling. The handle is reset to 0 last, so startSearch can
        // open a new search.
        if (0L != searchHandle) {
            NetClient.SFStopSearchFile(searchHandle);
            NetClient.SFCloseSearchFile(searchHandle);
            handler.removeCallbacks(pollTask);
            searchHandle = 0L;
        }
        // Closing the dialog also puts the search button text back.
        if (searchDialog != null && searchDialog.isShowing()){
            searchDialog.dismiss();
            searchText.setText(getString(StringIds.devsearch_btn));
        }
    }

    public final DateRangeDialog createDatePicker(Date date) {
        // The lower bound is midnight on 1 January 2000. Milliseconds keep the current value.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.YEAR, 2000);
        calendarStart.set(Calendar.MONTH, Calendar.JANUARY);
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);

        // Only the year is set, so the upper bound keeps the current month, day and time of day,
        // in 2030.
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, 2030);
        Date endDate = calendarEnd.getTime();

        DateRangeDialog pickerLocal = new DateRangeDialog(this);
        pickerLocal.show();
        pickerLocal.setTitle(getString(StringIds.select_time));
        pickerLocal.setPickerType(5);
        pickerLocal.setDateRange(calendarStart.getTime(), endDate);
        pickerLocal.setSelectedDate(date);
        return pickerLocal;
    }

    /**
     * Seconds since midnight; the date part is ignored. Example: 01:30:15 gives 3600 + 1800 + 15 =
     * 5415.
     */
    public final int toSeconds(Calendar calendar) {
        int seconds = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
        return seconds;
    }

    /**
     * 通道_告警_文件类型选择弹窗
     */
    public final void initPlaybackMenu() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }

        channelLayout = menuView.findViewById(IdIds.playback_layout_channel);
        channelLayout.setOnClickListener(clickListener);
        channelValue = menuView.findViewById(IdIds.playback_file_chn_value);
        channel = app.pageSize;
        if (vehicle != null) {
            // 99 stands for all channels, as updateChannelText shows. A stored channel outside the
            // vehicle's channel count, or no vehicle at all, falls back to all channels.
            if (channel != 99) {
                if (channel >= vehicle.getChnCount()) {
                    channel = 99;
                }
            }
        } else {
            channel = 99;
        }
        updateChannelText();

        locationLayout = menuView.findViewById(IdIds.playback_layout_location);
        locationLayout.setOnClickListener(clickListener);
        locationValue = menuView.findViewById(IdIds.playback_loc_value);
        locationType = app.pageIndex;
        updateLocationText();

        fileTypeLayout = menuView.findViewById(IdIds.playback_layout_file_type);
        fileTypeLayout.setOnClickListener(clickListener);
        fileTypeValue = menuView.findViewById(IdIds.playback_file_type_value);
        fileType = app.playbackFileType;
        fileTypeValue.setText(SearchFile.sGetFileTypeRsID(fileType));

        alarm1Layout = menuView.findViewById(IdIds.playback_layout_Alarm1_type);
        alarm1Layout.setOnClickListener(clickListener);
        alarm1Value = menuView.findViewById(IdIds.playback_alarm1_type_value);
        alarmFilter = app.playbackAlarm1Type;
        updateAlarm1Text();

        alarm2Layout = menuView.findViewById(IdIds.playback_layout_Alarm2_type);
        alarm2Layout.setOnClickListener(clickListener);
        alarm2Value = menuView.findViewById(IdIds.playback_alarm2_type_value);
        alarm2Filter = app.playbackAlarm2Type;
        updateAlarm2Text();

        mediaTypeLayout = menuView.findViewById(IdIds.playback_layout_media_type);
        mediaTypeLayout.setOnClickListener(clickListener);
        mediaTypeValue = menuView.findViewById(IdIds.playback_media_type_value);
        mediaType = app.playbackMediaType;
        updateMediaTypeText();

        streamTypeLayout = menuView.findViewById(IdIds.playback_layout_stream_type);
        streamTypeLayout.setOnClickListener(clickListener);
        streamTypeValue = menuView.findViewById(IdIds.playback_stream_type_value);
        streamType = app.playbackStreamType;
        updateStreamTypeText();

        memoryTypeLayout = menuView.findViewById(IdIds.playback_layout_memory_type);
        memoryTypeLayout.setOnClickListener(clickListener);
        memoryTypeValue = menuView.findViewById(IdIds.playback_memory_type_value);
        memoryType = app.playbackMemoryType;
        updateMemoryTypeText();

        dateLayout = menuView.findViewById(IdIds.playback_layout_date);
        dateLayout.setOnClickListener(clickListener);
        dateValue = menuView.findViewById(IdIds.playback_date_value);
        dateCalendar = Calendar.getInstance();
        dateValue.setText(TimeUtils.formatDate(dateCalendar.getTime()));

        beginTimeLayout = menuView.findViewById(IdIds.playback_layout_begin_time);
        beginTimeLayout.setOnClickListener(clickListener);
        beginTimeValue = menuView.findViewById(IdIds.playback_begin_time_value);
        beginTime = app.playbackBeginTime;
        // With no saved times, the window covers the whole current day, from 00:00:00 to 23:59:59.
        if (beginTime == null) {
            beginTime = Calendar.getInstance();
            beginTime.set(Calendar.HOUR_OF_DAY, 0);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
        }
        beginTimeValue.setText(TimeUtils.formatTime(beginTime.getTime()));

        endTimeLayout = menuView.findViewById(IdIds.playback_layout_end_time);
        endTimeLayout.setOnClickListener(clickListener);
        endTimeValue = menuView.findViewById(IdIds.playback_end_time_value);
        endTime = app.playbackEndTime;
        if (endTime == null) {
            endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
        }
        endTimeValue.setText(TimeUtils.formatTime(endTime.getTime()));

        cancelButton = menuView.findViewById(IdIds.playback_cancle);
        confirmButton = menuView.findViewById(IdIds.playback_confirm);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        // With a vehicle, only the file type row is shown by default. A 1078 device searching
        // location 1 instead gets the media, stream, memory and alarm rows, the same fields
        // startSearch sends in its extended search.
        if (vehicle != null) {
            mediaTypeLayout.setVisibility(View.GONE);
            streamTypeLayout.setVisibility(View.GONE);
            memoryTypeLayout.setVisibility(View.GONE);
            alarm1Layout.setVisibility(View.GONE);
            alarm2Layout.setVisibility(View.GONE);
            fileTypeLayout.setVisibility(View.VISIBLE);

            DeviceStatusInfo deviceStatus = vehicle.getStatus();
            if(deviceStatus != null) {
                if (deviceStatus.is1078Device() && locationType == 1) {
                    mediaTypeLayout.setVisibility(View.VISIBLE);
                    streamTypeLayout.setVisibility(View.VISIBLE);
                    memoryTypeLayout.setVisibility(View.VISIBLE);
                    alarm1Layout.setVisibility(View.VISIBLE);
                    alarm2Layout.setVisibility(View.VISIBLE);
                    fileTypeLayout.setVisibility(View.GONE);
                }
            }
        }

        // Requires menuPopup to be non-null. onCreate creates it before focus can trigger this
        // method.
        this.menuPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
    }

    public final void setContentVisible(boolean show) {
        loadingBar.setVisibility(View.GONE);
        loadTip.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // true shows the empty-state layout and hides the pager. false shows the pager. Loading
        // and error views are hidden in both cases.
        if (show == false) {
            nullLayout.setVisibility(View.GONE);
            contentPager.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
            contentPager.setVisibility(View.GONE);
        }
    }

    public final void initTitleList() {
        released = false;
        // The adapter is created only once. Later calls just mark the list as not released.
        if (titleAdapter == null) {
            titleAdapter = new PlaybackDownloadAdapter(self, this.titleItems);
            titleAdapter.setOnItemClickListener(new PlaybackCallback(this, 0));
            titleList.setAdapter(titleAdapter);
        }
    }

    public final void startSearch() {
        // Only one search runs at a time. A non-zero handle means a search is still open, and
        // stopSearch must reset it first.
        if (0L != searchHandle) {
            return;
        }
        if (null == searchDialog) {
            searchDialog = new SearchProgressDialog(this, this);
        }
        searchText.setText(getString(StringIds.devsearch_tv_stop));
        searchDialog.show();

        Calendar cld = app.playbackDate;
        // 年份减去543后仍大于2000时才修正
        int year = cld.get(Calendar.YEAR) - 543;
        if (year > 2000) {
            cld.set(Calendar.YEAR, year);
        }
        // Location 1 searches by the vehicle's video device id. Locations 2 and 4 search by
        // vehicle id. searchType records which one was opened.
        if (app.pageIndex == 1) {
            searchType = 1;
            searchHandle = NetClient.SFOpenSrchFile(vehicle.getVideoDevIdno(), app.pageIndex, 2);
        } else if (app.pageIndex == 2) {
            searchType = 2;
            searchHandle = NetClient.SFOpenSrchFile(vehicleId, app.pageIndex, 2);
        } else if (app.pageIndex == 4) {
            searchType = 4;
            searchHandle = NetClient.SFOpenSrchFile(vehicleId, app.pageIndex, 2);
        }
        // Every channel page is emptied and redrawn before the new search starts, so results from
        // the previous search are not shown alongside new ones.
        for (int index = 0; index < contentPages.size(); index++) {
            FileListPage page = (FileListPage) contentPages.get(index);
            if (page.files != null) {
                page.files.clear();
            }
            page.refresh();
        }
        if (app.deviceMode) {
            // The LAN address is passed to the search handle only when the vehicle has one. It
            // must be set before the search is started on that handle.
            if (vehicle.getVideoLanIp() != null) {
                NetClient.SFSetRealServer(searchHandle, vehicle.getVideoLanIp(), vehicle.getVideoLanPort(), "");
            }
            // Calendar months are zero-based, hence the +1. The begin and end times go in as
            // seconds since midnight.
            NetClient.SFStartSearchFile(searchHandle, cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1, cld
                            .get(Calendar.DAY_OF_MONTH), app.playbackFileType, app.pageSize,
                    toSeconds(app.playbackBeginTime), toSeconds(app.playbackEndTime));
        } else {
            // 是否是1078协议
            boolean is1078 = false;
            // The factory-type check sits inside a null check. The status check applies whatever
            // the factory type, so a device whose status reports 1078 gets the extended search.
            if (vehicle.getFactoryDevType() != null) {
                if (vehicle.getFactoryDevType() == 3) {
                    is1078 = true;
                }
            }
            if(vehicle.getStatus() != null)
                if(vehicle.getStatus().is1078Device()){
                    is1078 = true;
                }
            // The extended search, with media, stream, memory and alarm filters, is sent only for
            // 1078 devices searching location 1. Every other case uses the plain search without
            // those filters.
            if (is1078 && searchType == 1) {
                NetClient.SFStartSearchFileEx(searchHandle,
                        cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1,
                        cld.get(Calendar.DAY_OF_MONTH),
                        cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1,
                        cld.get(Calendar.DAY_OF_MONTH), app.playbackFileType, app.pageSize,
                        toSeconds(app.playbackBeginTime), toSeconds(app.playbackEndTime), app.pageIndex, 0,
                        app.playbackMediaType, app.playbackStreamType, app.playbackMemoryType, 0,
                        app.playbackAlarm1Type, app.playbackAlarm2Type);
            } else {
                NetClient.SFStartSearchFile(searchHandle,
                        cld.get(Calendar.YEAR), cld.get(Calendar.MONTH) + 1,
                        cld.get(Calendar.DAY_OF_MONTH), app.playbackFileType, app.pageSize,
                        toSeconds(app.playbackBeginTime), toSeconds(app.playbackEndTime));
            }
        }
        // Polling for results begins 200 ms after the search is started. stopSearch removes this
        // same task.
        handler.postDelayed(pollTask, 200L);
    }

    public final void applyChannel(int index) {
        // While inhibitSelect is set, channel choices are ignored and nothing plays.
        if (inhibitSelect) {
            return;
        }
        // The channel, file index and play mode are stored in app before playback is started.
        app.playbackChannel = index;// 通道号
        app.playbackFileIndex = selectedIndex;
        app.playbackConfig = app.currentConfig;
        vodFragment.loadFile(); // 开始播放录像
    }

    /**
     * 弹出播放通道选择窗
     *
     * @param index 数据下标
     */
    public final void onFileSelected(int index) {
        selectedIndex = index;
        SearchFile data = (SearchFile) searchFiles.get(index);
        int defChn = 0;
        // The chooser is shown only when the mask has more than one bit set. A single-bit or empty
        // mask plays straight away.
        if (data.getChnMask() > 0 && data.getChnCountByMask() > 1) { // 有掩码且多于1个，显示通道选择窗
            int parentWidth = getWindowManager().getDefaultDisplay().getWidth(); // 父窗宽度
            int parentHeight = getWindowManager().getDefaultDisplay().getHeight();
            int chnCell = Integer.bitCount(data.getChnMask());
            // The dialog never offers more cells than the vehicle has channels. Example: a mask
            // with 5 bits set on a 4-channel vehicle gives 4 cells.
            chnCell = chnCell > chnCount ? chnCount : chnCell;
            channelIndexes = new Integer[chnCell];
            int[] bms = new int[chnCell]; // 通道图标
            String[] bcs = new String[chnCell]; // 通道名
            Integer count = 0;
            if (vehicle.getChnCount() != null) {
                // count is the larger of the cell count and the file's own channel number. It is
                // then capped at 32, the width of the int mask.
                if (data.getChn() < chnCell) {
                    count = chnCell;
                } else {
                    count = data.getChn();
                }
            }
            int mask = data.getChnMask();
            int index2 = 0;
            Boolean no_chn_name = true;
            if (count > 32) {
                count = 32;
            }
            // Walks the mask from bit 0 upward and stores the index of each set bit, stopping
            // after count entries or when the array is full. Example: mask 0b1010 gives
            // channelIndexes [1, 3].
            for (int i = 0; i < 32 && index2 < count && index2 < chnCell && mask > 0; i++) {
                int bit = 1 & (mask >> i);
                if (bit > 0) {
                    channelIndexes[index2] = i;
                    index2++;
                }
            }
            for (int i = 0; i < count && i < chnCell && mask > 0; i++) {
                String channelName = vehicle.getChannelName(data.getDevIdno(), channelIndexes[i]);
                if (channelName != null && !channelName.isEmpty()) {
                    bcs[i] = channelName;
                    bms[i] = DrawableIds.device_live;
                    no_chn_name = false;
                }
            }
            // When no named channel is found, the first cell falls back to the name of the file's
            // own channel. That cell plays the file's own channel.
            if (no_chn_name) {
                String channelName = vehicle.getChannelName(data.getDevIdno(), data.getChn());
                bcs[0] = channelName;
                bms[0] = DrawableIds.device_live;
                channelIndexes[0] = data.getChn();
            }
            ContextMenuDialog dlg = new ContextMenuDialog(this, parentWidth,parentHeight, bms, bcs);
            dlg.setOnClickListener(new PlaybackCallback(this, 6));
            dlg.show();
        } else { // 按掩码中第一个通道或文件通道播放
            defChn = data.getChn();
            if (data.getChnMask() > 0) {
                int mask = data.getChnMask();
                // Uses the lowest set bit of the mask as the channel. Example: mask 0b1000 plays
                // channel 3. With a zero mask the file's own channel is kept.
                for (int i = 0; i < 32 && mask > 0; i++) {
                    int bit = 1 & (mask >> i);
                    if (bit > 0) {
                        defChn = i;
                        break;
                    }
                }
            }
            applyChannel(defChn);
        }

        // Track loading applies only outside device mode.
        if (!app.deviceMode) {
            String begin = data.getFileDate() + " " + data.formatSecond2Time(data.getBeginTime());
            String end = data.getFileDate() + " " + data.formatSecond2Time(data.getEndTime());

            TrackPlayBDFragment track = this.trackFragment;
            String deviceIdno = devIdno;
            String vehicleIdno = vehicleId;
            // The track is reloaded only when the vehicle or the file's time window has changed.
            // Picking another channel of the same file keeps the loaded track. A reload restarts
            // paging at page 1.
            if (!vehicleIdno.equals(track.vehiIdno)
                    || !begin.equals(track.beginTime)
                    || !end.equals(track.endTime)) {
                track.beginTime = begin;
                track.endTime = end;
                track.devIdno = deviceIdno;
                track.vehiIdno = vehicleIdno;
                track.vehicle = track.gViewerApp.getVehicleByPlate(vehicleIdno);
                track.clearTrack();
                track.currentPage = 1;
                track.isStarted = false;
                track.searchPage();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playback_list_bd);
        app = (GViewerApp) getApplication();
        Intent intent = getIntent();
        // Device mode looks the vehicle up by device id, otherwise by the "velIdno" extra. Both
        // paths need the lookup to return a vehicle, because its channel count sizes the tabs.
        if (app.deviceMode) {
            devIdno = intent.getStringExtra("devIdno");
            vehicle = app.getVehicleByDevice(devIdno);
            vehicleId = vehicle.getVehiIDNO();
        } else {
            vehicleId = intent.getStringExtra("velIdno");
            vehicle = app.getVehicleByPlate(vehicleId);
            devIdno = vehicle.getVideoDevIdno();
        }
        chnCount = vehicle.getChnCount();

        // Tab 0 is "all channels", followed by one tab per channel. The pages below are created in
        // the same order, one per name.
        channelNames.add(getString(StringIds.all_chn));//添加"全部通道"
        for (int i = 0; i < chnCount; i++) {
            channelNames.add("CH" + (i + 1));//添加"CH1"、"CH2"...
        }
        backIcon = (ImageView) this.findViewById(IdIds.playback_iv_back);
        // 设备模式下隐藏"返回"按钮
        if (app.deviceMode) {
            backIcon.setVisibility(View.GONE);
        }
        backIcon.setOnTouchListener(new ActionTouchListener(this, 28));

        //--------------------------初始化参数------------------------------
        self = this;
        titleText = (TextView) this.findViewById(IdIds.playback_textview_title);

        contentLayout = findViewById(IdIds.llayout_pb_list_content);
        for (int i = 0; i < channelNames.size(); i++) {
            FileListPage page = new FileListPage();
            contentPages.add(page);
            page.listener = new PlaybackCallback(this, 9);
        }
        View v = getWindow().getDecorView();
        contentPager = v.findViewById(IdIds.vp_pb_list_content);
        ContentPagerAdapter adapter = new ContentPagerAdapter(this,
                getSupportFragmentManager(),1);
        contentPager.setAdapter(adapter);
        SlidingTabLayout tabLayout = v.findViewById(IdIds.tl_3);
        String[] titles = new String[channelNames.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (String) channelNames.get(i);
        }
        tabLayout.setViewPager(contentPager, titles, this, contentPages);
        tabLayout.setOnTabSelectListener(new PlaybackCallback(this, 5));
        contentPager.setCurrentItem(0);
        FileListPage page = (FileListPage) contentPages.get(0);
        topLayout = findViewById(IdIds.playback_layout_top);
        // searchFiles and app.playbackFiles refer to page 0's list, so search results written
        // there are what onFileSelected indexes. The cast needs that list to be an ArrayList.
        searchFiles = page.files;
        app.playbackFiles = (ArrayList) searchFiles;
        String vehiJC = vehicle.getVehiName(app.openAbbr);//车辆简称
        titleText.setText(vehiJC);

        downloadIcon = (ImageView) this.findViewById(IdIds.playback_iv_download);
        downloadIcon.setOnClickListener(clickListener);
        //列表状态
        loadingBar = this.findViewById(IdIds.lyListContent_waitting);
        loadTip = this.findViewById(IdIds.lyListContent_tvLoadTip);
        nullLayout = this.findViewById(IdIds.lyListContent_lyNull);
        ImageView nullIcon = this.findViewById(IdIds.lyListContent_ivNull);
        nullText = this.findViewById(IdIds.lyListContent_tvNull);
        errorLayout = this.findViewById(IdIds.lyListContent_lyError);
        ImageView errorIcon = this.findViewById(IdIds.lyListContent_ivError);
        TextView errorText = this.findViewById(IdIds.lyListContent_tvError);
        reflashIcon = this.findViewById(IdIds.lyListContent_ivReflash);
        TextView reflashText = this.findViewById(IdIds.lyListContent_tvReflash);
        searchLayout = this.findViewById(IdIds.lyListContent_lySearch);
        searchText = this.findViewById(IdIds.lyListContent_tvSearch);
        PlaybackClickListener reflashClick = new PlaybackClickListener(this,1);

        reflashIcon.setOnClickListener(reflashClick);
        searchLayout.setOnClickListener(clickListener);
        loadingBar.setVisibility(View.GONE);
        nullText.setText(StringIds.playback_search_first_ex);
        setContentVisible(true);

        vodFragment = (PlaybackVodFragment) getSupportFragmentManager()
                .findFragmentById(IdIds.playback_list_fragment_playback);
        vodFragment.playbackHelper = new PlaybackCallback(this, 8);

        mapLayout = findViewById(IdIds.llayout_pb_map);
        trackFragment = (TrackPlayBDFragment) getSupportFragmentManager()
                .findFragmentById(IdIds.playback_list_fragment_track_bd);

        menuView = getLayoutInflater().inflate(LayoutIds.playback_menu, null, false);
        menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        popupShown = false;
        if (app.deviceMode) {
            popupShown = true;
        }

        // 加载标题列表弹窗布局
        titlePopupView = getLayoutInflater().inflate(LayoutIds.title_popup, null, false);
        titlePopup = new PopupWindow(titlePopupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        titleList = (ListView) titlePopupView.findViewById(IdIds.title_list);
        titlePopup.setFocusable(true);
        titlePopup.setTouchable(true);
        titlePopup.setOutsideTouchable(true);
        titlePopup.setWidth(LayoutParams.WRAP_CONTENT);
        titlePopup.setHeight(LayoutParams.WRAP_CONTENT);
        titlePopup.setBackgroundDrawable(new BitmapDrawable());

        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        titleList.setOnItemClickListener(new ItemClickListener(this, 10));
        initTitleList();

        // 定时刷新
        if (null != refreshTimer)
            refreshTimer.cancel();
        refreshTimer = null;
        refreshTimer = new Timer();
        RefreshTask task = new RefreshTask(this, 7);
        refreshTimer.schedule(task, refreshPeriod, refreshPeriod);

    }

    @Override
    public final void onDestroy() {
        stopSearch();
        if (contentPages != null) {
            contentPages.clear();
        }
        // Cancelling the timer stops further RefreshTask runs after the activity is gone.
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        if (titleItems != null) {
            // released is set before the polling thread is stopped. The thread is cleared from the
            // field before it is interrupted.
            titleItems.clear();
            released = true;
            ListLoadThread thread = pollingThread;
            if (thread != null) {
                thread.quit();
                pollingThread = null;
                thread.interrupt();
            }
        }
        super.onDestroy();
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
    public final void onWindowFocusChanged(boolean isFocusLost) {
        super.onWindowFocusChanged(isFocusLost);
        // The menu is built and shown on first window focus, not in onCreate.
        // PopupWindow.showAtLocation needs the activity window to be attached. In device mode
        // popupShown starts true, so this never runs.
        if (popupShown == false) {// 首次获得焦点时初始化菜单
            initPlaybackMenu();
            popupShown = true;
        }
    }

    public final void updateAlarm1Text() {
        // 0 shows none selected, 1 shows partly selected, any other value shows all.
        if(alarm1Select == 0){
            alarm1Value.setText(getString(StringIds.playback_alarm_no_select));
        }else if(alarm1Select == 1){
            alarm1Value.setText(getString(StringIds.playback_alarm_select_part));
        }else{
            alarm1Value.setText(getString(StringIds.playback_alarm_select_all));
        }
    }

    public final void updateAlarm2Text() {
        // 0 shows none selected, 1 shows partly selected, any other value shows all.
        if(alarm2Select == 0){
            alarm2Value.setText(getString(StringIds.playback_alarm_no_select));
        }else if(alarm2Select == 1){
            alarm2Value.setText(getString(StringIds.playback_alarm_select_part));
        }else{
            alarm2Value.setText(getString(StringIds.playback_alarm_select_all));
        }
    }

    public final void updateChannelText() {
        // A channel other than 99 with no vehicle shows an empty label.
        if(channel == 99) {
            channelValue.setText(StringIds.playback_channel_all);
        }
        else{
            if (vehicle != null) {
                channelValue.setText(vehicle.getChannelName(channel));
            } else {
                channelValue.setText("");
            }
        }
    }

    public final void updateLocationText() {
        // 2 is server, 1 is device, and any other value falls through to the download-server text.
        if (locationType == 2) {
            locationValue.setText(StringIds.playback_loc_server);
        }
        else if (locationType == 1) {
            locationValue.setText(StringIds.playback_loc_device);
        }
        else {
            locationValue.setText(StringIds.playback_loc_down_server);
        }
    }

    public final void updateMediaTypeText() {
        // Values 0 to 2 have their own text; anything else uses the fourth.
        if(mediaType == 0){
            mediaTypeValue.setText(StringIds.playback_media_type_content_1);
        }else if(mediaType == 1){
            mediaTypeValue.setText(StringIds.playback_media_type_content_2);
        }else if(mediaType == 2){
            mediaTypeValue.setText(StringIds.playback_media_type_content_3);
        }else{
            mediaTypeValue.setText(StringIds.playback_media_type_content_4);
        }
    }

    public final void updateMemoryTypeText() {
        // 1 and 2 have their own text; any other value shows all.
        if(memoryType == 1){
            memoryTypeValue.setText(StringIds.playback_memory_type_content_1);
        }else if(memoryType == 2){
            memoryTypeValue.setText(StringIds.playback_memory_type_content_2);
        }else{
            memoryTypeValue.setText(StringIds.playback_file_all);
        }
    }

    public final void updateStreamTypeText() {
        // 1 maps to the second text and 0 to the first; any other value shows all.
        if(streamType == 1){
            streamTypeValue.setText(StringIds.playback_stream_type_content_2);
        }else if(streamType == 0){
            streamTypeValue.setText(StringIds.playback_stream_type_content_1);
        }else{
            streamTypeValue.setText(StringIds.playback_file_all);
        }
    }

}
