package fragment;

import android.widget.SeekBar;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;

/**
 * Seek bar of the Baidu track screen: while the bar is dragged the point stays where it is, and
 * playback goes on from the point it is dropped on.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TrackPlayMPBDActivity activity;
    public final int kind;

    public SeekBarListener(TrackPlayMPBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = Boolean.TRUE;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A drop past the loaded points goes to the last one.
        int progress = seekBar.getProgress();
        if (progress >= activity.deviceStatusList.size()) {
            progress = activity.deviceStatusList.size() - 1;
        }
        activity.currentIndex = Math.max(progress, 0);
        activity.isSeeking = Boolean.FALSE;
    }
}
