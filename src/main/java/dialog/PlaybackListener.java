package dialog;

import search.PlaybackStopListener;

/**
 * Stop listener of the older track screen's waiting dialog: stopping it marks the application's
 * data as changed.
 */
public interface PlaybackListener extends PlaybackStopListener {
    void markDataChanged();

    @Override
    default void cancelSearch() {
        markDataChanged();
    }
}
