/*
 * Dispatches a click by which fragment view it came from: play flips isPlaying and redraws the
 * button, info toggles the status panel, and the speed panel or button advances playSpeed and
 * relabels the button.
 */
package callback;

import android.view.View;

import app.res.StringResourceIds;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;

/**
 * Click handler of the Baidu track fragment: play and pause, the status panel, and the speed.
 */
public final class ClickListener implements View.OnClickListener {
    public final TrackPlayBDFragment fragment;
    public final int kind;

    public ClickListener(TrackPlayBDFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TrackPlayBDFragment f = this.fragment;
        if (view.equals(f.btnPlay)) {
            f.isPlaying = !f.isPlaying;
            f.updatePlayButton();
        } else if (view.equals(f.btnShowInfo)) {
            // isShown is also false while an ancestor is hidden, and the panel is then made
            // visible.
            f.layoutStatusContent.setVisibility(f.layoutStatusContent.isShown() ? View.GONE : View.VISIBLE);
        } else if (view.equals(f.layoutPlayStatus) || view.equals(f.btnPlayStatus)) {
            // Speed cycles slow, middle, fast.
            f.playSpeed = (f.playSpeed + 1) % 3;
            // Speed 2 wraps to 0, shown as the speed caption, a space and the slow text.
            int text = f.playSpeed == 0 ? StringResourceIds.track_play_slow
                    : f.playSpeed == 1 ? StringResourceIds.track_play_middle : StringResourceIds.track_play_fast;
            f.btnPlayStatus.setText(f.getString(StringResourceIds.labelSpeed) + " " + f.getString(text));
        }
    }
}
