package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvonia.cmsv7baidu.R;
import com.renvonia.gviewer.NetClient;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;
import com.lee.wheel.widget.SelectTimeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.renvonia.cmsv7.adapter.PlaybackListAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.ToastUtil;
import net.renvonia.common.view.WaitDialog;

public class PlaybackListActivityEx extends FragmentActivity implements WaitDialog.WaitCancelListener {
	private static final Logger logger = LoggerFactory.getLogger();
	private Handler mHandler = new Handler();
	/**
	 * 加载框
	 */
	protected ListView mListView;
	// 加载文本信息
	protected TextView mListTvLoadTip;

	protected TextView mListTvNullData;
	protected ProgressBar mWaittingBar;// 加载圆圈控件
	protected RelativeLayout mListLayoutNull;// 视频为空布局
	protected ImageView mListIvNullData;
	protected RelativeLayout mListLayoutError;// 加载错误布局
	protected ImageView mListIvError;

	protected TextView mListTvError;
	protected ImageView mListIvReflash;// 刷新按钮
	protected TextView mListTvReflash;
	protected ReflashClickListener mReflashListener;
	
	
	protected PlaybackListAdapter mSearchAdapter;
	private List<SearchFile> mSearchList = new ArrayList<SearchFile>();
	private long mSearchHandle = 0;
	private TextView mTvTitle;
	private WaitDialog mWaitDialog;
	private SearchRunnable mSearchRunnable = new SearchRunnable(); 

	private int mStorageType = 1;
	private boolean nWindowFlag;
	private GViewerApp gViewerApp;
	
	private String mStrTitle = "";
	
	private ImageView mIvSearch;//选择按钮
	
	private Button mBtnCancle;//取消按钮
	private Button mBtnConfirm;//确定按钮
	
	private LinearLayout mLayoutChannel;
	private TextView mTvChannel;
	private int mChannel;
	private LinearLayout mLayoutDate;
	private TextView mTvDate;
	private Calendar mDate;
	
	private LinearLayout mLayoutBegTime;
	private TextView mTvBegTime;
	private Calendar mBegTime;
	private LinearLayout mLayoutEndTime;
	private TextView mTvEndTime;
	private Calendar mEndTime;
	
	private LinearLayout mLayoutFileType;
	private TextView mTvFileType;
	private int mFileType;
	
	private AlertDialog mDlgChannel;
	private AlertDialog mDlgFileType;
	
	private String mDevIdNo;
	private String mDevIdNumPlate;
	private String mVelIdNo;
	
    private View mLocalView;
	private PopupWindow popupMenuWindow = null;
	
	MyClickListener mClickListener = new MyClickListener();
	private PlaybackVodFragment mPlayBackFragment;
	private Integer[] mPlaybackChnIndex;
	private Integer mPlaybackPosition;
    
	private VehicleInfo mPlaybackVehicle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.playback_list_ex);

        PropertyConfigurator.getConfigurator(getActivity()).configure();
        gViewerApp = (GViewerApp) getActivity().getApplication();
        
		mTvTitle = (TextView)findViewById(R.id.playback_textview_title);
		mDevIdNo = getIntent().getStringExtra("devIdno");
		// The vehicle must exist for this device. Its name is read below without a null check, and
		// startSearch and showChnMenu use it the same way.
		mPlaybackVehicle = gViewerApp.findVehicleWithDevIdno(mDevIdNo);
		// gViewerApp holds this same list instance, so later clears and adds here are visible
		// through it.
		gViewerApp.setPlaybackFileList(mSearchList);
		mStrTitle = mPlaybackVehicle.getVehiName();
		mTvTitle.setText(mStrTitle);
		
		PlayTouchListener listener = new PlayTouchListener();
		mIvSearch = (ImageView)this.findViewById(R.id.playback_iv_search);
		mIvSearch.setOnClickListener(mClickListener);
		mIvSearch.setOnTouchListener(listener);
		/************************************************************************/
		initListView(this);  
        mSearchAdapter = new PlaybackListAdapter(getActivity(), new MyPlaybackItemClick());
        mListView.setAdapter(mSearchAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				startVodFile(position);
			}   	
        });
        mListView.setCacheColorHint(0);
        mListView.setAlwaysDrawnWithCacheEnabled(true);
        
        hideListWaittingBar();
        setListNullTip(R.string.playback_search_first);
        // Starts on the empty layout with the "search first" tip until a search runs.
        onListLoadSuccess(true);
        
        /************************************************************************/
        mLocalView = getLayoutInflater().inflate(R.layout.playback_menu_ex, null, false);
        popupMenuWindow = new PopupWindow(mLocalView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // PopupWindow needs a background drawable to be dismissed by an outside touch or the back
        // key.
        popupMenuWindow.setBackgroundDrawable(new BitmapDrawable());
        nWindowFlag = false;
        mPlayBackFragment = (PlaybackVodFragment)getSupportFragmentManager().findFragmentById(R.id.playback_list_fragment_playback);
	}
	
	//实现对话框的显示的重写函数  
    @Override
    public void onWindowFocusChanged(boolean hasFocus)  
    {  
       super.onWindowFocusChanged(hasFocus);  
       if(!nWindowFlag)
       {
    	   getPopupMenuWindow();
    	   nWindowFlag = true;
       }
    } 
	   
	/**
	 * Re-initializing reloads every field from gViewerApp, so picks that were not confirmed are
	 * dropped when the popup is reopened.
	 */
	private void getPopupMenuWindow() {
		if (popupMenuWindow != null) {
			popupMenuWindow.dismiss();
		}
		initPopupMenuWindow();
	}
	
	private void initPopupMenuWindow() {
		
		mLayoutChannel = (LinearLayout)mLocalView.findViewById(R.id.playback_layout_channel);
		mLayoutChannel.setOnClickListener(mClickListener);
		mTvChannel = (TextView)mLocalView.findViewById(R.id.playback_file_chn_value);
		
		mChannel = gViewerApp.getPlaybackChannel();
		updateDevice();
		
		mLayoutFileType = (LinearLayout)mLocalView.findViewById(R.id.playback_layout_file_type);
		mLayoutFileType.setOnClickListener(mClickListener);
		mTvFileType = (TextView)mLocalView.findViewById(R.id.playback_file_type_value);
		
		mFileType = gViewerApp.getPlaybackFileType();
		updateFileType();
		
		
		mLayoutDate = (LinearLayout)mLocalView.findViewById(R.id.playback_layout_date);
		mLayoutDate.setOnClickListener(mClickListener);
		mTvDate = (TextView)mLocalView.findViewById(R.id.playback_date_value);
		mDate = gViewerApp.getPlaybackDate();
		if (mDate == null) {
			mDate = Calendar.getInstance();
		}
		mTvDate.setText(DateUtil.dateSwitchDateString(mDate.getTime()));
		
		mLayoutBegTime = (LinearLayout)mLocalView.findViewById(R.id.playback_layout_begin_time);
		mLayoutBegTime.setOnClickListener(mClickListener);
		mTvBegTime = (TextView)mLocalView.findViewById(R.id.playback_begin_time_value);
		mBegTime = gViewerApp.getPlaybackBegTime();
		if (mBegTime == null) {
			mBegTime = Calendar.getInstance();
			mBegTime.set(Calendar.HOUR_OF_DAY, 0);
			mBegTime.set(Calendar.MINUTE, 0);
			mBegTime.set(Calendar.SECOND, 0);
		}
		mTvBegTime.setText(DateUtil.dateSwitchTimeString(mBegTime.getTime()));
		
		mLayoutEndTime = (LinearLayout)mLocalView.findViewById(R.id.playback_layout_end_time);
		mLayoutEndTime.setOnClickListener(mClickListener);
		mTvEndTime = (TextView)mLocalView.findViewById(R.id.playback_end_time_value);
		mEndTime = gViewerApp.getPlaybackEndTime();
		if (mEndTime == null) {
			mEndTime = Calendar.getInstance();
			mEndTime.set(Calendar.HOUR_OF_DAY, 23);
			mEndTime.set(Calendar.MINUTE, 59);
			mEndTime.set(Calendar.SECOND, 59);
		}
		mTvEndTime.setText(DateUtil.dateSwitchTimeString(mEndTime.getTime()));
		
		mBtnCancle = (Button)mLocalView.findViewById(R.id.playback_cancle);
		mBtnConfirm = (Button)mLocalView.findViewById(R.id.playback_confirm);
		mBtnCancle.setOnClickListener(mClickListener);
		mBtnConfirm.setOnClickListener(mClickListener);

		popupMenuWindow.showAtLocation(mLocalView, Gravity.BOTTOM, 0, 0);
	}
	
	final class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.equals(mLayoutChannel)) {
				getChannel();
			} else if (v.equals(mLayoutFileType)) {
				getFileType();
			} else if (v.equals(mLayoutBegTime)) {
				getBeginTime();
			} else if (v.equals(mLayoutEndTime)) {
				getEndTime();
			} else if (v.equals(mLayoutDate)) {
				getDate();
			} else if (v.equals(mIvSearch)) {
				getPopupMenuWindow();
			} else if (v.equals(mBtnCancle)) {
				if (popupMenuWindow != null) {
					popupMenuWindow.dismiss();
				}
			} else if (v.equals(mBtnConfirm)) {
				// Begin must be strictly earlier than end, so equal times are rejected.
				if (getCalenderSecond(mBegTime) >= getCalenderSecond(mEndTime)) {
					ToastUtil.showToast(getActivity(), net.renvonia.common.R.string.select_time_tip);
					return;
				}
				// Stored before startSearch because startSearch reads the date, times, channel and
				// file type back from gViewerApp, not from these fields.
				gViewerApp.setPlaybackDevice(mDevIdNo);
				gViewerApp.setPlaybackDate(mDate);
				gViewerApp.setPlaybackBegTime(mBegTime);
				gViewerApp.setPlaybackEndTime(mEndTime);
				gViewerApp.setPlaybackChannel(mChannel);
				gViewerApp.setPlaybackFileType(mFileType);
				
				popupMenuWindow.dismiss();
				startSearch();
			}
		}
	}
	
	protected void updateDevice() {
		if (mPlaybackVehicle != null) {
			// 99 stands for all channels. A stored channel index the vehicle does not have falls
			// back to 99, and so does any channel when no vehicle is known.
			if (mChannel != 99 && mChannel >= mPlaybackVehicle.getChnCount()) {
				mChannel = 99;
			}
		} else {
			mChannel = 99;
		}
		updateChannel();
	}
	
	protected void updateChannel() {
		if (mChannel == 99) {
			mTvChannel.setText(R.string.playback_channel_all);
		} else {
			if (mPlaybackVehicle != null) {
				mTvChannel.setText(mPlaybackVehicle.getChannelName(mChannel));
			} else {
				mTvChannel.setText("");
			}
		}
	}
	
	protected void updateFileType() {
		mTvFileType.setText(SearchFile.sGetFileTypeRsID(mFileType).intValue());
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public void onDestroy() {
		// Cancels HTTP requests registered with this activity as context.
		AsyncHttpClient.cancelRequest(this);
		stopSearch();
		mHandler.removeCallbacks(mSearchRunnable);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	

	/**
	 * 检索按钮添加点击事件监听器
	 *
	 */
	final class PlayClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.equals(mIvSearch)) {
				gViewerApp.setPlaybackDevice(mDevIdNo);
				Intent intent = new Intent();
				intent.setClass(getActivity(), PlaybackSearchActivity.class);
				startActivityForResult(intent, 1010);
			}
		}
	}

	/**
	 * 检索按钮添加触屏事件监听器
	 *
	 */
	final class PlayTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				v.setBackgroundColor(getResources().getColor(R.color.title_btn_select_color));
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				v.setBackgroundColor(Color.TRANSPARENT);
			}
			// Returning false leaves the event unconsumed, so the click listener still fires.
			return false;
		}
	}
	
	final class ReflashClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			startSearch();
		}
	}
	
	class DeviceMenuItemClickListener implements CustomMenuDialog.OnListener {
		@Override
		public void onItemClick(int position, int id) {
			// Maps the chosen menu row back to the channel number recorded in showChnMenu.
			startVodActivity(mPlaybackChnIndex[position]);
		}
	}
	
	protected void showChnMenu(SearchFile file) {
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();

		// Bit i of the file's channel mask marks channel i as present. The arrays are sized by the
		// number of set bits.
		int tmpChnCount = file.getChnCountByMask();
		mPlaybackChnIndex = new Integer[tmpChnCount];

		int chnCount = 0;
		int icons[] = new int[tmpChnCount];
		String items[] = new String[tmpChnCount];
		// chnCount stays 0 when the vehicle reports no channel count, so only the single-channel
		// fallback below fills the menu.
		if(mPlaybackVehicle.getChnCount()!=null){
			if (file.getChn()<tmpChnCount) {
				chnCount = tmpChnCount;
			}else {
				chnCount = file.getChn();
			}
		}
		int chnMask = file.getChnMask();
		
		boolean bMultiVideo = false;
		// An int mask holds at most 32 channel bits.
		int max_chn = 32;
		if (chnCount > max_chn) {
			chnCount = max_chn;
		}
		int n = 0;
		for (int i = 0; i < chnCount; i++) {
			if (((chnMask >> i) & 0x00000001) > 0 && n < tmpChnCount) {
				items[n] = mPlaybackVehicle.getChannelName(i);
				icons[n] = R.drawable.device_live;
				bMultiVideo = true;
				mPlaybackChnIndex[n] = i;
				n++;
			}
			
		}
		// With no set bit in range, the menu offers just the file's own channel, and choosing it
		// plays that channel.
		if (bMultiVideo == false) {
			items[0] = mPlaybackVehicle.getChannelName(file.getChn());
			icons[0] = R.drawable.device_live;
			mPlaybackChnIndex[0] = file.getChn();
			n = 1;
		}
		if (n < items.length) {
			items = Arrays.copyOf(items, n);
			icons = Arrays.copyOf(icons, n);
			mPlaybackChnIndex = Arrays.copyOf(mPlaybackChnIndex, n);
		}
		CustomMenuDialog menuDlg = new CustomMenuDialog(getActivity(), width, height, icons, items);
		menuDlg.setOnClickListener(new DeviceMenuItemClickListener());
		menuDlg.show();
		
	}
	
	protected void startVodFile(int position) {
		// Kept so startVodActivity can pass it on to gViewerApp.
		mPlaybackPosition = position;
		SearchFile item = mSearchList.get(mPlaybackPosition);
		// A nonzero mask lets the user pick a channel from a menu. Otherwise the file's own
		// channel plays directly.
		if (item.getChnMask()>0) {
			showChnMenu(item);
		} else {
			startVodActivity(item.getChn());
		}
	}
	
	/**
	 * Channel, list position and device are handed over through gViewerApp. The fragment call
	 * itself takes no arguments.
	 */
	protected void startVodActivity(int chnIdex) {
		
		gViewerApp.setmPlaybackFragMentChannel(chnIdex);
		gViewerApp.setmPlaybackFragMentPostion(mPlaybackPosition);
		gViewerApp.setmPlaybackDevId(gViewerApp.getPlaybackDevice());
		mPlayBackFragment.deviceMenuItemClickListener();
		
	}
    
	final class MyPlaybackItemClick implements PlaybackListAdapter.PlaybackItemClick {

		@Override
		public void onPlaybackItemClick(int view, int position,
				DownLoadLite searchFile) {
			// The first argument is used as the list position.
			startVodFile(view);
		}
		
	}
	
	/** 初始化页面元素 */
    protected void initListView(Activity act) {
        mWaittingBar = (ProgressBar) act.findViewById(R.id.lyListContent_waitting);

        mListTvLoadTip = (TextView) act 
                .findViewById(R.id.lyListContent_tvLoadTip);

        mListView = (ListView) act.findViewById(R.id.lyListContent_listView);
		
        mListLayoutNull = (RelativeLayout) act 
                .findViewById(R.id.lyListContent_lyNull);

        mListIvNullData = (ImageView) act 
                .findViewById(R.id.lyListContent_ivNull);

        mListTvNullData = (TextView) act 
                .findViewById(R.id.lyListContent_tvNull);

        mListLayoutError = (RelativeLayout) act 
                .findViewById(R.id.lyListContent_lyError);

        mListIvError = (ImageView) act 
                .findViewById(R.id.lyListContent_ivError);

        mListTvError = (TextView) act 
                .findViewById(R.id.lyListContent_tvError);

        mListIvReflash = (ImageView) act.findViewById(R.id.lyListContent_ivReflash);

        mListTvReflash = (TextView) act.findViewById(R.id.lyListContent_tvReflash);
        
        mReflashListener = new ReflashClickListener();
		mListIvReflash.setOnClickListener(mReflashListener);
		mListTvReflash.setOnClickListener(mReflashListener);
    }

	/**
     * 列表开始加载前调用
     */
    protected void onListBeginLoad(String strTips) {
        // An empty tip hides the text and leaves only the progress bar showing.
        if (strTips.isEmpty()) {
            mListTvLoadTip.setVisibility(View.GONE);
        } else {
            mListTvLoadTip.setVisibility(View.VISIBLE);
            mListTvLoadTip.setText(strTips);
        }

        mWaittingBar.setVisibility(View.VISIBLE);

        mListLayoutError.setVisibility(View.GONE);
        mListLayoutNull.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }
	
    protected void setListNullTip(String s) {
    	mListTvNullData.setText(s);
    }

    
    protected void setListNullTip(int resId) {
    	mListTvNullData.setText(resId);
    }
    
    protected void hideListWaittingBar() {
        mWaittingBar.setVisibility(View.GONE);
    }
    
    /**
     * 列表加载失败调用
     */
    protected void onListLoadFailed() {
        hideListWaittingBar();

        mListLayoutError.setVisibility(View.VISIBLE);
        mListLayoutNull.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mListTvLoadTip.setVisibility(View.GONE);
    }

    
    /**
     * 列表加载成功时调用
     */
    protected void onListLoadSuccess(boolean isEmpty) {
        hideListWaittingBar();    
        mListTvLoadTip.setVisibility(View.GONE);
        mListLayoutError.setVisibility(View.GONE);
        if (!isEmpty) {
            // 有数据
            mListLayoutNull.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            // 无数据
            mListLayoutNull.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

	
    protected void showLoading() {
    	if (mWaitDialog == null) {
    		mWaitDialog = new WaitDialog(getActivity(), this);
    	}
    	mWaitDialog.show();
    }
    
    protected void hideWaitDialog() {
    	// Does nothing when the dialog was never created or is already hidden.
    	if (mWaitDialog != null && mWaitDialog.isShowing()) {
    		mWaitDialog.dismiss();
    	}
    }
    
	@Override
	public boolean onWaitCancel() {
		// Cancelling the wait dialog stops the running search and dismisses the dialog.
		cancelSearch();
		gViewerApp.SetIsPopupKeyBack(true);
		return false;
	}
	
	protected void cancelSearch() {
		stopSearch();
		hideWaitDialog();
	}
	
	/**
	 * Seconds since midnight. For example, 01:02:03 gives 3600 + 120 + 3 = 3723, and 23:59:59
	 * gives 86399.
	 */
	protected int getCalenderSecond(Calendar cal) {
		return (cal.get(Calendar.HOUR_OF_DAY) * 3600 
				+ cal.get(Calendar.MINUTE) * 60 
				+ cal.get(Calendar.SECOND));
	}
	
	protected void startSearch() {
		// A nonzero handle means a search is already running, so a second request is ignored until
		// stopSearch resets the handle to 0.
		if (0 == mSearchHandle) {
			showLoading();
			
			Calendar date = gViewerApp.getPlaybackDate();
			if (gViewerApp.getPlaybackLocation() == 1) {
				mStorageType = 1;
				// The handle is opened only for location 1. For any other location mSearchHandle
				// stays 0.
				mSearchHandle = NetClient.SFOpenSrchFile(mPlaybackVehicle.getVideoDevIdno(), gViewerApp.getPlaybackLocation(), 2);
			}
			
			// Clears the list that gViewerApp also holds, so earlier results disappear from both
			// before new ones arrive.
			mSearchList.clear();
			mSearchAdapter.notifyDataSetChanged();
			
			if(mPlaybackVehicle.getVideoLanIp() !=null){
				NetClient.SFSetRealServer(mSearchHandle, mPlaybackVehicle.getVideoLanIp(), mPlaybackVehicle.getVideoLanPort(), "");
			}
			// Calendar months are zero-based, hence the +1. Begin and end are passed as seconds
			// since midnight.
			NetClient.SFStartSearchFile(mSearchHandle, date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1,
					date.get(Calendar.DAY_OF_MONTH), gViewerApp.getPlaybackFileType(), gViewerApp.getPlaybackChannel(),
					getCalenderSecond(gViewerApp.getPlaybackBegTime()), getCalenderSecond(gViewerApp.getPlaybackEndTime()));
			// The first poll runs 200 ms after the search starts.
			mHandler.postDelayed(mSearchRunnable, 200);
		}
	}

	final class SearchRunnable implements Runnable {

		@Override
		public void run() {
			int errorcode = -1;
			boolean isDelay = false;
			int len = 0;
			byte []buf = null;
			if (0 != mSearchHandle) {
				isDelay = true;
				// Drains every record the search handle has ready in one run. Code 0 delivers one
				// record, 99 means the list is complete, 100 means the search failed, and any
				// other code means nothing is ready yet.
				while (true) {
					buf = new byte[1024];
					Arrays.fill(buf, (byte) 0);
					errorcode = NetClient.SFGetSearchFile(mSearchHandle, buf, 1024);
					if (errorcode == 0) {
						// 文件信息以第一个0字节结束
						len = 1024;
						for (int i = 0; i < 1024; i++) {
							if (0 == buf[i]) {
								len = i;
								break;
							}
						}
						byte []buf1 = new byte[len];
						System.arraycopy(buf, 0, buf1, 0, len);
						// Decoded with the platform default charset.
						String fileinfo = new String(buf1);
						// Fields are separated by ';' and read by position. Index 6 is skipped,
						// and the device comes from mDevIdNo instead. A record with fewer than 17
						// fields, or with a non-numeric field at a parsed position, throws here.
						String [] strs = fileinfo.split(";");
						SearchFile searchFile = new SearchFile();
						searchFile.setOrginalFileInfo(buf, len);						
						searchFile.setFileInfo(fileinfo);						
						searchFile.setName(strs[0]);
						searchFile.setYear(Integer.parseInt(strs[1]));
						searchFile.setMonth(Integer.parseInt(strs[2]));
						searchFile.setDay(Integer.parseInt(strs[3]));
						searchFile.setBeginTime(Integer.parseInt(strs[4]));
						searchFile.setEndTime(Integer.parseInt(strs[5]));
						searchFile.setDevIdno(mDevIdNo);
						searchFile.setChn(Integer.parseInt(strs[7]));
						searchFile.setFileLength(Integer.parseInt(strs[8]));
						searchFile.setFileType(Integer.parseInt(strs[9]));
						searchFile.setLocation(Integer.parseInt(strs[10]));
						searchFile.setSvrId(Integer.parseInt(strs[11]));
						searchFile.setChnMask(Integer.parseInt(strs[12]));
						searchFile.setAlarmInfo(Integer.parseInt(strs[13]));
						searchFile.setFileOffset(Integer.parseInt(strs[14]));
						// Fields 15 and 16 are flags, and any value above zero counts as true.
						searchFile.setRecording(Integer.parseInt(strs[15]) > 0);
						searchFile.setStream(Integer.parseInt(strs[16]) > 0);
						searchFile.setIsPlaying(false);
						mSearchList.add(searchFile);
					} else if (errorcode == 99) {
						break;
					} else if (errorcode == 100) {
						break;
					} else {
						// Only this branch clears isDelay, so the poll is scheduled again below.
						// After 99 or 100 the runnable stops posting itself.
						isDelay = false;
						break;
					}
				}
				if (errorcode == 99) {
					if (mSearchList.size() > 0) {
						// Orders files by begin time, then by channel for files starting at the
						// same second.
						Collections.sort(mSearchList, new Comparator<SearchFile>() {

							@Override
							public int compare(SearchFile lhs,
									SearchFile rhs) {
								int rt = lhs.getBeginTime() - rhs.getBeginTime();
								if (rt == 0) {
									return lhs.getChn() - rhs.getChn();
								} else
									return rt;
							}
						});
					}
					mSearchAdapter.setData(mSearchList);
					mSearchAdapter.notifyDataSetChanged();
					if (mSearchList.size() == 0) {
						ToastUtil.showToast(getActivity(), R.string.playback_search_null);
						setListNullTip(R.string.playback_search_null);
						onListLoadSuccess(true);
					} else {
						cancelSearch();
						onListLoadSuccess(false);
					}
					cancelSearch();
				} else if (errorcode == 100){
					cancelSearch();
					ToastUtil.showToast(getActivity(), R.string.playback_search_failed);
				} else {
					// Short pause before the runnable returns and is posted again.
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// isDelay ends false when no record is ready yet, and the runnable then posts itself
			// again after 200 ms. With no handle open the wait dialog is closed instead.
			if (0 == mSearchHandle) {
				hideWaitDialog();
			} else if (!isDelay) {
				mHandler.postDelayed(mSearchRunnable, 200);
			}
		}
	}

	/**
	 * Stops before closing, drops any pending poll, then zeroes the handle so startSearch can open
	 * a new one.
	 */
	protected void stopSearch() {
		if (0 != mSearchHandle) {
			NetClient.SFStopSearchFile(mSearchHandle);
			NetClient.SFCloseSearchFile(mSearchHandle);
			mHandler.removeCallbacks(mSearchRunnable);
			mSearchHandle = 0;
		}
	}

	protected void getChannel() {
		if (mPlaybackVehicle == null) {
			ToastUtil.showToast(this, R.string.select_terminal_tip);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.playback_channel);
		// Entry 0 is "all" and entry i+1 is channel i, so mChannel 2 preselects entry 3.
		String items[] = new String[mPlaybackVehicle.getChnCount() + 1];
		int selectIndex = 0;
		if (mChannel == 99 || mChannel >= mPlaybackVehicle.getChnCount()) {
			selectIndex = 0;
		} else {
			selectIndex = mChannel + 1;
		}
		items[0] = getString(R.string.playback_file_all);
		for (int i = 0; i < mPlaybackVehicle.getChnCount(); i++) {
			items[i + 1] = mPlaybackVehicle.getChannelName(i);
		}
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int index) {
				if (index == 0) {
					mChannel = 99;
				} else {
					mChannel = index - 1;
				}
				updateChannel();
				mDlgChannel.dismiss();
			}
		};
		builder.setSingleChoiceItems(items, selectIndex, dialogClickListener);
		mDlgChannel = builder.create();
		mDlgChannel.show();
	}

	protected void getFileType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.playback_file_type);
		// The dialog order is all, normal, alarm, which maps to file types -1, 0 and 1.
		String items[] = new String[3];
		items[0] = getString(R.string.playback_file_all);
		items[1] = getString(R.string.playback_file_normal);
		items[2] = getString(R.string.playback_file_alarm);

		// Any type other than 0 or 1 preselects "all".
		int selectIndex = 0;
		if (mFileType == 0) {
			selectIndex = 1;
		} else if (mFileType == 1) {
			selectIndex = 2;
		} else {
			selectIndex = 0;
		}

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int index) {
				if (index == 0) {
					mFileType = -1;
				} else if (1 == index) {
					mFileType = 0;
				} else {
					mFileType = 1;
				}
				updateFileType();
				mDlgFileType.dismiss();
			}
		};
		builder.setSingleChoiceItems(items, selectIndex, dialogClickListener);
		mDlgFileType = builder.create();
		mDlgFileType.show();
	}

	final class MySelectTimeListener implements SelectTimeDialog.SelectTimeListener {
		private View mViewer;
		
		public MySelectTimeListener(View view) {
			mViewer = view;
		}
		
		@Override
		public void onSelectTime(int i1, int i2, int i3) {
			if (mViewer.equals(mLayoutDate)) {
				mDate.set(Calendar.YEAR, i1);
				// The picker reports months 1-12, while Calendar expects 0-11.
				mDate.set(Calendar.MONTH, i2 - 1);
				mDate.set(Calendar.DAY_OF_MONTH, i3);
				mTvDate.setText(DateUtil.dateSwitchDateString(mDate.getTime()));
			} else if (mViewer.equals(mLayoutBegTime)
					|| mViewer.equals(mLayoutEndTime)) {
				// Only hour, minute and second are set, and the date part is the day the picker
				// was confirmed. The search itself sends only the time of day.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, i1);
				cal.set(Calendar.MINUTE, i2);
				cal.set(Calendar.SECOND, i3);
				if (mViewer.equals(mLayoutBegTime)) {
					mBegTime = cal;
					mTvBegTime.setText(DateUtil.dateSwitchTimeString(mBegTime.getTime()));
				} else {
					mEndTime = cal;
					mTvEndTime.setText(DateUtil.dateSwitchTimeString(mEndTime.getTime()));
				}
			}
		}
	}

	protected void getDate() {
		SelectTimeDialog mSelectDateDialog = new SelectTimeDialog(this,
				new MySelectTimeListener(mLayoutDate), getString(net.renvonia.common.R.string.select_time));
		mSelectDateDialog.setMode(true);
		mSelectDateDialog.setTime(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH) + 1, mDate.get(Calendar.DAY_OF_MONTH));
		mSelectDateDialog.showSelectTime();
	}

	protected void getBeginTime() {
		SelectTimeDialog mSelectDateDialog = new SelectTimeDialog(this,
				new MySelectTimeListener(mLayoutBegTime), getString(net.renvonia.common.R.string.select_time));
		mSelectDateDialog.setTime(mBegTime.get(Calendar.HOUR_OF_DAY), mBegTime.get(Calendar.MINUTE), mBegTime.get(Calendar.SECOND));
		mSelectDateDialog.showSelectTime();
	}

	protected void getEndTime() {
		SelectTimeDialog mSelectDateDialog = new SelectTimeDialog(this,
				new MySelectTimeListener(mLayoutEndTime), getString(net.renvonia.common.R.string.select_time));
		mSelectDateDialog.setTime(mEndTime.get(Calendar.HOUR_OF_DAY), mEndTime.get(Calendar.MINUTE), mEndTime.get(Calendar.SECOND));
		mSelectDateDialog.showSelectTime();
	}
}
