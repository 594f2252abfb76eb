package net.renvonia.cmsv7.view.Monitor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.PlaybackDownloadAdapter;
import app.core.MessageHandler;
import app.devicelist.ui.ContextMenuDialog;
import app.dialog.ItemClickListener;
import app.dialog.MultiChoiceDialog;
import app.fragment.PlaybackListFragment;
import app.listener.PlaybackClickListener;
import app.listener.PlaybackListWorker;
import app.listener.PlaybackPagerAdapter;
import app.listener.PlaybackPickerCallback;
import app.listener.PlaybackSearchRunnable;
import res.DrawableIds;
import res.Layout2;
import res.StringResourceIds;
import res.ViewIds;
import app.text.ActionTouchListener;
import app.util.TimeUtils;

import task.RefreshTask;

import com.renvonia.gviewer.NetClient;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.code.microlog4android.LoggerFactory;

import pager.TitlePagerAdapter;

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
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.utils.CustomViewPager;
import net.renvonia.cmsv7.view.BaseActivity;

import search.PlaybackStopListener;
import search.SearchProgressDialog;

import picker.DateRangeDialog;

/**
 * Searches recorded playback files for one vehicle, with one tab per channel plus "all". It
 * handles the filter menu, the download range popup, and starting playback and track for a chosen
 * file. Search cancellation arrives through PlaybackStopListener.
 */
public class PlaybackListActivity extends BaseActivity implements PlaybackStopListener {
    public ImageView backIcon;
    public TextView titleView;
    public ImageView downloadButton;
    public boolean popupInitialized;
    public View titlePopupView;
    public PopupWindow titlePopup;
    public GViewerApp app;
    public LinearLayout listContentLayout;
    public ProgressBar progressBar;
    public TextView loadTipValue;
    public RelativeLayout emptyLayout;
    public TextView emptyValue;
    public RelativeLayout errorLayout;
    public ImageView reloadIcon;
    public LinearLayout searchLayout;
    public TextView searchValue;
    public RelativeLayout topLayout; // 顶部
    public int screenWidth;
    public List fileList;
    public final MessageHandler uiHandler = new MessageHandler(this, 14);
    /**
     * 0 means no search is open.
     */
    public long searchHandle = 0L;
    /**
     * Refresh timer period in milliseconds.
     */
    public final int refreshPeriod = 3000;
    public static final int ZERO;
    public final PlaybackSearchRunnable searchRunnable = new PlaybackSearchRunnable(this, 3);
    public PlaybackVodFragment playbackFragment;
    public LinearLayout mapLayout;
    public TrackPlayFragment trackFragment;
    public MultiChoiceDialog alarm1Dialog;
    public MultiChoiceDialog alarm2Dialog;
    public View playbackMenuView;
    public PopupWindow playbackMenuPopup = null;
    public LinearLayout locationLayout;
    public TextView locationValue;
    public int playbackType;
    public AlertDialog locationAlertDialog;
    public int fileType;
    public LinearLayout fileTypeLayout;
    public TextView fileTypeValue;
    public AlertDialog fileTypeAlertDialog;
    public LinearLayout channelLayout;
    public TextView channelValue;
    public int channelIndex;
    public AlertDialog channelAlertDialog;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * 31 entries, all initially unchecked.
     */
    public boolean[] channelChecked = {false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false};
    public DateRangeDialog dateDialog;
    /**
     * Seven entries, all initially unchecked.
     */
    public boolean[] weekChecked = {false, false, false, false, false, false, false};
    public VehicleInfo vehicle;
    public LinearLayout alarm1Layout;
    public LinearLayout alarm2Layout;
    public TextView alarm1Value;
    public TextView alarm2Value;
    public int alarm1Type;
    public int alarm2Type;
    public LinearLayout mediaTypeLayout;
    public TextView mediaTypeValue;
    public int mediaType;
    public AlertDialog mediaAlertDialog;
    public LinearLayout streamTypeLayout;
    public TextView streamTypeValue;
    public int streamType;
    public AlertDialog streamAlertDialog;
    public LinearLayout memoryTypeLayout;
    public TextView memoryTypeValue;
    public int memoryType;
    public AlertDialog memoryAlertDialog;
    public int alarmType;
    public int alarm2Setting;
    public LinearLayout dateLayout;
    public TextView dateValue;
    public Calendar dateCalendar;
    public LinearLayout beginTimeLayout;
    public TextView beginTimeValue;
    public Calendar beginCalendar;
    public LinearLayout endTimeLayout;
    public TextView endTimeValue;
    public Calendar endCalendar;
    public DateRangeDialog beginTimeDialog;
    public boolean autoSearch;
    public String devIdno;
    public String velIdno;
    public LinearLayout downloadBeginLayout, downloadEndLayout;
    public TextView downloadBeginValue, downloadEndValue;
    public TextView downloadBeginName, downloadEndName;
    public DateRangeDialog downloadBeginDate;
    public DateRangeDialog downloadEndDate;
    public Date downloadBeginTime;
    public Date downloadEndTime;
    public Button downloadCancelButton;
    public Button downloadConfirmButton;
    public Date downloadBeginTimeCopy;
    public Date downloadEndTimeCopy;
    public Integer[] channelIndexes; // 选择的通道索引
    public Integer selectedFileIndex; // 选择的文件索引
    public DateRangeDialog endTimeDialog;
    public int channelCount;
    public final ArrayList channelNames = new ArrayList<>();
    public final ArrayList<PlaybackListFragment> channelTabs = new ArrayList<>();
    public CustomViewPager contentViewPager;
    public int searchType;


    public PlaybackDownloadAdapter titleAdapter;
    public ListView titleList;
    public boolean titleAdapterReady;
    public boolean menuChanged = false;
    public View downloadPopupView;

    public final int[] windowLocation = new int[2];
    public final ArrayList downloadTasks = new ArrayList<>();
    public PlaybackListWorker downloadThread = null;
    public boolean stopping = false;
    public LinearLayout rootLayout;
    public PlaybackListActivity activityInstance;
    public SearchProgressDialog searchDialog;
    public final PlaybackClickListener clickListener = new PlaybackClickListener(this, 0);
    public PopupWindow downloadPopup = null;
    public Timer refreshTimer;

    static {
        ZERO = 0;
        LoggerFactory.getLogger();
    }

    /**
     * The download popup and its views are inflated and bound once. Every call then refreshes the
     * displayed range. The copies are parsed separately, so later edits to the working times leave
     * the original range intact.
     */
    public static void showDownloadPopup(PlaybackListActivity playbackListActivity, String beginTime, String endTime) {
        if (playbackListActivity.downloadPopup == null) {
            playbackListActivity.downloadPopupView = playbackListActivity.getLayoutInflater().inflate(Layout2.playback_down_menu, null, false);
            playbackListActivity.downloadPopup = new PopupWindow(playbackListActivity.downloadPopupView, -1, -1, true);
            playbackListActivity.downloadPopup.setBackgroundDrawable(new BitmapDrawable());
            playbackListActivity.downloadBeginLayout = (LinearLayout) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_llayout_beg);
            playbackListActivity.downloadBeginValue = (TextView) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_tv_beg_value);
            playbackListActivity.downloadBeginName = (TextView) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_tv_beg_name);
            playbackListActivity.downloadEndLayout = (LinearLayout) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_llayout_end);
            playbackListActivity.downloadEndValue = (TextView) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_tv_end_value);
            playbackListActivity.downloadEndName = (TextView) playbackListActivity.downloadPopupView.findViewById(ViewIds.pd_load_tv_end_name);
            playbackListActivity.downloadCancelButton = (Button) playbackListActivity.downloadPopupView.findViewById(ViewIds.btn_pd_down_load_cancle);
            playbackListActivity.downloadConfirmButton = (Button) playbackListActivity.downloadPopupView.findViewById(ViewIds.btn_pd_down_load_sure);
            playbackListActivity.downloadCancelButton.setOnClickListener(playbackListActivity.clickListener);
            playbackListActivity.downloadConfirmButton.setOnClickListener(playbackListActivity.clickListener);
            playbackListActivity.downloadBeginLayout.setOnClickListener(playbackListActivity.clickListener);
            playbackListActivity.downloadEndLayout.setOnClickListener(playbackListActivity.clickListener);
        }
        String beginName = android.support.v4.media.StringConcat.concat("≥", beginTime);
        String endName = android.support.v4.media.StringConcat.concat("≤", endTime);
        playbackListActivity.downloadBeginValue.setText(beginTime);
        playbackListActivity.downloadEndValue.setText(endTime);
        playbackListActivity.downloadBeginName.setText(beginName);
        playbackListActivity.downloadEndName.setText(endName);
        playbackListActivity.downloadBeginTime = TimeUtils.parseTime(beginTime);
        playbackListActivity.downloadEndTime = TimeUtils.parseTime(endTime);
        playbackListActivity.downloadBeginTimeCopy = TimeUtils.parseTime(beginTime);
        playbackListActivity.downloadEndTimeCopy = TimeUtils.parseTime(endTime);
        // Gravity 16 centres the popup vertically.
        playbackListActivity.downloadPopup.showAtLocation(playbackListActivity.downloadPopupView, 16, 0, 0);
    }

    /**
     * Returns the time of day in seconds, ignoring the date. The range is 0 to 86399. Example:
     * 13:45:30 gives 13*3600 + 45*60 + 30 = 49530.
     */
    public static int toSecondOfDay(Calendar calendar) {
        return (calendar.get(11) * 3600) + (calendar.get(12) * 60) + calendar.get(13);
    }

    @Override
    public final void cancelSearch() {
        // The app-wide cancel flag is set only after the handle is stopped and closed.
        stopSearch();
        app.searchCancelled = true;
    }

    public final void stopSearch() {
        // A handle of 0 means no search is open. Stopping comes before closing, and the poll
        // runnable is removed so it no longer runs against the closed handle.
        long handle = this.searchHandle;
        if (0L != handle) {
            NetClient.SFStopSearchFile(handle);
            NetClient.SFCloseSearchFile(this.searchHandle);
            this.uiHandler.removeCallbacks(this.searchRunnable);
            // Resetting to 0 is what lets startSearch open a new search.
            this.searchHandle = 0L;
        }
        SearchProgressDialog searchProgressDialog = this.searchDialog;
        // The search button text returns to its idle label only when the progress dialog was
        // actually showing.
        if (searchProgressDialog != null && this.searchDialog.isShowing()) {
            this.searchDialog.dismiss();
            this.searchValue.setText(getString(StringResourceIds.devsearch_btn));
        }
    }

    /**
     * The selectable range runs from 2000-01-01 00:00:00 to now with the year set to year + 10.
     * Example: year = 2024 gives an upper bound in 2034. The dialog is shown before its type, range
     * and selection are set.
     */
    public final DateRangeDialog showDateRangeDialog(Date date, int pickerType, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 2000);
        calendar.set(2, 0);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        Date minDate = calendar.getTime();
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(1, year + 10);
        Date maxDate = maxCalendar.getTime();
        DateRangeDialog dateRangeDialog = new DateRangeDialog(this);
        dateRangeDialog.show();
        dateRangeDialog.setTitle(getString(StringResourceIds.select_time));
        dateRangeDialog.setPickerType(pickerType);
        dateRangeDialog.setDateRange(minDate, maxDate);
        dateRangeDialog.setSelectedDate(date);
        return dateRangeDialog;
    }

    public final void showPlaybackMenu() {
        PopupWindow popupWindow = this.playbackMenuPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.channelLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_channel);
        this.channelLayout.setOnClickListener(this.clickListener);
        this.channelValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_file_chn_value);
        // The channel is taken from app.pageSize. If it is beyond the vehicle's channel count, or
        // there is no vehicle, it falls back to 99. Example: a stored channel 5 on a 4-channel
        // vehicle becomes 99.
        this.channelIndex = this.app.pageSize;
        // 99 stands for all channels
        VehicleInfo vehicleInfo = this.vehicle;
        if (vehicleInfo != null) {
            int channel = this.channelIndex;
            if (channel != 99 && channel >= vehicleInfo.getChnCount().intValue()) {
                this.channelIndex = 99;
            }
        } else {
            this.channelIndex = 99;
        }
        updateChannelText();
        this.locationLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_location);
        this.locationLayout.setOnClickListener(this.clickListener);
        this.locationValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_loc_value);
        this.playbackType = this.app.pageIndex;
        updateLocationText();
        this.fileTypeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_file_type);
        this.fileTypeLayout.setOnClickListener(this.clickListener);
        this.fileTypeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_file_type_value);
        this.fileType = this.app.playbackFileType;
        this.fileTypeValue.setText(SearchFile.sGetFileTypeRsID(this.fileType).intValue());
        this.alarm1Layout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_Alarm1_type);
        this.alarm1Layout.setOnClickListener(this.clickListener);
        this.alarm1Value = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_alarm1_type_value);
        this.alarmType = this.app.playbackAlarm1Type;
        this.alarm1Type = selectLevel(this.alarmType, this.channelChecked.length);
        updateAlarm1Text();
        this.alarm2Layout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_Alarm2_type);
        this.alarm2Layout.setOnClickListener(this.clickListener);
        this.alarm2Value = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_alarm2_type_value);
        this.alarm2Setting = this.app.playbackAlarm2Type;
        this.alarm2Type = selectLevel(this.alarm2Setting, this.weekChecked.length);
        updateAlarm2Text();
        this.mediaTypeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_media_type);
        this.mediaTypeLayout.setOnClickListener(this.clickListener);
        this.mediaTypeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_media_type_value);
        this.mediaType = this.app.playbackMediaType;
        updateMediaTypeText();
        this.streamTypeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_stream_type);
        this.streamTypeLayout.setOnClickListener(this.clickListener);
        this.streamTypeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_stream_type_value);
        this.streamType = this.app.playbackStreamType;
        updateStreamTypeText();
        this.memoryTypeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_memory_type);
        this.memoryTypeLayout.setOnClickListener(this.clickListener);
        this.memoryTypeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_memory_type_value);
        this.memoryType = this.app.playbackMemoryType;
        updateMemoryText();
        this.dateLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_date);
        this.dateLayout.setOnClickListener(this.clickListener);
        this.dateValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_date_value);
        this.dateCalendar = Calendar.getInstance();
        this.dateValue.setText(TimeUtils.formatDate(this.dateCalendar.getTime()));
        this.beginTimeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_begin_time);
        this.beginTimeLayout.setOnClickListener(this.clickListener);
        this.beginTimeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_begin_time_value);
        // With no stored begin time the day starts at 00:00:00. With no stored end time it ends at
        // 23:59:59.
        this.beginCalendar = this.app.playbackBeginTime;
        if (this.beginCalendar == null) {
            Calendar calendar = Calendar.getInstance();
            this.beginCalendar = calendar;
            calendar.set(11, 0);
            this.beginCalendar.set(12, 0);
            this.beginCalendar.set(13, 0);
        }
        this.beginTimeValue.setText(TimeUtils.formatTime(this.beginCalendar.getTime()));
        this.endTimeLayout = (LinearLayout) this.playbackMenuView.findViewById(ViewIds.playback_layout_end_time);
        this.endTimeLayout.setOnClickListener(this.clickListener);
        this.endTimeValue = (TextView) this.playbackMenuView.findViewById(ViewIds.playback_end_time_value);
        this.endCalendar = this.app.playbackEndTime;
        if (this.endCalendar == null) {
            Calendar calendar = Calendar.getInstance();
            this.endCalendar = calendar;
            calendar.set(11, 23);
            this.endCalendar.set(12, 59);
            this.endCalendar.set(13, 59);
        }
        this.endTimeValue.setText(TimeUtils.formatTime(this.endCalendar.getTime()));
        this.cancelButton = (Button) this.playbackMenuView.findViewById(ViewIds.playback_cancle);
        this.confirmButton = (Button) this.playbackMenuView.findViewById(ViewIds.playback_confirm);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        // Without a vehicle the layouts keep their layout-file visibility. With one, the file type
        // row shows, unless it is a 1078 device on device playback. In that case the media,
        // stream, memory and alarm rows replace it.
        if (this.vehicle != null) {
            this.mediaTypeLayout.setVisibility(8);
            this.streamTypeLayout.setVisibility(8);
            this.memoryTypeLayout.setVisibility(8);
            this.alarm1Layout.setVisibility(8);
            this.alarm2Layout.setVisibility(8);
            this.fileTypeLayout.setVisibility(0);
            if (this.vehicle.is1078Device() && this.playbackType == 1) {
                this.mediaTypeLayout.setVisibility(0);
                this.streamTypeLayout.setVisibility(0);
                this.memoryTypeLayout.setVisibility(0);
                this.alarm1Layout.setVisibility(0);
                this.alarm2Layout.setVisibility(0);
                this.fileTypeLayout.setVisibility(8);
            }
        }
        // An automatic search consumes the flag and skips showing the menu. The fields above are
        // still refreshed from the app.
        if (this.autoSearch) {
            this.autoSearch = false;
            return;
        }
        PopupWindow menuPopup = this.playbackMenuPopup;
        View view = this.playbackMenuView;
        // Gravity 80 anchors the full-screen popup at the bottom.
        menuPopup.showAtLocation(view, 80, 0, 0);
    }

    /**
     * true shows the empty placeholder and hides the pager. false shows the pager. Progress, tip
     * and error views are hidden either way.
     */
    public final void showContentLayer(boolean showEmpty) {
        this.progressBar.setVisibility(8);
        this.loadTipValue.setVisibility(8);
        this.errorLayout.setVisibility(8);
        if (!showEmpty) {
            this.emptyLayout.setVisibility(8);
            this.contentViewPager.setVisibility(0);
            return;
        }
        this.emptyLayout.setVisibility(0);
        this.contentViewPager.setVisibility(8);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape defers work to a runnable 100 ms later. Portrait and any other orientation fit
        // the root layout to system windows.
        switch (configuration.orientation) {
            case 1:
                this.rootLayout.setFitsSystemWindows(true);
                break;
            case 2:
                this.uiHandler.postDelayed(new PlaybackSearchRunnable(this, 2), 100L);
                break;
            default:
                this.rootLayout.setFitsSystemWindows(true);
                break;
        }
        Log.i("TAG", "onConfigurationChanged orientation:" + configuration.orientation);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout2.playback_list);
        this.rootLayout = (LinearLayout) findViewById(ViewIds.llayout_pb_root);
        this.app = (GViewerApp) getApplication();
        Intent intent = getIntent();
        // In device mode the vehicle is looked up by device id, otherwise by plate. Either lookup
        // must return a vehicle, because it is dereferenced at once.
        if (this.app.deviceMode) {
            this.devIdno = intent.getStringExtra("devIdno");
            this.vehicle = this.app.getVehicleByDevice(this.devIdno);
            this.velIdno = this.vehicle.getVehiIDNO();
        } else {
            this.velIdno = intent.getStringExtra("velIdno");
            this.vehicle = this.app.getVehicleByPlate(this.velIdno);
            this.devIdno = this.vehicle.getVideoDevIdno();
        }
        int i = 0;
        this.autoSearch = intent.getBooleanExtra("autoSearch", false);
        this.channelCount = this.vehicle.getChnCount();
        // Tab 0 is always "all channels", followed by CH1 to CHn. Example: 4 channels give 5 tabs.
        // The titles are therefore never empty.
        this.channelNames.add(getString(StringResourceIds.all_chn));
        int chn = 0;
        while (true) {
            if (chn >= this.channelCount) {
                break;
            }
            this.channelNames.add("CH" + Integer.valueOf(chn + 1));
            chn++;
        }
        this.backIcon = (ImageView) findViewById(ViewIds.playback_iv_back);
        if (this.app.deviceMode) {
            this.backIcon.setVisibility(8);
        }
        this.backIcon.setOnTouchListener(new ActionTouchListener(this, 20));
        this.activityInstance = this;
        this.titleView = (TextView) findViewById(ViewIds.playback_textview_title);
        this.listContentLayout = (LinearLayout) findViewById(ViewIds.llayout_pb_list_content);
        ArrayList tabs;
        // One list fragment is created per channel name, so tab i and fragment i stay aligned.
        while (true) {
            int size = this.channelNames.size();
            tabs = this.channelTabs;
            if (i >= size) {
                break;
            }
            PlaybackListFragment playbackListFragment = new PlaybackListFragment();
            tabs.add(playbackListFragment);
            playbackListFragment.playbackCallback = new PlaybackPickerCallback(this, 15);
            i++;
        }
        //创建View Pager
        this.contentViewPager = (CustomViewPager) getWindow().getDecorView().findViewById(ViewIds.vp_pb_list_content);
        PlaybackPagerAdapter playbackPagerAdapter = new PlaybackPagerAdapter(this, getSupportFragmentManager());
        this.contentViewPager.setAdapter(playbackPagerAdapter);
        //创建Tab Page
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) getWindow().getDecorView().findViewById(ViewIds.tl_3);
        ArrayList names = this.channelNames;
        String[] titles = new String[this.channelNames.size()];
        for (int index = 0; index < titles.length; index++) {
            titles[index] = (String) names.get(index);
        }
        ViewPager viewPager = this.contentViewPager;
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        slidingTabLayout.viewPager = viewPager;
        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), tabs, titles));
        slidingTabLayout.viewPager.removeOnPageChangeListener(slidingTabLayout);
        slidingTabLayout.viewPager.addOnPageChangeListener(slidingTabLayout);
        slidingTabLayout.notifyDataSetChanged();
        slidingTabLayout.setOnTabSelectListener(new PlaybackPickerCallback(this, 11));
        this.contentViewPager.setCurrentItem(0);
        this.topLayout = (RelativeLayout) findViewById(ViewIds.playback_layout_top);
        // The first tab's list is shared as app.playbackFiles, so other screens see the same file
        // list.
        this.fileList = ((PlaybackListFragment) tabs.get(0)).items;
        app.playbackFiles = (ArrayList) fileList;
        String name = vehicle.getVehiName(app.openAbbr);
        titleView.setText(name);
        downloadButton = (ImageView) findViewById(ViewIds.playback_iv_download);
        downloadButton.setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(ViewIds.lyListContent_waitting);
        loadTipValue = (TextView) findViewById(ViewIds.lyListContent_tvLoadTip);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.lyListContent_lyNull);
        ImageView ivEmpty = (ImageView) findViewById(ViewIds.lyListContent_ivNull);
        emptyValue = (TextView) findViewById(ViewIds.lyListContent_tvNull);
        errorLayout = (RelativeLayout) findViewById(ViewIds.lyListContent_lyError);
        ImageView errorIcon = (ImageView) findViewById(ViewIds.lyListContent_ivError);
        TextView errorValue = (TextView) findViewById(ViewIds.lyListContent_tvError);
        reloadIcon = (ImageView) findViewById(ViewIds.lyListContent_ivReflash);
        TextView reloadValue = (TextView) findViewById(ViewIds.lyListContent_tvReflash);
        searchLayout = (LinearLayout) findViewById(ViewIds.lyListContent_lySearch);
        searchValue = (TextView) findViewById(ViewIds.lyListContent_tvSearch);
        reloadIcon.setOnClickListener(new PlaybackClickListener(this, 1));
        searchLayout.setOnClickListener(clickListener);
        progressBar.setVisibility(8);
        emptyValue.setText(StringResourceIds.playback_search_first_ex);
        showContentLayer(true);
        this.playbackFragment = (PlaybackVodFragment) getSupportFragmentManager().findFragmentById(ViewIds.playback_list_fragment_playback);
        this.playbackFragment.playbackHelper = new PlaybackPickerCallback(this, 14);
        this.mapLayout = (LinearLayout) findViewById(ViewIds.llayout_pb_map);
        this.trackFragment = (TrackPlayFragment) getSupportFragmentManager().findFragmentById(ViewIds.playback_list_fragment_track);
        this.playbackMenuView = getLayoutInflater().inflate(Layout2.playback_menu, null, false);
        this.playbackMenuPopup = new PopupWindow(this.playbackMenuView, -1, -1, true);
        this.playbackMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        this.popupInitialized = false;
        if (this.app.deviceMode) {
            this.popupInitialized = true;
        }
        this.titlePopupView = getLayoutInflater().inflate(Layout2.title_popup, null, false);
        this.titlePopup = new PopupWindow(this.titlePopupView, -2, -2, true);
        this.titleList = (ListView) this.titlePopupView.findViewById(ViewIds.title_list);
        this.titlePopup.setFocusable(true);
        this.titlePopup.setTouchable(true);
        this.titlePopup.setOutsideTouchable(true);
        this.titlePopup.setWidth(-2);
        this.titlePopup.setHeight(-2);
        this.titlePopup.setBackgroundDrawable(new BitmapDrawable());
        this.screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        this.titleList.setOnItemClickListener(new ItemClickListener(this, 8));
        initTitleList();
        // Any earlier timer is cancelled before a new one starts. The task first runs after 3000
        // ms and then every 3000 ms, on the timer's own thread.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        Timer timer = new Timer();
        refreshTimer = timer;
        RefreshTask refreshTask = new RefreshTask(this, 6);
        int period = refreshPeriod;
        timer.schedule(refreshTask, period, period);
        // An automatic search loads the stored filters with the same channel clamp as
        // showPlaybackMenu. It then starts searching without showing the menu.
        if (this.autoSearch) {
            this.channelIndex = this.app.pageSize;
            VehicleInfo vehicleInfo = this.vehicle;
            if (vehicleInfo != null) {
                int channel = this.channelIndex;
                if (channel != 99 && channel >= vehicleInfo.getChnCount().intValue()) {
                    this.channelIndex = 99;
                }
            } else {
                this.channelIndex = 99;
            }
            this.playbackType = this.app.pageIndex;
            this.fileType = this.app.playbackFileType;
            this.alarmType = this.app.playbackAlarm2Type;
            this.mediaType = this.app.playbackMediaType;
            this.streamType = this.app.playbackStreamType;
            this.memoryType = this.app.playbackMemoryType;
            this.dateCalendar = null;
            this.beginCalendar = this.app.playbackBeginTime;
            this.endCalendar = this.app.playbackEndTime;
            startSearch();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopSearch();
        ArrayList tabs = this.channelTabs;
        if (tabs != null) {
            tabs.clear();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        // Every download is stopped before the list is cleared.
        ArrayList tasks = this.downloadTasks;
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                ((DownLoadLite) tasks.get(i)).stopPBDownLoad();
            }
            tasks.clear();
            this.titleAdapterReady = true;
            PlaybackListWorker worker = this.downloadThread;
            if (worker != null) {
                // The stop flag is set and the field cleared before interrupting, so the worker
                // sees the request when it wakes.
                worker.stopped = true;
                this.downloadThread = null;
                worker.interrupt();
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
        // The menu popup is shown once, the first time the window gains focus. It anchors to the
        // activity window, which is only ready then. In device mode the flag starts true, so it is
        // never shown automatically.
        if (!this.popupInitialized) {
            showPlaybackMenu();
            this.popupInitialized = true;
        }
    }

    /**
     * The adapter is built only once, over downloadTasks. Later calls just mark the list as not
     * ready.
     */
    public final void initTitleList() {
        this.titleAdapterReady = false;
        if (this.titleAdapter == null) {
            this.titleAdapter = new PlaybackDownloadAdapter(this.activityInstance, this.downloadTasks);
            this.titleAdapter.setOnItemClickListener(new PlaybackPickerCallback(this, 6));
            this.titleList.setAdapter(this.titleAdapter);
        }
    }

    public final void startSearch() {
        // Only one search may be open at a time. A call while a handle is open does nothing.
        if (0L != this.searchHandle) {
            return;
        }
        // The dialog is created once. The button switches to its stop label on every start.
        if (this.searchDialog == null) {
            this.searchDialog = new SearchProgressDialog(this, this);
        }
        this.searchValue.setText(getString(StringResourceIds.devsearch_tv_stop));
        this.searchDialog.show();
        Calendar calendar = this.app.playbackDate;
        // Buddhist-era years are shifted back to the Gregorian calendar
        int gregorianYear = calendar.get(1) - 543;
        if (gregorianYear > 2000) {
            calendar.set(1, gregorianYear);
        }
        int location = this.app.pageIndex;
        // Page index 1 opens the search by video device id. Page indexes 2 and 4 open it by
        // vehicle id.
        if (location == 1) {
            this.searchType = 1;
            this.searchHandle = NetClient.SFOpenSrchFile(this.vehicle.getVideoDevIdno(), this.app.pageIndex, 2);
        } else if (location == 2) {
            this.searchType = 2;
            this.searchHandle = NetClient.SFOpenSrchFile(this.velIdno, location, 2);
        } else if (location == 4) {
            this.searchType = 4;
            this.searchHandle = NetClient.SFOpenSrchFile(this.velIdno, location, 2);
        }
        int tab = 0;
        // Every channel tab is emptied before new results arrive. fileList refers to the first
        // tab's list, so it is cleared here as well.
        while (true) {
            ArrayList tabs = this.channelTabs;
            if (tab >= tabs.size()) {
                break;
            }
            PlaybackListFragment playbackListFragment = (PlaybackListFragment) tabs.get(tab);
            ArrayList items = playbackListFragment.items;
            if (items != null) {
                items.clear();
            }
            BaseAdapter baseAdapter = playbackListFragment.listAdapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
            tab++;
        }
        if (this.app.deviceMode) {
            // In device mode the LAN address is only set on the handle when the vehicle reports
            // one.
            if (this.vehicle.getVideoLanIp() != null) {
                NetClient.SFSetRealServer(this.searchHandle, this.vehicle.getVideoLanIp(), this.vehicle.getVideoLanPort(), "");
            }
            long handle = this.searchHandle;
            int year = calendar.get(1);
            // Calendar months count from 0, so 1 is added. Example: March is 2 and is sent as 3.
            int month = calendar.get(2) + 1;
            int day = calendar.get(5);
            GViewerApp gViewerApp = this.app;
            NetClient.SFStartSearchFile(handle, year, month, day, gViewerApp.playbackFileType, gViewerApp.pageSize, toSecondOfDay(gViewerApp.playbackBeginTime), toSecondOfDay(this.app.playbackEndTime));
        } else {
            // The extended search is used only for device-side playback on a 1078 device. It gets
            // the same day as both begin and end date, plus the media, stream, memory and alarm
            // filters.
            boolean is1078Device = this.searchType == 1 && this.vehicle.is1078Device();
            if (is1078Device) {
                long handle = this.searchHandle;
                int beginYear = calendar.get(1);
                int beginMonth = calendar.get(2) + 1;
                int beginDay = calendar.get(5);
                int endYear = calendar.get(1);
                int endMonth = calendar.get(2) + 1;
                int endDay = calendar.get(5);
                GViewerApp gViewerApp2 = this.app;
                int fileType = gViewerApp2.playbackFileType;
                int channel = gViewerApp2.pageSize;
                int beginSecondOfDay = toSecondOfDay(gViewerApp2.playbackBeginTime);
                int endSecondOfDay = toSecondOfDay(this.app.playbackEndTime);
                GViewerApp gViewerApp3 = this.app;
                NetClient.SFStartSearchFileEx(handle, beginYear, beginMonth, beginDay, endYear, endMonth, endDay, fileType, channel, beginSecondOfDay, endSecondOfDay, gViewerApp3.pageIndex, 0, gViewerApp3.playbackMediaType, gViewerApp3.playbackStreamType, gViewerApp3.playbackMemoryType, 0, gViewerApp3.playbackAlarm1Type, gViewerApp3.playbackAlarm2Type);
            } else {
                long handle = this.searchHandle;
                int year = calendar.get(1);
                int month = calendar.get(2) + 1;
                int day = calendar.get(5);
                GViewerApp gViewerApp4 = this.app;
                NetClient.SFStartSearchFile(handle, year, month, day, gViewerApp4.playbackFileType, gViewerApp4.pageSize, toSecondOfDay(gViewerApp4.playbackBeginTime), toSecondOfDay(this.app.playbackEndTime));
            }
        }
        // Results are polled by searchRunnable, first run 200 ms after the search starts.
        this.uiHandler.postDelayed(this.searchRunnable, 200L);
    }

    /**
     * Selection is ignored while stopping. Otherwise the channel, file index and current config
     * are stored in the app before loadFile reads them.
     */
    public final void onChannelSelected(int channel) {
        if (this.stopping) {
            return;
        }
        GViewerApp gViewerApp = this.app;
        gViewerApp.playbackChannel = channel;
        gViewerApp.playbackFileIndex = this.selectedFileIndex;
        gViewerApp.playbackConfig = gViewerApp.currentConfig;
        this.playbackFragment.loadFile();
    }

    public final void onFileSelected(int fileIndex) {
        Integer chn;
        this.selectedFileIndex = fileIndex;
        SearchFile searchFile = (SearchFile) this.fileList.get(fileIndex);
        int firstChannel = 0;
        Integer zero = 0;
        // Only a file whose mask has more than one channel set opens the channel picker. A zero
        // mask or a single set bit goes straight to playback.
        if (searchFile.getChnMask().intValue() > 0 && searchFile.getChnCountByMask() > 1) {
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();
            int entryCount = this.channelCount;
            int chnCountByMask = Integer.bitCount(searchFile.getChnMask());
            // The number of picker entries is the smaller of the vehicle's channel count and the
            // number of channels in the mask. Example: a mask covering 6 channels on a 4-channel
            // vehicle gives 4 entries.
            if (chnCountByMask <= entryCount) {
                entryCount = chnCountByMask;
            }
            this.channelIndexes = new Integer[entryCount];
            int[] icons = new int[entryCount];
            String[] names = new String[entryCount];
            // chn bounds how many mask bits are collected. It is 0 when the vehicle has no channel
            // count. Otherwise it is the entry count. It is
            // then capped at 32 because the mask holds only 32 bits.
            if (this.vehicle.getChnCount() == null) {
                chn = zero;
            } else if (searchFile.getChn().intValue() < entryCount) {
                chn = entryCount;
            } else {
                chn = Math.min(searchFile.getChn().intValue(), entryCount);
            }
            int mask = searchFile.getChnMask();
            Boolean allNamesEmpty = Boolean.TRUE;
            if (chn.intValue() > 32) {
                chn = 32;
            }
            int found = 0;
            // Set bits are collected from bit 0 upward into channelIndexes. Example: mask 10
            // (binary 1010) gives channels 1 and 3 in that order.
            for (int bit = 0; bit < 32 && found < chn.intValue() && mask > 0; bit++) {
                if (((mask >> bit) & 1) > 0) {
                    this.channelIndexes[found] = Integer.valueOf(bit);
                    found++;
                }
            }
            // Only channels with a non-empty name get a label and icon. The other slots stay null
            // in names and 0 in icons.
            for (int entry = 0; entry < chn.intValue() && entry < this.channelCount && mask > 0; entry++) {
                String channelName = this.vehicle.getChannelName(searchFile.getDevIdno(), this.channelIndexes[entry].intValue());
                if (channelName != null && !channelName.isEmpty()) {
                    names[entry] = channelName;
                    icons[entry] = DrawableIds.device_live;
                    allNamesEmpty = Boolean.FALSE;
                }
            }
            // When no collected channel has a name, the first entry falls back to the file's own
            // channel, by name and index.
            if (allNamesEmpty) {
                names[0] = this.vehicle.getChannelName(searchFile.getDevIdno(), searchFile.getChn().intValue());
                icons[0] = DrawableIds.device_live;
                this.channelIndexes[0] = searchFile.getChn();
            }
            final ContextMenuDialog contextMenuDialog = new ContextMenuDialog(this, width, height, icons, names);
            contextMenuDialog.setOnClickListener(new PlaybackPickerCallback(this, 12));
            contextMenuDialog.show();
        } else {
            int channel = searchFile.getChn();
            if (searchFile.getChnMask().intValue() > 0) {
                int chnMask = searchFile.getChnMask();
                // first channel whose bit is set in the mask
                for (int bit = 0; bit < 32 && chnMask > 0; bit++) {
                    if (((chnMask >> bit) & 1) > 0) {
                        firstChannel = bit;
                        break;
                    }
                }
                channel = firstChannel;
            }
            onChannelSelected(channel);
        }
        // Track reload is skipped in device mode. Otherwise it only runs when the vehicle or the
        // file's time window differs from what the track fragment already shows.
        if (!this.app.deviceMode) {
            String beginTime = searchFile.getFileDate() + " " + searchFile.formatSecond2Time(searchFile.getBeginTime());
            String endTime = searchFile.getFileDate() + " " + searchFile.formatSecond2Time(searchFile.getEndTime());
            TrackPlayFragment trackPlayFragment = this.trackFragment;
            String devIdno = this.devIdno;
            String velIdno = this.velIdno;
            if (!velIdno.equals(trackPlayFragment.vehiIdno) || !beginTime.equals(trackPlayFragment.beginTime)
                    || !endTime.equals(trackPlayFragment.endTime)) {
                // The page is reset to 1 and the loaded flag cleared before loadTrack, so loading
                // restarts from the first page for the new window.
                trackPlayFragment.beginTime = beginTime;
                trackPlayFragment.endTime = endTime;
                trackPlayFragment.devIdno = devIdno;
                trackPlayFragment.vehiIdno = velIdno;
                trackPlayFragment.vehicleInfo = trackPlayFragment.app.getVehicleByPlate(velIdno);
                trackPlayFragment.resetPlayback();
                trackPlayFragment.pageNumber = 1;
                trackPlayFragment.searchDone = Boolean.FALSE;
                trackPlayFragment.searchPage();
            }
        }
    }

    /** 0 when no bit of the mask is set, 1 when fewer than count are, 2 when all are. */
    private static int selectLevel(int mask, int count) {
        int n = Integer.bitCount(mask);
        return n == 0 ? 0 : n < count ? 1 : 2;
    }

    /**
     * 0 shows none selected, 1 partly selected, and any other value all selected.
     */
    public final void updateAlarm1Text() {
        int type = this.alarm1Type;
        if (type == 0) {
            this.alarm1Value.setText(getString(StringResourceIds.playback_alarm_no_select));
        } else if (type == 1) {
            this.alarm1Value.setText(getString(StringResourceIds.playback_alarm_select_part));
        } else {
            this.alarm1Value.setText(getString(StringResourceIds.playback_alarm_select_all));
        }
    }

    public final void updateAlarm2Text() {
        int type = this.alarm2Type;
        if (type == 0) {
            this.alarm2Value.setText(getString(StringResourceIds.playback_alarm_no_select));
        } else if (type == 1) {
            this.alarm2Value.setText(getString(StringResourceIds.playback_alarm_select_part));
        } else {
            this.alarm2Value.setText(getString(StringResourceIds.playback_alarm_select_all));
        }
    }

    /**
     * 99 shows "all channels". Other values show the vehicle's name for that channel, or empty
     * text without a vehicle.
     */
    public final void updateChannelText() {
        int channel = this.channelIndex;
        if (channel == 99) {
            this.channelValue.setText(StringResourceIds.playback_channel_all);
            return;
        }
        VehicleInfo vehicleInfo = this.vehicle;
        if (vehicleInfo != null) {
            this.channelValue.setText(vehicleInfo.getChannelName(channel));
        } else {
            this.channelValue.setText("");
        }
    }

    /**
     * 2 is server, 1 is device, and any other value is the download server.
     */
    public final void updateLocationText() {
        int type = this.playbackType;
        if (type == 2) {
            this.locationValue.setText(StringResourceIds.playback_loc_server);
        } else if (type == 1) {
            this.locationValue.setText(StringResourceIds.playback_loc_device);
        } else {
            this.locationValue.setText(StringResourceIds.playback_loc_down_server);
        }
    }

    /**
     * Values 0 to 2 map to the first three labels. Anything else gets the fourth.
     */
    public final void updateMediaTypeText() {
        int type = this.mediaType;
        if (type == 0) {
            this.mediaTypeValue.setText(StringResourceIds.playback_media_type_content_1);
        } else if (type == 1) {
            this.mediaTypeValue.setText(StringResourceIds.playback_media_type_content_2);
        } else if (type == 2) {
            this.mediaTypeValue.setText(StringResourceIds.playback_media_type_content_3);
        } else {
            this.mediaTypeValue.setText(StringResourceIds.playback_media_type_content_4);
        }
    }

    /**
     * 1 and 2 have their own labels. Any other value shows "all".
     */
    public final void updateMemoryText() {
        int type = this.memoryType;
        if (type == 1) {
            this.memoryTypeValue.setText(StringResourceIds.playback_memory_type_content_1);
        } else if (type == 2) {
            this.memoryTypeValue.setText(StringResourceIds.playback_memory_type_content_2);
        } else {
            this.memoryTypeValue.setText(StringResourceIds.playback_file_all);
        }
    }

    /**
     * 1 maps to the second label and 0 to the first. Any other value shows "all".
     */
    public final void updateStreamTypeText() {
        int type = this.streamType;
        if (type == 1) {
            this.streamTypeValue.setText(StringResourceIds.playback_stream_type_content_2);
        } else if (type == 0) {
            this.streamTypeValue.setText(StringResourceIds.playback_stream_type_content_1);
        } else {
            this.streamTypeValue.setText(StringResourceIds.playback_file_all);
        }
    }
}
