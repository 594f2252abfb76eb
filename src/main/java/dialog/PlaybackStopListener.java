package dialog;

/**
 * Told when the user cancels a SearchProgressDialog, so the work it waits for can stop.
 */
public interface PlaybackStopListener {
    void onPlaybackStop();
}
