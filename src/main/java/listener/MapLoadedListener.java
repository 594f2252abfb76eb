/*
 * Waits for the map to finish loading, then places the vehicle's marker once and hands over to the
 * activity's play-mode update. A marker is made only when none exists yet, the vehicle reports
 * valid GPS and a status is present; otherwise only the update runs.
 */
package listener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import app.alarm.AlarmDecoder;
import app.range.CoordinateConverter;
import app.webmap.GeoPoint;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBaseBD;

/**
 * Map-ready callback of the Baidu preview: a located vehicle gets its marker, which the screen
 * then keeps up to date and centred.
 */
public final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    public final PreviewActivityBaseBD activity;

    public MapLoadedListener(PreviewActivityBaseBD activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        PreviewActivityBaseBD a = activity;
        DeviceStatusInfo s = a.vehicleInfo.getStatus();
        if (a.marker == null && a.vehicleInfo.isGpsValid() && s != null) {
            // Both status values are integers scaled by one million, so 22543210 becomes 22.54321,
            // and they are converted before use.
            GeoPoint gps = CoordinateConverter.convertPrimary(s.getWeiDu() / 1000000.0, s.getJingDu() / 1000000.0);
            a.marker = (Marker) a.baiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(gps.lng, gps.lat))
                    .icon(BitmapDescriptorFactory.fromResource(AlarmDecoder.getVehicleImage(
                            a.getApplication(), a.vehicleInfo, a.vehicleInfo.getIcon(), true, true))));
        }
        // Runs on every load, whether or not a marker was added.
        a.onPlayModeChanged(true, true);
    }
}
