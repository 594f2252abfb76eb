package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import h5.VehicleStatusUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import k5.HttpUtils;
import l5.ClickListener;
import l5.DetailResponseListener;
import l5.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import d0.StringHelper;
import w4.DateUtils;
import y1.AppDrawables;
import y1.AppIds;
import y1.AppLayouts;
import y1.AppStrings;

/**
 * 车辆详细信息页面
 */
public class VehiDetailActivity extends Activity {
	public static final Logger logger = LoggerFactory.getLogger();

	public GViewerApp viewerApp;
	
	public Context context;
	public String vehiIdno;
	public VehicleInfo vehicleInfo;
	public ScrollView scrollView ;
	
	public final VehiDetailSaveBean saveBean = new VehiDetailSaveBean();
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppLayouts.vehi_detail);
		viewerApp = (GViewerApp)getApplication();
		context = getApplicationContext();
		Intent it = getIntent();
		vehiIdno = it.getStringExtra("velIdno");
		vehicleInfo = viewerApp.findVehicle(vehiIdno);


		TextView tv = findViewById(AppIds.vehi_detail_textview_title);
		// The person name is appended only when it differs from the display name, which avoids
		// titles like "A - A".
		if(vehicleInfo.isPerson()&&vehicleInfo.getPname()!=null&&!vehicleInfo.getPname().equals(vehicleInfo.getVehiName(viewerApp.vehiNameMode))) {
			tv.setText(vehicleInfo.getVehiName(viewerApp.vehiNameMode)+" - "+vehicleInfo.getPname());
		}else {
			tv.setText(vehicleInfo.getVehiName(viewerApp.vehiNameMode));
		}

		tv = findViewById(AppIds.vehi_detail_textview_save);
		tv.setOnClickListener(new ClickListener(this, 0));
		tv.setVisibility(View.GONE);
		// The save action stays hidden unless privilege "47" is held.
		if(viewerApp.hasPrivilege("47")) {
			tv.setVisibility(View.VISIBLE);
		}
		
		scrollView = findViewById(AppIds.vehi_detail_layout_vehi);
		
		showVehicleInfo(vehicleInfo);
		
		ImageView iv = findViewById(AppIds.vehi_detail_btn_return);
		iv.setOnTouchListener(new TouchListener(this, 0));
		iv.setOnClickListener(new ClickListener(this, 1));
		
		// Cleared before the first query, so the onResume that follows onCreate does not query a
		// second time.
		viewerApp.vehiDetailChanged = false;
		queryVehicleDetail();
	}
	public final void queryVehicleDetail() {
		// The one-argument encode uses the platform default charset for the vehicle id.
		String url = viewerApp.serverUrl+"StandardApiAction_queryVehicleDetail.action?" +
				"&jsession="+viewerApp.jsession+"" +
				"&vehiIdno="+ URLEncoder.encode(vehiIdno);
		HttpUtils.get(url, null, new DetailResponseListener(this));
	}

	/**
	 * 显示车辆信息
	 * 
	 * @param vehicleInfo
	 */
	public final void showVehicleInfo(VehicleInfo vehicleInfo) {
		scrollView.setVisibility(View.VISIBLE);
		
		//车牌号
		TextView tv = findViewById(AppIds.vehi_detail_velno_value);
		tv.setText(vehicleInfo.getVehiName(viewerApp.vehiNameMode));
		
		View v = findViewById(AppIds.vehi_detail_org_view);
		// Without a company id, both the org label and its row are hidden.
		if(vehicleInfo.getCompanyId()!=null) {
			tv = findViewById(AppIds.vehi_detail_org_value);
			tv.setText(viewerApp.findCompany(vehicleInfo.getCompanyId()).getName());
			v.setVisibility(View.VISIBLE);
		}else {
			findViewById(AppIds.vehi_detail_org).setVisibility(View.GONE);
			v.setVisibility(View.GONE);
		}
		
		DeviceStatusInfo statusInfo = vehicleInfo.getStatus();
		if(statusInfo!=null) {
			//时间
			if(statusInfo.getGpsTime()!=null){
				tv = findViewById(AppIds.vehi_detail_time_value);
				tv.setText(statusInfo.getGpsTime());
			}
			//里程
			if(statusInfo.getLiCheng()!=null){
				tv = findViewById(AppIds.vehi_detail_licheng_value);
				// Integer division drops the last digit before formatting: 12345 becomes 1234.
				tv.setText(VehicleStatusUtil.formatMileage((GViewerApp)getApplication(),Integer.valueOf(statusInfo.getLiCheng()/10)));
			}
			//速度+方向
			if(statusInfo.getSpeed()!=null){
				tv = findViewById(AppIds.vehi_detail_speed_value);
				// When speed should not be shown, the text view is cleared.
				if(VehicleStatusUtil.shouldShowSpeed(statusInfo.getStatus1())){
					tv.setText(VehicleStatusUtil.formatSpeed(viewerApp, statusInfo.getSpeed(), statusInfo.getStatus1())+" ("+VehicleStatusUtil.formatDirection(viewerApp, statusInfo.getHuangXiang())+")");
				}else{
					tv.setText("");
				}
			}

			//油量
			View oilView1 = findViewById(AppIds.vehi_detail_oil_view_1);
			TextView tvOilValue1 = findViewById(AppIds.vehi_detail_oil_value_1);
			TextView tvOilLabel = findViewById(AppIds.vehi_detail_oil_label);
			RelativeLayout layoutOil1 = findViewById(AppIds.vehi_detail_oil_1);
			View oilView2 = findViewById(AppIds.vehi_detail_oil_view_2);
			TextView tvOilValue2 = findViewById(AppIds.vehi_detail_oil_value_2);
			TextView tvOilLabel2 = findViewById(AppIds.vehi_detail_oil_2_label);
			RelativeLayout layoutOil2 = findViewById(AppIds.vehi_detail_oil_2);
			StandardDeviceInfo oilSensor = vehicleInfo.getOilSensor();
			if(oilSensor==null) {
				layoutOil1.setVisibility(View.GONE);
				oilView1.setVisibility(View.GONE);
			}else {
				// With the water sensor enabled, the raw oil value is shown without touching the
				// labels or the second row. Without an auxiliary tank, only the main row is shown.
				// With one, each row is shown only when its formatted value is not empty.
				String oilStr = VehicleStatusUtil.formatOil(oilSensor.getStatus().getYouLiang());
				if(oilStr.equals("")){
					layoutOil1.setVisibility(View.GONE);
					oilView1.setVisibility(View.GONE);
				}else{
					layoutOil1.setVisibility(View.VISIBLE);
					oilView1.setVisibility(View.VISIBLE);
					if(oilSensor.enableWaterSensor()) {
						tvOilValue1.setText(
								StringHelper.newBuilder(String.valueOf(oilSensor.getStatus().getYouLiang()))
										.append(getString(AppStrings.adapter_oil_unit))
										.toString()
						);
					}else if(!oilSensor.enableOilAss()){
						tvOilValue1.setText(StringHelper.newBuilder(oilStr).append(getString(AppStrings.adapter_oil_unit)).toString());
						tvOilLabel.setText(AppStrings.labelOil);
						layoutOil2.setVisibility(View.GONE);
						oilView2.setVisibility(View.GONE);
					}else{
						// The cast truncates any fraction of the auxiliary oil value before
						// formatting.
						String oilStr2 = VehicleStatusUtil.formatOil((int)oilSensor.getStatus().getYouLiangAss());
						if(!oilStr2.isEmpty()){
							layoutOil2.setVisibility(View.VISIBLE);
							oilView2.setVisibility(View.VISIBLE);
							tvOilLabel2.setText(AppStrings.labelOilass);
							tvOilValue2.setText(oilStr2+getString(AppStrings.adapter_oil_unit));
						}else{
							layoutOil2.setVisibility(View.GONE);
							oilView2.setVisibility(View.GONE);
						}
						if(!oilStr.isEmpty()){
							layoutOil1.setVisibility(View.VISIBLE);
							oilView1.setVisibility(View.VISIBLE);
							tvOilLabel.setText(AppStrings.labelOilmain);
							tvOilValue1.setText(oilStr+getString(AppStrings.adapter_oil_unit));
						}else{
							layoutOil1.setVisibility(View.GONE);
							oilView1.setVisibility(View.GONE);
						}
					}
				}
			}
			View waterLevelView = findViewById(AppIds.vehi_detail_water_level_view);
			RelativeLayout waterLevelLayout = findViewById(AppIds.vehi_detail_water_level);
			TextView tvWaterLevel = findViewById(AppIds.vehi_detail_water_level_value);
			StandardDeviceInfo waterLevelSensor = vehicleInfo.getWaterLevelSensor();
			Integer waterLevel = statusInfo.getWaterLevel();
			int[][] levelTable = VehicleStatusUtil.levelTable;
			// A null level becomes "", which hides the water row. Zero still shows as "0".
			String levelStr = waterLevel!=null?waterLevel==0?"0":String.valueOf(waterLevel):"";
			if(waterLevelSensor!=null) {
				if(!levelStr.isEmpty()&&waterLevelSensor.enableWaterSensorEx()) {
					levelStr = StringHelper.newBuilder(levelStr).append(getString(AppStrings.adapter_water_unit)).toString();
					waterLevelView.setVisibility(View.VISIBLE);
					waterLevelLayout.setVisibility(View.VISIBLE);
					tvWaterLevel.setText(levelStr);
				}else {
					waterLevelView.setVisibility(View.GONE);
					waterLevelLayout.setVisibility(View.GONE);
				}
			}else {
				waterLevelView.setVisibility(View.GONE);
				waterLevelLayout.setVisibility(View.GONE);
			}

			// showVehicleInfo reruns on every status broadcast, so every sensor row starts hidden.
			// Otherwise rows from an earlier status would stay visible.
			View tvLabelTemp1 = findViewById(AppIds.vehi_detail_temp_view_1);
			View tvLabelOxygen1 = findViewById(AppIds.vehi_detail_oxygen_view_1);
			View tvLabelHumidity1 = findViewById(AppIds.vehi_detail_humidity_view_1);
			View tvLabelOilTemp1 = findViewById(AppIds.vehi_detail_oil_temp_view_1);
			View tvLabelLocalTemp1 = findViewById(AppIds.vehi_detail_today_mile_view_1);
			View tvLabelAmmeter1 = findViewById(AppIds.vehi_detail_voltage_view_1);
			View tvLabelBreathalyzer1 = findViewById(AppIds.vehi_detail_alcohol_view_1);
			View tvLabelPower1 = findViewById(AppIds.vehi_detail_ele_view_1);
			View tvTemp1 = findViewById(AppIds.vehi_detail_temp_1);
			View tvOxygen1 = findViewById(AppIds.vehi_detail_oxygen_1);
			View tvHumidity1 = findViewById(AppIds.vehi_detail_humidity_1);
			View tvOilTemp1 = findViewById(AppIds.vehi_detail_oil_temp_1);
			View tvLocalTemp1 = findViewById(AppIds.vehi_detail_today_mile_1);
			View tvAmmeter1 = findViewById(AppIds.vehi_detail_voltage_1);
			View tvBreathalyzer1 = findViewById(AppIds.vehi_detail_alcohol_1);
			View tvPower1 = findViewById(AppIds.vehi_detail_ele_1);

			TextView tvTempValue1 = findViewById(AppIds.vehi_detail_temp_value_1);
			TextView tvOxygenValue1 = findViewById(AppIds.vehi_detail_oxygen_value_1);
			TextView tvHumidityValue1 = findViewById(AppIds.vehi_detail_humidity_value_1);
			TextView tvOilTempValue1 = findViewById(AppIds.vehi_detail_oil_temp_value_1);
			TextView tvLocalTempValue1 = findViewById(AppIds.vehi_detail_today_mile_value_1);
			TextView tvAmmeterValue1 = findViewById(AppIds.vehi_detail_voltage_value_1);
			TextView tvBreathalyzerValue1 = findViewById(AppIds.vehi_detail_alcohol_value_1);
			TextView tvPowerValue1 = findViewById(AppIds.vehi_detail_ele_value_1);
			// 先隐藏所有传感器项

			tvLabelTemp1.setVisibility(View.GONE);
			tvTemp1.setVisibility(View.GONE);
			tvLabelOxygen1.setVisibility(View.GONE);
			tvOxygen1.setVisibility(View.GONE);
			tvLabelHumidity1.setVisibility(View.GONE);
			tvHumidity1.setVisibility(View.GONE);
			tvLabelOilTemp1.setVisibility(View.GONE);
			tvOilTemp1.setVisibility(View.GONE);
			tvLabelLocalTemp1.setVisibility(View.GONE);
			tvLocalTemp1.setVisibility(View.GONE);
			tvLabelAmmeter1.setVisibility(View.GONE);
			tvAmmeter1.setVisibility(View.GONE);
			tvLabelBreathalyzer1.setVisibility(View.GONE);
			tvBreathalyzer1.setVisibility(View.GONE);
			tvLabelPower1.setVisibility(View.GONE);
			tvPower1.setVisibility(View.GONE);


			//今日里程
			boolean show = false;
			String tempMile = "";
			// Today's mileage is shown only when lGps is 2 and bit 18 of the long status is set:
			// 0x40000 >> 18 & 1 = 1. bsd1 is in tenths, so 1234 shows as "123.4" plus the mileage
			// unit.
			if (statusInfo.getlGps() != null
					&& statusInfo.getlGps() == 2
					&& ((statusInfo.getLongStatus() >> 18) & 1) > 0) {
				tempMile = String.valueOf(statusInfo.getBsd1().intValue() / 10F) + VehicleStatusUtil.getMileageUnit((GViewerApp) getApplication());
				show = true;
			}
			if (show) {
				tvLabelLocalTemp1.setVisibility(View.VISIBLE);
				tvLocalTemp1.setVisibility(View.VISIBLE);
				tvLocalTempValue1.setText(tempMile);
			} else {
				tvLabelLocalTemp1.setVisibility(View.GONE);
				tvLocalTemp1.setVisibility(View.GONE);
			}

			// 传感器名称
			int deviceType = statusInfo.getExtraFlag();
			Integer senSorNum = vehicleInfo.getSenSorNum();
			if (senSorNum > 0) {
				String[] senSorNames = vehicleInfo.getSenSorName().split(",");
				// 传感器数值数组
				ArrayList<Integer> senSorValues = new ArrayList<Integer>();
				senSorValues.add(DateUtils.toSensorValue(statusInfo
						.getTempSensor1()));
				senSorValues.add(DateUtils.toSensorValue(statusInfo
						.getTempSensor2()));
				senSorValues.add(DateUtils.toSensorValue(statusInfo
						.getTempSensor3()));
				// 扩展标志低字节为2时显示模拟量5-7,否则显示温度传感器4
				boolean oilModeSignal = (Integer.valueOf(deviceType) & 0xFF) == 2;
				// Only the low byte of the extra flag matters: 0x0102 masks to 0x02, so the list
				// gets six values (temps 1-3, then analog 5-7). Any other low byte gives four
				// values (temps 1-4).
				if (oilModeSignal) {
					senSorValues
							.add(DateUtils.toSensorValue(statusInfo.getSensor5()));
					senSorValues
							.add(DateUtils.toSensorValue(statusInfo.getSensor6()));
					senSorValues
							.add(DateUtils.toSensorValue(statusInfo.getSensor7()));
				} else {
					senSorValues.add(DateUtils.toSensorValue(statusInfo
							.getTempSensor4()));
				}
				// Bounded by the configured count, the collected values and the name entries, so at
				// most 4 or 6 sensors are read however large senSorNum is. Each name entry is indexed
				// by the same position as its value.
				for (int i = 0; i < senSorNum && i < senSorValues.size() && i < senSorNames.length; i++) {
					ArrayList<String> nameAndTempArray = DateUtils.splitBy("\\|",senSorNames[i]);
					// Entries with an empty flag are skipped. If the first name entry is empty,
					// every entry is skipped.
					if (nameAndTempArray == null || nameAndTempArray.size() == 0
							|| nameAndTempArray.get(0).isEmpty()
							|| senSorNames[0].isEmpty()) {
						continue;
					}
					// The part before the pipe picks the row, so "0|Cab" gives flag 0 and the name
					// "Cab". A flag that is not a number throws NumberFormatException.
					int tempFlag = Integer.parseInt(nameAndTempArray.get(0));
					// 传感器名称
					String tempName = nameAndTempArray.size() > 1 ? nameAndTempArray.get(1) : "";
					// 传感器数值
					Integer tempValue = senSorValues.get(i);

					tempName = StringHelper.newBuilder(tempName)
							.append(context.getString(AppStrings.colon))
							.toString();

					// There is one row per flag, so a later sensor with the same flag overwrites
					// an earlier one. Flag 7 and unknown flags show nothing.
					if (tempFlag == 0) {
						String tempStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append("\u00B0C")
								.toString();
						tvLabelTemp1.setVisibility(View.VISIBLE);
						tvTemp1.setVisibility(View.VISIBLE);
						tvTempValue1.setText(tempStr);
					} else if (tempFlag == 1) {
						String oxygenStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append("%")
								.toString();
						tvLabelOxygen1.setVisibility(View.VISIBLE);
						tvOxygen1.setVisibility(View.VISIBLE);
						tvOxygenValue1.setText(oxygenStr);
					} else if (tempFlag == 2) {
						String humidityStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append("%")
								.toString();
						tvLabelHumidity1.setVisibility(View.VISIBLE);
						tvHumidity1.setVisibility(View.VISIBLE);
						tvHumidityValue1.setText(humidityStr);
					} else if (tempFlag == 3) {
						String oilTempStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append(context.getString(AppStrings.adapter_oil_unit))
								.toString();
						tvLabelOilTemp1.setVisibility(View.VISIBLE);
						tvOilTemp1.setVisibility(View.VISIBLE);
						tvOilTempValue1.setText(oilTempStr);
					} else if (tempFlag == 4) {
						// Flag 4 shares the today-mileage row, so it replaces the GPS-derived
						// mileage set above.
						String localTempStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append(VehicleStatusUtil.getMileageUnit(viewerApp))
								.toString();
						tvLabelLocalTemp1.setVisibility(View.VISIBLE);
						tvLocalTemp1.setVisibility(View.VISIBLE);
						tvLocalTempValue1.setText(localTempStr);
					} else if (tempFlag == 5) {
						String ammeterStr = StringHelper.newBuilder(tempName)
								.append(VehicleStatusUtil.formatSensorValue(tempValue))
								.append("V")
								.toString();
						tvLabelAmmeter1.setVisibility(View.VISIBLE);
						tvAmmeter1.setVisibility(View.VISIBLE);
						tvAmmeterValue1.setText(ammeterStr);
					} else if (tempFlag == 6) {
						// The raw value is scaled by 10000: 12345 shows as "1.2345mg/m³". A null
						// value leaves only the name and unit.
						String breathalyzerStr = StringHelper.newBuilder(tempName)
								.append(tempValue != null ? String.valueOf(tempValue.intValue() / 10000F) : "")
								.append("mg/m\u00B3")
								.toString();
						tvLabelBreathalyzer1.setVisibility(View.VISIBLE);
						tvBreathalyzer1.setVisibility(View.VISIBLE);
						tvBreathalyzerValue1.setText(breathalyzerStr);
					} else if (tempFlag == 8) {
						// Plain concatenation: a null value prints as "null".
						String powerStr = tempName + tempValue + "%";
						tvLabelPower1.setVisibility(View.VISIBLE);
						tvPower1.setVisibility(View.VISIBLE);
						tvPowerValue1.setText(powerStr);
					}
				}
			}

			// 驾驶员
			tv = findViewById(AppIds.vehi_detail_driver_value_1);
			String driverName = getString(AppStrings.adapter_driver_unknown);
			tv.setText(DateUtils.formatDriverName(statusInfo.getpInDriver()));
			// 状态
			tv = findViewById(AppIds.vehi_detail_use_value_1);
			String useStr = getString(AppStrings.vehiDetail_normal_tv);
			// Codes 0-3 map to normal, maintain, disable and rrears. A null or unknown code falls
			// back to normal.
			if(vehicleInfo.getStatusVel() !=null) {
				if(vehicleInfo.getStatusVel()==0) {
					useStr = getString(AppStrings.vehiDetail_normal_tv);
				}else if(vehicleInfo.getStatusVel()==1){
					useStr = getString(AppStrings.vehiDetail_maintain_tv);
				}else if(vehicleInfo.getStatusVel()==2){
					useStr = getString(AppStrings.vehiDetail_disable_tv);
				}else if(vehicleInfo.getStatusVel()==3){
					useStr = getString(AppStrings.vehiDetail_rrears_tv);
				}
			}

			tv.setText(useStr);
			// Index 0 holds the alarm text and index 1 the status text. An empty alarm hides both
			// the alarm row and its divider.
			String[] alarm_and_status = VehicleStatusUtil.buildAlarmTexts(getApplication(),statusInfo, vehicleInfo, true);

			String alarmValue = "";
			// 报警
			String statusValue = alarm_and_status[1];
			if(!alarm_and_status[0].equals("")){
				alarmValue = alarm_and_status[0];
			}
			tv = findViewById(AppIds.vehi_detail_alarm_value_1);
			View layout = findViewById(AppIds.vehi_detail_alarm_llayout);
			View view = findViewById(AppIds.view_vehi_detail_alarm);
			if(alarmValue.isEmpty()){
				layout.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			}else{
				layout.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				tv.setText(alarmValue);
			}

			tv = findViewById(AppIds.vehi_detail_status_value_1);
			tv.setText(statusValue);

			String position = getString(AppStrings.alarm_info_gps_invalid);
			if(statusInfo.isGpsValid()) {
				// Resolved addresses are cached by the position key. On a miss, the raw key is
				// shown and a lookup is requested. An invalid GPS fix shows the invalid text
				// instead.
				position = (String) viewerApp.addressMap.get(statusInfo.getAddressPos());
				if(position ==null||position.isEmpty()) {
					position = statusInfo.getAddressPos();
					viewerApp.requestAddress(statusInfo.getJingDu(), statusInfo.getWeiDu(), false, 0.0, 0.0);
				}
			}
			tv = findViewById(AppIds.vehi_detail_address_value);
			tv.setText(position);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key: finishes with RESULT_CANCELED and marks the application as
			// returning from the detail page.
			finish();
			setResult(Activity.RESULT_CANCELED, null);
			viewerApp.returnedFromDetail = true;
			return true;
		} else {
			return super.onKeyDown(keyCode, keyEvent);
		}
	}
	@Override
	public final void onDestroy() {
		if(receiver!=null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		viewerApp.vehiDetailChanged = false;
		super.onDestroy();
	}
	
	public MessageReceiver receiver;
	@Override
	public final void onResume() {
		super.onResume();
		// The receiver is registered on the application context here and unregistered only in
		// onDestroy. It stays active while paused, and the null check stops a second registration
		// on later resumes.
		if(receiver==null) {
			receiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(MessageReceiver.ACTION);
			// Above TIRAMISU (API 34 and later), a context-registered receiver must declare an
			// export flag. Older releases use the two-argument form.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
			}else {
				context.registerReceiver(receiver, filter);
			}
		}
		// The flag is set elsewhere. It is cleared after re-querying so the detail is fetched once
		// per change.
		if(viewerApp.vehiDetailChanged) {
			queryVehicleDetail();
			viewerApp.vehiDetailChanged = false;
		}
		
	}
	public class MessageReceiver extends BroadcastReceiver{
		public static final String ACTION = "net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7";
		@Override
		public final void onReceive(Context context, Intent intent) {
			if(ACTION.equals(intent.getAction())) {
				// Redraws from the in-memory vehicle object; no new request is made.
				showVehicleInfo(vehicleInfo);
			}
		}
	}
	
	public static GViewerApp  getViewerApp(VehiDetailActivity activity){
        return activity.viewerApp;
    }
    /**
     * Maps a plate colour code to its label. Codes 9, null and any unlisted code all give
     * color_13; 0 gives color_12.
     */
    public static String getSaveColorName(VehiDetailActivity activity,Integer color){
        String colorName = activity.getString(AppStrings.vel_detail_save_color_13);

        if(color != null){
            if(color == 1){
                colorName = activity.getString(AppStrings.vel_detail_save_color_1);
            }else if(color == 2){
                colorName = activity.getString(AppStrings.vel_detail_save_color_2);
            }else if(color == 3){
                colorName = activity.getString(AppStrings.vel_detail_save_color_3);
            }else if(color == 4){
                colorName = activity.getString(AppStrings.vel_detail_save_color_4);
            }else if(color == 5){
                colorName = activity.getString(AppStrings.vel_detail_save_color_5);
            }else if(color == 93){
                colorName = activity.getString(AppStrings.vel_detail_save_color_6);
            }else if(color == 224){
                colorName = activity.getString(AppStrings.vel_detail_save_color_7);
            }else if(color == 225){
                colorName = activity.getString(AppStrings.vel_detail_save_color_8);
            }else if(color == 91){
                colorName = activity.getString(AppStrings.vel_detail_save_color_9);
            }else if(color == 92){
                colorName = activity.getString(AppStrings.vel_detail_save_color_10);
            }else if(color == 94){
                colorName = activity.getString(AppStrings.vel_detail_save_color_11);
            }else if(color == 0){
                colorName = activity.getString(AppStrings.vel_detail_save_color_12);
            }else if(color == 9){
                colorName = activity.getString(AppStrings.vel_detail_save_color_13);
            }
        }
        return colorName;
    }
    /**
     * Codes 1-9 map to type_2 through type_10 and codes 11-17 to type_11 through type_17. Null, 0,
     * 10 and unlisted codes give type_1.
     */
    public static String getSaveTypeName(VehiDetailActivity activity, Integer type){
        String typeName = activity.getString(AppStrings.vel_detail_save_type_1);

        if(type != null){
            if(type == 1){
                typeName = activity.getString(AppStrings.vel_detail_save_type_2);
            }else if(type == 2){
                typeName = activity.getString(AppStrings.vel_detail_save_type_3);
            }else if(type == 3){
                typeName = activity.getString(AppStrings.vel_detail_save_type_4);
            }else if(type == 4){
                typeName = activity.getString(AppStrings.vel_detail_save_type_5);
            }else if(type == 5){
                typeName = activity.getString(AppStrings.vel_detail_save_type_6);
            }else if(type == 6){
                typeName = activity.getString(AppStrings.vel_detail_save_type_7);
            }else if(type == 7){
                typeName = activity.getString(AppStrings.vel_detail_save_type_8);
            }else if(type == 8){
                typeName = activity.getString(AppStrings.vel_detail_save_type_9);
            }else if(type == 9){
                typeName = activity.getString(AppStrings.vel_detail_save_type_10);
            }else if(type == 11){
                typeName = activity.getString(AppStrings.vel_detail_save_type_11);
            }else if(type == 12){
                typeName = activity.getString(AppStrings.vel_detail_save_type_12);
            }else if(type == 13){
                typeName = activity.getString(AppStrings.vel_detail_save_type_13);
            }else if(type == 14){
                typeName = activity.getString(AppStrings.vel_detail_save_type_14);
            }else if(type == 15){
                typeName = activity.getString(AppStrings.vel_detail_save_type_15);
            }else if(type == 16){
                typeName = activity.getString(AppStrings.vel_detail_save_type_16);
            }else if(type == 17){
                typeName = activity.getString(AppStrings.vel_detail_save_type_17);
            }
        }
        return typeName;
    }
    public static VehiDetailSaveBean getSaveBean(VehiDetailActivity activity){
	    return activity.saveBean;
    }
    /**
     * Unlisted device types fall back to the device_1 icon.
     */
    public static void updateVehiIcon(VehiDetailActivity activity, int deviceType){
        ImageView icon = activity.findViewById(AppIds.vehi_detail_vel_icon);
        if(deviceType==1) {
            icon.setImageResource(AppDrawables.device_1_online_7);
        }else if(deviceType==2) {
            icon.setImageResource(AppDrawables.device_2_online_7);
        }else if(deviceType==3) {
            icon.setImageResource(AppDrawables.device_3_online_7);
        }else if(deviceType==4) {
            icon.setImageResource(AppDrawables.device_4_online_7);
        }else if(deviceType==5) {
            icon.setImageResource(AppDrawables.device_5_online_7);
        }else if(deviceType==6) {
            icon.setImageResource(AppDrawables.device_6_online_7);
        }else if(deviceType==7) {
            icon.setImageResource(AppDrawables.device_7_online_7);
        }else if(deviceType==8) {
            icon.setImageResource(AppDrawables.device_8_online_7);
        }else if(deviceType==9) {
            icon.setImageResource(AppDrawables.device_9_online_7);
        }else if(deviceType==10) {
            icon.setImageResource(AppDrawables.device_10_online_7);
        }else if(deviceType==17) {
            icon.setImageResource(AppDrawables.device_17_online_7);
        }else if(deviceType==18) {
            icon.setImageResource(AppDrawables.device_18_online_7);
        }else if(deviceType==19) {
            icon.setImageResource(AppDrawables.device_19_online_7);
        }else if(deviceType==25) {
            icon.setImageResource(AppDrawables.device_25_online_7);
        }else if(deviceType==30) {
            icon.setImageResource(AppDrawables.device_30_online_7);
        }else if(deviceType==31) {
            icon.setImageResource(AppDrawables.device_31_online_7);
        }else if(deviceType==32) {
            icon.setImageResource(AppDrawables.device_32_online_7);
        }else if(deviceType==33) {
            icon.setImageResource(AppDrawables.device_33_online_7);
        }else if(deviceType==34) {
            icon.setImageResource(AppDrawables.device_34_online_7);
        }else {
            icon.setImageResource(AppDrawables.device_1_online_7);
        }
    }
}
