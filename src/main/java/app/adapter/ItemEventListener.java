package app.adapter;

/**
 * Tap callback of {@link DevInstallAdapter}'s tiles; {@link PositionClickListener} casts it to the
 * concrete dispatcher.
 */
public interface ItemEventListener {
}
