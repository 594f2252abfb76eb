package app.adapter;

/**
 * Row-click listener of ComListAdapter. ItemClickHandler reaches the screen through the listener
 * object itself, so the interface declares nothing.
 */
public interface CompanyItemClickListener {
}
