package callback;

import java.util.TimerTask;

import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;

/**
 * Playback tick of the Baidu track fragment: it runs on the timer's thread and only posts message
 * 3 to the fragment's handler.
 */
public final class PlayTask extends TimerTask {
    public final TrackPlayBDFragment fragment;
    public final int kind;

    public PlayTask(TrackPlayBDFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.handler.sendEmptyMessage(3);
    }
}
