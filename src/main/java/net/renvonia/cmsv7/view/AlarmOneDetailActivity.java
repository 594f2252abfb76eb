package net.renvonia.cmsv7.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c5.PushAlarmAdapter;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l5.AlarmDeleteListener;
import l5.AlarmDetailListener;

import m5.RecyclerItemTouchListener;

import n.ItemSortComparator;
import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import t0.AlarmHandler;

import y1.ColorRes;
import y1.IdRes;
import y1.LayoutRes;

/**
 * 车辆报警详情界面, 显示的是该车辆的具体报警列表.
 */
public class AlarmOneDetailActivity extends AppCompatActivity {
    public static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;//全局变量
    public SQLiteDatabase db;//数据库
    public Context context;

    /**
     * 控制下拉列表
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    public PushAlarmAdapter adapter;
    public List alarm = null;              //报警消息

    public TextView alarmTvTitle;
    public ImageView alarmIvBack;
    public ImageView alarmIvDel;
    public Dialog pwDialog;

    public int alarmTypeNumber;            //接收跳转过来的报警类型
    public String vehicleIdno;

    public String pushTitle;               //报警tile
    public String pushMessage;             //报警消息

    public String alarmId;
    public final AlarmHandler mHandler = new AlarmHandler(this, 7);       //处理Message消息


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.alarm_one_detail);
        getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        app = (GViewerApp) getApplication();
        db = app.database;
        context = getApplicationContext();
        vehicleIdno = getIntent().getStringExtra("velIdno");
        alarmTypeNumber = getIntent().getIntExtra("devAlarmType", 0);

        alarmTvTitle = (TextView) findViewById(IdRes.push_textview_title);
        alarmIvBack = (ImageView) findViewById(IdRes.push_alarm_info_iv_back);//返回
        alarmIvDel = (ImageView) findViewById(IdRes.alarmdetail_iv_del);//删除

        //获取指定车辆报警列表.
        PushAlarmVehicleInfo vehInfo = app.pushAlarmVehicleInfo;
        if (vehInfo != null) {
            // Whatever list this returns is the one sorted below and shown by the adapter.
            alarm = vehInfo.getmListPushAlarmMsg();
        } else {
            // The empty fallback keeps the size check and the adapter working when no vehicle
            // alarm info is stored.
            alarm = new ArrayList<>();
        }

        //返回.
        alarmIvBack.setOnTouchListener(new TouchListener(this, 1));
        alarmIvBack.setOnClickListener(view -> finish());

        //删除报警.
        AlarmDeleteListener alarmIvDelListener = new AlarmDeleteListener(this);
        alarmIvDel.setOnClickListener(alarmIvDelListener);

        mRecyclerView = (RecyclerView) findViewById(IdRes.alarm_detail_recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(IdRes.sRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new AlarmDetailListener(this));// 刷新监听。
        mSwipeRefreshLayout.setColorSchemeResources(ColorRes.color_blue1);

        //标题显示车辆名称.
        VehicleInfo vel = app.findVehicleInfo(vehicleIdno);
        if (vel != null) {
            String showName = vel.getVehiName(app.vehiNameMode);
            alarmTvTitle.setText(showName);
        } else {
            // Falls back to the raw id when the vehicle is not found.
            alarmTvTitle.setText(vehicleIdno);
        }

        List data = alarm;

        // 使用RecyclerView之前一定会用到setLayoutManager方法，用来表示RecyclerView该如何布局；
        // 当然如果仅仅是为了实现ListView等垂直滚动的效果，那么可以仅仅使用LinearLayoutManager。
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 设置RecyclerView的LayoutManager
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置RecyclerView的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new PushAlarmAdapter(context, data, app);
        adapter.setOnItemClickListener(new AlarmDetailListener(this));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context));
        mRecyclerView.setAdapter(adapter);

        // Sorting is skipped for an empty list.
        if (alarm.size() > 0) {
            // Sorts in place the same list the adapter already holds and that
            // app.pushAlarmVehicleInfo returned, so the new order shows after the notify below and
            // stays in the shared model.
            Collections.sort(alarm, new ItemSortComparator(this, 5));//排序.
        }
        adapter.isLoaded = true;
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            // Must unregister on the same application context used in onResume; clearing the field
            // lets a new receiver register again.
            context.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    //A receiver for processing message from push service.
    public MessageReceiver messageReceiver;

    //接收推送报警刷新广播.
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both actions registered in onResume arrive here; any other action is ignored.
            if ("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH".equals(intent.getAction()) || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent.getAction())) {
                List<PushAlarmMsg> list = app.pushAlarmMsgList;

                PushAlarmMsg alarmMessage = null;
                // Only the first entry of the app-wide push list is checked; an empty list leaves
                // it null and nothing is refreshed.
                if (list.size() > 0) {
                    alarmMessage = list.get(0);
                }

                if (null != alarmMessage) {
                    // alarmTypeNumber is 0 when the launching intent had no devAlarmType, so then
                    // only messages with special type 0 get past here.
                    if (alarmMessage.getSpecialType() != alarmTypeNumber)//点击的报警与通知的报警不一致.
                        return;

                    // Special alarms refresh whatever vehicle they belong to; ordinary ones
                    // refresh only when the vehicle id matches.
                    if (alarmMessage.getSpecialType() > 0) {//特殊报警.
                        adapter.notifyDataSetChanged();
                    } else {
                        //不是特殊报警.
                        //是你要显示的车辆号码的报警, 就刷新报警列表。
                        if (alarmMessage.getVehiIDNO().equals(vehicleIdno)) {
                            adapter.notifyDataSetChanged();
                        }
                        //不是你要看的车辆号码的报警不刷新.
                    }

                    // This delayed task is posted for every message that passes the type check,
                    // even when the vehicle id did not match.
                    Runnable mRefreshable = new androidx.activity.UiTaskRunnable(AlarmOneDetailActivity.this, 22);
                    mHandler.postDelayed(mRefreshable, 2000);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on the application context and kept until onDestroy, so broadcasts still
        // arrive while paused; the null check stops a second registration on later resumes.
        if (null == messageReceiver) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            //设置优先级.
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
            // From API 34 a context-registered receiver needs an explicit exported flag or
            // registration throws; exported lets broadcasts from other apps reach it too.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(messageReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(messageReceiver, filter);
            }

        }
    }

}
