package app.monitor;

import com.flyco.tablayout.listener.OnTabSelectListener;
import androidx.activity.UiTaskRunnable;
import app.refresh.RefreshListener;

/**
 * AlarmTabFragment 的事件监听器：
 * - implements {@link OnTabSelectListener}  Tab 切换
 * - implements {@link RefreshListener}      下拉刷新
 */
public final class AlarmTabListener implements OnTabSelectListener, RefreshListener {

    /**
     * The fragment is held for the listener's lifetime. Tab switching writes to its fields
     * directly.
     */
    public final AlarmTabFragment fragment;

    public AlarmTabListener(AlarmTabFragment fragment) {
        this.fragment = fragment;
    }

    // ── OnTabSelectListener ────────────────────────────────────────────────────

    @Override
    public void onTabSelect(int position) {
        // Store the tab before moving the pager, so that currentTab matches the visible page.
        fragment.currentTab = position;
        fragment.viewPager.setCurrentItem(fragment.currentTab);
    }

    @Override
    public void onTabReselect(int position) {}
    // ── RefreshListener ──────────────────────────────────────────────────────

    @Override
    public void onRefresh() {
        // The push data is reloaded 3000 ms later (UiTaskRunnable kind 23), but the spinner is hidden
        // immediately.
        fragment.handler.postDelayed(new UiTaskRunnable(this, 23), 3000);
        fragment.refreshLayout.setRefreshing(false);
    }
}
