package listener;

import android.widget.SeekBar;

import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;

/**
 * Seek bar of the older track screen: while it is dragged the point is held, and playback goes on
 * from the point it is dropped on.
 */
public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final TrackPlayActivity activity;
    public final int kind;

    public ProgressChangeListener(TrackPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.selected = Boolean.TRUE;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekProgress = seekBar.getProgress();
        activity.playIndex = activity.seekProgress;
        activity.selected = Boolean.FALSE;
    }
}
