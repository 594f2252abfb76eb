package app.devicelist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CompanyItemClickListener;
import net.renvonia.cmsv7.view.MyWeb.SelectComListActivity;

/**
 * Pull-to-refresh and row-click listener of the team/driver picker. A row click is handled by
 * ItemClickHandler through {@link #activity}.
 */
public final class ComListListener implements SwipeRefreshLayout.OnRefreshListener, CompanyItemClickListener {

    public final SelectComListActivity activity;

    public ComListListener(SelectComListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; the list is built once in onCreate.
        this.activity.refreshLayout.setRefreshing(false);
    }
}
