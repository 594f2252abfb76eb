package app.state;

/**
 * The operation failed with error.
 */
public final class FailedState extends ViewState {
    public Throwable error;
}
