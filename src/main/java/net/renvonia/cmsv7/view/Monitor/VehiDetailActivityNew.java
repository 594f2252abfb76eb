package net.renvonia.cmsv7.view.Monitor;

import app.res.ViewIds;
import app.res.Layout2;
import app.res.StringResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.listener.AddressResponseListener;

import java.text.NumberFormat;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;

import app.alarm.AlarmDecoder;

import app.http.HttpUtil;

/**
 * Detail screen for one vehicle, looked up by the "velIdno" extra. Each row is filled from the
 * vehicle or its status, or else hidden.
 */
public class VehiDetailActivityNew extends BaseActivity {
	public GViewerApp app;
	public final static int DEFAULT_VALUE = 0;
	public String latitude;
	public String longitude;
	private static final Logger LOGGER = LoggerFactory.getLogger();
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.vehi_detail_new);
		app = (GViewerApp) getApplication();

		Intent intent = getIntent();
		String vehiIdno = intent.getStringExtra("velIdno");
		VehicleInfo vehicle = app.getVehicleByPlate(vehiIdno);

		TextView vehiDetailTitle = (TextView) findViewById(ViewIds.vehi_detail_textview_title);
		// For a person whose pname differs from the vehicle name, the title reads "name - pname".
		if(vehicle.isPerson()&&vehicle.getPname()!=null&&!vehicle.getPname().equals(vehicle.getVehiName(app.openAbbr)))
			vehiDetailTitle.setText(vehicle.getVehiName(app.openAbbr)+" - "+vehicle.getPname());
		else
			vehiDetailTitle.setText(vehicle.getVehiName(app.openAbbr));

		// 车辆
		ScrollView vehiLayout = (ScrollView) findViewById(ViewIds.vehi_detail_layout_vehi);
		vehiLayout.setVisibility(View.VISIBLE);

		// 设置标签字体加粗
		boldLabel(ViewIds.vehi_detail_velno_label);
		boldLabel(ViewIds.vehi_detail_idno_label);
		boldLabel(ViewIds.vehi_detail_org_label);
		boldLabel(ViewIds.vehi_detail_time_label);
		boldLabel(ViewIds.vehi_detail_licheng_label);
		boldLabel(ViewIds.vehi_detail_speed_label);
		boldLabel(ViewIds.vehi_detail_driver_label);
		boldLabel(ViewIds.vehi_detail_alarm_label);
		boldLabel(ViewIds.vehi_detail_status_label);
		boldLabel(ViewIds.vehi_detail_address_label);
		boldLabel(ViewIds.vehi_detail_use_label);
		TextView vehiNoView = (TextView) findViewById(ViewIds.vehi_detail_velno_value);
		vehiNoView.setText(vehicle.getVehiName(app.openAbbr));
		TextView vehiIdnoView = (TextView) findViewById(ViewIds.vehi_detail_idno_value);
		vehiIdnoView.setText(vehicle.getDevIdnos());
		View orgView = findViewById(ViewIds.vehi_detail_org_view);
		TextView velOrgView =null;
		LinearLayout orgLlayout = null;
		// Without a company id, the org row and its divider are hidden.
		if(vehicle.getCompanyId()!=null){
			velOrgView = (TextView) findViewById(ViewIds.vehi_detail_org_value);
			velOrgView.setText(app.getVehicleTeam(vehicle.getCompanyId()).getName());
			orgView.setVisibility(View.VISIBLE);
		}else{
			orgLlayout = (LinearLayout) findViewById(ViewIds.vehi_detail_org);
			orgLlayout.setVisibility(View.GONE);
			orgView.setVisibility(View.GONE);
		}
		DeviceStatusInfo status = vehicle.getStatus();
		// With no status, only the title, name, device ids, org and return button are set up.
		if (status != null) {

			if (status.getGpsTime() != null) {
				TextView deviceTimeView = (TextView) findViewById(ViewIds.vehi_detail_time_value);
				deviceTimeView.setText(status.getGpsTime());
			}

			if (status.getLiCheng() != null) {
				TextView liChengView = (TextView) findViewById(ViewIds.vehi_detail_licheng_value);
				liChengView.setText(AlarmDecoder.formatDistance(app, (status.getLiCheng())));
			}

			if (status.getSpeed() != null) {
				TextView speedView = (TextView) findViewById(ViewIds.vehi_detail_speed_value);
				boolean flag = false;
				// Speed is written only when bit 0 of status1 is set. A null status1 counts as
				// unset, and the view keeps its layout text.
				if(status.getStatus1()!=null)
				if((status.getStatus1() & 1) == 1)
					flag = true;
				if(flag){
					speedView.setText(AlarmDecoder.formatSpeedWithUnit(app, status.getSpeed())+" ("+AlarmDecoder.getDirectionName(app, status.getHuangXiang())+")");
				}
			}

			View oilView = findViewById(ViewIds.vehi_detail_oil_view);
			TextView youLiangView = (TextView) findViewById(ViewIds.vehi_detail_oil_value);
			LinearLayout oilLlayout =(LinearLayout) findViewById(ViewIds.vehi_detail_oil);
			String oil = AlarmDecoder.formatTwoDecimals(status.getYouLiang());
			// An empty formatted value hides the oil row and its divider.
			if (oil.equals("")) {
				oilLlayout.setVisibility(View.GONE);
				oilView.setVisibility(View.GONE);
			} else {
				// With a water sensor, the raw value is shown instead of the two-decimal one.
				if (vehicle.hasWaterSensor())
					youLiangView.setText(new StringBuilder().append(status.getYouLiang())
							.append(getString(StringResourceIds.adapter_oil_unit)).toString());
				else
					youLiangView.setText(new StringBuilder().append(oil)
							.append(getString(StringResourceIds.adapter_oil_unit)).toString());
				oilView.setVisibility(View.VISIBLE);
			}

			View tempView = findViewById(ViewIds.vehi_detail_temp_view);
			if((vehicle.getTempCount() == null || vehicle.getTempCount() <= 0)){
				LinearLayout tempLlayout =(LinearLayout) findViewById(ViewIds.vehi_detail_temp);
				tempLlayout.setVisibility(View.GONE);
				tempView.setVisibility(View.GONE);
			}else{
				TextView tempValues = (TextView) findViewById(ViewIds.vehi_detail_temp_value);
				StringBuilder sbTemp = new StringBuilder();
				boolean bFirst = true;
				Integer[] values = new Integer[] { status.getTempSensor1(),
						status.getTempSensor2(), status.getTempSensor3(),
						status.getTempSensor4() };
				// At most four sensors are read, whatever getTempCount reports.
				for (int i = 0; i < vehicle.getTempCount() && i < 4; i++) {
					if (!bFirst) {
						sbTemp.append(",");
					}
					bFirst = false;
					// Readings are in tenths: 235 becomes 23 and 5, shown as "23.5". Locale.US
					// without grouping keeps the digits free of separators.
					double dValue = values[i];
					dValue = dValue / 10;
					NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
					nf.setGroupingUsed(false);
					String value1 = (dValue < 0 && (int) dValue == 0 ? "-" : "") + nf.format((int) dValue);
					String value2 = nf.format(Math.abs(dValue) * 10 % 10);
					sbTemp.append(String.format("%s:%s", vehicle.getTemperatureName(i),
							(value1 + "." + value2).replace(',', '.')));
				}

				tempValues.setText(sbTemp.toString());
				tempView.setVisibility(View.VISIBLE);
			}

			// 驾驶员信息
			TextView driverView = (TextView) findViewById(ViewIds.vehi_detail_driver_value);
			String driver = "";
			if (vehicle.getDriverName() != null)
				driver = vehicle.getDriverName();
			if (vehicle.getDriverPhone() != null) {
				if (!driver.isEmpty())
					driver += "(" + vehicle.getDriverPhone() + ")";
				else
					driver += vehicle.getDriverPhone();
			}
			// With neither name nor phone, a single space is set. A name with a phone reads
			// "name(phone)", and a phone alone is shown bare.
			if (driver.isEmpty())
				driver = " ";
			driverView.setText(driver);

			TextView useView = (TextView) findViewById(ViewIds.vehi_detail_use_value);
			String use = getString(StringResourceIds.vehiDetail_normal_tv);
			// Codes 0 to 3 each pick a label. A null or any other code keeps the normal label.
			if(vehicle.getStatusVel()!=null){
				if(vehicle.getStatusVel()==0)
					use = getString(StringResourceIds.vehiDetail_normal_tv);
				else if(vehicle.getStatusVel()==1)
					use = getString(StringResourceIds.vehiDetail_maintain_tv);
				else if(vehicle.getStatusVel()==2)
					use = getString(StringResourceIds.vehiDetail_disable_tv);
				else if(vehicle.getStatusVel()==3)
					use = getString(StringResourceIds.vehiDetail_rrears_tv);
			}
			useView.setText(use);
			// 车辆报警信息
			String[] strings = AlarmDecoder.buildStatusTexts(getApplication(),
					status, vehicle, false);
			TextView alarmView = (TextView) findViewById(ViewIds.vehi_detail_alarm_value);
			// buildStatusTexts gives the alarm text at index 0 and the status text at index 1.
			alarmView.setText(strings[0]);

			// 车辆状态信息
			TextView statusView = (TextView) findViewById(ViewIds.vehi_detail_status_value);
			statusView.setText(strings[1]);

			String address = "";
			boolean bGetAddress=false;//从api获取
			// Uses the same bit 0 gate as the speed row. A cached address is shown directly;
			// otherwise it is requested over HTTP.
			if(status.getStatus1()!=null)
				if((status.getStatus1() & 1) == 1)
					bGetAddress=true;
			if(bGetAddress){
				//车辆地址信息;
				address = vehicle.getAddress();
				if(address!=null){
					TextView addressTextView = (TextView) findViewById(ViewIds.vehi_detail_address_value);
					addressTextView.setText(address);
				}else{
					//根据地图类型使用Bing或百度api解析地址
					AddressResult coords = VehicleMapBridge.getCoordinates(status, app.useMapCoords);
					// Stored in fields so showAddress can fall back to them when the reply is
					// empty.
					latitude = coords.latitude;
					longitude = coords.longitude;
					String url = "";
					// The geocoders are outside servers: their address is the "geoServer" setting,
					// and without one the requests go to the app's own server address.
					String geoServer = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE).getString("geoServer", app.baseUrl);
					if(!app.isStateTwo()){
						String key = app.bingMapKey;
						if(key.equals(""))
							key = "YOUR_BING_MAPS_KEY";
						url = geoServer + "REST/v1/Locations/"+longitude+","+latitude+"?c=zh-Hans&key="+key;
					}else{
						String key = app.baiduMapKey;
						if(key.equals(""))
							key = "YOUR_BAIDU_MAP_AK";
						url = geoServer + "geocoder/v2/?ak="+key+"&output=json&location="+longitude+","+latitude;
						
					}
					
					// The reply is delivered through AddressResponseListener, which holds this
					// activity.
					HttpUtil.getWithHeaders(url, null, new AddressResponseListener(this));
				}
			}
		}

		ImageView btnReturn = (ImageView) findViewById(ViewIds.vehi_detail_btn_return);
		btnReturn.setOnTouchListener(new ActionTouchListener(this,24));
		btnReturn.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this,20));
	}

	public final void boldLabel(Integer id) {
		TextView velnoLabel = (TextView) findViewById(id);
		TextPaint paint = velnoLabel.getPaint();
		paint.setFakeBoldText(true);
	}
	
	/**
	 * Shows the geocoder result. An empty string is replaced by "latitude,longitude".
	 */
	public final void showAddress(String address){
		if(address.equals("")){
			address = latitude+","+longitude;
		}
		TextView addressTextView = (TextView) findViewById(ViewIds.vehi_detail_address_value);
		addressTextView.setText(address);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen, sets vehiDetailClosed and consumes the key, so the superclass
		// never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			setResult(RESULT_CANCELED, null);
			app.vehiDetailClosed = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
