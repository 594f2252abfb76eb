/*
 * Turns clicks on the older track screen into changes of the TrackPlayActivity's shared fields:
 * onClick compares the clicked view with each of the activity's views in turn and acts on the
 * first match. The period buttons only set beginCalendar and endCalendar and show them through
 * showPeriod; nothing is queried until the confirm button checks the range, clears the track and
 * page, shows the progress dialog and starts playback and the query. The speed level and the GPS
 * choice are kept on the activity, and the GPS choice also in its preferences.
 */
package track;

import android.view.View;

import java.util.Calendar;

import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.util.TimeUtils;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;
import search.SearchProgressDialog;

/**
 * Click handler of the older track screen; it dispatches on which view was clicked: play and
 * pause, the status panel, the speed, the GPS mileage switch, and the period menu and its buttons.
 */
public final class TrackClickListener implements View.OnClickListener {
    public final TrackPlayActivity activity;
    public final int kind;

    public TrackClickListener(TrackPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TrackPlayActivity a = this.activity;
        if (view.equals(a.playButton)) {
            // After the end the button starts again from the first point; before it, it pauses and
            // resumes.
            if (a.paused) {
                a.startPlayback();
            } else {
                a.playing = !a.playing;
                a.updatePlayButton();
            }
        } else if (view.equals(a.showInfoButton)) {
            // The icon follows the new state: hiding the panel shows the down icon, showing it
            // shows the up icon.
            boolean shown = a.statusContentLayout.getVisibility() == View.VISIBLE;
            a.statusContentLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
            a.showInfoButton.setBackgroundResource(shown ? DrawableIds.icon_track_control_down : DrawableIds.icon_track_control_up);
        } else if (view.equals(a.playStatusLayout) || view.equals(a.playStatusText)) {
            // Speed cycles slow, middle, fast.
            a.speedLevel = (a.speedLevel + 1) % 3;
            // Example: from level 2 the step above gives (2 + 1) % 3 = 0, so the label reads the
            // speed label followed by the slow text.
            int text = a.speedLevel == 0 ? StringResourceIds.track_play_slow
                    : a.speedLevel == 1 ? StringResourceIds.track_play_middle : StringResourceIds.track_play_fast;
            a.playStatusText.setText(a.getString(StringResourceIds.labelSpeed) + " " + a.getString(text));
        } else if (view.equals(a.gpsLayout)) {
            // Mileage from the GPS fixes instead of the odometer; the choice is kept.
            a.useGps = !a.useGps;
            a.selectIcon.setBackgroundResource(a.useGps ? DrawableIds.track_play_select_press : DrawableIds.track_play_select_normal);
            // commit writes the preference at once on this thread, under the key track_select_gps.
            a.prefs.edit().putBoolean("track_select_gps", a.useGps).commit();
        } else if (view.equals(a.searchTimeLayout)) {
            a.showMenuWindow();
        } else if (view.equals(a.lastHourButton)) {
            // The last hour ends at the time of the click: a click at 14:30 gives 13:30 to 14:30.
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
            // Example: yesterday (days 1) runs from 00:00:00 to 23:59:59 of the previous date,
            // while today (days 0) keeps the current time as its end.
            if (days > 0) {
                a.endCalendar.add(Calendar.DAY_OF_MONTH, -days);
                a.endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                a.endCalendar.set(Calendar.MINUTE, 59);
                a.endCalendar.set(Calendar.SECOND, 59);
            }
            showPeriod(a);
        } else if (view.equals(a.cancelButton)) {
            a.menuWindow.dismiss();
        } else if (view.equals(a.confirmButton)) {
            // An empty or reversed period is refused with a tip, and the menu stays open.
            if (a.beginCalendar.getTimeInMillis() >= a.endCalendar.getTimeInMillis()) {
                ToastUtil.show(a, a.getString(StringResourceIds.select_time_tip));
                return;
            }
            a.menuWindow.dismiss();
            a.resetTrack(false);
            // The search begins again at the first page once the old track is cleared.
            a.currentPage = 1;
            // The dialog is made once and reused; the activity itself is the stop listener, so
            // cancelling the dialog calls the activity's cancelSearch.
            if (a.progressDialog == null) {
                a.progressDialog = new SearchProgressDialog(a, a);
            }
            a.progressDialog.show();
            a.startPlayback();
            a.queryTrack();
        }
    }

    /**
     * Only shows the chosen period; the calendars take effect when the confirm button is pressed.
     */
    private static void showPeriod(TrackPlayActivity a) {
        a.begTimeValue.setText(TimeUtils.format(a.beginCalendar.getTime()));
        a.endTimeValue.setText(TimeUtils.format(a.endCalendar.getTime()));
    }
}
