/*
 * Feeds the view pager from two parallel lists on the activity. Page i is contentPages entry i,
 * titled by channelNames entry i, and the page count comes from channelNames alone, so both lists
 * must keep the same length and order.
 */
package listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

/**
 * The channel pages of the recording list (Baidu-map screen), titled by the channel names.
 */
public final class ContentPagerAdapter extends FragmentPagerAdapter {
    public final PlaybackListBDActivity activity;

    /**
     * behavior is passed straight to FragmentPagerAdapter, where it decides how pages other than
     * the current one are handled in their lifecycle.
     */
    public ContentPagerAdapter(PlaybackListBDActivity activity, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.contentPages.get(position);
    }

    @Override
    public final int getCount() {
        return activity.channelNames.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) activity.channelNames.get(position);
    }
}
