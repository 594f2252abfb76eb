package y4;

/**
 * Told which item a wheel settled on once its scroll animation ends.
 */
public interface SelectionCallback {
	void onItemSelected(int index);
}
