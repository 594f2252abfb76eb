package widget;

import search.PlaybackStopListener;

/**
 * Stop listener of the track screen's waiting dialog: stopping it marks the screen ready again.
 */
public interface PlaybackListener extends PlaybackStopListener {
    void markReady();

    @Override
    default void cancelSearch() {
        markReady();
    }
}
