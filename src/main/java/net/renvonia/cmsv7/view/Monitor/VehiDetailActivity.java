package net.renvonia.cmsv7.view.Monitor;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.http.HttpUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.alarm.AlarmDecoder;
import app.listener.CerInfoResponseListener;
import app.listener.VehiDetailClickListener;
import app.text.ActionTouchListener;
import app.text.StringBuilderUtil;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.util.StringUtils2;
import app.util.TimeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

public class VehiDetailActivity extends BaseActivity{
	public static final Logger log = LoggerFactory.getLogger();

	public GViewerApp app;
	public Context context;
	public MessageReceiver receiver;
	public String vehiIdno;
	public VehicleInfo vehicle;
	public ScrollView detailLayout;

	public final VehiDetailSaveBean saveBean = new VehiDetailSaveBean();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.vehi_detail);

		this.app = (GViewerApp)getApplication();
		this.context = this.getApplicationContext();

		Intent intent = this.getIntent();
		vehiIdno = intent.getStringExtra("velIdno");
		vehicle = app.getVehicleByPlate(vehiIdno);
		TextView title = (TextView)findViewById(ViewIds.vehi_detail_textview_title);
		// For a person-type entry, append the person's name, but only when it differs from the
		// displayed vehicle name, so the title never reads "X - X".
		if (vehicle.isPerson() && vehicle.getPname() != null && !vehicle.getPname().equals(vehicle.getVehiName(app.openAbbr))){
			title.setText(vehicle.getVehiName(app.openAbbr) + " - " + vehicle.getPname());
		} else{
			title.setText(vehicle.getVehiName(app.openAbbr));
		}

		TextView save = (TextView)findViewById(ViewIds.vehi_detail_textview_save);
		save.setOnClickListener(new VehiDetailClickListener(this,0));
		// Hidden by default and shown only when isAllowedType("47") returns true.
		save.setVisibility(View.GONE);
		if (app.isAllowedType("47")){
			save.setVisibility(View.VISIBLE);
		}

		detailLayout = (ScrollView)findViewById(ViewIds.vehi_detail_layout_vehi);
		showVehicleInfo(vehicle);

		ImageView returnView = (ImageView)findViewById(ViewIds.vehi_detail_btn_return);
		returnView.setOnTouchListener(new ActionTouchListener(this, 23));
		returnView.setOnClickListener(new VehiDetailClickListener(this,1));

		//刷新属性
		app.needsRefresh = false;
		//进页面后查询车辆详情
		queryVehicleDetail();
	}

	@Override
	public final void onDestroy() {
		// Unregister through the same application context used in onResume; unregistering through
		// the activity itself would not match that registration.
		if(receiver != null){
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		//退出界面不刷新
		app.needsRefresh = false;
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.setResult(RESULT_CANCELED,null);
			// Returning true consumes the back key, so the default back handling does not run as
			// well.
			app.finishing = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onResume() {
		super.onResume();

		//动态注册广播接收器
		if(receiver == null){
			receiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
			// Android 14 (API 34) and later require a dynamically registered receiver to declare
			// whether it is exported. RECEIVER_EXPORTED lets broadcasts sent by other apps reach
			// it. Older versions have no such flag and use the two-argument call.
			if(Build.VERSION.SDK_INT>33){
				context.registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
			}else{
				context.registerReceiver(receiver, filter);
			}
		}

		// onCreate clears this flag right before its own query, so the onResume that follows
		// creation does not send a second request. Clearing it here keeps later resumes from
		// repeating a refresh that was already done.
		if (app.needsRefresh){
			queryVehicleDetail();
			//重置刷新属性
			app.needsRefresh = false;
		}
	}

	/**
	 * The receiver redraws from the vehicle object looked up in onCreate. It does not send a new
	 * detail query.
	 */
	public class MessageReceiver extends BroadcastReceiver{
		//接收到广播后自动调用
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is checked again because onReceive can be called with any intent
			// delivered to this receiver.
			if("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)){
				showVehicleInfo(vehicle);
			}
		}
	}

	/**
	 * 查询车辆详情接口
	 */
	public final void queryVehicleDetail(){
		// vehiIdno is URL-encoded because it is free text placed in the query string. The response
		// is handled by CerInfoResponseListener for this activity.
		String url = app.baseUrl + "StandardApiAction_queryVehicleDetail.action?" + "&jsession="+ app.jsessionId + "&vehiIdno=" + URLEncoder.encode(vehiIdno);
		HttpUtil.getWithHeaders(url, null, new CerInfoResponseListener(this));
		log.log(Level.INFO, "GetVehiInfo url:" + url);
	}

	/**
	 * Static accessors that expose this activity's fields from outside the class.
	 */
	public static GViewerApp getApp(VehiDetailActivity v) {
		return v.app;
	}

	public static VehiDetailSaveBean getSaveBean(VehiDetailActivity v) {
		return v.saveBean;
	}

	/**
	 * The codes are not contiguous (0-5, 9, 91-94, 224, 225). Null and unlisted codes get the same
	 * text as code 9.
	 */
	public static String getColorName(VehiDetailActivity v, Integer color) {
		String colorName = v.getString(StringResourceIds.vel_detail_save_color_13);
		if (color != null){
			if (color == 1){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_1);
			} else if (color == 2){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_2);
			} else if (color == 3){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_3);
			} else if (color == 4){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_4);
			} else if (color == 5){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_5);
			} else if (color == 93){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_6);
			} else if (color == 224){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_7);
			} else if (color == 225){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_8);
			} else if (color == 91){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_9);
			} else if (color == 92){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_10);
			} else if (color == 94){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_11);
			} else if (color == 0){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_12);
			} else if (color == 9){
				colorName = v.getString(StringResourceIds.vel_detail_save_color_13);
			}
		}
		return colorName;
	}

	/**
	 * Null, 10 and any unlisted code fall back to type_1. Codes 1-9 map to type_(n+1), for example
	 * 5 to type_6. Codes 11-27 map to the same number, for example 15 to type_15.
	 */
	public static String getTypeName(VehiDetailActivity v, Integer type) {
		String typeName = v.getString(StringResourceIds.vel_detail_save_type_1);
		if (type != null){
			if (type == 1){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_2);
			} else if (type == 2){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_3);
			} else if (type == 3){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_4);
			} else if (type == 4){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_5);
			} else if (type == 5){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_6);
			} else if (type == 6){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_7);
			} else if (type == 7){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_8);
			} else if (type == 8){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_9);
			} else if (type == 9){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_10);
			} else if (type == 11){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_11);
			} else if (type == 12){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_12);
			} else if (type == 13){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_13);
			} else if (type == 14){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_14);
			} else if (type == 15){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_15);
			} else if (type == 16){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_16);
			} else if (type == 17){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_17);
			} else if (type == 18){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_18);
			} else if (type == 19){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_19);
			} else if (type == 20){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_20);
			} else if (type == 21){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_21);
			} else if (type == 22){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_22);
			} else if (type == 23){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_23);
			} else if (type == 24){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_24);
			} else if (type == 25){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_25);
			} else if (type == 26){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_26);
			} else if (type == 27){
				typeName = v.getString(StringResourceIds.vel_detail_save_type_27);
			}
		}
		return typeName;
	}

	/**
	 * Every vehicle type uses the online_7 icon variant. Types without a dedicated icon get the
	 * type 1 icon.
	 */
	public static void setVehicleIcon(VehiDetailActivity vehiDetailActivity,int vehiType) {

		ImageView vehiIconImgView = vehiDetailActivity.findViewById(ViewIds.vehi_detail_vel_icon);

		if (vehiType == 1){
			vehiIconImgView.setImageResource(DrawableIds.device_1_online_7);
		} else if (vehiType == 2){
			vehiIconImgView.setImageResource(DrawableIds.device_2_online_7);
		} else if (vehiType == 3){
			vehiIconImgView.setImageResource(DrawableIds.device_3_online_7);
		} else if (vehiType == 4){
			vehiIconImgView.setImageResource(DrawableIds.device_4_online_7);
		} else if (vehiType == 5){
			vehiIconImgView.setImageResource(DrawableIds.device_5_online_7);
		} else if (vehiType == 6){
			vehiIconImgView.setImageResource(DrawableIds.device_6_online_7);
		} else if (vehiType == 7){
			vehiIconImgView.setImageResource(DrawableIds.device_7_online_7);
		} else if (vehiType == 8){
			vehiIconImgView.setImageResource(DrawableIds.device_8_online_7);
		} else if (vehiType == 9){
			vehiIconImgView.setImageResource(DrawableIds.device_9_online_7);
		} else if (vehiType == 10){
			vehiIconImgView.setImageResource(DrawableIds.device_10_online_7);
		} else if (vehiType == 17){
			vehiIconImgView.setImageResource(DrawableIds.device_17_online_7);
		} else if (vehiType == 18){
			vehiIconImgView.setImageResource(DrawableIds.device_18_online_7);
		} else if (vehiType == 19){
			vehiIconImgView.setImageResource(DrawableIds.device_19_online_7);
		} else if (vehiType == 25){
			vehiIconImgView.setImageResource(DrawableIds.device_25_online_7);
		} else if (vehiType == 30){
			vehiIconImgView.setImageResource(DrawableIds.device_30_online_7);
		} else if (vehiType == 31){
			vehiIconImgView.setImageResource(DrawableIds.device_31_online_7);
		} else if (vehiType == 32){
			vehiIconImgView.setImageResource(DrawableIds.device_32_online_7);
		} else if (vehiType == 33){
			vehiIconImgView.setImageResource(DrawableIds.device_33_online_7);
		} else if (vehiType == 34){
			vehiIconImgView.setImageResource(DrawableIds.device_34_online_7);
		} else {
			vehiIconImgView.setImageResource(DrawableIds.device_1_online_7);
		}
	}



	/**
	 * This is called from onCreate and again on every status broadcast. vx must not be null. When
	 * the vehicle has no status, only the name and organisation rows are updated, and the other
	 * fields keep their previous text.
	 */
	public final void showVehicleInfo(VehicleInfo vx) {
		detailLayout.setVisibility(View.VISIBLE);

		TextView vehiNameTextView = (TextView)findViewById(ViewIds.vehi_detail_velno_value);
		vehiNameTextView.setText(vx.getVehiName(app.openAbbr));

		View orgView = findViewById(ViewIds.vehi_detail_org_view);
		// Without a company the organisation row and its separator are hidden.
		if (vx.getCompanyId() != null){
			TextView teamNameView = (TextView)findViewById(ViewIds.vehi_detail_org_value);
			teamNameView.setText(app.getVehicleTeam(vx.getCompanyId()).getName());

			orgView.setVisibility(View.VISIBLE);
		} else{
			RelativeLayout orgLayout = (RelativeLayout)findViewById(ViewIds.vehi_detail_org);
			orgLayout.setVisibility(View.GONE);

			orgView.setVisibility(View.GONE);
		}

		DeviceStatusInfo vs = vx.getStatus();
		String dateTime = "";
		String addressStr = "";
		if (vs != null){
			if (vs.getGpsTime() != null){
				dateTime = vs.getGpsTime();

				TextView timeTextView = (TextView)findViewById(ViewIds.vehi_detail_time_value);
				timeTextView.setText(dateTime);
			}
			if (vs.getLiCheng() != null){

				TextView distanceTextView = (TextView)findViewById(ViewIds.vehi_detail_licheng_value);

				// The mileage is divided by 10 in integer arithmetic before formatting, so the
				// last digit is dropped. For example, 12345 becomes 1234.
				distanceTextView.setText(AlarmDecoder.formatDistance(((GViewerApp)getApplication()),Integer.valueOf(vs.getLiCheng() / 10)));
			}

			if (vs.getSpeed() != null) {
				TextView speedTextView = (TextView)findViewById(ViewIds.vehi_detail_speed_value);

				Integer status1 = vs.getStatus1();
				// 速度和方向只在状态位0置位时显示
				boolean boolGpsValid = (status1 != null && ((status1 & 1) == 1));

				if (boolGpsValid) {
					String speedStr = AlarmDecoder.formatSpeedWithUnit(this.app, vs.getSpeed());
					String gpsStr = " (" + AlarmDecoder.getDirectionName(this.app, vs.getHuangXiang()) + ")";

					speedTextView.setText(speedStr + gpsStr);
				}else {
					speedTextView.setText("");
				}
			}

			View oilView_1 = findViewById(ViewIds.vehi_detail_oil_view_1);
			TextView oilTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_oil_value_1);
			TextView oilRlabel = (TextView)findViewById(ViewIds.vehi_detail_oil_label);
			RelativeLayout oilLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_oil_1);

			View oilView_2 = findViewById(ViewIds.vehi_detail_oil_view_2);
			TextView oilTextView_2 = (TextView)findViewById(ViewIds.vehi_detail_oil_value_2);
			TextView oilTextView_2_label = (TextView)findViewById(ViewIds.vehi_detail_oil_2_label);
			RelativeLayout oilLayout_2 = (RelativeLayout)findViewById(ViewIds.vehi_detail_oil_2);

			StandardDeviceInfo sdx = vx.getOilSensor();
			if (sdx == null){
				oilView_1.setVisibility(View.GONE);
				oilLayout_1.setVisibility(View.GONE);
			} else{
				String youLiangAss = "";
				// An empty formatted fuel value hides the first fuel row.
				String youLiang = AlarmDecoder.formatTwoDecimals(sdx.getStatus().getYouLiang());
				String unit = getString(StringResourceIds.adapter_oil_unit);
				{
					if (youLiang.equals("")){
						oilView_1.setVisibility(View.GONE);
						oilLayout_1.setVisibility(View.GONE);
					}else {
						oilView_1.setVisibility(View.VISIBLE);
						oilLayout_1.setVisibility(View.VISIBLE);
						//是否存在水油监控传感器
						if (sdx.enableWaterSensor()){
							String disValue = StringBuilderUtil.newBuilder(String.valueOf(sdx.getStatus().getYouLiang())).append(unit).toString();
							oilTextView_1.setText(disValue);
						}else{
							//是否有两个油量数据
							if (!sdx.enableOilAss()){
								String disValue = StringBuilderUtil.newBuilder(youLiang).append(unit).toString();
								oilTextView_1.setText(disValue);
								oilRlabel.setText(StringResourceIds.labelOil);
								oilLayout_2.setVisibility(View.GONE);
								oilView_2.setVisibility(View.GONE);
							}else {
								// The (int) cast drops any fractional part before formatting. Each
								// of the two fuel rows is shown or hidden on its own, depending on
								// whether its value is empty.
								youLiangAss = AlarmDecoder.formatTwoDecimals((int)sdx.getStatus().getYouLiangAss());
								if (!youLiangAss.isEmpty()){
									oilLayout_2.setVisibility(View.VISIBLE);
									oilView_2.setVisibility(View.VISIBLE);
									oilTextView_2_label.setText(StringResourceIds.labelOilass);
									oilTextView_2.setText(youLiangAss + unit);
								}else {
									oilLayout_2.setVisibility(View.GONE);
									oilView_2.setVisibility(View.GONE);
								}
								if (!youLiang.isEmpty()){
									oilView_1.setVisibility(View.VISIBLE);
									oilLayout_1.setVisibility(View.VISIBLE);
									oilRlabel.setText(StringResourceIds.labelOilmain);
									oilTextView_1.setText(youLiang + unit);
								}else {
									oilView_1.setVisibility(View.GONE);
									oilLayout_1.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}

			View waterLevelView = findViewById(ViewIds.vehi_detail_water_level_view);
			RelativeLayout waterLevelLayout = (RelativeLayout)findViewById(ViewIds.vehi_detail_water_level);
			TextView waterLevelTextView = (TextView)findViewById(ViewIds.vehi_detail_water_level_value);

			String waterLevelValue = "";
			StandardDeviceInfo wsdx = vx.getWaterLevelSensor();
			Integer nWaterLevelEx = vs.getWaterLevel();
			// A null water level leaves the value empty, which hides the row below.
			if (nWaterLevelEx != null)
			{
				if (nWaterLevelEx == 0){
					waterLevelValue = "0";
				}else {
					waterLevelValue = String.valueOf(nWaterLevelEx);
				}
			}
			if (wsdx == null){
				waterLevelView.setVisibility(View.GONE);
				waterLevelLayout.setVisibility(View.GONE);
			} else{
				//是否存在扩展水位传感器
				if (!waterLevelValue.isEmpty() && wsdx.enableWaterSensorEx()){
					String disValue = StringBuilderUtil.newBuilder(waterLevelValue).append(getString(StringResourceIds.adapter_water_unit)).toString();
					waterLevelView.setVisibility(View.VISIBLE);
					waterLevelLayout.setVisibility(View.VISIBLE);
					waterLevelTextView.setText(disValue);
				}else{
					waterLevelView.setVisibility(View.GONE);
					waterLevelLayout.setVisibility(View.GONE);
				}
			}

			View tempView_1 = findViewById(ViewIds.vehi_detail_temp_view_1);
			View oxygenView_1 = findViewById(ViewIds.vehi_detail_oxygen_view_1);
			View humidityView_1 = findViewById(ViewIds.vehi_detail_humidity_view_1);
			View oilTempView_1 = findViewById(ViewIds.vehi_detail_oil_temp_view_1);
			View todayMileView_1 = findViewById(ViewIds.vehi_detail_today_mile_view_1);
			View voltageView_1 = findViewById(ViewIds.vehi_detail_voltage_view_1);
			View alcoholView_1 = findViewById(ViewIds.vehi_detail_alcohol_view_1);
			View elevatorView_1 = findViewById(ViewIds.vehi_detail_ele_view_1);
			RelativeLayout tempLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_temp_1);
			RelativeLayout oxygenLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_oxygen_1);
			RelativeLayout humidityLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_humidity_1);
			RelativeLayout oilTempLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_oil_temp_1);
			RelativeLayout todayMileLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_today_mile_1);
			RelativeLayout voltageLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_voltage_1);
			RelativeLayout alcoholLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_alcohol_1);
			RelativeLayout elevatorLayout_1 = (RelativeLayout)findViewById(ViewIds.vehi_detail_ele_1);

			TextView tempTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_temp_value_1);
			TextView oxygenTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_oxygen_value_1);
			TextView humidityTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_humidity_value_1);
			TextView oilTempTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_oil_temp_value_1);
			TextView todayMileTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_today_mile_value_1);
			TextView voltageTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_voltage_value_1);
			TextView alcoholTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_alcohol_value_1);
			TextView elevatorTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_ele_value_1);

			// Hide every sensor row first. The loop below only ever makes rows visible, so without
			// this reset a row from an earlier refresh would stay on screen after the sensor setup
			// changes.
			tempView_1.setVisibility(View.GONE);
			tempLayout_1.setVisibility(View.GONE);
			oxygenView_1.setVisibility(View.GONE);
			oxygenLayout_1.setVisibility(View.GONE);
			humidityView_1.setVisibility(View.GONE);
			humidityLayout_1.setVisibility(View.GONE);
			oilTempView_1.setVisibility(View.GONE);
			oilTempLayout_1.setVisibility(View.GONE);
			todayMileView_1.setVisibility(View.GONE);
			todayMileLayout_1.setVisibility(View.GONE);
			voltageView_1.setVisibility(View.GONE);
			voltageLayout_1.setVisibility(View.GONE);
			alcoholView_1.setVisibility(View.GONE);
			alcoholLayout_1.setVisibility(View.GONE);
			elevatorView_1.setVisibility(View.GONE);
			elevatorLayout_1.setVisibility(View.GONE);


			int nTodayMileageDisplaySupported = 1;

			// Today's mileage is shown only when lGps is exactly 2 and bit 18 of the long status
			// word is set. A null lGps counts as unsupported.
			if (vs.getlGps() == null ||
					vs.getlGps() != 2
					|| ((vs.getLongStatus()>>18)&0x01)<=0){
				nTodayMileageDisplaySupported = 0;
			}
			String todayMileText = "";
			if (nTodayMileageDisplaySupported == 1){
				// bsd1 is stored in tenths. For example, 1234 is shown as 123.4 followed by the
				// distance unit.
				float todayMile = vs.getBsd1() / 10.0f;
				String unit=AlarmDecoder.getDistanceUnit((GViewerApp)getApplication());
				todayMileText = String.valueOf(todayMile) + unit;

				todayMileView_1.setVisibility(View.VISIBLE);
				todayMileLayout_1.setVisibility(View.VISIBLE);
				todayMileTextView_1.setText(todayMileText);
			}else{
				todayMileView_1.setVisibility(View.GONE);
				todayMileLayout_1.setVisibility(View.GONE);
			}

			int extraFlag = vs.getExtraFlag();
			int length = vx.getSenSorNum();
			if (length > 0){ //绑定传感器
				String[] sensorNames = vx.getSenSorName().split(",");

				ArrayList<Integer> typeValues = new ArrayList<>();
				typeValues.add(TimeUtils.toInteger(vs.getTempSensor1()));
				typeValues.add( TimeUtils.toInteger(vs.getTempSensor2()));
				typeValues.add(TimeUtils.toInteger(vs.getTempSensor3()));

				// Only the low byte of extraFlag is compared. When it is 0x02 there are six
				// readings (temp 1-3, then sensors 5-7). Otherwise there are four (temp 1-4). The
				// index into this list must line up with the position in the sensor name list.
				if ((Integer.valueOf(extraFlag)&0xFF) == 0x02){
					typeValues.add(TimeUtils.toInteger(vs.getSensor5()));
					typeValues.add(TimeUtils.toInteger(vs.getSensor6()));
					typeValues.add(TimeUtils.toInteger(vs.getSensor7()));
				} else{
					typeValues.add(TimeUtils.toInteger(vs.getTempSensor4()));
				}

				// The loop stops at whichever is smallest: the configured sensor count, the
				// number of names or the number of readings collected above. Each name has the form "type|label". Type
				// 0-6 or 8 picks the row. Type 7 and other values show nothing. A later sensor of
				// the same type overwrites the text of an earlier one.
				for (int i = 0;i < length && i < typeValues.size() && i < sensorNames.length;i++){
					String name = sensorNames[i];
					ArrayList<String> subNames = StringUtils2.split("\\|",name);
					if (subNames == null || subNames.size() == 0){
						continue;
					}
					String p1 = subNames.get(0);
					// An empty current name or type is skipped.
					if (p1.isEmpty() || name.isEmpty()){
						continue;
					}
					int n1 = Integer.parseInt(p1);
					String sub2 = (subNames.size() > 1 ? subNames.get(1) : "");
					Integer val = typeValues.get(i);
					String prefix = StringBuilderUtil.newBuilder(sub2).append(context.getString(StringResourceIds.colon)).toString();
					if (n1 == 0){
						String disp = StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append("°C")
								.toString();
						tempView_1.setVisibility(View.VISIBLE);
						tempLayout_1.setVisibility(View.VISIBLE);
						tempTextView_1.setText(disp);
					}else if (n1 == 1){
						String disp = StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append("%")
								.toString();
						oxygenView_1.setVisibility(View.VISIBLE);
						oxygenLayout_1.setVisibility(View.VISIBLE);
						oxygenTextView_1.setText(disp);
					}else if (n1 == 2){
						String disp =  StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append("%")
								.toString();
						humidityView_1.setVisibility(View.VISIBLE);
						humidityLayout_1.setVisibility(View.VISIBLE);
						humidityTextView_1.setText(disp);
					}else if (n1 == 3){
						String disp = StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append(context.getString(StringResourceIds.adapter_oil_unit))
								.toString();
						oilTempView_1.setVisibility(View.VISIBLE);
						oilTempLayout_1.setVisibility(View.VISIBLE);
						oilTempTextView_1.setText(disp);
					}else if (n1 == 4){
						String disp = StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append(AlarmDecoder.getDistanceUnit(app))
								.toString();
						// A sensor of type 4 reuses the today-mileage row, so it overwrites the
						// value set from bsd1 above.
						todayMileView_1.setVisibility(View.VISIBLE);
						todayMileLayout_1.setVisibility(View.VISIBLE);
						todayMileTextView_1.setText(disp);
					}else if (n1 == 5){
						String disp = StringBuilderUtil.newBuilder(prefix)
								.append(AlarmDecoder.formatTenths(val))
								.append("V")
								.toString();
						voltageView_1.setVisibility(View.VISIBLE);
						voltageLayout_1.setVisibility(View.VISIBLE);
						voltageTextView_1.setText(disp);
					}else if (n1 == 6){
						//酒精
						String fval = (val != null ? String.valueOf(val / 10000.0f) : "");
						String disp = StringBuilderUtil.newBuilder(prefix).append(fval).append("mg/m³").toString();
						alcoholView_1.setVisibility(View.VISIBLE);
						alcoholLayout_1.setVisibility(View.VISIBLE);
						alcoholTextView_1.setText(disp);
					}else if (n1 == 8){
						// Type 8 is shown as the raw value with no tenths scaling, unlike the
						// types above.
						String disp = prefix + val + "%";
						elevatorView_1.setVisibility(View.VISIBLE);
						elevatorLayout_1.setVisibility(View.VISIBLE);
						elevatorTextView_1.setText(disp);
					}
				}
			}



			TextView driverTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_driver_value_1);
			getString(StringResourceIds.adapter_driver);
			driverTextView_1.setText(TimeUtils.nullToEmpty(vs.getpInDriver()));

			TextView useTextView_1 = (TextView)findViewById(ViewIds.vehi_detail_use_value_1);
			String userStatus = getString(StringResourceIds.vehiDetail_normal_tv);
			// Status values 0-3 select a text. Null or any other value shows the normal status.
			if (vx.getStatusVel() != null){

				if (vx.getStatusVel() == 0){
					userStatus = getString(StringResourceIds.vehiDetail_normal_tv);
				}else if (vx.getStatusVel() == 1){
					userStatus = getString(StringResourceIds.vehiDetail_maintain_tv);
				}else if (vx.getStatusVel() == 2){
					userStatus = getString(StringResourceIds.vehiDetail_disable_tv);
				}else if (vx.getStatusVel() == 3){
					userStatus = getString(StringResourceIds.vehiDetail_rrears_tv);
				}
			}
			useTextView_1.setText(userStatus);

			// Element 0 holds the alarm text and element 1 the status text. An empty alarm text
			// hides the whole alarm area.
			String[] statusValues = AlarmDecoder.buildStatusTexts(this.getApplication(),vs,vx,true);
			String p1 = statusValues[1];
			String alarmStr = "";
			if (!statusValues[0].equals("")){
				alarmStr = statusValues[0];
			}

			TextView alarmTextView = (TextView)findViewById(ViewIds.vehi_detail_alarm_value_1);
			LinearLayout alarmllayout = (LinearLayout) findViewById(ViewIds.vehi_detail_alarm_llayout);
			View alarmView = findViewById(ViewIds.view_vehi_detail_alarm);
			if (alarmStr.isEmpty()) {
				// 隐藏报警区域
				alarmllayout.setVisibility(View.GONE);
				alarmView.setVisibility(View.GONE);
			} else {
				// 显示报警区域
				alarmllayout.setVisibility(View.VISIBLE);
				alarmView.setVisibility(View.VISIBLE);
				alarmTextView.setText(alarmStr);
			}

			TextView statusTextView = (TextView)findViewById(ViewIds.vehi_detail_status_value_1);
			statusTextView.setText(p1);


			if (vs.isGpsValid()) {
				// Coordinates are stored as degrees times 1,000,000. For example, 113953400
				// becomes 113.9534.
				double lng = vs.getJingDu() / 1000000.0;
				double lat = vs.getWeiDu() / 1000000.0;
				// lookupAddress takes latitude first, but pushLocation below takes longitude
				// first. Keep the argument orders as they are.
				addressStr = app.lookupAddress(lat,lng,"");
				// If no address is available for these coordinates, show the address that came
				// with the status and hand the coordinates to pushLocation.
				if(StringUtils2.isEmpty(addressStr)){
					addressStr = vs.getAddressPos();
					app.requestAddress(0, 0, true, lng, lat);
				}
			}else {
				addressStr = getString(StringResourceIds.alarm_info_gps_invalid);
			}
			TextView addressTextView = (TextView)findViewById(ViewIds.vehi_detail_address_value);
			addressTextView.setText(addressStr);
		}
	}

}
