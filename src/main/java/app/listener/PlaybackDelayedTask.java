package app.listener;

import net.renvonia.cmsv7.view.Monitor.PlaybackVodActivity;

/**
 * Delayed UI step for the playback screen.
 */
public final class PlaybackDelayedTask implements Runnable {
    public final int action;
    public final PlaybackVodActivity activity;

    public PlaybackDelayedTask(PlaybackVodActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Action 0 hides the loading bar (8 is View.GONE). Every other value hides the controls.
        switch (action) {
            case 0:
                activity.loadingBar.setVisibility(8);
                break;
            default:
                activity.hideControls();

        }

    }
}
