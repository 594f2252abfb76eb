package app.selection;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Listener of the channel tabs of the recording list: a selected tab shows its channel's files,
 * a reselected tab hands on its index.
 */
public interface ItemSelectListener extends OnTabSelectListener {
    void showChannelList(int index);

    void onIndexSelected(int index);

    @Override
    default void onTabSelect(int position) {
        showChannelList(position);
    }

    @Override
    default void onTabReselect(int position) {
        onIndexSelected(position);
    }
}
