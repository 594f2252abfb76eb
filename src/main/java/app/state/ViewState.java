package app.state;

/**
 * State of a running operation; INITIAL while it is in progress.
 */
public class ViewState {
    public static final ViewState INITIAL = new ViewState();
}
