package app.widget;

/**
 * Implementers take the listener to notify when an item becomes selected.
 */
public interface SelectionListenerSetter {
	public void setOnSelectedListener(OnSelectedListener listener);
}
