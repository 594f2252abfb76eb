package app.adapter;

/**
 * Row-click listener of {@link AlarmDetailAdapter}; the adapter's click handler casts it to the concrete listener.
 */
public interface AlarmItemListener {
}
