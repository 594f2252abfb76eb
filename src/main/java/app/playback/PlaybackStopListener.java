package app.playback;

/**
 * Told when the playback shown by a screen has stopped.
 */
public interface PlaybackStopListener {
    void onPlaybackStop();
}
