package app.state;

/**
 * The operation succeeded.
 */
public final class ActiveState extends ViewState {
}
