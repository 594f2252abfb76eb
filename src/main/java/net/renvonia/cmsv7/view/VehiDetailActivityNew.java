/*
 * Shows a detail screen for one vehicle, looked up in the application object by the "velIdno"
 * intent extra. onCreate fills every row from the vehicle record and its DeviceStatusInfo, and
 * hides the organisation, oil and temperature rows when they have no data. When the position is
 * valid but no address is cached, onCreate stores the coordinates in the longitude and latitude
 * fields and sends an HTTP reverse-geocode request. It passes a GeocodeCallback built with this
 * activity, and setAddressText later shows the result or those stored coordinates. The back key
 * closes the screen and sets a flag on the application.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.microlog4android.LoggerFactory;

import geo.GeoPoint;
import geo.GeoUtil;

import java.text.NumberFormat;
import java.util.Locale;

import ui.TouchListener;
import ui.GeocodeCallback;

import net.renvonia.cmsv7.R;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import util.VehicleStatusUtil;
import http.HttpUtil;

public class VehiDetailActivityNew extends Activity {

    public static final int defaultValue = 0;

    static {
        LoggerFactory.getLogger();
    }

    public GViewerApp app;

    /**
     * Written only in onCreate just before the geocode request, and read by setAddressText for its
     * fallback text, so they hold null until a lookup has started.
     */
    public String longitude, latitude;

    /**
     * Sets fake bold on the TextView's paint rather than changing its typeface, so the font set in
     * the layout stays the same.
     */
    public final void makeTextBold(Integer textViewID) {
        TextView textView = (TextView) findViewById(textViewID);
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
    }

    // Falls back to the raw coordinates when no address was resolved
    public final void setAddressText(String addressText) {
        // Throws a NullPointerException if addressText is null, because only the empty string gets
        // the fallback. An empty result shows the stored coordinates as "longitude,latitude".
        if (addressText.equals("")) {
            addressText = longitude + "," + latitude;
        }
        TextView address = (TextView) findViewById(R.id.vehi_detail_address_value);
        address.setText(addressText);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehi_detail_new);
        app = (GViewerApp) this.getApplication();

        Intent intent = getIntent();
        // The vehicle is then resolved from the application's in-memory data, not passed in the
        // intent.
        String velIdno = intent.getStringExtra("velIdno");

        VehicleInfo item = app.findVehicle(velIdno);
        TextView vehi_title = (TextView) findViewById(R.id.vehi_detail_textview_title);
        // For a person entry whose pname is non-null and differs from the display name, the title
        // reads "displayName - pname". Every other case shows only the display name chosen by
        // app.vehiNameMode.
        if (item.isPerson()){
            if (item.getPname()!=null && !item.getPname().equals(item.getVehiName(app.vehiNameMode)))
                vehi_title.setText(item.getVehiName(app.vehiNameMode) + " - " + item.getPname());
            else
                vehi_title.setText(item.getVehiName(app.vehiNameMode));
        }
        else
            vehi_title.setText(item.getVehiName(app.vehiNameMode));

        ScrollView vehi_layout = (ScrollView) findViewById(R.id.vehi_detail_layout_vehi);
        vehi_layout.setVisibility(View.VISIBLE);

        makeTextBold(R.id.vehi_detail_velno_label);
        makeTextBold(R.id.vehi_detail_idno_label);
        makeTextBold(R.id.vehi_detail_org_label);
        makeTextBold(R.id.vehi_detail_time_label);
        makeTextBold(R.id.vehi_detail_licheng_label);
        makeTextBold(R.id.vehi_detail_speed_label);
        makeTextBold(R.id.vehi_detail_driver_label);
        makeTextBold(R.id.vehi_detail_alarm_label);
        makeTextBold(R.id.vehi_detail_status_label);
        makeTextBold(R.id.vehi_detail_address_label);
        makeTextBold(R.id.vehi_detail_use_label);

        ((TextView) findViewById(R.id.vehi_detail_velno_value)).setText(item.getVehiName(app.vehiNameMode));
        ((TextView) findViewById(R.id.vehi_detail_idno_value)).setText(item.getDevIdnos());

        View orgView = findViewById(R.id.vehi_detail_org_view);
        // The organisation row shows the company name found by app.findCompany. Without a company
        // id, both the row and its view are set to GONE.
        if (item.getCompanyId()!=null) {
            TextView aGroupName = (TextView) findViewById(R.id.vehi_detail_org_value);
            aGroupName.setText(app.findCompany(item.getCompanyId()).getName());
            orgView.setVisibility(View.VISIBLE);
        }
        else{
            LinearLayout vehi_org = (LinearLayout) findViewById(R.id.vehi_detail_org);
            vehi_org.setVisibility(View.GONE);
            orgView.setVisibility(View.GONE);
        }

        DeviceStatusInfo statusInfo = item.getStatus();
        // Without a status record, every status row keeps its layout default and no address lookup
        // is made.
        if (statusInfo != null) {
            if (statusInfo.getGpsTime() != null) {
                ((TextView) findViewById(R.id.vehi_detail_time_value)).setText(statusInfo.getGpsTime());
            }
            if (statusInfo.getLiCheng() != null) {
                ((TextView) findViewById(R.id.vehi_detail_licheng_value)).setText(VehicleStatusUtil.formatLiCheng(app, statusInfo.getLiCheng()));
            }

            if (statusInfo.getSpeed() != null) {
                TextView speed = (TextView) findViewById(R.id.vehi_detail_speed_value);
                // Speed, followed by the direction in parentheses, is written only when status1
                // marks the location as valid. Otherwise the row keeps its layout text.
                if (VehicleStatusUtil.isLocationValid(statusInfo.getStatus1())) {
                    speed.setText(VehicleStatusUtil.formatSpeed(app, statusInfo.getSpeed(), statusInfo.getStatus1())
                            + " (" + VehicleStatusUtil.formatDirection(app, statusInfo.getHuangXiang())+ ")");

                }
            }

            TextView oil = (TextView) findViewById(R.id.vehi_detail_oil_value);
            View oilView = findViewById(R.id.vehi_detail_oil_view);
            View oilLayout = (LinearLayout) findViewById(R.id.vehi_detail_oil);
            String oilStr = VehicleStatusUtil.formatOil(statusInfo.getYouLiang());
            // An empty string from formatOil hides the oil row. A vehicle with a water sensor
            // shows the raw youLiang value plus the unit instead of the formatted one.
            if (oilStr.equals("")) {
                oilLayout.setVisibility(View.GONE);
                oilView.setVisibility(View.GONE);
            } else {
                if(item.hasWaterSensor()) {
                    oil.setText(String.valueOf(statusInfo.getYouLiang())+
                            getString(R.string.adapter_oil_unit));
                }
                else {
                    oil.setText(oilStr + getString(R.string.adapter_oil_unit));
                }
                oilView.setVisibility(View.VISIBLE);
            }

            View tempView = findViewById(R.id.vehi_detail_temp_view);
            if (item.getTempCount() != null && item.getTempCount() > 0) {
                TextView temp = (TextView) findViewById(R.id.vehi_detail_temp_value);
                StringBuilder sb = new StringBuilder();
                Integer[] tmpValue = new Integer[4];
                tmpValue[0] = statusInfo.getTempSensor1();
                tmpValue[1] = statusInfo.getTempSensor2();
                tmpValue[2] = statusInfo.getTempSensor3();
                tmpValue[3] = statusInfo.getTempSensor4();
                boolean isFirst = true;
                // Shows at most four sensors, even when tempCount is larger, because only four
                // sensor getters exist. Each reading is in tenths of a degree.
                for (int i = 0; i < item.getTempCount() && i < 4; i++) {
                    if (!isFirst) {
                        sb.append(",");
                    }
                    double floatValue = 1.0d * tmpValue[i] / 10;
                    NumberFormat numberFormat = NumberFormat
                            .getNumberInstance(Locale.US);
                    numberFormat.setGroupingUsed(false);
                    // The sign is added by hand because the integer part loses it for values
                    // between -1 and 0. A reading of -5 gives floatValue -0.5, integer part "0",
                    // tenths "5", so the text is "-0.5". A reading of 253 gives "25.3".
                    String tempText = (floatValue < 0 ? "-" : "")
                            + numberFormat.format(Math.abs((int) floatValue))
                            + "."
                            + numberFormat.format(Math.abs(floatValue) * 10
                            % 10).replace(',', '.');
                    // Entries are joined with commas as "name:value", for example
                    // "T1:25.3,T2:-0.5" if the sensors are named T1 and T2.
                    sb.append(String.format("%s:%s", item.getTemperatureName(i), tempText));
                    isFirst = false;
                }
                temp.setText(sb.toString());
                tempView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout layout_item = (LinearLayout) findViewById(R.id.vehi_detail_temp);
                layout_item.setVisibility(View.GONE);
                tempView.setVisibility(View.GONE);
            }

            TextView driver = (TextView) findViewById(R.id.vehi_detail_driver_value);
            // Builds "name(phone)" when both are present, or either one alone. When both are
            // missing, it uses a single space instead of an empty string.
            String driverStr = "";
            if (item.getDriverName() != null) {
                driverStr = item.getDriverName();
            }
            if (item.getDriverPhone() != null) {
                if (!driverStr.isEmpty()) {
                    driverStr = driverStr + "(" + item.getDriverPhone() + ")";
                } else {
                    driverStr = item.getDriverPhone();
                }
            }
            if (driverStr.isEmpty()) {
                driverStr = " ";
            }
            driver.setText(driverStr);

            TextView use = (TextView) findViewById(R.id.vehi_detail_use_value);
            // A null statusVel, or a value outside 0 to 3, keeps the normal label set here.
            String status = getString(R.string.vehiDetail_normal_tv);
            if (item.getStatusVel()!=null) {
                if (item.getStatusVel() == 0) {
                    status = getString(R.string.vehiDetail_normal_tv);
                } else if (item.getStatusVel() == 1) {
                    status = getString(R.string.vehiDetail_maintain_tv);
                } else if (item.getStatusVel() == 2) {
                    status = getString(R.string.vehiDetail_disable_tv);
                } else if (item.getStatusVel() == 3) {
                    status = getString(R.string.vehiDetail_rrears_tv);
                }
            }
            use.setText(status);

            // Element 0 of the returned array is the alarm text and element 1 is the status text.
            String[] statusAlarm = VehicleStatusUtil.getAlarmStatus(getApplication(), statusInfo, item, false);
            ((TextView) findViewById(R.id.vehi_detail_alarm_value)).setText(statusAlarm[0]);
            ((TextView) findViewById(R.id.vehi_detail_status_value)).setText(statusAlarm[1]);

            // The address is shown or looked up only for a valid position. A cached item address
            // is used without any network request.
            if (VehicleStatusUtil.isLocationValid(statusInfo.getStatus1())) {
                String address = item.getAddress();
                if (address != null)
                    ((TextView) findViewById(R.id.vehi_detail_address_value)).setText(address);
                else {
                    // Coordinates come from GeoUtil for the current app.mapType, so they match the
                    // map service chosen below.
                    GeoPoint g = GeoUtil.getPosition(statusInfo, app.mapType);
                    longitude = g.longitude;
                    latitude = g.latitude;
                    // Reverse geocode the position through Bing or Baidu
                    String gLookupPath;
                    // Both services receive the position as latitude then longitude. An empty
                    // configured key is replaced with a fixed key string before the URL is built.
                    if(!app.isBaiduMap()) {
                        String bingKey = app.bingMapKey;
                        if(bingKey.equals(""))bingKey = "YOUR_BING_MAPS_KEY";
                        gLookupPath = "http://dev.virtualearth.net/REST/v1/Locations/"
                                +latitude+","+longitude+"?c=zh-Hans&key="+bingKey;

                    }
                    else {

                        String baiduMapKrypto1 = app.baiduMapKey;
                        if(baiduMapKrypto1.equals("")) baiduMapKrypto1 = "YOUR_BAIDU_MAP_AK";
                        gLookupPath = "http://api.map.baidu.com/geocoder/v2/?ak="
                                + baiduMapKrypto1
                                + "&output=json&location="
                                + latitude
                                + ","
                                + longitude;

                    }

                    // The request runs through HttpUtil with no parameters, and the callback is
                    // given this activity so it can show the resolved address.
                    HttpUtil.request(gLookupPath, null,
                            new GeocodeCallback(this));
                }
            }
        }
        ImageView return_btn = (ImageView) findViewById(R.id.vehi_detail_btn_return);
        // Attaches the touch and click handlers from the ui and androidx.appcompat.app packages,
        // both constructed with this activity and a fixed integer argument.
        return_btn.setOnTouchListener(new TouchListener(this, 1));
        return_btn.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 23));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here. It closes the screen with result code 0 and sets
        // app.backFromDetail so other code can tell the user returned from this screen. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            setResult(0, null);
            app.backFromDetail = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
