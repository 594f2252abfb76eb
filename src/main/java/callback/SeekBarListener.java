package callback;

import android.widget.SeekBar;

import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;

/**
 * Seek bar of the Baidu track fragment: while it is dragged the point is held, and playback goes
 * on from the point it is dropped on (at most the last one loaded).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TrackPlayBDFragment fragment;
    public final int kind;

    public SeekBarListener(TrackPlayBDFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        fragment.holdPosition = Boolean.TRUE;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        fragment.playIndex = Math.max(Math.min(seekBar.getProgress(), fragment.statusList.size() - 1), 0);
        fragment.holdPosition = Boolean.FALSE;
    }
}
