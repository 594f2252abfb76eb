package app.listener;

import android.view.View;
import android.widget.AdapterView;

import net.renvonia.cmsv7.view.Monitor.PlaybackVodActivity;

/**
 * Any spinner interaction restarts the 3 s countdown after which the playback controls hide.
 */
public final class PlaybackSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PlaybackVodActivity activity;

    public PlaybackSpinnerListener(PlaybackVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.scheduleHideControls(3000L);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Clearing the selection counts as interaction too, so the controls stay up.
        activity.scheduleHideControls(3000L);
    }
}
