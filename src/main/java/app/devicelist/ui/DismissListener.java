package app.devicelist.ui;

/**
 * Listener of ContextMenuDialog. The dialog reaches the playback screen through the listener
 * object itself, so the interface declares nothing.
 */
public interface DismissListener {
}
