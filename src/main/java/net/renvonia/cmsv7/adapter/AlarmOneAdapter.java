package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Alarm list with one row per PushAlarmVehicleInfo, plus one footer row after the last item that
 * shows loading state.
 */
public class AlarmOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<PushAlarmVehicleInfo> data;
    private GViewerApp gViewerApp;
    /**
     * View types. The footer is always the final adapter position and every earlier position is an
     * item.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public OnItemClickListener mItemClickListener;
    /**
     * Read only when the footer binds, so changing it has no visible effect until the footer is
     * rebound.
     */
    private boolean mIsLoadFinshed;

    private LayoutInflater inflater;

    public AlarmOneAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public AlarmOneAdapter(Context context, List<PushAlarmVehicleInfo> data, GViewerApp gViewerApp) {
        this.mContext = context;
        this.data = data;
        this.gViewerApp = gViewerApp;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every row.
     */
    public void flashData(List<PushAlarmVehicleInfo> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setLoadFinshedStatus(boolean isLoadFinshed){
        mIsLoadFinshed = isLoadFinshed;
    }

    /**
     * Appends without any notify call. The caller must notify the adapter before the new row
     * appears.
     */
    public void addData(PushAlarmVehicleInfo pushAlarmVehicleInfo){
        data.add(pushAlarmVehicleInfo);
    }

    public List<PushAlarmVehicleInfo> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_event_item_recycler, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }
        else if(viewType == TYPE_FOOTER){
            View foot_view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot,parent ,false);
            FootViewHolder footViewHolder = new FootViewHolder(foot_view);
            return footViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            if(data.size()>0){
                // Driver label shown when the item has no driver id or the id matches no known
                // driver.
                String driverStr = mContext.getString(R.string.adapter_no_driver_tv);//无司机
                PushAlarmVehicleInfo pushAlarmVehicleInfo = data.get(position);
                int nDevAlarmType = 0;
                if(pushAlarmVehicleInfo != null)
                {
                    // The special type picks the row layout. 0 shows vehicle name, driver and
                    // alarm type with address. 1 shows alarm type and status with a blank driver.
                    // 2 shows alarm type, vehicle IDNO and status.
                    nDevAlarmType = pushAlarmVehicleInfo.getSpecialType();
                    if(nDevAlarmType == 0){
                        if(data.get(position).getDirverId()!=null){
                            DriverInfo driver = gViewerApp.findDriverInfoWithId(data.get(position).getDirverId());
                            if (driver!=null){
                                driverStr = driver.getDn();
                            }
                        }
                        VehicleInfo vehicle = gViewerApp.findVehicleWithVehiIdno(data.get(position).getVehiIDNO());
                        ((ItemViewHolder) holder).mTvCarNumber.setText(vehicle.getVehiName());
                        ((ItemViewHolder) holder).mTvDriver.setText(driverStr);

                        String alarmType = pushAlarmVehicleInfo.getAlarmTypeStr();
                        if(alarmType == null)
                            alarmType = "";
                        // Address fallback order: first the address of the first pushed message,
                        // then the item's own address, then a lookup of the alarm position through
                        // gViewerApp. Null and empty both count as missing in the first two steps.
                        String addr = ((PushAlarmMsg) data.get(position).getmListPushAlarmMsg().get(0)).getAddress();
                        if(addr == null || addr.isEmpty()){
                            String posit = data.get(position).getAddress();
                            if(posit == null || posit.isEmpty()){
                                addr = data.get(position).getArmPostion();
                                addr = gViewerApp.findVehiGpsParseInfo(addr);
                            }else{
                                addr = posit;
                            }
                        }

                        // For example, alarm type "Overspeed" and address "Main St" give
                        // "Overspeed Main St". A null alarm type becomes "", so the text then
                        // starts with a space.
                        String text = alarmType + " " + addr;
                        ((ItemViewHolder) holder).mTvAddress.setText(text);

                    }
                    else if(nDevAlarmType == 1)
                    {
                        ((ItemViewHolder) holder).mTvCarNumber.setText(data.get(position).getAlarmTypeStr());
                        ((ItemViewHolder) holder).mTvDriver.setText("");
                        ((ItemViewHolder) holder).mTvAddress.setText(data.get(position).getAlarmStatus());
                    }
                    else if(nDevAlarmType == 2)
                    {
                        ((ItemViewHolder) holder).mTvCarNumber.setText(data.get(position).getAlarmTypeStr());
                        String strId = data.get(position).getVehiIDNO();
                        ((ItemViewHolder) holder).mTvDriver.setText(strId);
                        ((ItemViewHolder) holder).mTvAddress.setText(data.get(position).getAlarmStatus());
                    }

                    ((ItemViewHolder) holder).mTvTime.setText(data.get(position).getTime());

                    // The badge shows only for unread items with a nonzero count. Counts above 99 are
                    // capped, so 42 shows "42" and 150 shows "99+".
                    if(!data.get(position).isbIsRead() && data.get(position).getReadArmNum()!=0){
                        ((ItemViewHolder) holder).mTvAlarmNumber.setVisibility(View.VISIBLE);
                        Integer readArmNum = data.get(position).getReadArmNum();
                        String count=String.valueOf(readArmNum);
                        if(readArmNum>99){
                            count="99+";
                        }
                        ((ItemViewHolder) holder).mTvAlarmNumber.setText(count);
                    }
                    else{
                        ((ItemViewHolder) holder).mTvAlarmNumber.setVisibility(View.GONE);
                    }
                }

                // Final copy so the click listeners below can capture it. All three listeners call
                // the same callback, and the receiver tells row, mark and delete apart by the view
                // passed in.
                final int nDevAlarmTypeTmp = nDevAlarmType;

                ((ItemViewHolder) holder).mRlayoutAlarmMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are ignored until a listener has been set.
                        if(mItemClickListener != null){
                            mItemClickListener.onClick(nDevAlarmTypeTmp, position, view);
                        }
                    }
                });

                ((ItemViewHolder) holder).mBnAlarmRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mItemClickListener != null){
                            mItemClickListener.onClick(nDevAlarmTypeTmp, position, view);
                        }
                    }
                });

                ((ItemViewHolder) holder).mBnAlarmDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mItemClickListener != null){
                            mItemClickListener.onClick(nDevAlarmTypeTmp, position, view);
                        }
                    }
                });
            }
        }
        else {
            // The footer stays in the list, and only its inner layout is hidden once loading has
            // finished.
            if(mIsLoadFinshed){
                ((FootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.GONE);
            }else{
                ((FootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Only the last position is the footer. With 3 alarms the count is 4, so position 3 is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Otherwise the count is one more than
        // the data, so 5 alarms give 6 rows.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvCarNumber,
                mTvDriver,
                mTvTime,
                mTvAddress,
                mTvAlarmNumber;
        private RelativeLayout  mRlayoutAlarmMain;
        private Button mBnAlarmRead, mBnAlarmDelete;
        public ItemViewHolder(View view) {
            super(view);
            mTvCarNumber = (TextView) view.findViewById(R.id.alarm_event_carNumber);
            mTvDriver = (TextView) view.findViewById(R.id.alarm_event_driver);
            mTvTime = (TextView) view.findViewById(R.id.alarm_event_time);
            mTvAddress = (TextView) view.findViewById(R.id.alarm_event_address);
            mTvAlarmNumber = (TextView) view.findViewById(R.id.alarm_event_alarmNumber);
            mRlayoutAlarmMain = (RelativeLayout) view.findViewById(R.id.alarm_event_main);
            mBnAlarmRead = (Button) view.findViewById(R.id.alarm_event_mark);
            mBnAlarmDelete = (Button) view.findViewById(R.id.alarm_event_delete);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLLayoutItemFoot;
        public FootViewHolder(View view){
            super(view);
            mLLayoutItemFoot = (LinearLayout)view.findViewById(R.id.llayout_item_recycler_foot);
        }
    }

    /**
     * Receives the special type, the adapter position captured when the row was bound, and the
     * clicked view.
     */
    public interface OnItemClickListener {
        void onClick(int nDevAlarmType, int position, View view);
    }
}
