package app.ui2;

/**
 * Listener of a MyScollView's scrolling; the view takes one and keeps none.
 */
public interface ScrollViewListener {
}
