package app.ui2;

/**
 * Touch state of a SwipeItemLayout, switched by the swipe listener and the fling runnable.
 */
public enum TouchMode {
	RESET,
	DRAG,
	FLING,
	TAP;
}
