/*
 * Serves every clickable view of the track screen with one listener, telling them apart by
 * comparing the clicked view with the activity's fields. All state lives in the activity: the play
 * flags, the speed mode, the two period calendars, the park-time limit and the paging. The period
 * buttons only set the calendars and show them. Confirm checks the period, then resets the track
 * and starts a fresh paged request behind the loading dialog.
 */
package listener;

import android.view.View;

import java.util.Calendar;

import app.res.StringResourceIds;
import app.util.TimeUtils;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;
import search.SearchProgressDialog;

/**
 * Click handler of the Baidu track screen; it dispatches on which view was clicked: play and
 * pause, the status panel, the speed, the period menu and its buttons, and the map bubble.
 */
public final class ClickListener implements View.OnClickListener {
    public final TrackPlayMPBDActivity activity;
    public final int kind;

    public ClickListener(TrackPlayMPBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TrackPlayMPBDActivity a = this.activity;
        if (view.equals(a.playButton)) {
            // After the end the button starts again from the first point; before it, it pauses and
            // resumes.
            if (a.isFinished) {
                a.startPlayTimer();
            } else {
                a.isPlaying = !a.isPlaying;
                a.isStopped = a.isPlaying;
                a.updatePlayButton();
            }
        } else if (view.equals(a.showInfoButton)) {
            a.isExpanded = !a.isExpanded;
            a.statusContentLayout.setVisibility(a.isExpanded ? View.VISIBLE : View.GONE);
        } else if (view.equals(a.playStatusLayout) || view.equals(a.playStatusView)) {
            // Speed cycles slow, middle, fast.
            a.speedMode = (a.speedMode + 1) % 3;
            // speedMode runs 0, 1, 2 for slow, middle and fast; from 2, (2 + 1) % 3 gives 0, back
            // to slow.
            int text = a.speedMode == 0 ? StringResourceIds.track_play_slow
                    : a.speedMode == 1 ? StringResourceIds.track_play_middle : StringResourceIds.track_play_fast;
            a.playStatusView.setText(a.getString(StringResourceIds.labelSpeed) + " " + a.getString(text));
        } else if (view.equals(a.searchTimeLayout)) {
            a.showMenuPopup();
        } else if (view.equals(a.popupDeleteView)) {
            a.vehicleMarker.hideInfoWindow();
        } else if (view.equals(a.lastHourButton)) {
            // Last hour: the period starts one hour before now and ends now.
            a.beginCalendar = Calendar.getInstance();
            a.beginCalendar.add(Calendar.HOUR_OF_DAY, -1);
            a.endCalendar = Calendar.getInstance();
            showPeriod(a);
        } else if (view.equals(a.todayButton) || view.equals(a.yesterdayButton) || view.equals(a.beforeYesterdayButton)) {
            // Whole days: today up to now, yesterday and the day before from 00:00:00 to 23:59:59.
            int days = view.equals(a.todayButton) ? 0 : view.equals(a.yesterdayButton) ? 1 : 2;
            a.beginCalendar = Calendar.getInstance();
            a.beginCalendar.add(Calendar.DAY_OF_MONTH, -days);
            a.beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
            a.beginCalendar.set(Calendar.MINUTE, 0);
            a.beginCalendar.set(Calendar.SECOND, 0);
            a.endCalendar = Calendar.getInstance();
            if (days > 0) {
                a.endCalendar.add(Calendar.DAY_OF_MONTH, -days);
                a.endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                a.endCalendar.set(Calendar.MINUTE, 59);
                a.endCalendar.set(Calendar.SECOND, 59);
            }
            showPeriod(a);
        } else if (view.equals(a.cancelButton)) {
            a.menuPopup.dismiss();
        } else if (view.equals(a.confirmButton)) {
            // The start must come strictly before the end; equal times are rejected too, and the
            // menu stays open.
            if (a.beginCalendar.getTimeInMillis() >= a.endCalendar.getTimeInMillis()) {
                ToastUtil.show(a, a.getString(StringResourceIds.select_time_tip));
                return;
            }
            String parkTime = a.parkTimeEdit.getText().toString();
            // An empty field gives a limit of 0.
            a.parkTimeLimit = parkTime.isEmpty() ? 0 : Integer.parseInt(parkTime);
            a.menuPopup.dismiss();
            // The old track is cleared and paging restarts at 1, so the new results start from the
            // first page.
            a.resetTrack(false);
            a.currentPage = 1;
            // The dialog is made once and reused; the activity serves both as its context and as
            // its stop listener.
            if (a.loadingDialog == null) {
                a.loadingDialog = new SearchProgressDialog(a, a);
            }
            a.loadingDialog.show();
            a.requestTrackData();
        }
    }

    /**
     * Shows both period ends in the menu in TimeUtils' format.
     */
    private static void showPeriod(TrackPlayMPBDActivity a) {
        a.beginTimeView.setText(TimeUtils.format(a.beginCalendar.getTime()));
        a.endTimeView.setText(TimeUtils.format(a.endCalendar.getTime()));
    }
}
