package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.ValueTaskRunnable;

import callback.PanoramaListener;

import map.WebMapHelper;

import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import res.IdRes;
import res.StringRes;

import util.ToastUtil;

import vehicle.VehicleStatusUtil;

/**
 * Preview screen that shows the current vehicle on a map drawn inside a WebView through
 * WebMapHelper.
 */
public class PreviewActivityBaseWeb extends PreviewActivityBase
{

    public WebMapHelper webHelper;

    public WebView webView;

    @Override
    public final Activity getActivity()
    {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        webView = (WebView) findViewById(IdRes.webview);
        webHelper = new WebMapHelper(webView, this, new PanoramaListener(this, 23));
        webHelper.setupWebView();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onPtzStateChanged(boolean updateIcon, boolean isClick)
    {
        DeviceStatusInfo status = currentVehicle.getStatus();
        // There are three cases: the helper returns a map point for the status (refresh the
        // existing marker), GPS is valid but there is no point yet (add the marker), or GPS is
        // invalid (tell the user).
        if (webHelper.getMapPoint(status) != null)
        {
            // updateIcon and isClick are checked separately, so one call can both refresh the icon
            // and focus the vehicle.
            if (updateIcon)
            {
                Application application = this.getApplication();
                VehicleInfo vehicle = this.currentVehicle;
                Integer iconRes = VehicleStatusUtil.getIconRes(application, vehicle, vehicle.getIcon(), true, true);
                this.webHelper.updateMarker(this.currentVehicle.getVehiIDNO(), iconRes, status, isClick, this.currentVehicle.isPerson());
            }

            if (isClick)
            {
                WebMapHelper helper = this.webHelper;
                String vehiIDNO = this.currentVehicle.getVehiIDNO();
                // Runs the vehicle's map update on the UI thread
                ValueTaskRunnable task = new ValueTaskRunnable(22, helper, vehiIDNO);
                helper.activity.runOnUiThread(task);
            }
        } else if (currentVehicle.isGpsValid())
        {
            // The second argument is always true here, so a newly added vehicle is also treated as
            // clicked.
            showVehicle(currentVehicle, true);
        } else
        {
            VehicleInfo vehicle = currentVehicle;
            // The toast is not shown in fullscreen, so nothing is reported there when GPS is
            // invalid.
            if (!fullscreenState)
            {
                String vehiName = vehicle.getVehiName(app.nameDisplayMode);
                // The message is the display name, two spaces, then the invalid-GPS text.
                ToastUtil.show(this, vehiName + "  " + getText(StringRes.gpsUnvalid));
            }
        }
    }

    /**
     * 显示车辆
     */
    public final void showVehicle(VehicleInfo vehicleInfo, boolean isClick)
    {
        // The marker is added before updateMarker is called on it with the status and icon.
        DeviceStatusInfo deviceStatusInfo = vehicleInfo.getStatus();
        webHelper.getMapPoint(deviceStatusInfo);
        if (!vehicleInfo.isPerson())
        {
            webHelper.addMarker(vehicleInfo.getVehiIDNO(), vehicleInfo.getVehiName(app.nameDisplayMode), vehicleInfo.getIcon());
        } else
        {
            // A person whose pname is set and differs from the display name gets a label of the
            // form "pname(name)", for example "A(B)". A null pname falls back to the plain display
            // name.
            if (vehicleInfo.getPname() != null && !vehicleInfo.getPname().equals(vehicleInfo.getVehiName(app.nameDisplayMode)))
            {
                String pname = vehicleInfo.getPname();
                pname = pname + "(" + vehicleInfo.getVehiName(app.nameDisplayMode) + ")";
                webHelper.addMarker(vehicleInfo.getVehiIDNO(), pname, vehicleInfo.getIcon());
            } else
            {
                webHelper.addMarker(vehicleInfo.getVehiIDNO(), vehicleInfo.getVehiName(app.nameDisplayMode), vehicleInfo.getIcon());
            }
        }

        Application application = getApplication();
        String icon = vehicleInfo.getIcon();
        Integer vehiIcon = VehicleStatusUtil.getIconRes(application, vehicleInfo, icon, true, true);

        String VehiIDNO = vehicleInfo.getVehiIDNO();
        boolean isPersonV2 = vehicleInfo.isPerson();
        webHelper.updateMarker(VehiIDNO, vehiIcon, deviceStatusInfo, isClick, isPersonV2);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

}
