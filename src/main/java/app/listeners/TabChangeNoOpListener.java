package app.listeners;

import android.widget.TabHost;

/**
 * Accepts tab changes and does nothing with them.
 */
public final class TabChangeNoOpListener implements TabHost.OnTabChangeListener {
    @Override
    public final void onTabChanged(String tabId) {
    }
}
