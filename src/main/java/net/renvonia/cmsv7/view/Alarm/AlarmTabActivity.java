package net.renvonia.cmsv7.view.Alarm;

import app.res.Color2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarm.dialog.AlarmDataCallback;
import alarm.dialog.AlarmTabCallbacks;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.fragment.AlarmFragmentTwo;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import okhttp3.FormBody;

import app.adapter.TabFragmentAdapter;

/**
 * Shows two alarm tabs, with special alarms and ordinary alarms taken from app.specialAlarms and
 * app.alarms, and a pull-to-refresh.
 */
public class AlarmTabActivity extends BaseActivity {

    public GViewerApp app;
    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ImageView backView;

    public SwipeRefreshLayout refreshLayout;

    /**
     * The two titles, the two tab entities and the two fragments are matched by index: 0 is the
     * driving-event tab and 1 is the driving-safety tab.
     */
    public final String[] tabTitles = new String[2];
    public final ArrayList tabEntities = new ArrayList<>();
    public final ArrayList fragments = new ArrayList<>();

    public List dataList1,dataList2 = null;
    public Context context = null;
    public int currentTab = 0;

    public SQLiteDatabase database;

    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.alarm_tab);

        app = (GViewerApp) getApplication();
        database = app.readDb;

        dataList1 = app.specialAlarms;
        dataList2 = app.alarms;

        tabLayout = findViewById(ViewIds.alarm_tab_CommonTabLayout);
        viewPager = findViewById(ViewIds.alarm_tab_NoScrollViewPager);

        backView = findViewById(ViewIds.push_iv_del);

        context = getApplicationContext();

        backView.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 7));

        fragments.add(new AlarmFragmentOne());
        fragments.add(new AlarmFragmentTwo());
        // 驾驶行为/驾驶事件
        tabTitles[0] =context.getString(StringResourceIds.alarm_tab_drive_event);
        // 驾驶安全
        tabTitles[1] =context.getString(StringResourceIds.alarm_tab_drive_safe);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        // The pager and the tab bar get the same titles in the same order, so both stay in step
        // when a tab is selected.
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new AlarmTabCallbacks(this));

        //设置当前Table
        tabLayout.setCurrentTab(currentTab);

        refreshLayout = findViewById(ViewIds.sRefresh);
        // The tab selection and the refresh each get their own AlarmTabCallbacks instance.
        refreshLayout.setOnRefreshListener(new AlarmTabCallbacks(this));
        // Scheme colors for inner circle
        refreshLayout.setColorSchemeResources(Color2.color_blue1);

    }

    /**
     * 请求推送数据
     */
    public final void requestPushData() {
        // Only push types 4, 6 and 7 query the server. Any other type does nothing.
        if(app.pushChannelNum==6 || app.pushChannelNum==7 || app.pushChannelNum==4) {

            String url = app.baseUrl + "push/queryPushData";
            //{"token":$pushId$,"jsession": $jsession$}
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("token",app.pushId);
                jsObject.put("jsession",app.jsessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The push id and the session id are sent as the form fields "token" and "jsession".
            // The reply goes to AlarmDataCallback.
            okhttp3.FormBody.Builder map = new okhttp3.FormBody.Builder();
            map.add("token", app.pushId);
            map.add("jsession", app.jsessionId);

            HttpUtil.postForm(url ,new AlarmDataCallback(this),map);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Push data is fetched again on every resume, including the first one right after
        // onCreate.
        requestPushData();
    }

    @Override
    public final void onDestroy() {

        if(tabEntities!=null){
            tabEntities.clear();
        }
        if(fragments!=null){
            fragments.clear();
        }

        super.onDestroy();
    }
}
