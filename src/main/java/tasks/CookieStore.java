package tasks;

/**
 * The outcome of a finished push-service task: successful unless it ended with an exception.
 */
public class CookieStore {
    public Exception exception;

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
