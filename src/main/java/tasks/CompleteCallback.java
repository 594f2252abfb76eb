package tasks;

/**
 * Told once when a push-service task (turning push on or off) has finished, with its outcome.
 */
public interface CompleteCallback {
    void onComplete(CookieStore cookieStore);
}
