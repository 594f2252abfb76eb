package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * RecyclerView adapter for safety alarms: one row per PushAlarmVehicleInfo plus a trailing footer
 * row whose visibility follows the load-finished flag.
 */
public class AlarmThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<PushAlarmVehicleInfo> mData;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean mIsLoadFinshed;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FooterView
    private GViewerApp gViewerApp;

    /**
     * item被点击的监听
     */
    public OnItemClickListener mItemClickListener;



    /**
     * Leaves the list and gViewerApp unset. getItemCount reads mData, so flashData has to supply a
     * list first.
     */
    public AlarmThreeAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    //构造函数
    public AlarmThreeAdapter(Context context, List<PushAlarmVehicleInfo> listData, GViewerApp gViewerApp) {
        this.mContext = context;
        this.mData = listData;
        this.gViewerApp = gViewerApp;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the flag; the footer picks it up the next time it is bound.
     */
    public void setLoadFinshedStatus(boolean isLoadFinshed) {
        this.mIsLoadFinshed = isLoadFinshed;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void flashData(List<PushAlarmVehicleInfo> mlistData) {
        this.mData = mlistData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    /**
     * Appends without notifying, so the caller must issue a notify call for the new row to appear.
     */
    public void addData(PushAlarmVehicleInfo info) {
        mData.add(info);
    }

    public List<PushAlarmVehicleInfo> getData(){
        return  mData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_ITEM) { //创建普通ItemView
            View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_three_item, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {  //底部footerView
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, viewGroup, false);
            return new FootViewHolder(view);
        }
        // Not reached for the two types getItemViewType produces.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            //判断是否为空
            if (mData.size() > 0) {
                //判断风险等级
                int safeType = mData.get(position).getAlarmSafeType();
                 // Assumes every alarm's vehicle id is known to gViewerApp; the result is
                 // dereferenced just below.
                 VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(mData.get(position).getVehiIDNO());
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                //根据车辆ID 找到车辆 找到车名
                itemViewHolder.mTvNumberPlate.setText(vehicleInfo.getVehiName());



                //根据司机ID查找司机 没有则显示无
                String alarmSafeDriver = mContext.getString(R.string.adapter_no_driver_tv);

                // The label stays the no-driver string when the id is null or no driver matches
                // it.
                Integer driverId = mData.get(position).getDirverId();
                if(null != driverId) {

                    DriverInfo driverInfo = gViewerApp.findDriverInfoWithId(driverId);
                    if(null  != driverInfo)
                    {
                        alarmSafeDriver = driverInfo.getDn();
                    }
                }

                itemViewHolder.mTvNumberDriver.setText(alarmSafeDriver);

                // 警告信息
                itemViewHolder.mTvNumberContent.setText(mData.get(position).getAlarmTypeStr());
                itemViewHolder.mTvAlarmSafeTime.setText(mData.get(position).getTime());


                String alarmSafeRisk;
                // Both backgrounds must be GradientDrawable shapes or these casts throw. The
                // colours are set on every bind, so a recycled row never keeps the previous row's
                // risk colours.
                GradientDrawable myGrad = (GradientDrawable) itemViewHolder.mTvNumberPlate.getBackground().mutate();
                GradientDrawable myGrad_1 = (GradientDrawable) itemViewHolder.mTvNumberDriver.getBackground().mutate();

                // safeType 1 is high risk, 2 medium, and any other value low. The driver badge
                // gets a light fill with a 5 px border in the plate colour.
                if (safeType == 1) {
                    alarmSafeRisk = mContext.getString(R.string.adapter_high_risk);
                    myGrad.setColor(Color.parseColor("#F2725E"));
                    myGrad_1.setColor(Color.parseColor("#fffff6f5"));
                    myGrad_1.setStroke(5, Color.parseColor("#F2725E"));
                } else if (safeType == 2) {
                    alarmSafeRisk = mContext.getString(R.string.adapter_medium_risk);
                    myGrad.setColor(Color.parseColor("#FD933D"));
                    myGrad_1.setColor(Color.parseColor("#fffcefe3"));
                    myGrad_1.setStroke(5, Color.parseColor("#FD933D"));
                } else {
                    alarmSafeRisk = mContext.getString(R.string.adapter_low_risk);
                    myGrad.setColor(Color.parseColor("#ff008cee"));
                    myGrad_1.setColor(Color.parseColor("#ffd6eeff"));
                    myGrad_1.setStroke(5, Color.parseColor("#ff008cee"));
                }
                itemViewHolder.mTvAlarmSafeRisk.setText(alarmSafeRisk);

                // The alarm is marked read only when a listener is registered. Row, delete and
                // share taps all report the same position, so the listener tells them apart by the
                // view passed in.
                itemViewHolder.mLayout_alarm_safe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mData.get(position).setbIsRead(true);
                            mItemClickListener.onClick(position, v);
                        }
                    }
                });


                itemViewHolder.mBnAlarmDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(position, v);
                        }
                    }
                });

                itemViewHolder.mLRLayout_alarm_share.setOnClickListener(new View.OnClickListener() {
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
            if (mIsLoadFinshed) {
                ((FootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 alarms getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // alarms.
        if (position + 1 == getItemCount()) { //最后一个应该加载Footer
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    //返回ITEM的个数
    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer; otherwise there is one extra
        // row for the footer.
        return mData.size() == 0 ? 0 : mData.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvNumberPlate;
        private TextView mTvNumberDriver;
        private TextView mTvNumberContent;
        private TextView mTvAlarmSafeRisk;
        private TextView mTvAlarmSafeTime;
        private ImageView mIvShareInfo;
        private LinearLayout mLayout_alarm_safe;
        private Button mBnAlarmRead;
        private Button mBnAlarmDelete;
        private RelativeLayout mLRLayout_alarm_share;

        //构造
        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvNumberPlate = (TextView) itemView.findViewById(R.id.tv_alarm_safe_number_plate);
            mTvNumberDriver = (TextView) itemView.findViewById(R.id.tv_alarm_safe_driver);
            mTvNumberContent = (TextView) itemView.findViewById(R.id.tv_alarm_safe_content);
            mTvAlarmSafeTime = (TextView) itemView.findViewById(R.id.tv_alarm_safe_time);
            mTvAlarmSafeRisk = (TextView) itemView.findViewById(R.id.tv_alarm_safe_risk);
            mIvShareInfo  =  (ImageView) itemView.findViewById(R.id.iv_alarm_safe_detail_share);
            mLayout_alarm_safe =  (LinearLayout) itemView.findViewById(R.id.layout_alarm_safe);
            mBnAlarmRead  =  (Button) itemView.findViewById(R.id.alarm_safe_mark);
            mBnAlarmDelete  =  (Button)itemView.findViewById(R.id. alarm_safe_delete);
            mLRLayout_alarm_share  = (RelativeLayout) itemView.findViewById(R.id.rl_layout_alarm_safe_share);
        }
    }


    //底部FootView布局
    class FootViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLLayoutItemFoot;

        public FootViewHolder(View itemView) {
            super(itemView);
            mLLayoutItemFoot = (LinearLayout) itemView.findViewById(R.id.llayout_item_recycler_foot);
        }
    }
}
