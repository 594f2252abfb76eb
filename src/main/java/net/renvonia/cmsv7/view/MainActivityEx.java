/*
 * Hosts the app's main tabbed screen: each tab is a child activity started through a
 * LocalActivityManager, and its window decor view becomes a ViewPager page kept in step with a
 * CommonTabLayout. In direct mode it shows video, web and optional playback tabs for one device.
 * Otherwise it opens a per-server, per-account SQLite file, reloads stored alarms and cached
 * addresses into collections registered with GViewerApp, starts four tabs, a WebSocketService and
 * a logo download. When vehicles exist, two Timers post to a Handler, and a session check whose
 * result is 5 signs the user out. A receiver registered in onResume stores pushed alarms, opens
 * alarm detail pages and handles sign-out, and onDestroy flushes GPS data, logs out if needed and
 * releases timers, service and receiver.
 */
package net.renvonia.cmsv7.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.renvonia.cmsv7baidu.R;
import com.renvonia.gviewer.NetClient;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.adapter.MyPagerAdapterEx;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmStatus;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.SqlGpsInfo;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.UserReportLiteInfo;
import net.renvonia.cmsv7.model.VehicleAlarmDetail;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.push.alarm.JiGuangPushAlarmApi;
import net.renvonia.cmsv7.service.WebSocketService;
import net.renvonia.cmsv7.util.ViewFindUtils;
import net.renvonia.cmsv7.widget.NoScrollViewPager;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.HttpFileUtil;
import net.renvonia.common.util.HttpMd5FileUtil;
import net.renvonia.common.util.JSONHelper;
import net.renvonia.common.util.JsonUtil;
import net.renvonia.common.util.MaxSizeHashMap;
import net.renvonia.common.util.QueryBuilder;
import net.renvonia.common.util.SQLiteDatabaseUtil;
import net.renvonia.common.util.StringUtil;
import net.renvonia.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityEx extends AppCompatActivity 
{
	private static final Logger logger = LoggerFactory.getLogger();

	/**
	 * Tags under which each tab's child activity is started in the LocalActivityManager;
	 * onTabSelect passes the same tag again, so the manager addresses the activity created for
	 * that tab in onCreate.
	 */
	private final static String TOOLBAR_HOME="home";
	private final static String TOOLBAR_MONITOR="monitor";
	private final static String TOOLBAR_ALARMINFTAB="alarminfoTAB";
	private final static String TOOLBAR_SETTING="setting";
	private final static String TOOLBAR_VIDEO="video";
	private final static String TOOLBAR_PLAYBACK="playback";

	/**
	 * Pager positions read by switchMonitor and switchAlarmInfo. They are static and not final, so
	 * the direct-mode reassignment in onCreate stays in effect for later instances in the same
	 * process.
	 */
	private static int TAB_INDEX_HOME=0;
	private static int TAB_INDEX_MONITOR=1;
	private static int TAB_INDEX_ALARMINFOTAB=2;
	private static int TAB_INDEX_SETTING=3;

	private static int TAB_INDEX_PREVIEW=4;
	private static int TAB_INDEX_PLAYBACK=5;

	/**
	 * Intent extra key carrying a device id to the preview, playback, monitor and alarm tabs.
	 */
	public final static String DEV_INDO="devIdno";
	private GViewerApp gViewerApp;
	private SharedPreferences mPreferences;	
	private Context mContext = null;
	private View mDecorView;
	private NoScrollViewPager mViewPager;
	private CommonTabLayout mTabLayout_2;
	private HttpMd5FileUtil mHttpMd5File; 
	private ArrayList<String> mLstTitles=new ArrayList<String>();
	private ArrayList<Integer> mLstIconUnSel=new ArrayList<Integer>();
	private ArrayList<Integer> mLstIconSel=new ArrayList<Integer>();
	private ArrayList<CustomTabEntity> mTabEntities =new ArrayList<CustomTabEntity>();
	private LocalActivityManager mManager = null;
	/**
	 * Alarm lists registered with GViewerApp only in non-direct mode, before initSqlData loads
	 * stored alarms through GViewerApp.
	 */
	private List<PushAlarmVehicleInfo> VehiMessageList = new ArrayList<PushAlarmVehicleInfo>();
	private List<PushAlarmVehicleInfo> VehiSafeMessageList = new ArrayList<PushAlarmVehicleInfo>();

	/**
	 * Alarm summaries keyed by alarm GUID; a second alarm with the same GUID replaces the first.
	 * The entry count at the end of onCreate becomes the badge on the alarm tab.
	 */
	private Map<String,PushAlarmVehicleInfo> mMapVehiAlarmInfoWithGuid=new HashMap<String, PushAlarmVehicleInfo>();
	/**
	 * Address caches keyed by the raw position string, each built with 10000 as its size argument.
	 * The two non-End maps are filled from alarm_gps_log and vehi_gps_log by loadVehiAddress; the
	 * alarm map is then consulted before any geocoding request.
	 */
	private MaxSizeHashMap<String,String> mMapVehiAlarmGpsInfoWithPos= new MaxSizeHashMap<String, String>(10000);	
	private MaxSizeHashMap<String,String> mMapVehiGpsInfoWithPos= new MaxSizeHashMap<String, String>(10000);

	/**
	 * End variants are registered with GViewerApp; here only the alarm one is read, as a second
	 * lookup in loadAlarmInfo.
	 */
	private MaxSizeHashMap<String,String> mMapVehiAlarmGpsInfoWithPosEnd= new MaxSizeHashMap<String, String>(10000);	
	private MaxSizeHashMap<String,String> mMapVehiGpsInfoWithPosEnd= new MaxSizeHashMap<String, String>(10000);

	private List<VehicleInfo> mVehicleListFilter =new ArrayList<VehicleInfo>();
	/**
	 * Set only after initSqlData has created the tables and loaded addresses and alarms; until
	 * then pushed alarms are dropped by the receiver.
	 */
	private boolean isLoadSqlIInfo=false;
	private PushAlarmMessageReceiver mMessageReceiver;
	private Intent mWebsocketServiceIntent = null;
	private Dialog mBackDialog;
	/**
	 * One Intent per pager position, index equal to tab position. In direct mode slot 3 stays
	 * null, and slot 2 also stays null when playback is hidden.
	 */
	private Intent[] mTabIntent;
	private Map<Integer,UserPriviInfo> mMapUserPriviInfo= new HashMap<Integer,UserPriviInfo>();
	private Map<Integer,UserReportLiteInfo> mMapUserReportLiteInfo= new HashMap<Integer,UserReportLiteInfo>();
	private SQLiteDatabase mDatabase = null;
	private HttpFileUtil mHttpFile; 
	private ArrayList<View> mLstView=new ArrayList<View>();
	private Timer mTimerPushAlarm;
	private Timer mTimerSession;
	private Timer mTimerFalsheAlarmGpsInfo;

	/**
	 * Delays in milliseconds: 30 000 for the session check and 180 000 (three minutes) for the
	 * alarm GPS task, each used as both first delay and period.
	 */
	private int DELAY_TIMER_PUSH_ALARM_STATUS=1000*20;
	private int DELAY_TIMER_SESSION_STATUS=1000*30;
	private int DELAY_TIMER_FALSH_ALARM_GPS_INFO =1000*60*3;
	private static final int MSG_TIMER_SESSION_STATUS = 2;
	private static final int MSG_TIMER_FALSH_ALARM_GPS_INFO = 3;

	/**
	 * Broadcast actions handled by PushAlarmMessageReceiver (INFO and INFO_SHOW) and sent by it
	 * after storing an alarm (ALARM_FLASH and ALARM_SAFE_FLASH).
	 */
	public static final String MESSAGE_RECEIVED_JIGUANG_ALARM_INFO = "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_INFO";
	public static final String MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW = "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW";
	public static final String MESSAGE_RECEIVED_JIGUANG_APP_LOG_OUT = "net.renvonia.MESSAGE_RECEIVED_JIGUANG_APP_LOG_OUT";
	/**
	 * Extras key under which the pushed alarm arrives as a JSON string.
	 */
	public static final String PUSH_ALARM_KEY_MESSAGE = "push_alarm_key_message";
	public static final String MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH = "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH";
	public static final String MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH = "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH";

	/**
	 * True between onResume and onPause; cleared again in onDestroy.
	 */
	public static boolean isForeground = false;
	/**
	 * Static Handler created in onCreate on the main thread only when vehicles exist; both
	 * TimerTasks post to it, and the timers are started only after it is assigned.
	 */
	private static Handler mHandler;
	private int mNum=0;
	/**
	 * Maps a tab position to its LocalActivityManager tag for onTabSelect; replaced with the three
	 * direct-mode tags in onCreate.
	 */
	private String[] mlistTag=new String[]{TOOLBAR_HOME,TOOLBAR_MONITOR,TOOLBAR_ALARMINFTAB,TOOLBAR_SETTING};

	@Override 
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_ex);	
		// The user-info maps and this activity are registered with GViewerApp before anything else
		// runs.
		gViewerApp = (GViewerApp)getApplication();
		gViewerApp.setMapUserReportLiteInfo(mMapUserReportLiteInfo);	
		gViewerApp.setMapUserPriviInfo(mMapUserPriviInfo);
		gViewerApp.setMainActivityEx(MainActivityEx.this);
		mPreferences = this.getSharedPreferences("com.babelstart.cmsv7", 0);	
		// The manager is built in single mode, and dispatchCreate must see the saved state before
		// any embedded activity is started.
		mManager = new LocalActivityManager(this, true);
        mManager.dispatchCreate(savedInstanceState);
        // 初始化 videolib cms_netsdk_cp
        String sLibPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
        NetClient.Initialize(sLibPath);
		// 设置 session
        NetClient.SetSession(gViewerApp.getJsession()==null?"":gViewerApp.getJsession());
        // 设置 转发服务器
    	if (gViewerApp.getServerAddress()!=null && gViewerApp.getVideoLanIp()!=null){
            // LAN routing is chosen by plain text containment: if the server address text contains
            // the video LAN IP text, 1 is passed to SetDirSvr, otherwise 0.
            boolean bUseLanAddress = (gViewerApp.getServerAddress().indexOf(gViewerApp.getVideoLanIp())!=-1);
            NetClient.SetDirSvr(gViewerApp.getVideoWanIp(), gViewerApp.getVideoLanIp(), gViewerApp.getVideoPort(), bUseLanAddress?1:0);			
		}        
		mContext = getApplicationContext();
		mDecorView = getWindow().getDecorView(); 
		mViewPager = ViewFindUtils.find(mDecorView, R.id.vp_main);
		mTabLayout_2 = ViewFindUtils.find(mDecorView, R.id.tctab_main);	
		mTabIntent =new Intent[4]; 
		// Direct mode shows one device: live video, a web page and, unless disabled, playback.
		// None of the alarm, database, timer or websocket set-up below runs.
		if (gViewerApp.getDirectMode()) { 		
			mTabIntent[0] = new Intent(this, PreviewActivityEx.class); 
			mTabIntent[0].putExtra(MainActivityEx.DEV_INDO, gViewerApp.getDirectDevIdno());					
			mTabIntent[0].putExtra("hideTitle", true);
			mTabIntent[0].putExtra("realMode", true);
			mTabIntent[0].putExtra("noSaveTraffic", true);
			// addTabView starts the child activity immediately, so each tab's activity exists from
			// onCreate onward.
			addTabView(TOOLBAR_VIDEO,mTabIntent[0],0, mContext.getString(R.string.setting_title), R.drawable.toolbar_video_normal, R.drawable.toolbar_video_hover_ex);
		
			mTabIntent[1] = new Intent(this, WebViewActivity.class); 
			mTabIntent[1].putExtra("url", gViewerApp.getDirectUrl());
			mTabIntent[1].putExtra("hideTitle", true);
			addTabView(TOOLBAR_SETTING,mTabIntent[1],1, mContext.getString(R.string.toolbar_monitor),  R.drawable.toolbar_setting_normal, R.drawable.toolbar_setting_hover);			
			
			// When playback is disabled only two pages and titles exist, while the tag list below
			// still holds three entries.
			if(!GViewerApp.IS_HAVE_NOT_PLAYBACK){			
				mTabIntent[2] = new Intent(this, PlaybackListActivityEx.class);
				mTabIntent[2].putExtra(MainActivityEx.DEV_INDO, gViewerApp.getDirectDevIdno());
				addTabView(TOOLBAR_PLAYBACK,mTabIntent[2],2, mContext.getString(R.string.toolbar_playback),R.drawable.toolbar_playback_normal, R.drawable.toolbar_playback_hover_ex);							
			}

			// Index constants are moved to match the direct-mode tab order so later lookups land
			// on the right page.
			TAB_INDEX_PREVIEW=0;
			TAB_INDEX_SETTING=1;
			TAB_INDEX_PLAYBACK=2;
			mlistTag=new String[]{TOOLBAR_VIDEO,TOOLBAR_SETTING,TOOLBAR_PLAYBACK};
			
			// Starting the video tag again after the other tabs makes it the manager's current
			// activity, matching page 0 selected below.
			mManager.startActivity(TOOLBAR_VIDEO, mTabIntent[0]);
		} else {
		   // Shared collections go to GViewerApp before initSqlData, because loading stored alarms
		   // goes through GViewerApp's list methods.
		   gViewerApp.setVehiAlarmInfoList(VehiMessageList);
		   gViewerApp.setVehiAlarmSafeInfoList(VehiSafeMessageList);
		   gViewerApp.setVehiListFilter(mVehicleListFilter);
		   gViewerApp.setMapVehiAlarmInfoWithGuid(mMapVehiAlarmInfoWithGuid);
		   gViewerApp.setMapVehiAlarmGpsInfoWithPos(mMapVehiAlarmGpsInfoWithPos);
		   gViewerApp.setMapVehiGpsInfoWithPos(mMapVehiGpsInfoWithPos);
		   gViewerApp.setMapVehiAlarmGpsInfoWithPosEnd(mMapVehiAlarmGpsInfoWithPosEnd);
		   gViewerApp.setMapVehiGpsInfoWithPosEnd(mMapVehiGpsInfoWithPosEnd);
  		   
  		   // Must run before the tabs are created; the badge count below depends on the GUID map
  		   // it fills.
  		   initSqlData(sLibPath);  		   

		   // Four tabs at positions 0 to 3, in the order given by the default TAB_INDEX values and
		   // mlistTag.
		   mTabIntent[0] = new Intent(this, HomeActivity.class); 
		   addTabView(TOOLBAR_HOME, mTabIntent[0],
					0, mContext.getString(R.string.toolbar_home), R.drawable.toolbar_home_normal,R.drawable.toolbar_home_hover);

		   mTabIntent[1] = new Intent(this, MonitorActivity.class);
		   addTabView(TOOLBAR_MONITOR,mTabIntent[1],
					 1, mContext.getString(R.string.toolbar_monitor),R.drawable.toolbar_map_normal, R.drawable.toolbar_map_hover);	
		   
		   mTabIntent[2] = new Intent(this, AlarmTabActivity.class);
		   addTabView(TOOLBAR_ALARMINFTAB,mTabIntent[2],
					2, mContext.getString(R.string.toolbar_push_alarm),R.drawable.toolbar_message_normal, R.drawable.toolbar_message_hover);	
		  
		   mTabIntent[3] = new Intent(this, MineActivity.class); 
		   addTabView(TOOLBAR_SETTING,mTabIntent[3],
					3, mContext.getString(R.string.toolbar_setting),R.drawable.toolbar_setting_normal, R.drawable.toolbar_setting_hover);					   
		  		 
		   //设备告警推送
		   if(gViewerApp.isHasVehicle()) {
			   // The handler must exist before either timer fires, since both tasks dereference it
			   // without a null check.
			   mHandler = new PushAlarmStatusHandler();		   		 		
			   runTimerSessionFlash();
			   runTimerFlashAlarmGpsInfo();
		   }

		   //下载自定义logo
		   mHttpFile = new HttpFileUtil(gViewerApp.getServerAddress(), gViewerApp.getLogoUrl1(), gViewerApp.getLogoPath(), gViewerApp.getLogoFile(), gViewerApp.getMd5Logo());
		   mHttpFile.startDown();				   				

		   // Started once per activity; the Intent is kept so onDestroy can close the websocket
		   // and stop the service.
		   if (mWebsocketServiceIntent == null) {
			   mWebsocketServiceIntent = new Intent(this, WebSocketService.class);
			   startService(mWebsocketServiceIntent);
			   logger.debug("MainActivityEx start WebSocketService");
		   }
		}
			
		// The three lists were filled in step by addTabView, so index i gives matching title,
		// selected icon and unselected icon.
		for(int i=0;i<mLstTitles.size();i++){
			mTabEntities.add(new TabEntity(mLstTitles.get(i), mLstIconSel.get(i), mLstIconUnSel.get(i)));
		}

		// Pages are the decor views of the embedded activities, in the order the tabs were added.
		mViewPager.setAdapter(new MyPagerAdapterEx(mLstView));
		mTabLayout_2.setTabData(mTabEntities);
		mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener(){
			@Override
			public void onTabSelect(int position){
				mManager.getCurrentActivity();
				mManager.startActivity(mlistTag[position], mTabIntent[position]);					
				mViewPager.setCurrentItem(position);	
				mManager.dispatchResume();
			}

			@Override
			public void onTabReselect(int position){						
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageSelected(int position){	
				  mTabLayout_2.setCurrentTab(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){	
				
			}

			@Override
			public void onPageScrollStateChanged(int state){
				
			}
		});
		
		mViewPager.setCurrentItem(0);
		if (!gViewerApp.getDirectMode()){
		    // Example: seven stored alarms with distinct GUIDs put a badge of 7 on tab 2; with
		    // none, no badge is shown.
		    int nSize = mMapVehiAlarmInfoWithGuid.size();
			if(nSize>0) {
			   mTabLayout_2.showMsg(2,nSize);
			   mTabLayout_2.setMsgMargin(2,-5,5);
			}			 
		}
		
	}
	
	/**
	 * Cancels any earlier session timer first, so repeated calls never leave two timers running.
	 */
	private void runTimerSessionFlash() {
		cancelTimerSessionFlash();
		mTimerSession = new Timer();
		mTimerSession.schedule(new SessionStatusTask(), DELAY_TIMER_SESSION_STATUS, DELAY_TIMER_SESSION_STATUS);
	}
	/**
	 * Idempotent: works on an already-cancelled or never-started timer and leaves the field null.
	 */
	private void cancelTimerSessionFlash() {
		if(mTimerSession!=null) {
			mTimerSession.cancel();
		}
		mTimerSession=null;
	}
	
	/**
	 * Same cancel-then-create pattern as the session timer, with a three-minute period.
	 */
	private void runTimerFlashAlarmGpsInfo() {
		cancelTimerFlashAlarmGpsInfo();
		mTimerFalsheAlarmGpsInfo = new Timer();		
		mTimerFalsheAlarmGpsInfo.schedule(new FlashAlarmGpsInfoTask(), DELAY_TIMER_FALSH_ALARM_GPS_INFO, DELAY_TIMER_FALSH_ALARM_GPS_INFO);
	}
	
	private void cancelTimerFlashAlarmGpsInfo() {
		if(mTimerFalsheAlarmGpsInfo!=null) {
			mTimerFalsheAlarmGpsInfo.cancel();
		}
		mTimerFalsheAlarmGpsInfo=null;
	}
	
	/**
	 * The view is appended while title and icons are inserted at nIndex; callers pass 0, 1, 2, 3
	 * in order, so all lists stay aligned with the pager pages. Out-of-order indexes would pair
	 * pages with the wrong titles.
	 */
	public void addTabView(String tag,Intent intent,int nIndex, String title, Integer id, Integer id_2) {
		    mLstView.add(getView(tag,intent));	
		    mLstTitles.add(nIndex, title);
		    mLstIconUnSel.add(nIndex, id);
		    mLstIconSel.add(nIndex, id_2);
	}
	
	/**
	 * Starts or reuses the child activity under the tag and returns its window decor view, which
	 * becomes the pager page.
	 */
	private View getView(String id,Intent intent) {
		    return mManager.startActivity(id, intent).getDecorView();		    
	}
	
	/**
	 * Runs on the Timer thread, so it only posts a message; handling happens on the thread that
	 * created mHandler.
	 */
	final class FlashAlarmGpsInfoTask extends TimerTask {
		public void run() {
			   Message message = new Message();
			   message.what = MSG_TIMER_FALSH_ALARM_GPS_INFO;
			   mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Posts every 30 seconds so the session check runs on the handler's thread, not the Timer
	 * thread.
	 */
	final class SessionStatusTask extends TimerTask {
		public void run() {
			Message message = new Message();
			message.what = MSG_TIMER_SESSION_STATUS;
			mHandler.sendMessage(message);
		}
	}
	
	final class PushAlarmStatusHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			    case MSG_TIMER_FALSH_ALARM_GPS_INFO: {		    	
			    	break;
			    }	
			    // The session check sends gViewerApp's temporary jsession to the server; its
			    // result code is examined in SessionStatusResponseListener.
			    case MSG_TIMER_SESSION_STATUS: {
					String url = gViewerApp.getServerAddress() + "StandardApiAction_getFixedTtsInfoList.action?jsession=" + gViewerApp.getJsessionTmp();
					AsyncHttpClient.sendRequest(this, url, null, new SessionStatusResponseListener());
					break;
				}
			    default:
			    	break;	
			}
			super.handleMessage(msg);
		}	
	}

	final class SessionStatusResponseListener extends AbstractAsyncResponseListener {
		@Override
		protected void onSuccess(JSONObject json) 
		{			
			// Responses arriving after the activity started finishing are ignored.
			if(isFinishing()) {
				return;
			}
			
			try {
			    // Only result 5 triggers mainActivitySigeOut; any other result is ignored, and a
			    // missing result key ends in the JSONException catch.
			    int nResult=json.getInt("result");
				    if(5 == nResult)
	                {
						mainActivitySigeOut();	   
	                }
			  
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onFailure(Throwable e) {
			if(isFinishing()) {
				return;
			}
		}
	}
	
	/**
	 * Logout responses are ignored on success and failure; the logout is treated as done once the
	 * request is sent.
	 */
	final class LogoutResponseListener extends AbstractAsyncResponseListener
	{		
		@Override
		protected void onSuccess(JSONObject json) 
		{
			
		}

		@Override
		protected void onFailure(Throwable e) 
		{
			
		}
	}
	
	/**
	 * Signs out locally and on the server: marks the session invalid, shows a toast, sends the
	 * logout request, opens LoginActivity with auto login off, flushes GPS data to SQL, clears
	 * vehicles and finishes.
	 */
	private void mainActivitySigeOut() {
		    gViewerApp.setInvalidSession(true);
		    ToastUtil.showToast(MainActivityEx.this, R.string.monitorActivity_session_invalid);
			String url;
			// With push enabled the logout URL carries the push registration id and type 2, and
			// push is stopped before the request goes out.
			if (gViewerApp.getAlarmPush()) {
				url = gViewerApp.getServerAddress() + "LoginAction_logout.action?isApp=1&register="
						+ gViewerApp.getmPushAlarmRid()+"&type=2";
				JiGuangPushAlarmApi.stopPushAlarm(getApplicationContext());
				logger.log(com.google.code.microlog4android.Level.INFO,
						"MainActivity SessionStatusResponseListener url:" + url);
			} else {
				url = gViewerApp.getServerAddress() + "LoginAction_logout.action";
			}		
			AsyncHttpClient.sendRequest(MainActivityEx.this, url, null, new LogoutResponseListener());
			// Setting the logout flag keeps onDestroy from sending a second logout request.
			gViewerApp.setLogout(true);
			Intent intent = new Intent();
			intent.putExtra("auto_login", false);
			intent.setClass(MainActivityEx.this, LoginActivity.class);
			startActivity(intent); 
		    // Setting the flush flag before flushing keeps onDestroy from flushing again.
		    gViewerApp.setIsFalshSql(true);	    
		    gViewerApp.falshGpsInfoEnterSql();		
		    gViewerApp.clearAllVehicle();
			finish();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		isForeground = true;
		// Push is resumed only while the session is valid; notifications are cleared when the app
		// option asks for it. The receiver is registered only with push enabled, and at most once.
		if(gViewerApp.getAlarmPush()) {
			if(!gViewerApp.getInvalidSession()) {
			    JiGuangPushAlarmApi.resumePushAlarm(mContext);			
			}
			if( gViewerApp.getIscleanAlarmInfo() ){
				JiGuangPushAlarmApi.clearAllNotifications(mContext);
			}
			registerMessageReceiver();
		}	
		// Resumes the embedded current activity after this activity itself has resumed.
		mManager.getCurrentActivity();
		mManager.dispatchResume();	
	}
	
	@Override
	protected void onPause() 
	{
		 // Embedded activities are paused before this activity's own onPause.
		 isForeground = false; 
         mManager.dispatchPause(true);	
         super.onPause();
	}
	
	@Override
	protected void onDestroy() 
	{
		logger.log(com.google.code.microlog4android.Level.INFO, "MainActivityEx onDestroy：");	
		// Embedded activities are removed first, before shared state is flushed and released.
		if(mManager!=null)
		{	
			mManager.removeAllActivities();
		}	
		// Flushes GPS data only if mainActivitySigeOut has not already done so.
		if ( !gViewerApp.getIsFalshSql() ){
			 gViewerApp.setIsFalshSql(true);	    
		     gViewerApp.falshGpsInfoEnterSql();		
		}
		
		// Same logout as mainActivitySigeOut, with appType=0 added to the push URL, sent only when
		// no logout has happened yet.
		if (!gViewerApp.getLogout()) {
			String url;
			if (gViewerApp.getAlarmPush()) {
				url = gViewerApp.getServerAddress() + "LoginAction_logout.action?isApp=1&register="
						+ gViewerApp.getmPushAlarmRid() + "&type=2&appType=0";
				JiGuangPushAlarmApi.stopPushAlarm(getApplicationContext());
				logger.log(com.google.code.microlog4android.Level.INFO,
						"MainActivity LogoutClickListener url:" + url);
			} else {
				url = gViewerApp.getServerAddress() + "LoginAction_logout.action";
			}
			AsyncHttpClient.sendRequest(MainActivityEx.this, url, null, new LogoutResponseListener());
			gViewerApp.setLogout(true);
		}	
		
		// The exit dialog, if one was created, is dismissed so it does not outlive the activity.
		if( mBackDialog != null )
		{
			mBackDialog.dismiss();
		}
		
		if( mHttpMd5File != null ){
			mHttpMd5File.stopDown();
		}
		
		if( mHttpFile != null ){
			mHttpFile.stopDown();
		}
		
		if (mLstView!=null) {
			mLstView.clear();	
		}
		if (mLstTitles!=null) {
			mLstTitles.clear();	
		}
		
		if (mLstIconUnSel!=null) {
			mLstIconUnSel.clear();	
		}
		
		if (mLstIconSel!=null) {
			mLstIconSel.clear();	
		}
		
		// The websocket is closed before the service is stopped; the Intent is nulled so this runs
		// once.
		if (mWebsocketServiceIntent != null) {
			WebSocketService.closeWebsocket(true);
			stopService(mWebsocketServiceIntent);
			mWebsocketServiceIntent = null;
		}
		cancelTimerSessionFlash();
		cancelTimerFlashAlarmGpsInfo();
		if(mMessageReceiver!=null) {
		     // Unregisters from the application context, the same context registerMessageReceiver
		     // used.
		     getApplicationContext().unregisterReceiver(mMessageReceiver);
		     mMessageReceiver = null;
		}
	    
		isForeground = false;	
		super.onDestroy();	
	}
	
	@Override  
	public boolean dispatchKeyEvent(KeyEvent event) 
	{ 
		// Back is handled on key release. Unless GViewerApp reports a popup consuming back, the
		// exit flow runs and the event is consumed; otherwise the flag is reset and the event
		// passes on.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			 if( !gViewerApp.IsPopupKeyBack() )
			 {
				 doBackEvent();
				 return true;
			 }
		     else
			 { 
				 gViewerApp.SetIsPopupKeyBack(false);
			 }
		}
	    return super.dispatchKeyEvent(event);
	}
	
	private void doBackEvent()  
	{
		// Non-direct mode asks for confirmation; the dialog is kept in mBackDialog so onDestroy
		// can dismiss it. Direct mode finishes at once.
		if(!gViewerApp.getDirectMode()) {
		    mBackDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.exit_title)
				.setMessage(R.string.exit_tip)
				.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) 
					{
						MainActivityEx.this.finish();
					}				
				})
				.setNegativeButton(getString(R.string.cancel), null)
				.create();
		    mBackDialog.show();
		}else {
			this.finish();
		}
	}
	
	public void exit() {
		this.finish();
	}

	final class TabHostChangeListener implements TabHost.OnTabChangeListener
	{
		public void onTabChanged(String tabId) 
		{
			
		}
	}
	
	/**
	 * Stores the device id on the monitor tab's Intent and moves the pager; the Intent is passed
	 * to the manager only when that tab is next started through startActivity.
	 */
	public void switchMonitor(String devId) {
		mTabIntent[TAB_INDEX_MONITOR].putExtra(DEV_INDO, devId);
		mViewPager.setCurrentItem(TAB_INDEX_MONITOR);
	}
	
	/**
	 * Same as switchMonitor, for the alarm tab's Intent.
	 */
	public void switchAlarmInfo(String devId) {
		mTabIntent[TAB_INDEX_ALARMINFOTAB].putExtra(DEV_INDO, devId);
		mViewPager.setCurrentItem(TAB_INDEX_ALARMINFOTAB);
	}
	
	public class PushAlarmMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {			
			// All actions, including sign-out, are ignored while alarm push is disabled.
			if(!gViewerApp.getAlarmPush()) {
				return ;
			}			
			if (MESSAGE_RECEIVED_JIGUANG_ALARM_INFO.equals(intent.getAction())) {
				try {
					// A pushed alarm is stored only when the database is open, vehicles exist and
					// the SQL load has finished; otherwise it is dropped without a trace.
					if (mDatabase == null) {
						return;
					}
					if (!gViewerApp.isHasVehicle()) {
						return;
					}
					if (!isLoadSqlIInfo) {
						return;
					}
					// A missing bundle or message string throws and ends in the generic Exception
					// catch.
					Bundle bundle = intent.getExtras();
					String message = bundle.getString(PUSH_ALARM_KEY_MESSAGE);
					JSONObject jsonObj = new JSONObject(message);
					if (jsonObj.length() > 0) {
						PushAlarmStatus pushAlarmStatus = (PushAlarmStatus) JsonUtil.fromJsonToJava(MainActivityEx.this,
								jsonObj, PushAlarmStatus.class);
						boolean bIsVehiAlarm=false;
						boolean bpass=false;
						// Filter: type 113 passes only with info 21 or 29 and is never marked a
						// vehicle alarm; any other type passes only if GViewerApp knows the
						// vehicle id. Example: type 113 with info 5 is dropped.
						if (pushAlarmStatus.getArmType() == 113) {
				               if (pushAlarmStatus.getArmInfo() == 21 || pushAlarmStatus.getArmInfo()==29) {
				            	   bpass=true;  
				            	   bIsVehiAlarm=false;
				               }  
						} else {
								VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(pushAlarmStatus.getVehiIDNO());
								if(vehicleInfo!=null) {
									bpass=true;	
									bIsVehiAlarm=true;
								}
               			}
                						
						if(!bpass) {
							return ;
						}						
						// Receive time in local time, format yyyy-MM-dd HH:mm:ss, stored in column
						// time alongside the alarm's own ArmTime.
						Calendar calendar = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String timeNow = sdf.format(calendar.getTime());
						ContentValues cv = new ContentValues();
		            	// The value from checkAlarmSafeType picks the follow-up broadcast further
		            	// down: 0 sends ALARM_FLASH, any other value adds to the list via
		            	// addAndSetVehiAlarmSafeInfoList and sends ALARM_SAFE_FLASH.
		            	int nAlarmSafeType=gViewerApp.checkAlarmSafeType(pushAlarmStatus.getArmType());
		            	
						cv.put("ArmDesc", pushAlarmStatus.getArmDesc());
						cv.put("ArmFlag", pushAlarmStatus.getArmFlag());
						cv.put("ArmGuid", pushAlarmStatus.getArmGuid());
						cv.put("ArmPos", pushAlarmStatus.getArmPos());
						cv.put("ArmStatus", pushAlarmStatus.getArmStatus());
						cv.put("ArmTime", pushAlarmStatus.getArmTime());
						cv.put("ArmType", pushAlarmStatus.getArmType());
						cv.put("ArmTypeStr", pushAlarmStatus.getArmTypeStr());
						cv.put("DevIDNO", pushAlarmStatus.getDevIDNO());
						cv.put("VehiIDNO", pushAlarmStatus.getVehiIDNO());
						cv.put("time", timeNow);
						cv.put("ArmInfo", pushAlarmStatus.getArmInfo());
						cv.put("p1", pushAlarmStatus.getP1());
						cv.put("p2", pushAlarmStatus.getP2());
						cv.put("p3", pushAlarmStatus.getP3());
						cv.put("p4", pushAlarmStatus.getP4());
						cv.put("handle", 0);
						cv.put("safetype", nAlarmSafeType);
						cv.put("isRead", 0);						
						// SQLiteDatabase.insert returns -1 on failure; then nothing else happens,
						// with no list update and no broadcast.
						long rowId = mDatabase.insert("alarm_log", null, cv);
						if (rowId != -1) {
							// List entry for the alarm tab, created as unread with handle status 0
							// and list type 1.
							PushAlarmMsg info=new PushAlarmMsg();
				            info.setTime(pushAlarmStatus.getArmTime());
				            info.setAlarmDesc(pushAlarmStatus.getArmDesc());
				            info.setAlarmTypeStr(pushAlarmStatus.getArmTypeStr());
				            info.setAlarmGuid(pushAlarmStatus.getArmGuid());
				            info.setAlarmStatus(pushAlarmStatus.getArmStatus());
				            info.setVehiIDNO(pushAlarmStatus.getVehiIDNO());
				            info.setP1(pushAlarmStatus.getP1());
				            info.setP2(pushAlarmStatus.getP2());
				            info.setP3(pushAlarmStatus.getP3());
				            info.setP4(pushAlarmStatus.getP4());
				            info.setAlarmType(pushAlarmStatus.getArmType());
				            info.setHandelStatus(0);
				            info.setListType(1);
			    		  	info.setArmPostion(pushAlarmStatus.getArmPos());
			    		    info.setDevId(pushAlarmStatus.getDevIDNO());
			    		    info.setArmInfo(pushAlarmStatus.getArmInfo());
			    		    info.setAlarmSafeType(nAlarmSafeType);
							info.setRead(false);
							
			    		    int nSpecialType=0;
							// Type 113 gets a special type: info 29 gives 2 and clears the
							// vehicle-alarm flag, info 21 gives 1; all other alarms keep 0.
							if (info.getAlarmType()==113) {
					               if (info.getArmInfo()==29) {
					            	   nSpecialType=2;
					                   bIsVehiAlarm=false;
					                   
					               }else if (info.getArmInfo()==21) {
					            	   nSpecialType=1;
					               }
		                    } 
							
							info.setSpecialType(nSpecialType);
							
					        // Driver name falls back to the no-driver string unless p4 is set, a
					        // driver with that id is found and its name is non-null.
					        String driverName=getString(R.string.adapter_no_driver_tv);
                	        Integer nDriverId = info.getP4(); 
					        if(nDriverId!=null) {
		                       DriverInfo driverInfo=gViewerApp.findDriverInfoWithId(nDriverId);
		                       if(driverInfo!=null) {
		                    	  if(driverInfo.getDn()!=null) {
		                             driverName = driverInfo.getDn() ;	  
		                          }
		                       } 
		                    }
							info.setDriverName(driverName);	
							
							// Summary stored in the GUID map and app lists; setbIsAddress stays
							// false until a cached address is found.
							PushAlarmVehicleInfo messageInfo =new PushAlarmVehicleInfo();
		            		messageInfo.setAlarmGuid(pushAlarmStatus.getArmGuid());
		            		messageInfo.setAlarmType(pushAlarmStatus.getArmType());
		            		messageInfo.setAlarmTypeStr(pushAlarmStatus.getArmTypeStr());
		            		messageInfo.setArmInfo(pushAlarmStatus.getArmInfo());
		            		messageInfo.setTime(pushAlarmStatus.getArmTime());
		            		messageInfo.setVehiIDNO(pushAlarmStatus.getVehiIDNO());
                            messageInfo.setbIsVehi(bIsVehiAlarm);
                            messageInfo.setAlarmSafeType(nAlarmSafeType);
                            messageInfo.setDirverId(pushAlarmStatus.getP4());
                            messageInfo.setAlarmStatus(pushAlarmStatus.getArmStatus());
                            messageInfo.setArmPostion(pushAlarmStatus.getArmPos());
                            messageInfo.setbIsAddress(false);

							// Only vehicle alarms of type 638 are flagged through setbIsAlarmFile.
							if(bIsVehiAlarm && pushAlarmStatus.getArmType()==638){
								messageInfo.setbIsAlarmFile(true);
							}

							
					        // Address resolution: a non-empty cached address for the exact
					        // position string is used directly. Otherwise the first two
					        // comma-separated parts become WeiDu and JingDu and GViewerApp is
					        // asked to geocode the GUID.
					        String armPosition = messageInfo.getArmPostion();					           	        
	                       	if ( armPosition != null) {	
	                        	     boolean bIsEnd=false;  	                        	     	                        	 
	                        	     String address=mMapVehiAlarmGpsInfoWithPos.get(armPosition);
	                        	     if(address!=null && !address.isEmpty()) {
	                        	    	 messageInfo.setAddress(address);
	                        	    	 messageInfo.setbIsAddress(true);
	                        	    	 bIsEnd=true;

	                        	     }
	                        	     
	                        	     if (!bIsEnd) {	
		          	                    // Example: position 22.5,113.9 gives WeiDu 22.5 and JingDu
		          	                    // 113.9; empty parts are skipped and later parts ignored.
		          	                    // A part that is not a number throws, and the generic
		          	                    // catch ends handling after the row was inserted.
		          	                    String[] strLatLngArray = armPosition.split(",");	          	                    
						                for (int i = 0; i < strLatLngArray.length; i++) {
						                	  if (strLatLngArray[i] != null && !strLatLngArray[i].equals("")) {
													if (i == 0) {
														messageInfo.setdWeiDu(Double.valueOf(strLatLngArray[i]));
													} else if (i == 1) {
														messageInfo.setdJingDu(Double.valueOf(strLatLngArray[i]));
													}
												}  
						                	
						                }
						                
						                gViewerApp.geoVehiAlarmAddress(messageInfo.getAlarmGuid(), true);
	                        	     }
	                        	    
	                       }
                           
                           // Publishes the alarm: current pushed alarm on the app, GUID map entry
                           // (replacing any same GUID) and addition to the app list.
                           gViewerApp.setPushAlarmVehicleInfo(messageInfo);
                           mMapVehiAlarmInfoWithGuid.put(messageInfo.getAlarmGuid(), messageInfo);
			               gViewerApp.addAndSetVehiAlarmInfoList(messageInfo,bIsVehiAlarm,true,info);
			               if(nAlarmSafeType==0) {
		                           Intent intent_alarm = new Intent(MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH);
				                   mContext.sendBroadcast(intent_alarm);
				              }else{
				            	   gViewerApp.addAndSetVehiAlarmSafeInfoList(messageInfo,true);
				            	   
				            	   Intent intent_alarm = new Intent(MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH);
				                   mContext.sendBroadcast(intent_alarm);
				               }
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW.equals(intent.getAction())) {
				if (mDatabase == null) {
					return;
				}
				Bundle bundle = intent.getExtras();
				String message = bundle.getString(PUSH_ALARM_KEY_MESSAGE);
				try {
					JSONObject jsonObj = new JSONObject(message);
					if (jsonObj.length() > 0) {
						try {
							PushAlarmStatus pushAlarmStatus = (PushAlarmStatus) JsonUtil.fromJsonToJava(MainActivityEx.this,
									jsonObj, PushAlarmStatus.class);
							// Reads the handle status of stored rows matching GUID and device; the
							// last matching row wins, and 0 is used when none match.
							Cursor cursor = mDatabase.rawQuery(
									"SELECT * FROM alarm_log WHERE ArmGuid = ? and DevIDNO = ?", new String[] {
											pushAlarmStatus.getArmGuid(), pushAlarmStatus.getDevIDNO() });
							int handleStatus = 0;
							while (cursor.moveToNext()) {
								handleStatus = cursor.getInt(cursor.getColumnIndex("handle"));
								logger.log(com.google.code.microlog4android.Level.INFO,
										"PushAlarmMessageReceiver IsHandleAlarm: " + handleStatus);
							}
							cursor.close();
							QueryBuilder qb = new QueryBuilder(gViewerApp.getServerAddress());
							String jsession = gViewerApp.getJsessionTmp();		
				            // Map types other than 1, 3 and 4 reach the page unchanged; the locale
				            // check reads the current resource configuration.
				            int nMap=gViewerApp.getMapType();
				            // map types 1, 3 and 4 are passed to the page as 9, types 1 and 4 as 2 in China
				            if(nMap==1||nMap==4||nMap==3) {
				            	if(nMap!=3 && getResources().getConfiguration().locale.getCountry().equals("CN")) {
				            		nMap=2;
				            	}else{
				            		nMap=9;
				            	}
				            }	
				            
							String url; 
		                    String toolbar; 
							// Type 113 builds one of two page URLs, by info 21 or 29; any other
							// info leaves title and URL empty, and WebViewActivity is still
							// started with them.
							if (pushAlarmStatus.getArmType()==113) {
								 if (pushAlarmStatus.getArmInfo()==21) {
									toolbar= MainActivityEx.this.getText(R.string.push_alarm_title).toString()+":"+ MainActivityEx.this.getText(R.string.push_alarm_chaguang).toString();
									qb.append("808gps/mobile/inspectMobile.html?ArmGuid=");
									qb.append(pushAlarmStatus.getArmGuid());
									qb.append("&p1="+ pushAlarmStatus.getP1());
									qb.append("&p2="+ pushAlarmStatus.getP2());
									qb.append("&p3="+ pushAlarmStatus.getP3());
									
									// ArmStatus lines are split on CRLF; the second line's value,
									// after removing blanks, is an index into
									// PREFERENCES_DEFAULT_CHA_GANG_CONTENT and is replaced by that
									// text. Example: a second line ending in 2 becomes its label,
									// a colon and entry 2. Too few lines, no colon, a non-number
									// or an out-of-range index throws, and no page opens.
									String[] array = pushAlarmStatus.getArmStatus().split("\r\n");			                  
									String[] data = array[1].split(":");
						            String strData=StringUtil.replaceBlank(data[1]);
									int nIndex=Integer.parseInt(strData);
									array[1] = data[0] + ":" + GViewerApp.PREFERENCES_DEFAULT_CHA_GANG_CONTENT[nIndex];
									
									String content = "";
									// Every line, the last one included, is followed by <br/>; for
									// lines a and b the content is a<br/>b<br/>.
									for (int i = 0; i < array.length; i++) {
										content += array[i] + "<br/>";
									}
									
									qb.append("&content= "+ content);
									
									// objId is the text before the first vertical bar; serverId is
									// the second semicolon-separated field, or empty when there is
									// only one. Example: 12|x;7 gives objId 12 and serverId 7. A
									// description without a bar makes substring throw.
									String armDesc = pushAlarmStatus.getArmDesc();
									String objId = armDesc.substring(0, armDesc.indexOf("|"));
									String[] array_ = armDesc.split(";");
									int len = array_.length;
									String serverId="";
									for (int i = 0; i < len; i++) {
										if (i==1) {
											serverId = array_[1].toString();
										}
									}
									qb.append("&objID="+ objId);
									qb.append("&serverId="+ serverId);
									qb.append("&ArmTime=" + pushAlarmStatus.getArmTime());
									qb.append("&jsession=" + jsession);
									qb.append("&handleStatus=" + handleStatus);
									qb.append("&toMap=" + nMap);
									qb.append("&language=" + gViewerApp.getLanguage());
									url = qb.toString();
								} else if (pushAlarmStatus.getArmInfo()==29) {
									toolbar= MainActivityEx.this.getText(R.string.push_alarm_title).toString()+":"+ MainActivityEx.this.getText(R.string.push_alarm_duban).toString();
									qb.append("808gps/mobile/alarmSupervision.html?vehiIdno=");
									qb.append(pushAlarmStatus.getVehiIDNO());
									qb.append("&ArmTime=" + pushAlarmStatus.getArmTime());
									qb.append("&ArmGuid=" + pushAlarmStatus.getArmGuid());
									qb.append("&jsession=" + jsession);
									qb.append("&handleStatus=" + handleStatus);
									qb.append("&toMap=" + nMap);
									qb.append("&language=" + gViewerApp.getLanguage());
									url = qb.toString();
									
								} else {
									url = "";
									toolbar= "";
								}

							} else {
								
								 // Other alarm types open the H5 detail page; its info parameter
								 // is the VehicleAlarmDetail serialized to JSON and URL-encoded.
								 toolbar = pushAlarmStatus.getArmTypeStr();
								 url = gViewerApp.getServerAddress()+"h5/index.html#/pages/alarmmsg/alarmDetail?isApp=1&toMap="+nMap+"&info=";
				                 String driverName=getString(R.string.adapter_no_driver_tv);
		                	     Integer nDriverId = pushAlarmStatus.getP4(); 
		                	     DriverInfo driverInfo=null;
		                	     if ( nDriverId!=null ) {
		                             driverInfo=gViewerApp.findDriverInfoWithId(nDriverId);
		                             if(driverInfo!=null) {
		                    	       if(driverInfo.getDn()!=null) {
		                                  driverName = driverInfo.getDn() ;	  
		                               }
		                             }
		                         }
		                	     VehicleAlarmDetail messageInfo=new VehicleAlarmDetail(); 		                	    
		                	     
			                     // ArmTime is turned into epoch milliseconds for the page; a value
			                     // DateUtil cannot parse ends in the inner catch.
			                     long time2 = DateUtil.StrLongTime2Date(pushAlarmStatus.getArmTime()).getTime();
			                     messageInfo.setD(driverName);
			                     messageInfo.setT(time2);
			                     messageInfo.setG(pushAlarmStatus.getArmPos());
			                     messageInfo.setV(pushAlarmStatus.getVehiIDNO());
			                     messageInfo.setA(pushAlarmStatus.getArmTypeStr());
			                     messageInfo.setGu(pushAlarmStatus.getArmGuid());
			                     messageInfo.setDv(pushAlarmStatus.getDevIDNO());
			                     messageInfo.setArm(pushAlarmStatus.getArmType());
			                     // Privilege codes 656 and 680 set the TTS and HP flags to 1 or 0.
			                     if(gViewerApp.checkPrivi("656")){
	                           	     messageInfo.setHasTTs(1);
		                         }else {
		                       	     messageInfo.setHasTTs(0);
		                         }
		                          
		                         if(gViewerApp.checkPrivi("680")){
		                       	     messageInfo.setHasHp(1);
		                         }else {
		                       	     messageInfo.setHasHp(0);
		                         }
		                         
			                     url += URLEncoder.encode(JSONHelper.toJSON(messageInfo)); 
							}
							// keep the session id out of the log
							String logUrl = url;
							// replace swaps each occurrence of the session text; the url handed to
							// WebViewActivity keeps it.
							if (jsession != null && !jsession.isEmpty()) {
								logUrl = url.replace(jsession, "***");
							}
							logger.log(com.google.code.microlog4android.Level.INFO, "MainActivity MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW url:" + logUrl);
							Intent intent_s = new Intent();
							intent_s.putExtra("title", toolbar);
							intent_s.putExtra("url", url);
							intent_s.setClass(MainActivityEx.this, WebViewActivity.class);
							// Opens the alarm page for a result under request code 1.
							startActivityForResult(intent_s, 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(intent.getAction())){	
				mainActivitySigeOut();	
			 }
		}
	}

	private void registerMessageReceiver() {
		// The null check makes repeated onResume calls register only once; the receiver stays
		// registered until onDestroy.
		if(mMessageReceiver == null) {
				mMessageReceiver = new PushAlarmMessageReceiver();
				IntentFilter filter = new IntentFilter();
				// Filter priority 1000, the three actions below, and on API 33 and later
				// RECEIVER_NOT_EXPORTED so other apps' broadcasts are not delivered.
				filter.setPriority(1000);
				filter.addAction(MESSAGE_RECEIVED_JIGUANG_ALARM_INFO);
				filter.addAction(MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW);
				filter.addAction("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
				if (android.os.Build.VERSION.SDK_INT >= 33) {
					getApplicationContext().registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					getApplicationContext().registerReceiver(mMessageReceiver,filter);
				}
		}
	}
	
	 private void initSqlData(String sLibPath) {		 
         // Example: server s1 and account 42 give a file ttxsqldata/s1_cmsv7_42.db under the
         // external storage root.
         String path = sLibPath + "ttxsqldata/" + gViewerApp.getServer()+"_cmsv7_"
               +gViewerApp.getAccountId() + ".db";
         
         try {
             // Any failure from here on shows the storage-permission toast and leaves
             // isLoadSqlIInfo false. mDatabase stays null only if opening failed; if a later step
             // failed it is already set.
             mDatabase = openOrCreateDatabase(path, 0, null);

             // CREATE TABLE IF NOT EXISTS leaves existing tables untouched, so columns added later
             // reach old files only through explicit ALTER steps like the isRead check below.
             mDatabase
                     .execSQL("CREATE TABLE IF NOT EXISTS alarm_log (id integer primary key autoincrement,ArmGuid varchar(100) default '',  ArmDesc varchar(100) default '',DevIDNO varchar(30) default '',VehiIDNO varchar(30) default '', time varchar(30) default '',ArmPos varchar(100) default '',ArmStatus varchar(1000) default '',ArmTime varchar(30) default '',ArmTypeStr varchar(100) default '',ArmFlag SMALLINT default 0, ArmType SMALLINT default 0, ArmInfo SMALLINT default 0,p1 SMALLINT default 0, p2 SMALLINT default 0, p3 SMALLINT default 0, p4 SMALLINT default 0,handle integer default 0, safetype integer default 0, isRead integer default 0, SrcTime varchar(100) default '', Desc varchar(100) default '', ArmImgFile varchar(100) default '',ArmSpeed integer default 0, DriverId integer default 0, DriverSource integer default 0, SrcArmType integer default 0)");
             
             mDatabase
             .execSQL("CREATE TABLE IF NOT EXISTS alarm_gps_log (id integer primary key autoincrement,ArmGpsPos varchar(100),  ArmGpsPosInfo varchar(100))");
             
             mDatabase
             .execSQL("CREATE TABLE IF NOT EXISTS vehi_gps_log (id integer primary key autoincrement,VehiGpsPos varchar(100),  VehiGpsPosInfo varchar(100))");
             
            
             // Files whose alarm_log predates the isRead column get it added before any query
             // reads it.
             if ( !SQLiteDatabaseUtil.checkColumnExist1(mDatabase, "alarm_log", "isRead") ){
                 mDatabase.execSQL("alter table alarm_log add column isRead integer");
             }
         	 // Addresses must load before alarms, because loadAlarmInfo looks alarms' positions up
         	 // in the address cache.
         	 gViewerApp.setDataBase(mDatabase);
         	 loadVehiAddress();
             loadAlarmInfo();    
             isLoadSqlIInfo=true; 
         } catch (Exception e) {
        	 e.printStackTrace();
        	 ToastUtil.showToastEx(mContext, getString(R.string.mainActivity_storage_permission));
        	
         }
         
         // These two app calls run even when opening or loading the database failed.
         gViewerApp.initDatabaseAndGpsInfoMap();
         gViewerApp.geoSqlAllVehiAddress();
     }
	 
	 private void loadAlarmInfo(){
	     if (mDatabase!=null){
            Cursor cursor = mDatabase.rawQuery("SELECT * FROM alarm_log", null);
            // Every stored row is read in table order and rebuilt into a list entry and a summary,
            // the same shapes PushAlarmMessageReceiver creates.
            while (cursor.moveToNext()) {
            	  PushAlarmVehicleInfo messageInfo =new PushAlarmVehicleInfo();
              	  PushAlarmMsg info=new PushAlarmMsg();
        	      info.setTime(cursor.getString(cursor.getColumnIndex("ArmTime")));
        	      info.setAlarmDesc(cursor.getString(cursor.getColumnIndex("ArmDesc")));
        	      info.setAlarmTypeStr(cursor.getString(cursor.getColumnIndex("ArmTypeStr")));
        	      info.setAlarmGuid(cursor.getString(cursor.getColumnIndex("ArmGuid")));
        	      info.setAlarmStatus(cursor.getString(cursor.getColumnIndex("ArmStatus")));
        	      info.setVehiIDNO(cursor.getString(cursor.getColumnIndex("VehiIDNO")));
        	      info.setP1(cursor.getInt(cursor.getColumnIndex("p1")));
        	      info.setP2(cursor.getInt(cursor.getColumnIndex("p2")));
        	      info.setP3(cursor.getInt(cursor.getColumnIndex("p3")));
        	      info.setP4(cursor.getInt(cursor.getColumnIndex("p4")));
        	      info.setAlarmType(cursor.getInt(cursor.getColumnIndex("ArmType")));
        	      info.setHandelStatus(cursor.getInt(cursor.getColumnIndex("handle")));
        	      info.setListType(1);
        	      info.setArmPostion(cursor.getString(cursor.getColumnIndex("ArmPos")));
        	      info.setDevId(cursor.getString(cursor.getColumnIndex("DevIDNO")));
        	      info.setArmInfo(cursor.getInt(cursor.getColumnIndex("ArmInfo")));
        	      info.setAlarmSafeType(cursor.getInt(cursor.getColumnIndex("safetype")));
        	      info.setnIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
        	      // isRead 1 marks both objects read; any other value, including 0, marks them
        	      // unread.
        	      if ( info.getnIsRead() == 1 ){
        	    	  info.setRead(true);
        	    	  messageInfo.setbIsRead(true);
        	      }else{
        	    	  info.setRead(false);
        	    	  messageInfo.setbIsRead(false);
        	      }
        	      
        	      String driverName=getString(R.string.adapter_no_driver_tv);
        	      Integer nDriverId=info.getP4();
        	      DriverInfo driverInfo=null;
        	      if ( nDriverId!=null ) {
                      driverInfo=gViewerApp.findDriverInfoWithId(nDriverId);
                      if(driverInfo!=null) {
                    	 if(driverInfo.getDn()!=null) {
                    		 driverName = driverInfo.getDn() ;	  
                         }
                      }
                  }
        	      
        	      info.setDriverName(driverName);
        	      
        	      messageInfo.setTime(info.getTime());
        	      messageInfo.setAlarmTypeStr(info.getAlarmTypeStr());
        	      messageInfo.setVehiIDNO(info.getVehiIDNO());
        	      messageInfo.setAlarmType(info.getAlarmType());
        	      messageInfo.setArmInfo(info.getArmInfo());
        	      messageInfo.setAlarmGuid(info.getAlarmGuid());
        	      messageInfo.setArmPostion(info.getArmPostion());
        	      messageInfo.setDirverId(info.getP4());
        	      messageInfo.setAlarmTypeStr(info.getAlarmTypeStr());
        	      messageInfo.setAlarmStatus(info.getAlarmStatus());
        	      messageInfo.setAlarmSafeType(info.getAlarmSafeType());
        	      
        	      boolean bIsVehiAlarm=false;
        	      int nSpecialType=0;
        	      boolean bpass=false;
        	      // Load filter: a known vehicle always passes as a vehicle alarm, except type 113
        	      // info 29, which passes with special type 2 as non-vehicle. With an unknown
        	      // vehicle only type 113 info 21 passes, special type 1. Example: type 113 info
        	      // 29 with an unknown vehicle is not listed.
        	      VehicleInfo vehicleInfo=gViewerApp.findVehicleWithVehiIdno(messageInfo.getVehiIDNO());
        	      if(vehicleInfo!=null) {
        	    	    bIsVehiAlarm=true;	
        	    	    bpass=true;
                  	  if (messageInfo.getAlarmType()==113) {
   		               if (messageInfo.getArmInfo()==29) {
   		            	    nSpecialType=2;
   		            	    bIsVehiAlarm=false;
   		               }	   
   		              }
        	      }else{
        	    	  if (messageInfo.getAlarmType()==113) {
        		               if (messageInfo.getArmInfo()==21) {
        		            	    nSpecialType=1;
        		            	    bpass=true;
        		               }  
        		    		} 
        	      }
        	      
        	      info.setSpecialType(nSpecialType);
        	      // Passing rows join the app list without the flag used for new pushes, and rows
        	      // with a safetype above 0 also go through addAndSetVehiAlarmSafeInfoList.
        	      if(bpass) {
                      messageInfo.setbIsVehi(bIsVehiAlarm);
                      gViewerApp.addAndSetVehiAlarmInfoList(messageInfo,bIsVehiAlarm,false,info);
        	      }

        	      if (bpass) {
	        	      if ( messageInfo.getAlarmSafeType()>0 ) {
	        	    	   messageInfo.setbIsVehi(bIsVehiAlarm);
	 	                   gViewerApp.addAndSetVehiAlarmSafeInfoList(messageInfo,false);
	        	      } 
        	      }
        	      
        	        String armPosition = messageInfo.getArmPostion();                 	      	                      	
               		if ( armPosition != null) {	
	                    	 boolean bIsEnd=false; 
	                    	 // Lookup order: the primary alarm address cache, then the End cache,
	                    	 // then parsing the position and asking GViewerApp to geocode.
	                    	 String address=mMapVehiAlarmGpsInfoWithPos.get(armPosition);
	                    	 if(address!=null && !address.isEmpty()) {
	                    		 messageInfo.setAddress(address);
	                    		 messageInfo.setbIsAddress(true);
	                    	     bIsEnd=true;
	                    	 }
	                    	 
	                    	 if(!bIsEnd){
	                    		 address=mMapVehiAlarmGpsInfoWithPosEnd.get(armPosition);
		                    	 if(address!=null && !address.isEmpty()) {
		                    		 messageInfo.setAddress(address);
		                    		 messageInfo.setbIsAddress(true);
		                    	     bIsEnd=true;
		                    	 } 
	                    	 }
	                    	  	                    	  
	    	                 if (!bIsEnd) {	
	    	                 	    String[] strLatLngArray = armPosition.split(",");                	       	                      	    	                       	               
		    	                for (int i = 0; i < strLatLngArray.length; i++) {
		    	                	  if (strLatLngArray[i] != null && !strLatLngArray[i].equals("")) {
		    	            			if (i == 0) {
		    	            				messageInfo.setdWeiDu(Double.valueOf(strLatLngArray[i]));
		    	            			} else if (i == 1) {
		    	            				messageInfo.setdJingDu(Double.valueOf(strLatLngArray[i]));
		    	            			}
		    	            	      }  
		    	                	
		    	                }
		    	                
		    	                gViewerApp.geoVehiAlarmAddress(messageInfo.getAlarmGuid(), false);
	                    	 }
	                    
	                    	 // The GUID map gets every row with a non-null position, whether or
	                    	 // not it passed the filter; its size becomes the alarm tab badge.
	                    	 mMapVehiAlarmInfoWithGuid.put(messageInfo.getAlarmGuid(), messageInfo);
               }
           }    
            cursor.close();	 
        }	 
	 }
	 
	 private void loadVehiAddress() {	
		 if (mDatabase!=null) {	        	
               // Fills the vehicle address cache from vehi_gps_log, position string to address.
               Cursor cursor = mDatabase.rawQuery("SELECT * FROM vehi_gps_log", null);
               while (cursor.moveToNext()) {
      	          SqlGpsInfo info =new SqlGpsInfo();      	      
      	          info.setSqlPostion(cursor.getString(cursor.getColumnIndex("VehiGpsPos")));
      	          info.setSqlAddress(cursor.getString(cursor.getColumnIndex("VehiGpsPosInfo")));  
      	          mMapVehiGpsInfoWithPos.put(info.getSqlPostion(), info.getSqlAddress());  	     
               }
               cursor.close();
               
               // Fills the alarm address cache from alarm_gps_log; loadAlarmInfo then reads it.
               Cursor cursor_2 = mDatabase.rawQuery("SELECT * FROM alarm_gps_log", null);
               while (cursor_2.moveToNext()) {
      	          SqlGpsInfo info =new SqlGpsInfo();      	      
      	          info.setSqlPostion(cursor_2.getString(cursor_2.getColumnIndex("ArmGpsPos")));
      	          info.setSqlAddress(cursor_2.getString(cursor_2.getColumnIndex("ArmGpsPosInfo")));  
      	          mMapVehiAlarmGpsInfoWithPos.put(info.getSqlPostion(), info.getSqlAddress());          	     
               }
               cursor_2.close();	 
          } 
	}
}
