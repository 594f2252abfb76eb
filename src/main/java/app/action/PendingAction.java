package app.action;

/**
 * An action that is marked done once it has run.
 */
public final class PendingAction {
    public boolean done;
}
