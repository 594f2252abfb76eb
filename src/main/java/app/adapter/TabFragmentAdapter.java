package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab对应ViewPager适配器
 */
public final class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 类型
     */
    public final int type;
    /**
     * Fragment集合
     */
    public final ArrayList fragments;
    /**
     * 数据源
     */
    public final Object titles;

    /**
     * 构造
     */
    public TabFragmentAdapter(FragmentManager fm, ArrayList titles, ArrayList fragments) {
        // In type 1 the fields swap roles: fragments holds the titles list and titles holds the
        // fragment list. getItem, getCount and getPageTitle read them that way.
        super(fm);
        this.type = 1;
        this.fragments = titles;
        this.titles = fragments;
    }

    /**
     * 构造
     */
    public TabFragmentAdapter(FragmentManager fm, String[] titles, ArrayList fragments) {
        super(fm);
        this.type = 0;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The page's fragment comes from whichever field holds the fragments for this type.
        switch (this.type) {
            case 0:
                return (Fragment) this.fragments.get(position);
            default:
                return (Fragment) ((ArrayList) this.titles).get(position);
        }
    }

    @Override
    public int getCount() {
        switch (this.type) {
            case 0:
                return this.fragments.size();
            default:
                return ((ArrayList) this.titles).size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (this.type) {
            case 0:
                return ((String[]) this.titles) != null ? ((String[]) this.titles)[position] : null;
            default:
                // In type 1 the title list's elements must be CharSequence, or the cast throws.
                return this.fragments != null ? (CharSequence) this.fragments.get(position) : null;
        }
    }

}
