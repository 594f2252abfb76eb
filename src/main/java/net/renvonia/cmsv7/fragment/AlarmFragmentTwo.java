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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlarmAdapter;
import app.callback.TaggedDispatcher;
import app.fragment.BaseFragment;
import app.text.AlarmMsgComparator;
import app.ui2.DividerItemDecoration;
import app.ui2.SwipeTouchListener;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.Collections;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 安全tab
 */
public class AlarmFragmentTwo extends BaseFragment {
    /**
     * alarmList, adapter and the views are set in onCreateView and initViews. Every other method
     * depends on those having run.
     */
    public static final Logger logger = LoggerFactory.getLogger();
    public FragmentActivity activity;

    public SQLiteDatabase db;
    public MessageReceiver receiver;
    public GViewerApp app;
    public String extraKey;
    public String extraValue;
    public LinearLayout ll_lyContent;
    public RelativeLayout rr_lyNull;
    /**
     * This is the same object as app.alarms. Sorting or clearing it here changes the application's
     * list.
     */
    public List alarmList = null;
    public RecyclerView recyclerView;
    public AlarmAdapter adapter;
    public boolean isNotNull = false;
    @Override
    public final int getLayoutId() {
        return Layout2.alarm_fragment_two;
    }
    @Override
    public final void loadData() {
        //更新数据并刷新适配器
        if (alarmList.size() > 0){
            // Sorting is in place on the list the adapter holds, so the notify below is required.
            Collections.sort(alarmList, new AlarmMsgComparator(this, 3));
        }
        //隐藏尾部项目
        adapter.footerHidden = true;
        //重新加载item数据
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initViews() {
        //初始化列表数据
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        //设置item增删动画，默认也是这个动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares alarmList, so broadcasts only need a notify and never a new adapter.
        adapter = new AlarmAdapter(activity, alarmList, app);
        adapter.setOnItemClickListener(new TaggedDispatcher(this, 11));
        //注册触摸事件
        recyclerView.addOnItemTouchListener(new SwipeTouchListener(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
    }

    @Override
    public final void bindListeners() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(Layout2.alarm_fragment_two, container, false);
        activity = getActivity();
        app = (GViewerApp) getActivity().getApplication();
        db = app.readDb;
        alarmList = app.alarms;
        //内容页面
        ll_lyContent = (LinearLayout) rootView.findViewById(ViewIds.driveSafeList_LlyContent);
        rr_lyNull = (RelativeLayout) rootView.findViewById(ViewIds.lySafeListContent_lyNull);
        //初始化视图
        recyclerView = rootView.findViewById(ViewIds.alarm_three_recyclerView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            // onResume creates and registers the receiver only while it is null. Resetting it here
            // makes the next onResume register a fresh one.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            // This tab listens for the SAFE delete actions plus the shared clear and both flash
            // actions. The alarm tab's DEL and ALLDEL actions are not included.
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE");
            // API 34 and above require an explicit exported flag when registering at runtime.
            if (Build.VERSION.SDK_INT > 33) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }
        // The initial panel is chosen from the current size, and isNotNull is seeded so the
        // receiver can detect later changes.
        if (alarmList.size() == 0) {
            isNotNull = false;
            ll_lyContent.setVisibility(View.GONE);
            rr_lyNull.setVisibility(View.VISIBLE);
        } else {
            isNotNull = true;
            ll_lyContent.setVisibility(View.VISIBLE);
            rr_lyNull.setVisibility(View.GONE);
        }
    }

    /**
     * 报警消息
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH".equals(intent.getAction())
                    || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent.getAction())) {
                // Visibility is switched only when emptiness differs from isNotNull. For example,
                // going from 2 items to 0 shows the placeholder once.
                if (alarmList.size() == 0) {
                    if (isNotNull) {
                        ll_lyContent.setVisibility(View.GONE);
                        rr_lyNull.setVisibility(View.VISIBLE);
                        isNotNull = false;
                    }
                } else if (!isNotNull) {
                    ll_lyContent.setVisibility(View.VISIBLE);
                    rr_lyNull.setVisibility(View.GONE);
                    isNotNull = true;
                }
                // Rows are redrawn after every matching broadcast, even when the panel state did
                // not change.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
