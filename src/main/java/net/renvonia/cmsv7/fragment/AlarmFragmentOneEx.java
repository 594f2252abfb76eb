package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.renvonia.cmsv7.adapter.AlarmOneAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.view.AlarmOneDetailActivity;
import net.renvonia.cmsv7.widget.SimpleDividerItemDecoration;
import net.renvonia.cmsv7.widget.SwipeItemLayout;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.ToastUtil;

/**
 * Lists vehicles with pushed alarms from GViewerApp; row actions mark alarms read or delete them
 * in the alarm_log table, and broadcasts keep the list and the empty view in step.
 */
public class AlarmFragmentOneEx extends BaseFragment {
    private MessageReceiver mMessageReceiver;
    private GViewerApp gViewerApp;
    private Context mContext;
    private Activity mActivity;
    private SQLiteDatabase mDatabase;
    private List<PushAlarmVehicleInfo> mVehiMessageList = null;
    private AlarmOneAdapter mAdapter;
    private SwipeRefreshLayout mSRefresh;
    private boolean mIsLoading;
    private SharedPreferences mPreferences;
    private static final int MODE_WORLD_PRIVATE = Context.MODE_PRIVATE; // 私有
    private Handler handler = new Handler();
    private RecyclerView mAlarmRecyclerView;

    private LinearLayout mDriveEventListContent;
    protected RelativeLayout mDriveEventListLayoutNull;

    /**
     * Tracks which of the two layouts is showing, so the toggles below change visibility only when
     * the list crosses between empty and non-empty.
     */
    private boolean isHavaData = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayoutRes(), container, false);
        mActivity = getActivity();
        mContext = getActivity();
        gViewerApp = (GViewerApp) mActivity.getApplication();
        mDatabase = gViewerApp.getDataBase();
        mVehiMessageList = gViewerApp.getVehiAlarmInfoList();
        PropertyConfigurator.getConfigurator(mContext).configure();
        mPreferences = mContext.getSharedPreferences("com.babelstart.cmsv7", MODE_WORLD_PRIVATE);

        mDriveEventListContent = (LinearLayout) view.findViewById(R.id.driveEventList_LlyContent);
        mDriveEventListLayoutNull = (RelativeLayout) view.findViewById(R.id.lyListContent_lyNull);
        mAlarmRecyclerView = view.findViewById(R.id.alarm_recyclerView);

        mSRefresh = view.findViewById(R.id.sRefresh);
        // Posted so it runs after the layout is attached; the refresh listener likewise only stops
        // the spinner and reloads nothing.
        mSRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSRefresh.setRefreshing(false);
            }
        });
        mSRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSRefresh.setRefreshing(false);
            }
        });
        mSRefresh.setColorSchemeResources(R.color.color_blue1);


        return view;
    }

    @Override
    public void onResume() {
        // Registers only once; the receiver stays active through pause and is removed in
        // onDestroyView.
        registerMessageReceiver();
        if (mVehiMessageList.size() == 0) {
            isHavaData = false;
            mDriveEventListContent.setVisibility(View.GONE);
            mDriveEventListLayoutNull.setVisibility(View.VISIBLE);
        } else {
            isHavaData = true;
            mDriveEventListLayoutNull.setVisibility(View.GONE);
            mDriveEventListContent.setVisibility(View.VISIBLE);

        }
        // The flag is cleared only when an adapter exists to refresh.
        if (gViewerApp.ismIsfalshAlarmTotal()) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                gViewerApp.setmIsfalshAlarmTotal(false);
            }
        }
        // Called unconditionally, so initView must have created mAdapter before the first
        // onResume.
        mAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void registerMessageReceiver() {
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            // Priority only affects the delivery order of ordered broadcasts.
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS_ALARM_INFO");
            mContext.registerReceiver(mMessageReceiver, filter);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.alarm_fragment_one;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mAlarmRecyclerView.setLayoutManager(mLayoutManager);
        mAlarmRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new AlarmOneAdapter((Activity) mContext, mVehiMessageList, gViewerApp);
        mAdapter.setOnItemClickListener(new AlarmOneAdapter.OnItemClickListener() {
            @Override
            public void onClick(int alarmType, int position, View view) {
                // Adapter positions index straight into mVehiMessageList, so the list must stay in
                // the order the adapter shows.
                PushAlarmVehicleInfo pushAlarmVehicleInfo = mVehiMessageList.get(position);
                switch (view.getId()) {
                    case R.id.alarm_event_mark: {
                        int msgNum = pushAlarmVehicleInfo.getReadArmNum();
                        // Subtracts this vehicle's unread count from the app total before
                        // broadcasting it: a total of 12 with 5 unread sends 7.
                        int nAlarmToTal = gViewerApp.getMnAlarmNumTotal() - msgNum;
                        gViewerApp.setMnAlarmNumTotal(nAlarmToTal);
                        Intent mIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                        mIntent.putExtra("push_alarm_num", nAlarmToTal);
                        mContext.sendBroadcast(mIntent);

                        List<PushAlarmMsg> pushAlarmMsgList = pushAlarmVehicleInfo.getmListPushAlarmMsg();
                        if (mDatabase != null && pushAlarmMsgList != null) {
                            // All read flags are written in one transaction; the rows are kept
                            // only because setTransactionSuccessful comes before endTransaction.
                            mDatabase.beginTransaction();
                            for (int i = 0; i < pushAlarmMsgList.size(); i++) {
                                PushAlarmMsg pushAlarmMsg = pushAlarmMsgList.get(i);
                                if (!pushAlarmMsg.isRead()) {
                                    ContentValues values = new ContentValues();
                                    values.put("ArmGuid", pushAlarmMsg.getAlarmGuid());
                                    values.put("isRead", 1);
                                    int result = mDatabase.updateWithOnConflict("alarm_log", values,
                                            "ArmGuid =?",
                                            new String[]{pushAlarmMsg.getAlarmGuid()}, SQLiteDatabase.CONFLICT_IGNORE);
                                    // Zero rows means no row has that ArmGuid; this is only
                                    // logged, and the message is still marked read in memory.
                                    if (result <= 0) {
                                        Log.v("AlarmFragmentOne", "result" + result);
                                    }
                                    pushAlarmMsg.setRead(true);
                                }
                            }
                            mDatabase.setTransactionSuccessful();
                            mDatabase.endTransaction();
                        }
                        pushAlarmVehicleInfo.setbIsRead(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case R.id.alarm_event_main: {
                        //进入报警对象信息界面
                        if (!pushAlarmVehicleInfo.isbIsEnter()) {
                            ArrayVehiAlarmInfo(pushAlarmVehicleInfo.getmListPushAlarmMsg());
                            pushAlarmVehicleInfo.setbIsEnter(true);
                        }
                        gViewerApp.setCurrentPushAlarmVehicleInfo(pushAlarmVehicleInfo);

                        Intent alarmIntent = new Intent(mContext, AlarmOneDetailActivity.class);
                        // For a positive alarmType, the "velIdno" extra carries the alarm type
                        // string instead of the vehicle ID.
                        if (alarmType > 0) {
                            alarmIntent.putExtra("velIdno", pushAlarmVehicleInfo.getAlarmTypeStr());
                        } else {
                            alarmIntent.putExtra("velIdno", pushAlarmVehicleInfo.getVehiIDNO());
                        }
                        alarmIntent.putExtra("devAlarmType", alarmType);
                        startActivity(alarmIntent);
                        break;
                    }
                    case R.id.alarm_event_delete: {
                        int result = 0;
                        if (mDatabase == null) {
                            ToastUtil.showToastEx(mContext, getString(R.string.push_delete_fail));
                            return;
                        }
                        // Special alarms are matched by type and info, ordinary ones by vehicle ID
                        // and specialType.
                        if (pushAlarmVehicleInfo.getSpecialType() > 0) {
                            result = mDatabase.delete("alarm_log",
                                    "ArmType =? and ArmInfo =?",
                                    new String[]{pushAlarmVehicleInfo.getAlarmType().toString(), pushAlarmVehicleInfo.getArmInfo().toString()});
                        } else {
                            result = mDatabase.delete("alarm_log", "VehiIDNO =? and specialType =?", new String[]{pushAlarmVehicleInfo.getVehiIDNO(), pushAlarmVehicleInfo.getSpecialType().toString()});
                        }
                        // delete returns the number of rows removed; only a nonzero count updates
                        // memory and leaves by break, while zero falls through to the failure
                        // toast.
                        if (result >= 0) {
                            if (result != 0) {
                                // The app total drops only when this vehicle still had unread
                                // alarms.
                                if (pushAlarmVehicleInfo.getReadArmNum() > 0) {
                                    int nAlarmToTal = gViewerApp.getMnAlarmNumTotal() - pushAlarmVehicleInfo.getReadArmNum();
                                    gViewerApp.setMnAlarmNumTotal(nAlarmToTal);
                                    Intent mIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                                    mIntent.putExtra("push_alarm_num", nAlarmToTal);
                                    mContext.sendBroadcast(mIntent);
                                }
                                //删除报警提醒区域信息
                                if (pushAlarmVehicleInfo.getSpecialType() == 0) {
                                    List<PushAlarmVehicleInfo> mAlarmSafeList = gViewerApp.getVehiAlarmSafeInfoList();
                                    String velIdno = pushAlarmVehicleInfo.getVehiIDNO();
                                    boolean isDel = false;
                                    if (velIdno != null && !velIdno.isEmpty() && mAlarmSafeList != null) {
                                        for (int i = 0; i < mAlarmSafeList.size(); i++) {
                                            PushAlarmVehicleInfo alarmSafeInfo = mAlarmSafeList.get(i);
                                            if (alarmSafeInfo.getVehiIDNO().equals(velIdno)) {
                                                mAlarmSafeList.remove(i);
                                                isDel = true;
                                                break;
                                            }
                                        }
                                        if (isDel) {
                                            //发送广播删除指定区域的
                                            Intent jIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL");
                                            mContext.sendBroadcast(jIntent);
                                        }
                                    }
                                }
                                // Removed from memory only after its rows were deleted, then the
                                // empty view is checked again.
                                mVehiMessageList.remove(position);
                                if (mVehiMessageList.size() == 0) {
                                    if (isHavaData) {
                                        mDriveEventListContent.setVisibility(View.GONE);
                                        mDriveEventListLayoutNull.setVisibility(View.VISIBLE);
                                        isHavaData = false;
                                    }
                                } else {
                                    if (!isHavaData) {
                                        mDriveEventListLayoutNull.setVisibility(View.GONE);
                                        mDriveEventListContent.setVisibility(View.VISIBLE);
                                        isHavaData = true;
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        ToastUtil.showToastEx(mContext, getString(R.string.push_delete_fail));
                        break;
                    }
                }
            }
        });
        mAlarmRecyclerView.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mAlarmRecyclerView.setAdapter(mAdapter);
        mAlarmRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        mAlarmRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible row plus one equal to the item count means the list is scrolled
                // to its end.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    //说明就需要进行刷新
                    if (mSRefresh.isRefreshing()) {
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                        return;
                    }
                    // mIsLoading blocks repeat triggers for 1000 ms; nothing else happens while it
                    // is set.
                    if (!mIsLoading) {
                        mIsLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsLoading = false;
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sorts the whole list once at start-up and marks the adapter as finished loading; needs
        // mAdapter from initView.
        ArrayCurrentVehiAlarmInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sorts in place with the arguments swapped, so the result is the reverse of
     * compareStrLongTime's order; an empty list is left as it is.
     */
    private void ArrayVehiAlarmInfo(List<PushAlarmMsg> pushAlarmMsgList) {
        if (pushAlarmMsgList.size() > 0) {
            Collections.sort(pushAlarmMsgList, new Comparator<PushAlarmMsg>() {
                @Override
                public int compare(PushAlarmMsg vehiInfoArg0, PushAlarmMsg vehiInfoArg1) {
                    return DateUtil.compareStrLongTime(vehiInfoArg1.getTime(), vehiInfoArg0.getTime());
                }
            });
        }
    }

    // 把车的报警信息进行排序
    private void ArrayCurrentVehiAlarmInfo() {
        if (mVehiMessageList.size() > 0) {
            Collections.sort(mVehiMessageList, new Comparator<PushAlarmVehicleInfo>() {
                @Override
                public int compare(PushAlarmVehicleInfo vehiInfoArg0, PushAlarmVehicleInfo vehiInfoArg1) {
                    return DateUtil.compareStrLongTime(vehiInfoArg1.getTime(), vehiInfoArg0.getTime());
                }
            });
        }
        mAdapter.setLoadFinshedStatus(true);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVehiMessageList != null) {
            // Drops this fragment's reference to the list from GViewerApp; the shared list itself
            // is kept for the recreated view.
            mVehiMessageList = null;
        }
        if (mMessageReceiver != null) {
            mContext.unregisterReceiver(mMessageReceiver);
            // Reset so the next onResume registers a fresh receiver.
            mMessageReceiver = null;
        }
    }

    /**
     * Every action refreshes the adapter; those that can change the list's size also bring the
     * empty and content layouts back in step. This receiver never changes the list and only
     * reflects its current size.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction())) {
                mAdapter.notifyDataSetChanged();
            } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL".equals(intent.getAction()) ||
                    "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE".equals(intent.getAction()) || "net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL".equals(intent.getAction()) ||
                    "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH".equals(intent.getAction()) || "net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_SAFE_FLASH".equals(intent.getAction())) {
                if (mVehiMessageList.size() == 0) {
                    if (isHavaData) {
                        mDriveEventListContent.setVisibility(View.GONE);
                        mDriveEventListLayoutNull.setVisibility(View.VISIBLE);
                        isHavaData = false;
                    }
                } else {
                    if (!isHavaData) {
                        mDriveEventListLayoutNull.setVisibility(View.GONE);
                        mDriveEventListContent.setVisibility(View.VISIBLE);
                        isHavaData = true;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else if ("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS_ALARM_INFO".equals(intent.getAction())) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
