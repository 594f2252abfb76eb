package alarm.dialog;

import androidx.activity.UiTaskRunnable;

import app.refresh.RefreshListener;
import com.flyco.tablayout.listener.OnTabSelectListener;

import net.renvonia.cmsv7.view.Alarm.AlarmTabActivity;

public final class AlarmTabCallbacks implements OnTabSelectListener, RefreshListener {
    public final AlarmTabActivity activity;

    public AlarmTabCallbacks(AlarmTabActivity alarmTabActivity) {
        this.activity = alarmTabActivity;
    }

    @Override
    public final void onTabReselect(int state) {
    }

    @Override
    public final void onRefresh() {
        // The task runs 3000 ms later, but the spinner is hidden immediately.
        activity.handler.postDelayed(new UiTaskRunnable(this, 21), 3000L);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onTabSelect(int position) {
        // Records the tab before moving the pager, so currentTab matches the page shown.
        activity.currentTab = position;
        activity.viewPager.setCurrentItem(position);
    }
}
