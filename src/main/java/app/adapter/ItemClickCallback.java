package app.adapter;

/**
 * Row-click callback of {@link AlarmEventAdapter}; the adapter's click handler casts it to the concrete dispatcher.
 */
public interface ItemClickCallback {
}
