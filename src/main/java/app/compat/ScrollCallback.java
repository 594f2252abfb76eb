package app.compat;

/**
 * Told when the chat list scrolls; ChatAdapter only holds one.
 */
public interface ScrollCallback {
}
