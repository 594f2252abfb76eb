package net.renvonia.cmsv7.view.Alarm;

import app.res.Color2;
import app.res.Layout2;
import app.res.ViewIds;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarm.dialog.AlarmItemClickListener;
import alarm.dialog.DeleteAllClickListener;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui2.SwipeTouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;
import app.text.AlarmMsgComparator;

import app.adapter.AlarmDetailAdapter;

import app.core.MessageHandler;

/**
 * Lists the alarms of one vehicle and one alarm type, both taken from the intent extras "velIdno"
 * and "devAlarmType" (default 0). The broadcast receiver is registered in onResume and released
 * only in onDestroy, so it keeps listening while the page is paused.
 */
public class AlarmOneDetailActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger();
    public GViewerApp app;
    public TextView titleView;
    public ImageView deleteView;
    public ImageView backView;

    public String pendingTitle;
    // Share link and share text of the alarm whose share icon was tapped last.
    public String pendingName;
    public String pendingValue;

    public String vehicleId;//当前页面车牌号
    public int alarmType;//当前页面报警类型

    public RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    public AlarmDetailAdapter adapter;
    public List alarmMessages = null;

    public Context context = null;
    public Dialog dialog;

    public SQLiteDatabase database;

    public MessageReceiver messageReceiver;
    // 定义Handler对象
    public final MessageHandler handler = new MessageHandler(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.alarm_one_detail);

        getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        app = (GViewerApp) getApplication();
        database = app.readDb;

        context = getApplicationContext();

        Intent intent = this.getIntent();
        this.vehicleId = intent.getStringExtra("velIdno");
        this.alarmType = intent.getIntExtra("devAlarmType",0);

        titleView = findViewById(ViewIds.push_textview_title);

        backView = findViewById(ViewIds.push_alarm_info_iv_back);
        deleteView = findViewById(ViewIds.alarmdetail_iv_del);

        // Without a last alarm, an empty list is used so that the size check and the adapter below
        // never see null.
        if(app.lastAlarm!=null) {
            alarmMessages = app.lastAlarm.getmListPushAlarmMsg();
        }else{
            alarmMessages=new ArrayList();
        }

        backView.setOnTouchListener(new ActionTouchListener(this, 2));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        DeleteAllClickListener clearDbLis=new DeleteAllClickListener(this);
        deleteView.setOnClickListener(clearDbLis);

        recyclerView = findViewById(ViewIds.alarm_detail_recyclerView);
        refreshLayout = findViewById(ViewIds.sRefresh);
        refreshLayout.setOnRefreshListener(new AlarmItemClickListener(this));
        // Scheme colors for inner circle
        refreshLayout.setColorSchemeResources(Color2.color_blue1);

        // If no vehicle matches the plate, the raw plate is shown as the title.
        VehicleInfo veh = app.getVehicleByPlate(vehicleId);
        if (veh != null) {
            titleView.setText(veh.getVehiName(app.openAbbr));
        }else{
            titleView.setText(vehicleId);
        }

        // 加载RecyclerView
        List<PushAlarmMsg> datas = this.alarmMessages;

        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 自定义的适配器
        adapter = new AlarmDetailAdapter(context,datas, app);
        adapter.setOnItemClickListener(new AlarmItemClickListener(this));

    // 添加滑动监听器
    recyclerView.addOnItemTouchListener(new SwipeTouchListener(context));
    // 设置适配器
    recyclerView.setAdapter(adapter);

        // The sort runs after setAdapter and reorders the list the adapter was given, so the
        // notifyDataSetChanged call below is what shows the sorted order.
        if(alarmMessages.size()>0) {
            //对data排序
            Collections.sort(alarmMessages, new AlarmMsgComparator(this,5));
        }

        adapter.footVisible = true;
        adapter.notifyDataSetChanged();//刷新列表数据
        refreshLayout.setRefreshing(false);//停止动画
    }

    /**
     * 自定义广播接收器
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {

            //App前台运行，接收自定义消息
            if ("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH".equals(intent.getAction()) || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent.getAction())) {

                // Only the first entry of app.pushAlarmList is checked. An empty list leaves it
                // null and the broadcast is ignored.
                PushAlarmMsg pushAlarmMsg = null;
                ArrayList pams = app.pushAlarmList;
                if(pams.size()>0){
                    pushAlarmMsg = (PushAlarmMsg)pams.get(0);
                }

                if(pushAlarmMsg!=null && pushAlarmMsg.getSpecialType().intValue()==alarmType){
                    //特殊报警刷新
                    if(pushAlarmMsg.getSpecialType().intValue()>0){
                        adapter.notifyDataSetChanged();
                    }else{
                        //只刷新本车的，其他车的不刷新
                        if(pushAlarmMsg.getVehiIDNO().equals(vehicleId)){
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The delayed task is posted whenever the type matches, even when neither
                    // branch above refreshed the list.
                    final Runnable tasks = new androidx.activity.UiTaskRunnable(AlarmOneDetailActivity.this, 20);
                    handler.postDelayed(tasks, 2000L);

                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregistering uses the same application context as registering. The reference is then
        // cleared so onResume could register again.
        if (messageReceiver != null) {
            context.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The null check stops a second registration on each resume.
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            // The priority only affects ordering when the broadcast is sent as an ordered
            // broadcast.
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
            // From API 34 on, a receiver registered at runtime for non-system broadcasts must
            // declare whether it is exported. RECEIVER_EXPORTED lets broadcasts from other apps
            // reach it.
            if (Build.VERSION.SDK_INT > 33) {
                context.registerReceiver(messageReceiver, filter, RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(messageReceiver, filter);
            }
        }
    }

}
