package net.renvonia.cmsv7.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c5.ServerPagerAdapter;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;

import d3.PanoramaListener;

import java.util.ArrayList;
import java.util.List;

import k5.HttpCallback;
import k5.OkHttpManager;

import l5.PushDataCallback;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.fragment.AlarmFragmentTwo;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import y1.IdRes;
import y1.LayoutRes;
import y1.StringRes;

/**
 * 报警主界面. 含两部分(tab):驾驶事件, 驾驶安全.
 */
public class AlarmTabActivity extends AppCompatActivity {

    public SQLiteDatabase db;          //数据库
    public GViewerApp app;//全局变量
    public Context context;
    public ImageView alarmIvDel;

    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;

    //tab切换相关控件.
    public final String[] tabTitles = new String[2];
    public final ArrayList tabEntities = new ArrayList<>();
    public final ArrayList fragments = new ArrayList<>();

    public List alarm = null;              //报警消息
    public List alarmCorrelation = null;   //动态信息
    public int currentTab = 0;             //当前索引，默认0


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.alarm_tab);

        app = (GViewerApp) getApplication();
        db = app.database;

        // Both fields point at the app's own lists, so changes made through them are seen
        // app-wide.
        alarm = app.alarmMsgList;
        alarmCorrelation = app.alarmCorrelationList;

        tabLayout = (CommonTabLayout) findViewById(IdRes.alarm_tab_CommonTabLayout);
        viewPager = (NoScrollViewPager) findViewById(IdRes.alarm_tab_NoScrollViewPager);

        alarmIvDel = (ImageView) findViewById(IdRes.push_iv_del);//删除
        context = getApplicationContext();
        androidx.appcompat.app.ScreenClickListener alarmIvDelListener = new androidx.appcompat.app.ScreenClickListener(this, 7);
        alarmIvDel.setOnClickListener(alarmIvDelListener);

        fragments.add(new AlarmFragmentOne());
        fragments.add(new AlarmFragmentTwo());

        tabTitles[0] = context.getString(StringRes.alarm_tab_drive_event);
        tabTitles[1] = context.getString(StringRes.alarm_tab_drive_safe);

        // One tab entity per title. Index 0 is driving events and index 1 is driving safety,
        // matching the fragment order above, so tab and pager indexes line up only while these
        // orders match.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        ServerPagerAdapter adapter = new ServerPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setTabData(tabEntities);

        //设置tab切换监听.
        tabLayout.setOnTabSelectListener(new PanoramaListener(this, 19));

        // currentTab defaults to 0, the driving-events tab.
        tabLayout.setCurrentTab(currentTab);

    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy so the lists drop their tab and fragment references.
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

    @Override
    public final void onResume() {
        super.onResume();
        // Only push message types 4, 6 and 7 trigger the query, and it is sent again on every
        // resume.
        if (app.pushMsgType == 6 || app.pushMsgType == 7 || app.pushMsgType == 4) {
            //请求报警列表.
            String url = app.serverUrl + "push/queryPushData";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", app.token);
                jsonObject.put("jsession", app.jsession);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 创建一个FormBody.Builder
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("token", app.token);
            builder.add("jsession", app.jsession);
            PushDataCallback mCallback = new PushDataCallback(this);
            OkHttpClient client = OkHttpManager.client;
            try {
                FormBody body = builder.build();
                Request request = new Request.Builder().post(body).url(url).build();
                String requestUrl = request.url().toString();
                // Runs asynchronously; the result reaches PushDataCallback through HttpCallback,
                // along with the request URL.
                OkHttpManager.client.newCall(request).enqueue(new HttpCallback(mCallback, requestUrl, 1));
            } catch (Exception e) {
                mCallback.onError(e);
            }
        }

    }
}
