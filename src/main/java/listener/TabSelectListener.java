package listener;

import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;

/**
 * Chart tabs of the Baidu track screen: picking a tab shows the chart panel, and picking the
 * current tab again shows or hides it.
 */
public final class TabSelectListener implements OnTabSelectListener {
    public final TrackPlayMPBDActivity activity;
    public final int kind;

    public TabSelectListener(TrackPlayMPBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelect(int position) {
        if (!activity.playControlLayout.isShown()) {
            activity.playControlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTabReselect(int position) {
        activity.playControlLayout.setVisibility(activity.playControlLayout.isShown() ? View.GONE : View.VISIBLE);
    }
}
