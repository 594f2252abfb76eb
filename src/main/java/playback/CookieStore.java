package playback;

/**
 * Listener of a playback download (ChartView). Times are milliseconds from the file's begin; a
 * negative end result is a failure.
 */
public interface CookieStore {
    void onBeginPlay();

    void onEndPlay(int result);

    void onUpdatePlay(int time);
}
