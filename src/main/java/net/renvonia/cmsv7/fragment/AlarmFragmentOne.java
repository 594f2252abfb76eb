package net.renvonia.cmsv7.fragment;

import app.res.Layout2;
import app.res.ViewIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlarmEventAdapter;
import app.callback.TaggedDispatcher;
import app.fragment.AlarmTimeComparator;
import app.fragment.BaseFragment;
import app.ui2.DividerItemDecoration;
import app.ui2.SwipeTouchListener;

import java.util.Collections;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 报警tab
 */
public class AlarmFragmentOne extends BaseFragment {
    /**
     * The list, database and app fields are set in onCreateView; loadData and initViews read
     * alarmList and adapter, so they rely on onCreateView and initViews having run first.
     */
    public FragmentActivity activity;
    public FragmentActivity hostActivity;
    public SQLiteDatabase db;
    public MessageReceiver receiver;
    public GViewerApp app;
    public LinearLayout ll_lyContent;
    public RelativeLayout rr_lyNull;
    /**
     * This is the same list object as app.specialAlarms, not a copy. Anything that sorts or clears
     * it here also changes what the application holds.
     */
    public List alarmList = null;
    public RecyclerView alarm_recyclerView;
    public AlarmEventAdapter adapter;
    // 使用 Handler 更新 UI
    public final Handler mHandler = new Handler();
    /**
     * Records which panel is showing, true for the list and false for the empty placeholder. The
     * receiver uses it to change visibility only when emptiness actually flips.
     */
    public boolean isNotNull = false;

    @Override
    public final int getLayoutId() {
        return Layout2.alarm_fragment_one;
    }

    @Override
    public final void loadData() {
        //更新数据并刷新适配器
        if (alarmList.size() > 0) {
            // Sorting happens in place on the shared list. The adapter was given this same object,
            // so notifyDataSetChanged afterwards is what makes the new order visible.
            Collections.sort(alarmList, new AlarmTimeComparator(1));
        }
        //隐藏尾部项目
        adapter.footerHidden = true;
        //重新加载item数据
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initViews() {
        //初始化列表数据
        alarm_recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        //设置item增删动画，默认也是这个动画效果
        alarm_recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the list reference, so later additions and deletions show up after a
        // notify, without building a new adapter.
        adapter = new AlarmEventAdapter(activity, alarmList, app);
        adapter.setOnItemClickListener(new TaggedDispatcher(this, 10));
        //注册触摸事件
        alarm_recyclerView.addOnItemTouchListener(new SwipeTouchListener(getContext()));
        alarm_recyclerView.setAdapter(adapter);
        alarm_recyclerView.addItemDecoration(new DividerItemDecoration(activity));
    }

    @Override
    public final void bindListeners() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(Layout2.alarm_fragment_one, container, false);

        hostActivity = getActivity();
        activity = getActivity();
        // This cast requires the application class to be GViewerApp.
        app = (GViewerApp) hostActivity.getApplication();
        db = app.readDb;
        alarmList = app.specialAlarms;
        //内容页面
        ll_lyContent = (LinearLayout) rootView.findViewById(ViewIds.driveEventList_LlyContent);
        rr_lyNull = (RelativeLayout) rootView.findViewById(ViewIds.lyListContent_lyNull);
        //初始化列表RecyclerView
        alarm_recyclerView = rootView.findViewById(ViewIds.alarm_recyclerView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // Registration happens only in onResume, guarded by receiver == null. Nulling it here
            // lets the next onResume register again, and the guard prevents registering twice
            // between resumes.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            // From API 34, a receiver registered at runtime must declare whether it is exported.
            // Leaving the flag out throws for apps targeting that level.
            if (Build.VERSION.SDK_INT > 33) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }
        // An empty list shows the placeholder. Any other size shows the list.
        if (alarmList.size() == 0) {
            isNotNull = false;
            ll_lyContent.setVisibility(View.GONE);
            rr_lyNull.setVisibility(View.VISIBLE);
        } else {
            isNotNull = true;
            rr_lyNull.setVisibility(View.GONE);
            ll_lyContent.setVisibility(View.VISIBLE);
        }
        // The app-wide flag is consumed once here. The adapter is still null if initViews has not
        // run yet.
        if (app.alarmListChanged && adapter != null) {
            adapter.notifyDataSetChanged();
            app.alarmListChanged = false;
        }

        // The same delayed task, one second later, is also posted by the receiver after every
        // alarm broadcast.
        mHandler.postDelayed(new androidx.activity.UiTaskRunnable(this, 17), 1000);
    }

    /**
     * A vehicle-status broadcast only redraws the rows. Alarm add, delete and clear broadcasts
     * re-check emptiness and then post the delayed task.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent.getAction())) {
                // Visibility is touched only when the empty or non-empty state differs from
                // isNotNull. For example, a deletion that leaves 3 items changes nothing here.
                if (alarmList.size() == 0) {
                    if (isNotNull) {
                        ll_lyContent.setVisibility(View.GONE);
                        rr_lyNull.setVisibility(View.VISIBLE);
                        isNotNull = false;
                    }
                } else if (!isNotNull) {
                    rr_lyNull.setVisibility(View.GONE);
                    ll_lyContent.setVisibility(View.VISIBLE);
                    isNotNull = true;
                }
                mHandler.postDelayed(new androidx.activity.UiTaskRunnable(AlarmFragmentOne.this, 17), 1000);
            }
        }
    }
}
