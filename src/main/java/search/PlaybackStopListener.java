package search;

/**
 * Told when the user stops a running search from its progress dialog.
 */
public interface PlaybackStopListener {
    void cancelSearch();
}
