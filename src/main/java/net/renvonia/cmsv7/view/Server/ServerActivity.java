package net.renvonia.cmsv7.view.Server;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import app.callback.TaggedDispatcher;

import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import app.adapter.TabFragmentAdapter;

import app.fragment.AlarmBoardFragment;
import app.fragment.ServerFragment;

/**
 * Two-tab screen. Tab 0 shows ServerFragment and tab 1 shows AlarmBoardFragment, both inside a
 * NoScrollViewPager.
 */
public class ServerActivity extends BaseActivity {
    public Context context;
    public NoScrollViewPager viewPager;
    public CommonTabLayout tabLayout_1;
    public final String[] mTitles = new String[2];
    public final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    public final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.server_tab);

        GViewerApp gViewerApp = (GViewerApp) getApplication();
        context = getApplicationContext();

        tabLayout_1 = (CommonTabLayout) findViewById(ViewIds.server_tab_CommonTabLayout);
        viewPager = (NoScrollViewPager) findViewById(ViewIds.server_tab_NoScrollViewPager);

        // The fragment order must match mTitles, because the adapter and the tab bar pair index i
        // of both lists.
        mFragments.add(new ServerFragment());
        mFragments.add(new AlarmBoardFragment());

        mTitles[0]=context.getString(StringResourceIds.toolbar_server);
        mTitles[1]=context.getString(StringResourceIds.toolbar_board);


        // One tab entity is made per title, so the tab bar has exactly mTitles.length (2) tabs,
        // matching the pager pages.
        for (int i = 0; i < mTitles.length; i++){
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(adapter);

        // Tab data is set after the pager has its adapter, so both hold the same two entries
        // before tab 0 is selected.
        tabLayout_1.setTabData(mTabEntities);
        // 选项卡切换监听
        tabLayout_1.setOnTabSelectListener(new TaggedDispatcher(this, 28));

        //默认点开选项卡
        tabLayout_1.setCurrentTab(0);

    }

    @Override
    public final void onDestroy() {
        // Both lists are final and initialised at declaration, so these checks always pass;
        // clearing drops the fragment and tab references.
        if (mTabEntities != null) {
            mTabEntities.clear();
        }
        if (mFragments != null) {
            mFragments.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
