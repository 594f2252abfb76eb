package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.ElementTypeJudgeUtil;

/**
 * RecyclerView adapter for alarm detail rows built from PushAlarmMsg, with the same trailing
 * footer scheme as the other alarm lists.
 */
public class AlarmTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PushAlarmMsg> data;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean mIsLoadFinshed;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * 单击的监听
     */
    private OnItemClickListener mItemClickListener;
    private GViewerApp gViewerApp;

    //构造函数
    public AlarmTwoAdapter(Context context, List<PushAlarmMsg> datas, GViewerApp gViewerApp) {
        this.mContext = context;
        this.data = datas;
        this.gViewerApp = gViewerApp;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) { //创建普通View

            View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_one_details_item, parent, false);
            return new AlarmItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {  //底部footerView
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, parent, false);
            return new AlarmFootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AlarmTwoAdapter.AlarmItemViewHolder) {
            //判断是否为空
            if (data.size() > 0) {

                int specialType = data.get(position).getSpecialType();
                int alarmType = data.get(position).getAlarmType();
                String fullTime = data.get(position).getTime();
                // The time text must be at least 11 characters or substring throws. For
                // "yyyy-MM-dd HH:mm:ss" this keeps "yyyy-MM-dd " including the trailing space,
                // while getFormatHourMin supplies the hour and minute shown separately.
                String time = fullTime.substring(0, 11);
                String alarmTime = DateUtil.getFormatHourMin(fullTime);

                // Type 0 rows show driver, description and address. Positive types hide those
                // parts and reuse the address line for status text.
                if (0 == specialType) {
                    //获取所在位置地址
                    PushAlarmMsg pushAlarmMsg = gViewerApp.findVehiAlarmInfoWithGuid(data.get(position).getAlarmGuid());
                    String latLong = "";
                    String alarmDese = "";
                    if(pushAlarmMsg != null) {
                        String address = pushAlarmMsg.getAddress();
                        if(address == null) {
                            address = gViewerApp.findVehiGpsParseInfo(pushAlarmMsg.getArmPostion());
                            if(address != null) {
                                pushAlarmMsg.setAddress(address);
                                latLong = address;
                            }
                        } else {
                            latLong = address;
                        }
                    }

                    alarmDese = ElementTypeJudgeUtil.JudgeStringNull(data.get(position).getAlarmDesc());

                    // Types 428 and 11 replace the description with the alarm speed followed by
                    // the speed unit label.
                    if(428 == alarmType || 11 == alarmType) {
                        alarmDese = GpsUtil.getAlarmOverSpeed(gViewerApp, data.get(position).getAlarmSpeed());
                        alarmDese += GpsUtil.getLabelSpeedUnitEx(gViewerApp);
                    }
                    // The resolved address, possibly empty, is also stored on the list item
                    // itself.
                    data.get(position).setArmAddress(latLong);


                    // Falls back to the unknown-driver string when the name is empty after
                    // JudgeStringNull.
                    String driverName = mContext.getString(R.string.adapter_driver_unknown);
                    if (!ElementTypeJudgeUtil.JudgeStringNull(data.get(position).getDriverName()).isEmpty()) {
                        driverName = data.get(position).getDriverName();
                    }


                    //设置司机名称
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDriver.setVisibility(View.VISIBLE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvAlarmDese.setVisibility(View.VISIBLE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mLLyoutDriver.setVisibility(View.VISIBLE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mIvShare.setVisibility(View.VISIBLE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDriver.setText(driverName);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvAlarmDese.setText(alarmDese);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAddress.setText(latLong);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAlarmType.setText(data.get(position).getAlarmTypeStr());
                } else if (specialType > 0) {

                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvAlarmDese.setVisibility(View.GONE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mLLyoutDriver.setVisibility(View.INVISIBLE);
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mIvShare.setVisibility(View.INVISIBLE);

                    // Types 1 and 2 both put getAlarmStatus into the address line; any other
                    // positive type only hides the parts above. Description uses GONE and frees
                    // its space, while driver and share use INVISIBLE and keep theirs.
                    if(specialType == 1) {

                        String alarmSpeed = data.get(position).getAlarmStatus();
                        ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAlarmType.setText(data.get(position).getAlarmTypeStr());
                        ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAddress.setText(alarmSpeed);
                    } else if(specialType == 2) {
                        String ioAlarm = data.get(position).getAlarmStatus();
                        ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAlarmType.setText(data.get(position).getAlarmTypeStr());
                        ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailAddress.setText(ioAlarm);
                    }
                }


                // Set on every bind, because a recycled view may carry the previous row's read
                // marker.
                if (data.get(position).isRead()) {
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvRead.setVisibility(View.INVISIBLE);
                } else {
                    ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvRead.setVisibility(View.VISIBLE);
                }

                ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailDate.setText(time);
                ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mTvDetailTime.setText(alarmTime);

                //分享单击事件
                ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mIvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share and detail taps report the same position; the listener tells them
                        // apart by the view passed in.
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(position, v);
                        }
                    }
                });

                //警告详情单击事件
                ((AlarmTwoAdapter.AlarmItemViewHolder) holder).mLayoutDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(position, v);
                        }
                    }
                });
            }
        } else {
            // The footer is hidden once loading has finished and shown while more may still
            // arrive.
            if(mIsLoadFinshed){
                ((AlarmFootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.GONE);
            }else{
                ((AlarmFootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.VISIBLE);
            }
        }
    }



    //设置底部刷新状态
    public void setLoadFinshedStatus(boolean isLoadFinshed) {
        // Only stores the flag; the footer updates the next time it is bound.
        this.mIsLoadFinshed = isLoadFinshed;
    }

    //自定义item监听事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**
     * 自定义item监听事件
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 alarms getItemCount is 6, so position 5 is the footer.
        if(position+1==getItemCount()){ //最后一个应该加载Footer
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }

    //返回个数
    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer; otherwise there is one extra row for
        // the footer.
        return data.size() ==0? 0 : data.size()+1 ;
    }

    class AlarmItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLLyoutDriver;
        private TextView mTvDriver;
        private TextView mTvDetailDate;
        private TextView mTvDetailTime;
        private TextView mTvDetailAddress;
        private TextView mTvAlarmDese;
        private TextView mTvRead;
        private LinearLayout mLayoutDetail;
        private ImageView mIvShare;
        private TextView mTvDetailAlarmType;


        public AlarmItemViewHolder(View itemView) {
            super(itemView);
            mLLyoutDriver = itemView.findViewById(R.id.llayout_detail_driver);
            mTvDriver = itemView.findViewById(R.id.tv_detail_driver);
            mTvDetailDate = itemView.findViewById(R.id.tv_detail_date);
            mTvDetailAlarmType = itemView.findViewById(R.id.tv_detail_alarm_type);
            mTvDetailTime = itemView.findViewById(R.id.tv_detail_time);
            mLayoutDetail = itemView.findViewById(R.id.l_layout_detail);
            mTvDetailAddress = itemView.findViewById(R.id.tv_detail_address);
            mTvRead = itemView.findViewById(R.id.tv_detail_read);
            mIvShare = itemView.findViewById(R.id.iv_detail_share);
            mTvAlarmDese = itemView.findViewById(R.id.tv_detail_alarm_dese);

        }
    }

    //底部FootView布局
    class AlarmFootViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLLayoutItemFoot;
        public AlarmFootViewHolder(View itemView) {
            super(itemView);
            mLLayoutItemFoot = (LinearLayout) itemView.findViewById(R.id.llayout_item_recycler_foot);
        }
    }
}
