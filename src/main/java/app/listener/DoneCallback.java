package app.listener;

/**
 * Completion callback with no argument, so it carries no result or error.
 */
public interface DoneCallback {
    void onDone();
}
