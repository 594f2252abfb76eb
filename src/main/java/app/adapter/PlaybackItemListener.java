package app.adapter;

/**
 * Listener of a row of the download list. Action 0 asks to delete the task at position; action 1
 * drops the first finished task.
 */
public interface PlaybackItemListener {
    void onDownloadAction(int position, int action);
}
