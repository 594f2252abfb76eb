package app.listener;

import android.util.Log;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Date;

import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

import app.adapter.ItemClickListener;
import app.adapter.ParkItemListener;
import app.picker.DatePickListener;
import app.util.TimeUtils;
import app.webmap.MapEventListener;

/**
 * A single listener serves several interfaces. The mode affects only onDateSelected.
 */
public final class TrackPlayListener implements DatePickListener, OnTabSelectListener, ParkItemListener, MapEventListener, ItemClickListener {
    public final int mode;
    public final TrackPlayMPActivity activity;

    public TrackPlayListener(TrackPlayMPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        TrackPlayMPActivity a = this.activity;
        // position must be a valid index into mileTypeList, or get throws.
        a.mileType = position;
        a.mileTypeText.setText(((SortListBean) a.mileTypeList.get(position)).getName());
        a.mileTypePopup.dismiss();
    }

    @Override
    public final void onTabReselect(int position) {
        Log.d("TrackPlayActivity11", "onTabReselect: " + position);
        TrackPlayMPActivity a = this.activity;
        if (a.controlLayout.isShown()) {
            // 8 and 0 are View.GONE and View.VISIBLE, so reselecting a tab toggles the panel.
            a.controlLayout.setVisibility(8);
            return;
        } else {
            a.controlLayout.setVisibility(0);
            return;
        }
    }

    @Override
    public final void onTabSelect(int position) {
        TrackPlayMPActivity a = this.activity;
        // Selecting a page only ever shows the panel and never hides it.
        if (!a.controlLayout.isShown()) {
            a.controlLayout.setVisibility(0);
            return;
        }
    }

    public final void onTimeChanged(Integer hour, Integer minute, Integer second) {
    }

    @Override
    public final void onVehicleSelected(String message) {
    }

    @Override
    public final void saveMapCenter(Integer y, Integer x, Integer zoom) {
    }

    /**
     * The map page has loaded: like the track tab of the playback screen, it shows the plain map
     * without traffic, with the scale and zoom controls the settings ask for, centred on the saved
     * centre when a zoom level was saved.
     */
    @Override
    public final void refreshView() {
        TrackPlayMPActivity a = this.activity;
        a.mapBridge.setEnableSatelliteActive2(Boolean.FALSE);
        a.mapBridge.setRoadTraffic(Boolean.FALSE);
        a.mapBridge.setScaleVisible(a.app.showScale);
        a.mapBridge.setZoomVisible(a.app.showZoomControls);
        if (a.app.mapZoomLevel > 0) {
            a.mapBridge.setCenter2(a.app.mapCenterLng, a.app.mapCenterLat, a.app.mapZoomLevel);
        }
    }

    public final void onInput(String text) {
    }

    @Override
    public final void onDateSelected(Date date) {
        TrackPlayMPActivity a = this.activity;
        // Mode 0 sets the begin date and mode 1 closes the end dialog. Mode 2 sets the end date,
        // and any other value closes the begin dialog.
        switch (this.mode) {
            case 0:
                a.beginCalendar.setTime(date);
                String stringDate = TimeUtils.format(date);
                a.beginTimeValue.setText(stringDate);
                return;
            case 1:
                a.endTimePicker.dismiss();
                return;
            case 2:
                a.endCalendar.setTime(date);
                String stringDate2 = TimeUtils.format(date);
                a.endTimeValue.setText(stringDate2);
                return;
            default:
                a.beginTimePicker.dismiss();
                return;
        }
    }
}
