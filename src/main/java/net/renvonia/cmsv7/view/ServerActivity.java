package net.renvonia.cmsv7.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import adapter.ServerPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;

import callback.PanoramaListener;

import fragment.BoardFragment;
import fragment.ServerListFragment;

import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class ServerActivity extends AppCompatActivity {
	public CommonTabLayout tabLayout;
	public NoScrollViewPager viewPager;
	public Context context;
	/**
	 * The title array has two entries, one per fragment added in onCreate.
	 */
	public final String[] titles = new String[2];
	public final ArrayList tabEntities = new ArrayList<>();
	public final ArrayList fragments = new ArrayList<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.server_tab);
		GViewerApp app = (GViewerApp) getApplication();
		context = getApplicationContext();
		tabLayout = (CommonTabLayout) findViewById(IdRes.server_tab_CommonTabLayout);
		viewPager = (NoScrollViewPager) findViewById(IdRes.server_tab_NoScrollViewPager);
		ArrayList<Fragment> mFragments = fragments;
		// The fragment order must match the titles order: index 0 is the server list and index 1
		// is the board.
		mFragments.add(new ServerListFragment());
		mFragments.add(new BoardFragment());
		String serverTitle = context.getString(StringRes.toolbar_server);
		String[] tabTitles = titles;
		tabTitles[0] = serverTitle;
		tabTitles[1] = context.getString(StringRes.toolbar_board);
		// One tab entry is created per title, so the tabs and the pager pages line up by index.
		for (int i = 0; i < tabTitles.length; i++) {
			tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
		}
		viewPager.setAdapter(new ServerPagerAdapter(getSupportFragmentManager(), tabTitles, mFragments));
		tabLayout.setTabData(tabEntities);

		tabLayout.setOnTabSelectListener(new PanoramaListener(this,25));
		tabLayout.setCurrentTab(0);
	}


	@Override
	public final void onDestroy() {
		// These fields are final, so the checks always pass; clearing the lists drops the fragment
		// references on destroy.
		if (tabEntities != null) {
			tabEntities.clear();
		}
		if (fragments != null) {
			fragments.clear();
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

}
