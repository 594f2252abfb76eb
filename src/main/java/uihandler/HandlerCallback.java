package uihandler;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;

import geo.CoordinateConverter;
import gps.GpsPoint;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

/**
 * UI-thread handler of the Baidu track fragment. Message 1: a page of points has arrived; they join
 * the track with their map positions, the next page is asked for, and the first page starts
 * playback. Message 3: a playback tick, which draws the next point unless playback is paused.
 * Message 5: the position text, looked up under the "strGps" key.
 */
public final class HandlerCallback extends Handler {
    public final TrackPlayBDFragment fragment;
    public final int kind;

    public HandlerCallback(TrackPlayBDFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        TrackPlayBDFragment f = this.fragment;
        if (message.what == 1) {
            for (int i = 0; i < f.pointList.size(); i++) {
                DeviceStatusInfo info = (DeviceStatusInfo) f.pointList.get(i);
                GpsPoint gps = CoordinateConverter.toGpsPoint(info, f.gViewerApp);
                f.statusList.add(info);
                f.latLngList.add(new LatLng(gps.latitude, gps.longitude));
            }
            f.seekBar.setMax(f.statusList.size());
            if (f.isQuerying) {
                f.currentPage = f.currentPage + 1;
                f.searchPage();
            }
            if (!f.isPlayStarted) {
                f.isPlayStarted = true;
                f.startPlay();
            }
        } else if (message.what == 3) {
            if (!f.isPlaying && f.playIndex < f.statusList.size()) {
                f.showNextPoint();
            }
        } else if (message.what == 5) {
            String gps = message.getData().getString("strGps");
            f.tvPosition.setText(f.gViewerApp.lookupAddress(0.0, 0.0, gps));
        }
        super.handleMessage(message);
    }
}
