package androidx.activity.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Switches the fragments of a tab bar: all are added to the container once, and only the one of
 * the current tab is shown.
 */
public final class FragmentChangeManager {
    public final FragmentManager mFragmentManager;
    public final int mContainerViewId;
    public final ArrayList mFragments;
    public int mCurrentTab;

    public FragmentChangeManager(FragmentManager fragmentManager, int containerViewId, ArrayList fragments) {
        this.mFragmentManager = fragmentManager;
        this.mContainerViewId = containerViewId;
        this.mFragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        setFragments(0);
    }

    /** Shows the fragment at index and hides the others. */
    public final void setFragments(int index) {
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        for (int i = 0; i < this.mFragments.size(); i++) {
            Fragment fragment = (Fragment) this.mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        this.mCurrentTab = index;
    }
}
