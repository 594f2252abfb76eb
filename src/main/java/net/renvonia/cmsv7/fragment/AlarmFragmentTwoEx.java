package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.renvonia.cmsv7.adapter.AlarmThreeAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.VehicleAlarmSafeWebPage;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.uitool.ShareBoard;
import net.renvonia.cmsv7.uitool.ShareBoardlistener;
import net.renvonia.cmsv7.uitool.SnsPlatform;
import net.renvonia.cmsv7.view.WebViewActivity;
import net.renvonia.cmsv7.widget.SimpleDividerItemDecoration;
import net.renvonia.cmsv7.widget.SwipeItemLayout;
import net.renvonia.common.util.Base64Util;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.JSONHelper;

/**
 * Shows the vehicle safety-alarm list held by gViewerApp, lets the user mark, open, share or
 * delete an entry, and keeps the main alarm list and the unread total in step when an entry is
 * deleted.
 */
public class AlarmFragmentTwoEx extends  BaseFragment {
	
	private static final Logger logger = LoggerFactory.getLogger();
	private  MessageReceiver mMessageReceiver;
	private Context mContext = null;
	private Activity mActivity = null;
	private SharedPreferences mPreferences = null;
 	private GViewerApp gViewerApp;
 	private  List<PushAlarmVehicleInfo> VehiSafeMessageList = null;
 	private  SQLiteDatabase mDatabase = null;

	private LinearLayout mDriveSafeListContent;
	protected RelativeLayout mDriveSafeListLayoutNull;
	private RecyclerView mSafeAlarmRecyclerView;
	private SwipeRefreshLayout mSafeAlarmRefresh;
	private AlarmThreeAdapter mSaftAlarmAdapter;
	private Handler handler = new Handler();
	private Integer  mPageCount = 10;
	private boolean mIsFinished = false;
	private boolean mIsLoading;

	/**
	 * The share board listener only shares when this equals 9.
	 */
	private int mAction = 9;
	private ShareBoard mShareBoard;
	private String mImagePathWebPage;
	private String mTitleWebPage;
	private String mTextWebPage;
	private String mUrlWebPage;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.alarm_fragment_two, container, false);
        mContext = getActivity();
        mActivity = getActivity();
        gViewerApp = ((GViewerApp)mActivity.getApplication());
        mDatabase = gViewerApp.getDataBase();
        VehiSafeMessageList = gViewerApp.getVehiAlarmSafeInfoList();
        
        PropertyConfigurator.getConfigurator(mContext).configure();
		mPreferences = mContext.getSharedPreferences("com.babelstart.cmsv7",Activity.MODE_PRIVATE );
		mDriveSafeListContent = v.findViewById(R.id.driveSafeList_LlyContent);
		mDriveSafeListLayoutNull = v.findViewById(R.id.lySafeListContent_lyNull);
		mSafeAlarmRecyclerView = v.findViewById(R.id.alarm_three_recyclerView);
		mSafeAlarmRefresh = v.findViewById(R.id.sRefresh);
		mSafeAlarmRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down only hides the spinner again; the list is redrawn through the
				// broadcasts handled in MessageReceiver.
				mSafeAlarmRefresh.setRefreshing(false);
			}
		});
		//设置颜色
		mSafeAlarmRefresh.setColorSchemeResources(R.color.color_blue1);
        
        return v;
    }
    
    @Override
	public void onResume() {    	 
       super.onResume(); 
       
       registerMessageReceiver();


		// isHavaData records which of the two layouts is showing, so the toggles elsewhere only
		// switch views when the empty/non-empty state actually flips.
		if (VehiSafeMessageList.size() == 0) {
			isHavaData = false;
			//没有消息，隐藏监控Item的listview,显示只有报警消息的背景图
			mDriveSafeListContent.setVisibility(View.GONE);
			mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);


		} else {
			isHavaData = true;
			mDriveSafeListContent.setVisibility(View.VISIBLE);
			mDriveSafeListLayoutNull.setVisibility(View.GONE);
		}
    };
    
    private void registerMessageReceiver() {
		// The null check keeps a second resume from registering the receiver twice. It is
		// unregistered only in onDestroyView.
		if (mMessageReceiver == null) {
			mMessageReceiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			// Priority only affects ordered broadcasts.
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

			filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL");
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE");
			mContext.registerReceiver(mMessageReceiver, filter);
		}
	}
 
 	
 
 
 	@Override
	protected int attachLayoutRes() {
		return R.layout.alarm_fragment_two;
	}

	@Override
	protected void initListener() {

	}
 	
	@Override
	protected void initView(View v) {
		final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
		mSafeAlarmRecyclerView.setLayoutManager(layoutManager);
		//设置item添加和移除的动画
		mSafeAlarmRecyclerView.setItemAnimator(new DefaultItemAnimator());

		// The adapter is given VehiSafeMessageList itself, so every change to that list here is
		// followed by notifyDataSetChanged.
		mSaftAlarmAdapter = new AlarmThreeAdapter((Activity)mContext, VehiSafeMessageList,gViewerApp);


		//适配器的点击事件
		mSaftAlarmAdapter.setOnItemClickListener(new AlarmThreeAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position, View view) {
				PushAlarmVehicleInfo pushAlarmVehicleInfo = VehiSafeMessageList.get(position);
				switch (view.getId()){
					case R.id.alarm_safe_mark:{

						pushAlarmVehicleInfo.setbIsRead(true);

						mSaftAlarmAdapter.notifyDataSetChanged();


						break;
					}

					case R.id.layout_alarm_safe:{

						pushAlarmVehicleInfo.setbIsRead(true);
						int toMap = gViewerApp.getMapType();

						// map types 1, 3 and 4 are shown as 2 inside China (except 3) and as 9 otherwise
						if ((toMap == 1) || (toMap == 4) || (toMap == 3)) {
							if (toMap != 3 && getResources().getConfiguration().locale.getCountry().equals("CN")) {
								toMap = 2;
							} else {
								toMap = 9;
							}
						}
						gViewerApp.SetIsWebKeyBack(false);
						String vehiIDNO = pushAlarmVehicleInfo.getVehiIDNO();
						VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(vehiIDNO);
						if (vehicleInfo == null) {
							break;
						}
						gViewerApp.getJsessionTmp();
						// The detail page reads the vehicle id, session id, map type, name,
						// language and speed unit from this query string. hasTTs and hasHp are
						// appended below as 0 or 1.
						String u2 =  gViewerApp.getServerAddress() +"h5/index.html#/pages/alarmmsg/safeAlarmDetail?isApp=1&id="+  vehicleInfo.getId() + "&jsessionId="+ gViewerApp.getJsession() + "&toMap="+toMap + "&name="+vehiIDNO+"&language="+ gViewerApp.getLanguageEx() + "&unit=" +  gViewerApp.getSpeedUnit() ;
						int hasTTS = 0;
						if(vehicleInfo != null && vehicleInfo.hasTts()){
							hasTTS = 1;
						}
						u2 = u2 + "&hasTTs=" + hasTTS;


						int hasHp = 0;
						// hasHp is 1 only when gViewerApp.checkPrivi("680") returns true.
						if (gViewerApp.checkPrivi("680")) {
							hasHp = 1;
						}
						u2 = u2 + "&hasHp=" + hasHp;

						logger.log(Level.INFO, "AlarmFragmentTwo layout_alarm_safe: " + u2);
						Intent intent = new Intent();
						intent.putExtra("title", vehiIDNO);
						intent.putExtra("url", u2);
						intent.putExtra("hideTitle", true);
						intent.putExtra("isPopupKeyBack", false);
						intent.setClass(mContext,
								WebViewActivity.class);
						startActivity(intent);
						break;
					}

					case R.id.rl_layout_alarm_safe_share: {

						mUrlWebPage = "";

						int toMap = gViewerApp.getMapType();
						String vehiIDNO = pushAlarmVehicleInfo.getVehiIDNO();
						VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(vehiIDNO);
						if (vehicleInfo == null) {
							break;
						}
						int vid = vehicleInfo.getId();

						if ((toMap == 1) || (toMap == 4) || (toMap == 3)) {
							if (toMap != 3 && getResources().getConfiguration().locale.getCountry().equals("CN")) {
								toMap = 2;
							} else {
								toMap = 9;
							}
						}
						mUrlWebPage = gViewerApp.getServerAddress() + "h5/index.html#/pages/alarmmsg/safeAlarmSingleDetailShare?p=";
						// The end time is sent empty; the title below is the alarm type text and
						// the body text is empty.
						VehicleAlarmSafeWebPage vehicleAlarmSafeWebPage = new VehicleAlarmSafeWebPage();
						vehicleAlarmSafeWebPage.setNm(vehiIDNO);
						vehicleAlarmSafeWebPage.setVid(vid);
						vehicleAlarmSafeWebPage.setLg(gViewerApp.getLanguageEx());
						vehicleAlarmSafeWebPage.setMap(toMap);
						vehicleAlarmSafeWebPage.setDv(pushAlarmVehicleInfo.getDevId());
						vehicleAlarmSafeWebPage.setUnit(gViewerApp.getSpeedUnit());
						vehicleAlarmSafeWebPage.setArm(pushAlarmVehicleInfo.getAlarmType());
						vehicleAlarmSafeWebPage.setGu(pushAlarmVehicleInfo.getAlarmGuid());
						vehicleAlarmSafeWebPage.setBeg(pushAlarmVehicleInfo.getTime());
						vehicleAlarmSafeWebPage.setEnd("");

						String strDetailWebPage=JSONHelper.toJSON(vehicleAlarmSafeWebPage);
						// The JSON is URL-encoded with spaces as %20 instead of the "+" that
						// URLEncoder produces ("a b" gives "a+b", then "a%20b"). It is then
						// Base64-encoded and appended after "p=".
						String strDetailbase64 = Base64Util.encode(URLEncoder.encode(strDetailWebPage).replaceAll("\\+", "%20").getBytes());
						mUrlWebPage = mUrlWebPage + strDetailbase64;



						AlarmFragmentTwoEx.this.mTitleWebPage = pushAlarmVehicleInfo.getAlarmTypeStr();
						AlarmFragmentTwoEx.this.mTextWebPage = "";
						logger.log(Level.INFO, "AlarmFragmentTwo ShareBoardlistener strDetailWebPage: " + strDetailWebPage
								+ "mUrlWebPage:" + mUrlWebPage
								+ "mTitleWebPage:" + AlarmFragmentTwoEx.this.mTitleWebPage
						);

						showBroadView();

						break;
					}



					case R.id.alarm_safe_delete:{

						// Without a database nothing is deleted, neither the rows nor the list
						// entry.
						if (mDatabase == null)
							return;
						//删除数据库中，所有 safetype大于0的元素。
						mDatabase.delete("alarm_log", "VehiIDNO =? and safetype > ?", new String[] { pushAlarmVehicleInfo.getVehiIDNO(),"0" });

						// position comes from the adapter, which shows this same list, so the row
						// removed is the one clicked.
						VehiSafeMessageList.remove(position);

						if (VehiSafeMessageList.size() == 0) {

							if (isHavaData == true) {
								mDriveSafeListContent.setVisibility(View.GONE);
								mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);
								isHavaData = false;
							}

						} else {
							if (isHavaData == false) {
								mDriveSafeListContent.setVisibility(View.VISIBLE);
								mDriveSafeListLayoutNull.setVisibility(View.GONE);
								isHavaData = true;
							}
						}

						mSaftAlarmAdapter.notifyDataSetChanged();



						//主页面更新 所有 报警 对应的 该item.
						List<PushAlarmVehicleInfo> pushAlarmVehicleInfoList = gViewerApp.getVehiAlarmInfoList();
						PushAlarmVehicleInfo tmpPushAlarmVehicleInfo = null;
						int tmpIndex = 0;
						// Looks for the first main-list entry with special type 0 for the same
						// vehicle; tmpIndex is left at that position so the entry can be removed
						// below.
						for (tmpIndex = 0; tmpIndex < pushAlarmVehicleInfoList.size(); tmpIndex++) {
							tmpPushAlarmVehicleInfo = pushAlarmVehicleInfoList.get(tmpIndex);
							if (tmpPushAlarmVehicleInfo.getSpecialType().intValue() == 0) {
								if (pushAlarmVehicleInfo.getVehiIDNO().equals(tmpPushAlarmVehicleInfo.getVehiIDNO())) {
									break;
								}
							}
						}

						if (tmpIndex < pushAlarmVehicleInfoList.size()) {
							List<PushAlarmMsg> alarmList = tmpPushAlarmVehicleInfo.getmListPushAlarmMsg();
							//所有准备删除的未读报警
							int delReadNum =0;

							PushAlarmMsg tmpPushAlarmMsg;

							// An Iterator is used so messages can be removed while walking the
							// list without a ConcurrentModificationException. Each removed unread
							// message lowers the vehicle's unread counter and adds one to
							// delReadNum.
							for (Iterator<PushAlarmMsg> it = alarmList.iterator(); it.hasNext();) {
								tmpPushAlarmMsg = it.next();
								if (tmpPushAlarmMsg.getAlarmSafeType().intValue() > 0) {
									if(tmpPushAlarmMsg.isRead() ==false){
										delReadNum = delReadNum +1;
										tmpPushAlarmVehicleInfo .subReadArmNum();
									}
									it.remove();
								}
							}





							// If no messages are left, the vehicle entry is dropped from the main
							// list. Otherwise its summary fields are copied from the first
							// remaining message so the entry shows that message.
							if (alarmList == null || alarmList.size() == 0) {
								pushAlarmVehicleInfoList.remove(tmpIndex);
							} else {
								PushAlarmMsg pushAlarmMsg0 = (PushAlarmMsg) tmpPushAlarmVehicleInfo.getmListPushAlarmMsg().get(0);
								tmpPushAlarmVehicleInfo.setVehiIDNO(pushAlarmMsg0.getVehiIDNO());
								tmpPushAlarmVehicleInfo.setSpecialType(pushAlarmMsg0.getSpecialType());
								tmpPushAlarmVehicleInfo.setTime(pushAlarmMsg0.getTime());
								tmpPushAlarmVehicleInfo.setAlarmStatus(pushAlarmMsg0.getAlarmStatus());
								tmpPushAlarmVehicleInfo.setDirverId(pushAlarmMsg0.getDriverId());
								tmpPushAlarmVehicleInfo.setAlarmTypeStr(pushAlarmMsg0.getAlarmTypeStr());
								tmpPushAlarmVehicleInfo.setArmInfo(pushAlarmMsg0.getArmInfo());
								tmpPushAlarmVehicleInfo.setAlarmGuid(pushAlarmMsg0.getAlarmGuid());
								tmpPushAlarmVehicleInfo.setArmPostion(pushAlarmMsg0.getArmPostion());
								tmpPushAlarmVehicleInfo.setAlarmSpeed(pushAlarmMsg0.getAlarmSpeed());
								tmpPushAlarmVehicleInfo.setAlarmSafeType(pushAlarmMsg0.getAlarmSafeType());
								tmpPushAlarmVehicleInfo.setDevId(pushAlarmMsg0.getDevId());
								tmpPushAlarmVehicleInfo.setAlarmType(pushAlarmMsg0.getAlarmType());
							}

							// Tells the main alarm page that its list has changed.
							Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL");
							mContext.sendBroadcast(intent);


							// The app-wide unread total drops by the unread messages just deleted.
							// For example, a total of 12 with 3 deleted becomes 9, which is stored
							// and broadcast as push_alarm_num.
							if (delReadNum > 0) {
								int tmpNumTotal = gViewerApp.getMnAlarmNumTotal();
								tmpNumTotal = tmpNumTotal - delReadNum;

								gViewerApp.setMnAlarmNumTotal(tmpNumTotal);

								Intent intentNum = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
								intentNum.putExtra("push_alarm_num", tmpNumTotal);
								mContext.sendBroadcast(intentNum);
							}

						}


						break;
					}

				}
			}
		});



		// Lets rows be swiped open to reveal the share and delete controls.
		mSafeAlarmRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
		mSafeAlarmRecyclerView.setAdapter(mSaftAlarmAdapter);
		mSafeAlarmRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));

		mSafeAlarmRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// True when the last item is on screen. mIsLoading stays set for 1000 ms, so this
				// branch runs at most once per second while scrolling at the bottom.
				if (layoutManager.findLastVisibleItemPosition() + 1 == mSaftAlarmAdapter.getItemCount()) {
					if(mSafeAlarmRefresh.isRefreshing()){

						mSaftAlarmAdapter.notifyItemRemoved(mSaftAlarmAdapter.getItemCount());
						return;
					}if (!mIsLoading) {
						mIsLoading = true;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mIsLoading  = false;
							}
						}, 1000);
					}
				}
			}
		});



	}
    
    @Override
    protected void initData() {
		ArrayCurrentVehiSafeAlarmInfo();
    	
    }


	/**
	 * Share callbacks post their text here so the Toast is shown on the thread that created the
	 * fragment, whatever thread the SDK calls back on.
	 */
	private Handler handlerEx = new Handler() {
		public void handleMessage(Message msg) {
			String tips = (String) msg.obj;
			Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
		}
	};



	/**
	 * True while the list layout is visible and the empty-state layout is hidden.
	 */
	private  boolean isHavaData = false;

    /**
     * Sorts newest first: the comparator passes b before a. An empty list is not sorted, but the
     * adapter is still told that loading has finished.
     */
    private void ArrayCurrentVehiSafeAlarmInfo(){
    	
     	if (VehiSafeMessageList.size() > 0) {
     		
     		
     		Collections.sort(VehiSafeMessageList, new Comparator<PushAlarmVehicleInfo>() {
		    @Override
		    public int compare(PushAlarmVehicleInfo a, PushAlarmVehicleInfo b) {
		    	return DateUtil.compareStrLongTime(b.getTime(),a.getTime());
		    	
		  }
		});
		}



		mSaftAlarmAdapter.setLoadFinshedStatus(true);
    	mSaftAlarmAdapter.notifyDataSetChanged();
    	
    }

 

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops this fragment's reference to the list from gViewerApp; the shared list itself is
		// kept for the recreated view.
		VehiSafeMessageList = null;
		
		if (mMessageReceiver != null) {
			mContext.unregisterReceiver(mMessageReceiver);
			mMessageReceiver = null;
		}

	
	}

	/**
	 * The board, its platform list and the logo file are built on the first call only; later calls
	 * just show the board again with the current share fields.
	 */
	private void showBroadView(){
		if(mShareBoard==null){
			mShareBoard =new  ShareBoard((Activity)mActivity);
			List<String> list = JShareInterface.getPlatformList();
			if (list != null) {
				for (String platform : list) {
					SnsPlatform p = createSnsPlatform(platform);
					if (p != null) {
						mShareBoard.addPlatform(p);
					}
				}
			}
			mShareBoard.setShareboardclickCallback(mShareBoardlistener);

			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo48);

			// The logo is written as a JPEG at quality 100 to this path. An existing file is
			// reused without rewriting, and a failed write leaves mImagePathWebPage unchanged.
			File fileImg = bitmapToFile(bmp,
					Environment.getExternalStorageDirectory().getAbsoluteFile() + "/cmsv7/jiguang/test_img.png");
			if (fileImg != null) {
				mImagePathWebPage = fileImg.getAbsolutePath();
			}


		}

		mShareBoard.show();
	}

	private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, String share_media) {


			if (mAction == 9) {
				ShareParams shareParams = new ShareParams();
				shareParams.setShareType(3);
				shareParams.setTitle(mTitleWebPage);
				shareParams.setText(mTextWebPage);
				shareParams.setShareType(3);
				shareParams.setUrl(mUrlWebPage);
				shareParams.setImagePath(mImagePathWebPage);


				JShareInterface.share(share_media, shareParams, AlarmFragmentTwoEx.this.mShareListener);
			}


		}
	};

	/**
	 * Maps a JShare platform name to the text key and drawable names the share board uses. Any
	 * other name returns null.
	 */
	private static SnsPlatform createSnsPlatform(String platform) {

		String platName = null;
		String platKeyword = "";
		String imgDrawable = "";
		String grayImgDrawable = "";
		if (platform.equals(Wechat.Name)) {
			platKeyword = "jiguang_socialize_text_weixin_key";
			platName = Wechat.Name;
			imgDrawable = "jiguang_socialize_wechat";
			grayImgDrawable = "jiguang_socialize_wechat";
		} else if (platform.equals(QQ.Name)) {
			platKeyword = "jiguang_socialize_text_qq_key";
			platName = QQ.Name;
			imgDrawable = "jiguang_socialize_qq";
			grayImgDrawable = "jiguang_socialize_qq";
		} else if (platform.equals(QZone.Name)) {
			platKeyword = "jiguang_socialize_text_qq_zone_key";
			platName = QZone.Name;
			imgDrawable = "jiguang_socialize_qzone";
			grayImgDrawable = "jiguang_socialize_qzone";
		} else if (platform.equals(WechatMoments.Name)) {
			platKeyword = "jiguang_socialize_text_weixin_circle_key";
			platName = WechatMoments.Name;
			imgDrawable = "jiguang_socialize_wxcircle";
			grayImgDrawable = "jiguang_socialize_wxcircle";
		} else if (platform.equals(WechatFavorite.Name)) {
			platKeyword = "jiguang_socialize_text_weixin_favorite_key";
			platName = WechatFavorite.Name;
			imgDrawable = "jiguang_socialize_wxfavorite";
			grayImgDrawable = "jiguang_socialize_wxfavorite";

		}

		// unknown platforms are not shown on the share board
		SnsPlatform snsPlatform = null;
		if (platName != null) {
			snsPlatform = ShareBoard.createSnsPlatform(platKeyword, platName, imgDrawable, grayImgDrawable, 0);

		}
		return snsPlatform;
	}

	/**
	 * Returns the existing file untouched if the path already exists, and null when writing throws
	 * an IOException.
	 */
	private  File bitmapToFile(Bitmap bitmap, String path) {
		File file = new File(path);
		if (file.exists()) {
			return file;
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Turns each share outcome (failure, success, cancel) into a short Toast message.
	 */
	private PlatActionListener mShareListener = new PlatActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, int arg2, Throwable arg3) {
			//分享失败

			if (handlerEx != null) {
				Message msg = handlerEx.obtainMessage();
				msg.obj = mContext.getString(R.string.labelShareFail);
				handlerEx.sendMessage(msg);
			}

		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			//分享成功

			if (handlerEx != null) {
				Message msg = handlerEx.obtainMessage();
				msg.obj = mContext.getString(R.string.labelShareSuccess);
				handlerEx.sendMessage(msg);
			}
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			// 分享取消
			if (handlerEx != null) {
				Message msg = handlerEx.obtainMessage();
				msg.obj = mContext.getString(com.renvonia.ocr.ui.R.string.cancel);
				handlerEx.sendMessage(msg);
			}

		}

	};

 	
 	/**
 	 * Every handled action does the same thing: it matches the visible layout to the current list
 	 * size and redraws the adapter. The list contents are changed elsewhere.
 	 */
 	public class MessageReceiver extends BroadcastReceiver {

		 	
		 
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL".equals(intent
					.getAction())) {

				if (VehiSafeMessageList.size() == 0) {

					if (isHavaData == true) {
						mDriveSafeListContent.setVisibility(View.GONE);
						mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);
						isHavaData = false;
					}

				} else {
					if (isHavaData == false) {
						mDriveSafeListContent.setVisibility(View.VISIBLE);
						mDriveSafeListLayoutNull.setVisibility(View.GONE);
						isHavaData = true;
					}
 				}
				mSaftAlarmAdapter.notifyDataSetChanged();

			} else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE".equals(intent.getAction())){

				if (VehiSafeMessageList.size() == 0) {

					if (isHavaData == true) {
						mDriveSafeListContent.setVisibility(View.GONE);
						mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);
						isHavaData = false;
					}

				} else {
					if (isHavaData == false) {
						mDriveSafeListContent.setVisibility(View.VISIBLE);
						mDriveSafeListLayoutNull.setVisibility(View.GONE);
						isHavaData = true;
					}
 				}
				mSaftAlarmAdapter.notifyDataSetChanged();


			} else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL".equals(intent.getAction())){

				if (VehiSafeMessageList.size() == 0) {

					if (isHavaData == true) {
						mDriveSafeListContent.setVisibility(View.GONE);
						mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);
						isHavaData = false;
					}

				} else {
					if (isHavaData == false) {
						mDriveSafeListContent.setVisibility(View.VISIBLE);
						mDriveSafeListLayoutNull.setVisibility(View.GONE);
						isHavaData = true;
					}
 				}
				mSaftAlarmAdapter.notifyDataSetChanged();

			}else if ("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent
					.getAction())) {

				if (VehiSafeMessageList.size() == 0) {

					if (isHavaData == true) {
						mDriveSafeListContent.setVisibility(View.GONE);
						mDriveSafeListLayoutNull.setVisibility(View.VISIBLE);
						isHavaData = false;
					}

				} else {
					if (isHavaData == false) {
						mDriveSafeListContent.setVisibility(View.VISIBLE);
						mDriveSafeListLayoutNull.setVisibility(View.GONE);
						isHavaData = true;
					}
 				}
				mSaftAlarmAdapter.notifyDataSetChanged();

			}
			
		}
		 
	 }
 	

  
}
