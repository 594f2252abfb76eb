package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback handed to a SwipeRefreshLayout.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
