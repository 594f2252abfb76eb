package app.select;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Tab listener under the names the chat uses: a selected tab gives its index as the quick command
 * mode, a reselected one hands its index on.
 */
public interface ItemSelectListener extends OnTabSelectListener {
    void onVolumeLevel(int mode);

    void onProgress(int progress);

    @Override
    default void onTabSelect(int position) {
        onVolumeLevel(position);
    }

    @Override
    default void onTabReselect(int position) {
        onProgress(position);
    }
}
