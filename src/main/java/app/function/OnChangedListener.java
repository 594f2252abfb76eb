package app.function;

/**
 * Told a new value.
 */
public interface OnChangedListener {
    void onChanged(Object value);
}
