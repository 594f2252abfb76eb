package androidx.activity.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Switches the fragments of a tab bar: all are added to the container once, and only the one of
 * the current tab is shown.
 */
public final class i_2 {
    public final FragmentManager a;
    public final int b;
    public final ArrayList c;
    public int d;

    public i_2(FragmentManager fragmentManager, int containerViewId, ArrayList fragments) {
        this.a = fragmentManager;
        this.b = containerViewId;
        this.c = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        a(0);
    }

    /** Shows the fragment at index and hides the others. */
    public final void a(int index) {
        FragmentTransaction transaction = this.a.beginTransaction();
        for (int i = 0; i < this.c.size(); i++) {
            Fragment fragment = (Fragment) this.c.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        this.d = index;
    }
}
