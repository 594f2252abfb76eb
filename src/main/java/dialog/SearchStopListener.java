package dialog;

import search.PlaybackStopListener;

/**
 * Stop listener of the Baidu track screen's waiting dialog: stopping it sets the application's
 * flag again.
 */
public interface SearchStopListener extends PlaybackStopListener {
    void enableAppFlag();

    @Override
    default void cancelSearch() {
        enableAppFlag();
    }
}
