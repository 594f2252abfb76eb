package app.listener;

/**
 * Marks the object a VideoGroupLayout reports play and talkback changes to; the layout reaches the
 * preview through it (see PreviewControlsListener).
 */
public interface PlayStatusListener {
}
