package app.listener;

/**
 * Marks the object that keeps a full-screen play bar in step with its VideoGroupLayout.
 */
public interface FullScreenPlayBarListener {
}
