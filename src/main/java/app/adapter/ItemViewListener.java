package app.adapter;

/**
 * Row-button callback of {@link AlarmAdapter}; the adapter's click handler casts it to the concrete dispatcher.
 */
public interface ItemViewListener {
}
