package app.listener;

import android.view.View;
import android.widget.ImageView;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

import app.res.DrawableIds;

/**
 * Click handler for rows in the playback settings panel. It changes only the activity's in-memory
 * fields; the save button writes them to preferences and cancel rolls them back.
 */
public final class TrackPlayToggleListener implements View.OnClickListener {
    public final int mode;
    public final TrackPlayMPActivity activity;
    public final ImageView imageView;

    public TrackPlayToggleListener(TrackPlayMPActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        TrackPlayMPActivity trackPlayMPActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Line color cycles 0 → 1 → 2 → 0, and then the icon is redrawn.
                int color = trackPlayMPActivity.lineColor + 1;
                trackPlayMPActivity.lineColor = color;
                if (color > 2) {
                    trackPlayMPActivity.lineColor = 0;
                }
                trackPlayMPActivity.applyLineColor(imageView);
                break;
            default:
                // Any other mode flips showPark and swaps the check icon to match.
                boolean show = !trackPlayMPActivity.showPark;
                trackPlayMPActivity.showPark = show;
                if (show) {
                    imageView.setBackgroundResource(DrawableIds.track_play_select_press);
                } else {
                    imageView.setBackgroundResource(DrawableIds.track_play_select_normal);
                }
                break;
        }
    }
}
