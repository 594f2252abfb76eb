/*
 * Feeds a ViewPager from two parallel containers held by reference. The page count comes from the
 * fragment list alone, so titles needs at least as many entries or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tab strip: page i is fragments[i] under the title titles[i].
 */
public final class TitlePagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments;
    public final String[] titles;

    public TitlePagerAdapter(FragmentManager fm, ArrayList fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        // The list is raw, so each element is cast here; a non-Fragment element fails with
        // ClassCastException.
        return (Fragment) fragments.get(position);
    }
}
