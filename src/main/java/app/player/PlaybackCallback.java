package app.player;

/**
 * What a PlaybackPlayer tells the screen showing it. Progress values are seconds from the file's
 * begin: first how far the stream has come, then where the picture is.
 */
public interface PlaybackCallback {
    void onBeginPlay();

    void onSeekProgress(int position, int playRate);

    void onPlayStopped();

    void onPlayerClick();

    void playNextFile();
}
