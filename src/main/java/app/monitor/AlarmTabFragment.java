package app.monitor;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TabFragmentAdapter;
import app.http.HttpUtil;
import app.res.AppResources;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.fragment.AlarmFragmentTwo;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import okhttp3.FormBody;

/**
 * 报警标签页
 *
 * <ul>
 *   <li>alarm_tab.xml 的 UI 初始化</li>
 *   <li>TabFragmentAdapter、CommonTabLayout、NoScrollViewPager 初始化</li>
 *   <li>{@code loadPushData()} 查询推送报警数据</li>
 *   <li>下拉刷新由 {@link AlarmTabListener} 处理</li>
 * </ul>
 */
public class AlarmTabFragment extends Fragment {

    /**
     * Index into tabTitles and fragments, which share the same order.
     */
    public static final int DEFAULT_TAB = 0;
    public final String[] tabTitles = new String[2];
    public final ArrayList tabEntities = new ArrayList<>();
    public final ArrayList fragments = new ArrayList<>();
    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ImageView deleteIcon;
    public SQLiteDatabase database;
    public AppCompatActivity appCompatActivity;
    public GViewerApp app;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public FragmentActivity fragmentActivity;
    /**
     * Restored onto the tab layout when the view is built and updated by AlarmTabListener.
     */
    public int currentTab = 0;
    public List loginUsers = null;
    public List loginUsersEx = null;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCompatActivity = (AppCompatActivity) getActivity();
        fragmentActivity = getActivity();
        // The host activity must be an AppCompatActivity and the application a GViewerApp, or
        // these casts throw.
        app = (GViewerApp) appCompatActivity.getApplication();
        database = app.readDb;
        loginUsers = app.specialAlarms;
        loginUsersEx = app.alarms;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused on later onCreateView calls, so the adapter
        // and listeners are never set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.Layout2.alarm_tab, null);

            // — 获取视图引用 ——————————————————————————————————————–
            tabLayout = (CommonTabLayout) rootView.findViewById(AppResources.ViewIds.alarm_tab_CommonTabLayout);
            viewPager = rootView.findViewById(AppResources.ViewIds.alarm_tab_NoScrollViewPager);
            deleteIcon = rootView.findViewById(AppResources.ViewIds.push_iv_del);
            deleteIcon.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 9));

            // — 初始化 Fragment 列表 ————————————————————————————
            fragments.add(new AlarmFragmentOne());
            // The order must match tabTitles: index 0 is the event tab and index 1 is the safety
            // tab.
            fragments.add(new AlarmFragmentTwo());

            // — 初始化 Tab 数据 ————————————————————————————————
            String t1 = fragmentActivity.getString(AppResources.StringResourceIds.alarm_tab_drive_event);
            String t2 = fragmentActivity.getString(AppResources.StringResourceIds.alarm_tab_drive_safe);
            this.tabTitles[0] = t1;
            this.tabTitles[1] = t2;
            // Each title gets one TabEntity, and both icon ids are 0.
            for (int i = 0; i < this.tabTitles.length; i++) {
                tabEntities.add(new TabEntity(this.tabTitles[i], 0, 0));
            }
            // The adapter gets the same tabTitles and fragments arrays, so page i shows title i.
            TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(appCompatActivity.getSupportFragmentManager(),
                    this.tabTitles, this.fragments);
            viewPager.setAdapter(tabFragmentAdapter);

            // — 设置 TabLayout ——————————————————————————————————
            tabLayout.setTabData(tabEntities);
            tabLayout.setOnTabSelectListener(new AlarmTabListener(this));
            // Syncs the tab strip with currentTab. The pager is not moved here.
            tabLayout.setCurrentTab(currentTab);

            // — 设置下拉刷新 ——————————————————————————————————————
            refreshLayout = rootView.findViewById(AppResources.ViewIds.sRefresh);
            // A separate listener instance handles pull-to-refresh. It shares no state with the
            // tab listener except the fragment.
            refreshLayout.setOnRefreshListener(new AlarmTabListener(this));
            refreshLayout.setColorSchemeResources(AppResources.Color2.color_blue1);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both lists are final, so these null checks always pass.
        if (tabEntities != null) {
            tabEntities.clear();
        }
        if (fragments != null) {
            fragments.clear();
        }
        super.onDestroy();
    }

    /**
     * 查询推送报警数据并发送广播
     */
    public final void loadPushData() {
        // A query is made only for push types 4, 6 and 7. Other types send no request.
        int pushType = app.pushChannelNum;
        if (pushType == 6 || pushType == 7 || pushType == 4) {
            String url = app.baseUrl + "push/queryPushData";

            // 构建查询参数
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("token", app.pushId);
                jsonParams.put("jsession", app.jsessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request body sends token and jsession as form fields.
            FormBody.Builder params = new FormBody.Builder();
            params.add("token", app.pushId);
            params.add("jsession", app.jsessionId);
            HttpUtil.postForm(url, new AlarmPushCallback(this), params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries push data every time the fragment becomes visible.
        loadPushData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
