package app.monitor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

import app.adapter.TabFragmentAdapter;
import app.callback.TaggedDispatcher;
import app.fragment.AlarmBoardFragment;
import app.fragment.ServerFragment;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

/**
 * Hosts two tabs, the server list and the alarm board. The titles and fragments are added in the
 * same order.
 */
public class ServerTabFragment extends Fragment {
    public AppCompatActivity appCompatActivity;
    public FragmentActivity activity;
    public View rootView;
    public final String[] titles = new String[2];
    public final ArrayList tabEntities = new ArrayList();
    public final ArrayList fragments = new ArrayList();
    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.appCompatActivity = (AppCompatActivity) getActivity();
        this.activity = getActivity();
        GViewerApp application = (GViewerApp) this.appCompatActivity.getApplication();
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built only once and then reused, so the fragments and tab entries are added
        // only on the first call.
        if (this.rootView == null) {
            // Inflated with a null parent, so it is not attached here; the returned view is added
            // by the caller.
            View view = layoutInflater.inflate(Layout2.server_tab, null);
            this.rootView = view;
            this.tabLayout = (CommonTabLayout) view.findViewById(ViewIds.server_tab_CommonTabLayout);
            this.viewPager = (NoScrollViewPager) this.rootView.findViewById(ViewIds.server_tab_NoScrollViewPager);
            ArrayList fragments = this.fragments;
            fragments.add(new ServerFragment());
            fragments.add(new AlarmBoardFragment());
            String[] titles = this.titles;
            // Title order follows the fragment order above: index 0 is the server tab, index 1 the
            // board tab.
            titles[0] = this.activity.getString(StringResourceIds.toolbar_server);
            titles[1] = this.activity.getString(StringResourceIds.toolbar_board);
            for (String title : titles) {
                this.tabEntities.add(new TabEntity(title, 0, 0));
            }
            // The pager uses this fragment's child manager, not the activity's fragment manager.
            this.viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), this.titles, fragments));
            this.tabLayout.setTabData(this.tabEntities);
            this.tabLayout.setOnTabSelectListener(new TaggedDispatcher(this, 20));
            // Starts on the first tab, the server list.
            this.tabLayout.setCurrentTab(0);
        }
        return this.rootView;
    }
    @Override
    public final void onDestroy() {
        // Clears the tab entries and the fragment list. The cached root view is kept.
        super.onDestroy();
        Log.d("GViewerApp", "ServerFg onDestroy");
        ArrayList tabEntities = this.tabEntities;
        if (tabEntities != null) {
            tabEntities.clear();
        }
        ArrayList fragments = this.fragments;
        if (fragments != null) {
            fragments.clear();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        Log.d("GViewerApp", "ServerFg onPause");
    }
}
