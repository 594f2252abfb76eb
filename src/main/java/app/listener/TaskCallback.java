package app.listener;

/**
 * No-argument callback. run declares no checked exceptions, so implementations must handle their
 * own.
 */
public interface TaskCallback {
	public void run() ;
}
