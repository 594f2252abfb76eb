package app.widget;

/**
 * Listener handed to a SelectionListenerSetter.
 */
public interface OnSelectedListener {
}
