package app.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

public final class PlaybackPagerAdapter extends FragmentPagerAdapter
{
  public final PlaybackListActivity activity;

  public PlaybackPagerAdapter(PlaybackListActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public final Fragment getItem(int position)
  {
    // Positions are bounded by getCount, which uses channelNames. channelTabs needs at least as
    // many entries as channelNames, in the same order.
    return (Fragment)this.activity.channelTabs.get(position);
  }

  @Override
  public final int getCount()
  {
    // The page count comes from the titles list, not from channelTabs.
    return this.activity.channelNames.size();
  }

  @Override
  public final CharSequence getPageTitle(int position)
  {
    return (CharSequence)this.activity.channelNames.get(position);
  }
}
