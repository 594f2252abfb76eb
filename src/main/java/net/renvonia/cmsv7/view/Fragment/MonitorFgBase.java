package net.renvonia.cmsv7.view.Fragment;

import res.DrawableIds;
import res.DrawableIds2;
import res.IdIds;
import res.LayoutIds;
import res.StringIds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.UiTaskRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LoaderThread;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import util.ToastUtils;

import adapter.ListHelper;
import adapter.MapMarkerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import status.MapStatus;
import status.StatusFormatter;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.widget.MarqueeTextView;
import net.renvonia.cmsv7.widget.MyScollView;
import net.renvonia.cmsv7.widget.MyTextView;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import net.renvonia.cmsv7.widget.UMExpandLLayout;

import touch.ViewTouchListener;

import loader.DataLoader;

import search.SearchTextWatcher;

import monitor.BulletinKeyListener;
import monitor.ClickListener;
import monitor.MapClickListener;
import monitor.MonitorHandler;

import helper.PageSnapHelper;
import helper.ResultHandler;
import helper.SpacingItemDecoration;
import helper.StatusHelper;

import task.RefreshTask;

import gesture.GestureListener;

public  class MonitorFgBase extends Fragment  
{
	public static final Logger logger = LoggerFactory.getLogger();
	public GViewerApp app;
	public View rootView;
	public AppCompatActivity activity;

	public SharedPreferences preferences;
	public MyScollView functionScrollView;
	public Button prevDeviceButton;
	public Button nextDeviceButton;

	public LinearLayout prevDeviceLayout;
	public LinearLayout nextDeviceLayout;
	public LinearLayout locationLayout;
	public LinearLayout moreLayout;
	public LinearLayout weatherLayout;
	public LinearLayout expandLayout;

	public RelativeLayout trafficLayout;
	public RelativeLayout satelliteLayout;
	public RelativeLayout threeDLayout;
	public RelativeLayout streetViewLayout;
	public RelativeLayout customMapLayout;
	public RelativeLayout infoTopLayout;
	public RelativeLayout deviceSelectLayout;


	public RelativeLayout remindLayout; // Layout for Warning Notification
	public TextView remindTextView; // Text for Warning Notification
	public ImageView remindCloseImage; // Close button for Warning Notification
	public ImageView searchVoiceImage;

	public LinearLayout flashSecondLayout;
	public Button searchDeviceButton;
	public ImageView satelliteImage;

	public ImageView threeDImage;
	public ImageView trafficImage;
	public ImageView flashSecondImage;
	public TextView flashSecondTextView;
	public TextView onlineStatusTextView;
	public TextView travelStatusTextView;
	public TextView parkStatusTextView;
	public TextView idleStatusTextView;
	public TextView unpositionStatusTextView;
	public TextView alarmStatusTextView;
	public StatusHelper statusHelper;
	public MonitorMessageReceiver messageReceiver;

	public List bulletinList;
	public List deviceList;
	public List secondaryList;
	public ListHelper listHelper;
	public Toast toast;
	
	public EditText searchEditText;
	public Button deleteButton;
	public ListView   listView;
	public TextView  driverNameTextView;
	public RecyclerView recyclerView;
	public RecyclerView gpsRecyclerView;
	public MapMarkerAdapter mapAdapter;
	public ResultHandler resultHandler;

	public UMExpandLLayout   functionLayout;
	public MarqueeTextView   addressTextView;



	/**
	 * Refresh period in milliseconds, used as both the first delay and the repeat period.
	 */
	public final  int refreshInterval = 1000; //1 s
	/**  define handler */
	public final MonitorHandler handler= new MonitorHandler(this,1);
	public Timer refreshTimer;
	
	/**
	 * -1 means no vehicle is selected.
	 */
	public int selectedIndex = -1;
	public Integer flashSeconds;
	public Integer flashInterval;
	public Integer typeCode = 1;
	public PopupWindow popupWindow;
	public final  Boolean defaultFalse = false;
	public final  Boolean defaultFalseAlias = defaultFalse;
	/**
	 * Traffic starts off.
	 */
	public Boolean trafficEnabled = defaultFalseAlias;
	public boolean flag;
	public View bulletinView;
	public PopupWindow bulletinPopup = null;
	public int          bulletinIndex = -1;
	public int pageIndex= 0;
	/**
	 * Upper bound on devices requested per refresh unless showAllDevices is set.
	 */
	public final  int maxDisplayCount = 200;
	public final ArrayList deviceItems = new ArrayList<>();
	public final ArrayList gpsItems = new ArrayList<>();
	public final  ArrayList  pendingList= new ArrayList<>();
	public final String     format = "json";
	public final LinkedHashMap cacheMap = new LinkedHashMap<>();
	public GestureDetector gestureDetector;
	public int  screenHeight=0;
	public ClickListener clickListener;
	public   FragmentActivity fragmentActivity;
	public Map userPrivilegeMap;
	/**
	 * The what code for the delayed device status message.
	 */
	private static final int MESSAGE_TIMEOUT_ONE= 16;
	public AlertDialog alertDialog;
	public AlertDialog infoDialog;
	public AlertDialog pendingDialog;
	public final ArrayList  trackList = new ArrayList<>();
	public final ArrayList  routeList = new ArrayList<>();
	public final ArrayList  eventList = new ArrayList<>();
	public DataLoader         dataLoader = null;


	public boolean             loadingFlag = false;
	public SQLiteDatabase     database = null;
	public String       cachedString;
	public String           cachedText;
	public final ArrayList      cachedItems = new ArrayList<>();

	{
		// a second handler is created but not kept
		new MonitorHandler(this, 0);
	}



	/**
	 * Returns the status of the selected vehicle, or null when no vehicle is selected.
	 */
	public final  MapStatus  getDeviceStatus() {

		// -1 means no vehicle is selected. The status comes from app.vehicleMap by vehicle ID
		// rather than from the list entry. When the map has no entry for that ID, the formatter
		// receives null.
		if  (selectedIndex != -1) {
			VehicleInfo vehicle = (VehicleInfo) this.deviceList.get(selectedIndex);
			VehicleInfo selectVehicle = (VehicleInfo) this.app.vehicleMap.get(vehicle.getVehiIDNO());
			return   StatusFormatter.format(selectVehicle != null ? selectVehicle.getStatus() : null, false);
		}

		else {
			ToastUtils.show(getActivity(),getString(StringIds.gpsUnvalid));
		}
		return  null;
	}


	/** Receiver for monitor messages */

	public class MonitorMessageReceiver  extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if ("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP".equals(intent.getAction())) {
				// nothing is done for a custom map change
			}

			else if ("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(intent.getAction())  ||  "net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO".equals(intent.getAction())) {
				// only a device status message is passed on to the handler
				boolean isGpsInfo = !"net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(intent.getAction());
				// Only a device status broadcast posts a message, so the flag in the bundle is
				// always false here. A GPS info broadcast is matched but posts nothing. The
				// message goes to the handler 1000 ms later.
				if (! isGpsInfo){
					Message message = new Message();
					message.what = MESSAGE_TIMEOUT_ONE;
					Bundle data = new Bundle();
					data.putBoolean("isGpsInfo",isGpsInfo);
					message.setData(data);
					handler.sendMessageDelayed(message, 1000);
				}
			}



			else if ("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND".equals(intent.getAction())) {
				// reload the due reminders
				startDataLoader();
			}

			else if ("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW".equals(intent.getAction())) {
				// showMenuWindow is cleared whether or not a bulletin was shown, so one broadcast
				// opens the popup at most once until the flag is set again. hasBulletin is cleared
				// only after the popup has been shown.
				if (app.showMenuWindow) {

					if (app.hasBulletin) {
						// find the first unread bulletin
						if (bulletinList != null) {
							// If no unread bulletin is found, bulletinIndex keeps its previous
							// value. While it is still -1, the title and content below are left
							// empty.
							for (int i = 0; i < bulletinList.size(); i++) {
								if (((SqlBulletinInfo) bulletinList.get(i)).getSqlIsRead() == 0) {
									bulletinIndex = i;
									break;
								}
							}
						}
						if (bulletinPopup != null) {
							bulletinPopup.dismiss();
						}
						if (bulletinList.size() == 0) {
							app.showMenuWindow=false;
							return;
						}
						bulletinView = getLayoutInflater().inflate(LayoutIds.bulletin_info_menu, null, false);
						// -1 for width and height is MATCH_PARENT. Passing true makes the popup
						// focusable, so the key listener on bulletinView can receive keys.
						bulletinPopup = new PopupWindow(bulletinView,-1,-1, true);
						bulletinPopup.setOnDismissListener(new PopupDismissListener(MonitorFgBase.this, 3));

						bulletinView.setOnKeyListener(new BulletinKeyListener(MonitorFgBase.this, 0));

						//Set touchable outside popupWindow, the popupWindow will dismiss when user touches its outside area.
						bulletinPopup.setOutsideTouchable(true);

						// On older Android versions a PopupWindow dismisses on an outside touch
						// only when it has a background drawable, so outside-touch dismissal
						// depends on this line.
						bulletinPopup.setBackgroundDrawable(new BitmapDrawable());

						bulletinUpButton = (Button) bulletinView.findViewById(IdIds.btn_bul_up);
						bulletinNextButton = (Button) bulletinView.findViewById(IdIds.btn_bul_next);
						bulletinReadButton = (Button) bulletinView.findViewById(IdIds.btn_bul_read);
						bulletinReadAllButton = (Button) bulletinView.findViewById(IdIds.btn_bul_read_all);

						bulletinTitleView = (TextView) bulletinView.findViewById(IdIds.tv_bulletin_Title);
						bulletinContentView = (TextView) bulletinView.findViewById(IdIds.tv_bulletin_content);
						/* show the selected bulletin */
						if (bulletinIndex > 0 || bulletinIndex == 0) {
							SqlBulletinInfo bulletin = (SqlBulletinInfo) bulletinList.get(bulletinIndex);
							bulletinTitleView.setText(bulletin.getSqlTitle());
							bulletinContentView.setText(Html.fromHtml(bulletin.getSqlContent()));
						}

						bulletinUpButton.setOnClickListener(new ClickListener(MonitorFgBase.this, 1));

						bulletinNextButton.setOnClickListener(new ClickListener(MonitorFgBase.this, 2));

						bulletinReadButton.setOnClickListener(new ClickListener(MonitorFgBase.this, 3));

						bulletinReadAllButton.setOnClickListener(new ClickListener(MonitorFgBase.this, 4));


						bulletinPopup.showAtLocation(bulletinView, Gravity.BOTTOM, 0, 0);

						app.hasBulletin=false;

					}
					app.showMenuWindow=false;
				}
			}
		}
	}


	/** Check whether the package is installed */
	public final   boolean   isPackageInstalled(String packageName) {
		// Flag 0 requests no extra package details. The result follows the platform's package
		// visibility rules.
		PackageManager packageManager = fragmentActivity.getPackageManager();
		List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<>();
		if(packageList!= null) for (int i = 0; i < packageList.size(); i++) {
			PackageInfo packageInfo = packageList.get(i);
			packageNames.add(packageInfo.packageName);
		}
		return  packageNames.contains(packageName) ;
	}

	/** Check whether the path exist */
	public final  boolean isAppDataDirExists(String packageName ) {
		// Returns false when the directory under the data path does not exist.
		File dir = new File("/data/data/".concat(packageName));
		return dir.exists();
	}


	/**
	 *  refresh  View
	 */
	public final void refreshView(){
		// getActivity() must be non-null, so this only works while the fragment is attached. The
		// work runs on the UI thread.
		getActivity().runOnUiThread(new UiTaskRunnable(this,23));
	}






	/**  Start to load data for the reminder thread */

	public final void startDataLoader() {
		// The loader runs only when there are reminders, reminders are enabled and the app-wide
		// suppress flag is off; otherwise the reminder bar is hidden. The fragment's own lists are
		// handed to the app on every qualifying call.
		if ((app.remindCount>0) && (app.remindEnabled) && (!GViewerApp.remindSuppressed)){
			app.remindTrackList = trackList;
			app.remindRouteList = routeList;
			app.remindEventList = eventList;
			
			// Once a loader exists, later calls, including the DUE_REMIND broadcast, start nothing
			// new until onDestroy drops it.
			if (dataLoader == null) {
				dataLoader = new DataLoader(this.app, this.getActivity(), handler);
				// Guards against starting a second thread for the same loader.
				if (dataLoader.thread == null) {
					dataLoader.thread = new LoaderThread(dataLoader, 4);
					dataLoader.thread.start();
				}
			}
		} else {
			if (remindLayout != null) {
				remindLayout.setVisibility(View.GONE);
			}
		}
	}


	
	/** Refresh Flash Second */
	
	public final void updateFlashSecond() {
		
		// flashSeconds must be set before this is called; a null value throws here.
		flashSecondTextView.setText("" + flashSeconds.toString());
	}
	
	/**
	 * set icon with traffic enabled 
	 **/
	public final void setTrafficIcon(boolean enabled){
		if (enabled) {
			trafficImage.setImageResource(DrawableIds2.iv_traffic_open_ex);
		} else {
			trafficImage.setImageResource(DrawableIds2.iv_traffic_close_ex);
		}
	}
	
	
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 20002 is handled. A null voiceResult is replaced
		// with an empty string, so the result handler never receives null.
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
				case 20002:
					if (resultHandler != null) {
						if(app.voiceResult ==null)app.voiceResult ="";
						resultHandler.onResult(app.voiceResult);
					}

					break;
			}
		}
	}

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both casts require the host to be an AppCompatActivity whose Application is a
		// GViewerApp, otherwise a ClassCastException is thrown.
		this.activity = (AppCompatActivity) this.getActivity();
		this.fragmentActivity=this.getActivity();

		this.app = (GViewerApp) activity.getApplication();
		this.preferences = activity.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);

		// These fields hold the app's own collections, so changes made through them are visible
		// app-wide.
		this.deviceList = app.vehicleList;
		this.secondaryList = app.secondaryVehicleList;
		this.database = app.database;
		this.bulletinList = app.bulletinList;
		this.userPrivilegeMap =app.userPriviMap;


			// Fills keys 0 to 12 of the shared privilege map, each entry's id equal to its key.
			// Every onCreate overwrites the same keys with new objects.
			for (int i = 0; i < 13; i++) {

				UserPriviInfo userPriviInfo = new UserPriviInfo();
				if (i == 0) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_play_video);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_live_video));
				} else if (i == 1) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_gps_back);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_track_playback));
				} else if (i == 2) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_play_back);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_video_playback));
				} else if (i == 3) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_tts);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_send_text));
				} else if (i == 4) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_dev_info);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_vel_information));
				} else if (i == 5) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_dev_certificate);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_vel_certificate));
				} else if (i == 6) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_dev_install);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_dev_install));
				} else if (i == 7) {
					userPriviInfo.setId(i);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_dev_track);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.adapter_vel_track));
				} else if (i == 8) {
					userPriviInfo.setId(8);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_navi);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.map_navi));
				} else if (i == 9) {
					userPriviInfo.setId(9);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_licheng);
					userPriviInfo.setTitleName(this.getActivity().getString(StringIds.map_licheng));
				} else if (i == 10) {
					userPriviInfo.setId(10);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_share);
					userPriviInfo.setTitleName(this.getString(StringIds.monitor_share));
				} else if (i == 11) {
					userPriviInfo.setId(11);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_control);
					userPriviInfo.setTitleName(this.getString(StringIds.monitor_control));
				} else if (i == 12) {
					userPriviInfo.setId(12);
					userPriviInfo.setPriviImageId(DrawableIds.a_page_map_lock);
					userPriviInfo.setTitleName(this.getString(StringIds.ele_lock));
				}

				userPrivilegeMap.put(i, userPriviInfo);
		}//endFor
		
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// rootView is kept across view re-creation, so inflating, finding widgets, wiring
		// listeners, starting the timer and starting the loader happen only on the first call.
		// Later calls return the same view unchanged.
		if (this.rootView == null) {
			// mapType 1 selects the bd layout; any other value selects the web layout.
			if (app.mapType == 1) {
				this.rootView = inflater.inflate(LayoutIds.monitor_base_bd, container,
						false);
			} else {
				this.rootView = inflater.inflate(LayoutIds.monitor_base_web, container,
						false);
			}
			
			/** GET device navigation widgets. */
			this.prevDeviceLayout = (LinearLayout) this.rootView.findViewById(IdIds.map_llayout_prev_device);
			this.nextDeviceLayout = (LinearLayout) this.rootView.findViewById(IdIds.map_llayout_next_device);
			this.prevDeviceButton = (Button) this.rootView.findViewById(IdIds.map_btn_prev_device);
			this.nextDeviceButton = (Button) this.rootView.findViewById(IdIds.map_btn_next_device);
			this.functionLayout =  this.rootView.findViewById(IdIds.map_layout_dev_function);

			/** GET info widget. */

			LinearLayout funtion1Layout = (LinearLayout) this.rootView.findViewById(IdIds.map_layout_dev_funtion_1);
			weatherLayout = (LinearLayout) this.rootView.findViewById(IdIds.map_layout_dev_weather);
			LinearLayout driveTimeHourLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_dev_dirver_swipe_time);
			LinearLayout serTimeHourLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_dev_dirver_operate_time);

			// The weather row is only ever made visible here, never hidden.
			if (!app.weatherInfo.isEmpty()){
				weatherLayout.setVisibility(View.VISIBLE);
			}


			this.expandLayout = (LinearLayout) this.rootView.findViewById(IdIds.map_llayout_dev_expand);
			this.deleteButton = (Button) this.rootView.findViewById(IdIds.map_btn_del);
			TextView todayMile = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_today_mile_value);
			this.functionScrollView = (MyScollView)this.rootView.findViewById(IdIds.map_sv_dev_function);

			TextView onLineTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_online);
			// The online label's background must be a GradientDrawable in both layouts, or this
			// cast fails.
			GradientDrawable stateBackground = (GradientDrawable)onLineTextView.getBackground();

			this.driverNameTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_driver_name);
			TextView deviceName = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_name);
			TextView speedTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_speed_value);
			TextView locationTimeTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_time_value);
			TextView waterTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_water_level_value);
			LinearLayout waterLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_dev_water_level);

			TextView mileTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_mile_value);
			TextView oilTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_oil_value);
			TextView oilOneTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_oil_2_value);


			LinearLayout oilLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_dev_oil);
			TextView weatherTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_weather_value);
			TextView driveTimeTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_dirver_swipe_time_value);
			TextView serTimeTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_dirver_operate_time_value);


			TextView stateTextView = (TextView) this.rootView.findViewById(IdIds.map_textview_dev_status_value);
			this.addressTextView = (MarqueeTextView) this.rootView.findViewById(IdIds.map_textview_dev_addr_value);
			MyTextView alarmTextView = (MyTextView) this.rootView.findViewById(IdIds.map_textview_dev_alarm_value);

			LinearLayout layoutAlarm = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_dev_alarm);



			infoTopLayout = (RelativeLayout)this.rootView.findViewById(IdIds.rlayout_map_info_top);
			deviceSelectLayout = (RelativeLayout)this.rootView.findViewById(IdIds.map_layout_device_select);
			flashSecondTextView = (TextView)this.rootView.findViewById(IdIds.map_tv_falsh_second);
			flashSecondImage = (ImageView)this.rootView.findViewById(IdIds.map_iv_falsh_second);
			onlineStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_online_status);
			travelStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_travel_status);
			alarmStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_alarm_status);
			parkStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_park_status);
			unpositionStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_unposition_status);
			idleStatusTextView =  (TextView)this.rootView.findViewById(IdIds.map_tv_idle_status);
			
			flashSecondLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_falsh_second);
			this.searchDeviceButton= (Button)this.rootView.findViewById(IdIds.map_btn_search_device);
			this.trafficLayout =  (RelativeLayout)  this.rootView.findViewById(IdIds.map_layout_traffic_show);
			this.satelliteLayout = (RelativeLayout) this.rootView.findViewById(IdIds.map_layout_marker_satellite);
			this.threeDLayout = (RelativeLayout) this.rootView.findViewById(IdIds.map_layout_3d_show);
			this.streetViewLayout = (RelativeLayout) this.rootView.findViewById(IdIds.map_layout_street_view);
			this.customMapLayout = (RelativeLayout) this.rootView.findViewById(IdIds.map_layout_customize_map);

			this.satelliteImage = (ImageView) this.rootView.findViewById(IdIds.map_iv_marker_satellite);
			this.threeDImage = (ImageView)this.rootView.findViewById(IdIds.map_iv_3d_show);
			this.trafficImage = (ImageView) this.rootView.findViewById(IdIds.map_iv_traffic_show);
			this.locationLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_location);
			LinearLayout myCurrentLocationLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_location2);
			LinearLayout searchLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_location_search);
			this.moreLayout = (LinearLayout)this.rootView.findViewById(IdIds.map_layout_more);

			searchEditText = (EditText)this.rootView.findViewById(IdIds.map_dev_edittext_search);
			searchVoiceImage = (ImageView)this.rootView.findViewById(IdIds.map_iv_search_voice);

			//Initial Warning Notification
			remindLayout = (RelativeLayout)this.rootView.findViewById(IdIds.rlayout_map_remind);
			// Kept hidden until the reminder loader has something to show.
			remindLayout.setVisibility(View.GONE);
			remindTextView = (TextView)this.rootView.findViewById(IdIds.tv_map_remind_content);
			remindCloseImage = (ImageView)this.rootView.findViewById(IdIds.iv_map_remind_close);
			searchEditText.addTextChangedListener(new SearchTextWatcher(this, 1));

			this.recyclerView = (RecyclerView) this.rootView.findViewById(IdIds.map_recycler_view);
			gpsRecyclerView= (RecyclerView) this.rootView.findViewById(IdIds.map_recycler_view_gps);
			PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 5);
			layoutManager.init();
			recyclerView.setLayoutManager(layoutManager);
			PageSnapHelper snapHelper = new PageSnapHelper();
			snapHelper.attach(recyclerView);


			PagerGridLayoutManager gpslayoutManager = new PagerGridLayoutManager(1, 5);
			gpslayoutManager.init();
			gpsRecyclerView.setLayoutManager(gpslayoutManager);
			PageSnapHelper gpssnapHelper = new PageSnapHelper();
			gpssnapHelper.attach(gpsRecyclerView);





			// A single adapter serves both recycler views. Its item lists are the final fields of
			// this fragment, so they must be cleared in place, never reassigned, or the adapter
			// would keep the old lists.
			mapAdapter  = new MapMarkerAdapter();
			mapAdapter.app=app;
			mapAdapter.deviceItems = deviceItems;
			mapAdapter.gpsItems = gpsItems;
			//将适配器应用到RecyclerView中
			recyclerView.setAdapter(mapAdapter);
			//为item添加间隔
			recyclerView.addItemDecoration(new SpacingItemDecoration());
			gpsRecyclerView.setAdapter(mapAdapter);
			gpsRecyclerView.addItemDecoration(new SpacingItemDecoration());


			MapClickListener listener = new MapClickListener(this);
			mapAdapter.setOnMapClickListener(listener);


			// One listener instance in mode 5 serves all of these views; the search button gets
			// its own instance in mode 0.
			clickListener= new ClickListener(this,5);
			this.prevDeviceButton.setOnClickListener(clickListener);
			this.nextDeviceButton.setOnClickListener(clickListener);


			this.prevDeviceLayout.setOnClickListener(clickListener);
			this.nextDeviceLayout.setOnClickListener(clickListener);
			this.deleteButton.setOnClickListener(clickListener);
			this.driverNameTextView.setOnClickListener(clickListener);

			this.satelliteLayout.setOnClickListener(clickListener);
			this.threeDLayout.setOnClickListener(clickListener);
			this.streetViewLayout.setOnClickListener(clickListener);
			this.trafficLayout.setOnClickListener(clickListener);

			this.locationLayout.setOnClickListener(clickListener);
			this.flashSecondLayout.setOnClickListener(clickListener);
			this.customMapLayout.setOnClickListener(clickListener);
			this.searchVoiceImage.setOnClickListener(clickListener);

			this.moreLayout.setOnClickListener(clickListener);
			this.remindCloseImage.setOnClickListener(clickListener);
			this.remindTextView.setOnClickListener(clickListener);

			
			this.searchDeviceButton.setOnClickListener(new ClickListener(this, 0));
			// 30 is used when no interval has been stored.
			this.flashInterval = this.preferences.getInt("flash_interval", 30);

			
			/** Set animation for reload */
			this.rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// Rotates once, 0 to 360 degrees about the view's centre over 500 ms, and keeps the
			// final angle.
			this.rotateAnimation.setFillAfter(true);
			this.rotateAnimation.setDuration(500);
			this.rotateAnimation.setRepeatCount(0);
			this.rotateAnimation.setInterpolator(new LinearInterpolator());

			this.onlineStatusTextView.setText(String.valueOf(((GViewerApp)this.app).onlineCount));
			this.travelStatusTextView.setText(String.valueOf(((GViewerApp)this.app).travelCount));
			this.parkStatusTextView.setText(String.valueOf(((GViewerApp)this.app).parkCount));
			this.idleStatusTextView.setText(String.valueOf(((GViewerApp)this.app).idleCount));
			this.alarmStatusTextView.setText(String.valueOf(((GViewerApp)this.app).alarmCount));
			this.unpositionStatusTextView.setText(String.valueOf(((GViewerApp)this.app).unpositionCount));
			
			gestureDetector = new GestureDetector(this.activity, new GestureListener(this, 2));
			this.functionScrollView.setOnTouchListener(new ViewTouchListener(this, 4));
			
			
			
			// Example of the request size: with 350 devices it is capped at maxDisplayCount,
			// giving 200. With showAllDevices set it is 350. With 120 devices it stays 120.
			// Nothing is requested or scheduled when the list is empty or refreshEnabled is off.
			if (this.deviceList != null && this.deviceList.size() > 0 && ((GViewerApp)this.app).refreshEnabled) {
				int requestSize = this.deviceList.size()>maxDisplayCount?maxDisplayCount:this.deviceList.size();
				if(this.deviceList.size()>maxDisplayCount)requestSize=maxDisplayCount;
				if(((GViewerApp) this.app).showAllDevices)requestSize=this.deviceList.size();
				((GViewerApp)this.app).requestDeviceCount=requestSize;
				refreshView();
				// Any earlier timer is cancelled before it is replaced, so two refresh tasks never
				// run at once. The first run comes after refreshInterval and then repeats every
				// refreshInterval.
				if (this.refreshTimer != null) {
					this.refreshTimer.cancel();
				}

				this.refreshTimer = null;
				this.refreshTimer = new Timer();
				this.refreshTimer.schedule(new RefreshTask(this,2), refreshInterval, refreshInterval);
				
			}
			
			this.toast = Toast.makeText(this.fragmentActivity,
					"",Toast.LENGTH_LONG);
			
			//traffic
			this.setTrafficIcon(((GViewerApp)this.app).trafficEnabled);
			
			
			if (((GViewerApp) this.app).satelliteEnabled){
				this.satelliteImage.setImageResource(DrawableIds2.iv_satellite_open_ex);
			}
			else{
				this.satelliteImage.setImageResource(DrawableIds2.iv_satellite_close_ex);
			}
			// 3D mode overrides the traffic setting. The traffic control is disabled and its icon
			// shows off whatever trafficEnabled holds. Leaving 3D restores the stored traffic
			// state.
			if (((GViewerApp)this.app).threeDEnabled) {
				this.threeDImage.setImageResource(DrawableIds2.iv_3d_open_ex);
				this.trafficLayout.setEnabled(false);
				this.setTrafficIcon(false);
			} else {
				this.threeDImage.setImageResource(DrawableIds2.iv_3d_close_ex);
				this.trafficLayout.setEnabled(true);
				this.setTrafficIcon(((GViewerApp)this.app).trafficEnabled);
				
			}
			
			if(GViewerApp.hideStreetView) this.streetViewLayout.setVisibility(View.GONE);
			screenHeight = getResources().getDisplayMetrics().heightPixels;
			// Falls back to 600 pixels when the display metrics report less than 1.
			if(screenHeight<1) screenHeight=600;
			
			// Called after remindLayout is found, because the disabled branch of startDataLoader
			// hides it.
			this.startDataLoader();


		}




		return this.rootView;
	}
	
	
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		
		// The receiver is unregistered here, not in onPause, so it keeps receiving while the
		// fragment is paused or stopped. Nulling it lets onResume register it again.
		if (messageReceiver != null)
		{
			fragmentActivity.unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
		}
		
		this.refreshTimer = null;

		// These lists are final and shared with the adapter, so they are emptied rather than
		// replaced.
		if (deviceItems != null) deviceItems.clear();
		if (gpsItems != null) gpsItems.clear();
		if (pendingList != null) pendingList.clear();
		if (cacheMap != null) cacheMap.clear();
		if (cachedItems != null) cachedItems.clear();
		
		if (bulletinPopup != null){
			bulletinPopup.dismiss();
		}

		// The loader is stopped and dropped so that the next startDataLoader call builds a fresh
		// one.
		if (dataLoader != null) {
			dataLoader.stop();
			dataLoader = null;
		}
		
	}
	
	@Override
	public final void onPause() {
		super.onPause();
	}
	
	/** Registers the message receiver when the fragment is resumed */
	
	@Override
	public final void onResume() {
		super.onResume();
		
		// The null check prevents registering the same receiver twice across repeated resumes.
		if (messageReceiver == null) {
			messageReceiver = new MonitorMessageReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW");

			// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
			ContextCompat.registerReceiver(fragmentActivity, messageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			
		}
	}
	
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	
	public Button bulletinUpButton;
	public Button bulletinNextButton;
	public Button bulletinReadButton;
	public Button bulletinReadAllButton;
	public TextView bulletinTitleView;
	public TextView bulletinContentView;
	public RotateAnimation rotateAnimation;


}
