package app.listener;

import net.renvonia.cmsv7.view.Monitor.PlayFullScreenActivity;

/**
 * Only onDone is implemented here. It refreshes the toolbar icons.
 */
public final class PlayFullScreenCallback implements DoneCallback, FullScreenPlayBarListener {
    private final PlayFullScreenActivity activity;

    public PlayFullScreenCallback(PlayFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.updateToolbarIcons();
    }
}
