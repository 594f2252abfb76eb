package app.listener;

import android.util.Log;
import android.view.View;

import java.util.Date;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

import app.adapter.ItemClickListener;
import app.adapter.ParkItemListener;
import app.picker.DatePickListener;
import app.tabs.ItemSelectListener;
import app.util.TimeUtils;
import app.webmap.MapEventListener;

/**
 * A single listener serves several interfaces. The mode affects only onDateChanged.
 */
public final class TrackPlayListener implements DatePickListener, ItemSelectListener, ParkItemListener, MapEventListener, ItemClickListener {
    public final int mode;
    public final TrackPlayMPActivity activity;

    public TrackPlayListener(TrackPlayMPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        TrackPlayMPActivity a = this.activity;
        // position must be a valid index into sortItems, or get throws.
        a.selectedSortIndex = position;
        a.sortLabel.setText(((SortListBean) a.sortItems.get(position)).getName());
        a.sortDialog.dismiss();
    }

    @Override
    public final void onTabReselected(int position) {
        Log.d("TrackPlayActivity11", "onTabReselect: " + position);
        TrackPlayMPActivity a = this.activity;
        if (a.tabPanel.isShown()) {
            // 8 and 0 are View.GONE and View.VISIBLE, so reselecting a tab toggles the panel.
            a.tabPanel.setVisibility(8);
            return;
        } else {
            a.tabPanel.setVisibility(0);
            return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TrackPlayMPActivity a = this.activity;
        // Selecting a page only ever shows the panel and never hides it.
        if (!a.tabPanel.isShown()) {
            a.tabPanel.setVisibility(0);
            return;
        }
    }

    @Override
    public final void onTimeChanged(Integer hour, Integer minute, Integer second) {
    }

    @Override
    public final void applyConfig() {
        TrackPlayMPActivity a = this.activity;
        // The map is cleared and follow mode turned off before markers and the track are set.
        a.trackMap.clear();
        Boolean followMode = Boolean.FALSE;
        a.trackMap.setFollowMode(followMode);
        a.trackMap.setStartMarker(a.app.startMarker);
        a.trackMap.setEndMarker(a.app.endMarker);
        GViewerApp gViewerApp = a.app;
        int trackInterval = gViewerApp.trackInterval;
        // An interval of zero or less leaves the map with markers but no track.
        if (trackInterval > 0) {
            a.trackMap.drawTrack(gViewerApp.trackStartKey, gViewerApp.trackEndKey, trackInterval);
        }
    }

    @Override
    public final void onInput(String text) {
    }

    @Override
    public final void onDateChanged(Date date) {
        int mode = this.mode;
        TrackPlayMPActivity a = this.activity;
        // Mode 0 sets the start date and mode 1 closes the start dialog. Mode 2 sets the end date,
        // and any other value closes the end dialog.
        switch (mode) {
            case 0:
                a.startPicker.setTime(date);
                String stringDate = TimeUtils.formatDate(date);
                a.startText.setText(stringDate);
                return;
            case 1:
                a.startDialog.dismiss();
                return;
            case 2:
                a.endPicker.setTime(date);
                String stringDate2 = TimeUtils.formatDate(date);
                a.endText.setText(stringDate2);
                return;
            default:
                a.endDialog.dismiss();
                return;
        }
    }
}
