package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.ElementTypeJudgeUtil;

/**
 * RecyclerView adapter for the device tab: one row per device in mFilterList, plus a single footer
 * row after them whenever the list is non-empty.
 */
public class DevListTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final Logger logger = LoggerFactory.getLogger();

    private GradientDrawable mDevListGd;
    private LayoutInflater inflater;
    private List<DevListBean> mSourceList;
    private List<DevListBean> mFilterList = new ArrayList<>();
    private boolean mIsShowSelect = false; //复选框默认不显示
    private boolean mIsLoadFinshed;
    private Context mContext;
    private GViewerApp gViewerApp;

    public DevListTabAdapter(Context mContext, GViewerApp gViewerApp) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.gViewerApp = gViewerApp;
    }

    /**
     * Both fields end up holding the same list object until a non-empty filter query replaces
     * mFilterList. No notify call is made here, so the caller must refresh the view.
     */
    public void setDevListData(List<DevListBean> mSourceList) {
        this.mSourceList = mSourceList;
        this.mFilterList = mSourceList;
    }

    public void setIsShowSelect(boolean mIsShowSelect) {
        this.mIsShowSelect = mIsShowSelect;
    }

    public List<DevListBean> getmFilterList() {
        return mFilterList;
    }

    public void setLoadFinshedStatus(boolean isLoadFinshed) {
        this.mIsLoadFinshed = isLoadFinshed;
    }

    /**
     * 车牌号获取过滤规则类
     */
    @Override
    public Filter getFilter() {
        // performFiltering runs on the Filter's worker thread and publishResults runs on the UI
        // thread. An empty query restores the whole source list. Any other query keeps only
        // devices whose velId contains it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charS) {
                String charString = charS.toString();
                List<DevListBean> resultList;
                if (charString.isEmpty()) { //默认过滤器
                    resultList = mSourceList;
                } else {
                    List<DevListBean> filteredList = new ArrayList<>();
                    for (int i = 0; i < mSourceList.size(); i++) {
                        String velId = mSourceList.get(i).getVelId();
                        // contains() is a case-sensitive substring match, so "a1" does not match
                        // "A1".
                        if (velId.contains(charString)) { //根据车牌号过滤设备
                            filteredList.add(mSourceList.get(i));
                        }
                    }
                    resultList = filteredList; //列表通过过滤条件进行过滤
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // values is always the list that performFiltering produced in the same pass.
                mFilterList = (ArrayList<DevListBean>) filterResults.values;
                DevListTabAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM and TYPE_FOOTER come from getItemViewType, so the null return is never
        // reached in normal use.
        if (viewType == TYPE_ITEM) { //载入设备列表条目布局
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.dev_list_tab_item, parent, false);
            return new VelListItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) { //载入设备列表加载中提示布局
            View footView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, parent, false);
            return new VelListFootViewHolder(footView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VelListItemViewHolder) { //设备列表条目部分
            // With an empty list getItemCount is 0, so no item row is bound at all.
            if (mFilterList.size() > 0) {
                final String velId = mFilterList.get(position).getVelId();
                final VehicleInfo tbVehicleInfo = gViewerApp.findVehicleWithVehiIdno(velId);
                DeviceStatusInfo gpsStatusInfo = tbVehicleInfo.getStatus();
                VelListItemViewHolder tabViewHolder = (VelListItemViewHolder) holder;
                String tvStatus;
                String devStatus = "";
                //设置设备号码
                tabViewHolder.mTvVelName.setText(tbVehicleInfo.getVehiName());

                String driverNameEx = "";
                // The driver name from the live status takes priority. The vehicle's own driver
                // name is used when the status is missing or gives an empty name.
                if (gpsStatusInfo != null) {
                    driverNameEx = gpsStatusInfo.getpInDriver();
                }
                if (driverNameEx.isEmpty()) {
                    driverNameEx = tbVehicleInfo.getDriverNameEx();
                }
                tabViewHolder.mTvDriver.setText(driverNameEx); //设置司机名

                // The status label's background is recolored on every bind. Because holders are
                // recycled, each branch below has to set its own color.
                this.mDevListGd = (GradientDrawable) tabViewHolder.mTvOnline.getBackground().mutate();
                //根据设备状态选择显示状态字符以及颜色
                if (mFilterList.get(position).getStatus() == 1) { //行驶
                    tvStatus = mContext.getString(R.string.adapter_status_run);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.lightgreen));
                    if (gpsStatusInfo != null) {
                        // The detail text depends on the status. Running and alarm show speed,
                        // parked and idle show how long the vehicle has stood, offline shows time
                        // since the last GPS fix, and no position shows nothing.
                        devStatus = GpsUtil.getSpeedStringEx(gViewerApp, gpsStatusInfo.getSpeed(), gpsStatusInfo.getStatus1()); //解析车速
                    }
                } else if (mFilterList.get(position).getStatus() == 2) { //停止
                    tvStatus = mContext.getString(R.string.adapter_status_parking);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.darkgoldenrod));
                    if (gpsStatusInfo != null) {
                        devStatus = GpsUtil.formatSecond2HourMin(gpsStatusInfo.getParkTime(), gViewerApp);
                    }
                } else if (mFilterList.get(position).getStatus() == 3) { //怠速
                    tvStatus = mContext.getString(R.string.adapter_status_idle);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.blue_deep));
                    if (gpsStatusInfo != null) {
                        devStatus = GpsUtil.formatSecond2HourMin(gpsStatusInfo.getParkTime(), gViewerApp);
                    }
                } else if (mFilterList.get(position).getStatus() == 0) { //离线
                    tvStatus = mContext.getString(R.string.adapter_status_offline);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.gray2));
                    if (gpsStatusInfo != null) {
                        String strGpsTime = gpsStatusInfo.getGpsTime();
                        devStatus = DateUtil.CalculateTimeNoSecond(mContext, ElementTypeJudgeUtil.JudgeStringNull(strGpsTime));
                    }
                } else if (mFilterList.get(position).getStatus() == 4) { //无定位
                    tvStatus = mContext.getString(R.string.adapter_status_no_position);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.fuchsia));
                } else if (mFilterList.get(position).getStatus() == 5) { //报警
                    tvStatus = mContext.getString(R.string.adapter_status_alarm);
                    mDevListGd.setColor(mContext.getResources().getColor(R.color.red));
                    if (gpsStatusInfo != null) {
                        devStatus = GpsUtil.getSpeedStringEx(gViewerApp, gpsStatusInfo.getSpeed(), gpsStatusInfo.getStatus1());
                    }
                } else {
                    tvStatus = "";
                }

                tabViewHolder.mTvOnline.setText(tvStatus);

                String addrInfo = tbVehicleInfo.getAddress();

                // If the vehicle has no stored address, the address from the live status is used
                // instead. When that address is non-empty, the vehicle is also passed to
                // geoSqlVehiAddress.
                if(gpsStatusInfo != null && addrInfo.isEmpty()){
                    addrInfo = gpsStatusInfo.getAddressPos();
                    if(tbVehicleInfo != null && !addrInfo.isEmpty()){
                        gViewerApp.geoSqlVehiAddress(tbVehicleInfo);
                    }
                }

                // The address line appears only when address display is on. It shows the address
                // if there is one, otherwise the GPS-invalid text if GPS is invalid. It is hidden
                // in every other case.
                if(gViewerApp.isGeoAddress()){ //开启地址显示
                    tabViewHolder.mTvAddress.setVisibility(View.VISIBLE);
                    if(addrInfo != null && !addrInfo.isEmpty()){
                        tabViewHolder.mTvAddress.setText(addrInfo); //设置设备位置信息
                    }else{
                        if(!tbVehicleInfo.isGpsValid()){ //GPS定位无效
                            tabViewHolder.mTvAddress.setText(mContext.getString(R.string.alarm_info_gps_invalid));
                        }else{
                            tabViewHolder.mTvAddress.setVisibility(View.GONE);
                        }
                    }
                }else{
                    tabViewHolder.mTvAddress.setVisibility(View.GONE);
                }

                tabViewHolder.mTvDevStatus.setText(devStatus);

                //设置监听事件
                tabViewHolder.mLayoutDevListTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(velId, view);
                        }
                    }
                });

                //复选框的UI处理
                if (mIsShowSelect) {
                    final boolean isSelect = mFilterList.get(position).isSelect();
                    tabViewHolder.mIVDevSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean newState = !mFilterList.get(position).isSelect(); //获取选择状态
                            if (newState) {//选中状态
                                ((VelListItemViewHolder) holder).mIVDevSelect.setBackgroundResource(R.drawable.check_box_press);
                            } else { //未选状态
                                ((VelListItemViewHolder) holder).mIVDevSelect.setBackgroundResource(R.drawable.check_box_normal);
                            }
                            //记录设备选择状态信息
                            mFilterList.get(position).setSelect(newState);
                        }
                    });
                    // The icon is set from the model on every bind so a recycled holder does not
                    // keep another row's checked state.
                    if (isSelect) {
                        tabViewHolder.mIVDevSelect.setBackgroundResource(R.drawable.check_box_press);
                    } else {
                        tabViewHolder.mIVDevSelect.setBackgroundResource(R.drawable.check_box_normal);
                    }
                }
            }
        } else { //条目底部部分
            ((VelListFootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one footer row after the devices. For example, 3 devices give 4 rows with the
        // footer at position 3. An empty list gives 0 rows and no footer.
        return mFilterList.size() == 0 ? 0 : mFilterList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every earlier position is a device row.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * 点击监听事件
     */
    public interface OnItemClickListener {
        //点击事件
        void onClick(String carno, View view);
    }

    public OnItemClickListener mItemClickListener;

    /**
     * 点击监听事件初始化
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * 继承于RecyclerView.ViewHolder：载入设备列表条目布局
     */
    class VelListItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvVelName;  //设备名
        private TextView mTvOnline;  //设备连接状态
        private TextView mTvDriver; //设备司机
        private TextView mTvAddress; //设备位置地址
        private LinearLayout mLayoutDevListTab; //设备列表条目部分容量布局
        private TextView mTvDevStatus;
        private ImageView mIVDevSelect; //设备选择框

        public VelListItemViewHolder(View itemView) {
            super(itemView);
            mTvVelName = itemView.findViewById(R.id.tv_dev_list_number);
            mTvOnline = itemView.findViewById(R.id.tv_dev_list_online);
            mTvDriver = itemView.findViewById(R.id.tv_dev_list_driver);
            mTvAddress = itemView.findViewById(R.id.tv_dev_list_address);
            mLayoutDevListTab = itemView.findViewById(R.id.layout_dev_list_tab);
            mTvDevStatus = itemView.findViewById(R.id.tv_dev_list_status);
            mIVDevSelect = itemView.findViewById(R.id.iv_dev_list_select);

            //设置复选框是否显示
            if (mIsShowSelect) {
                mIVDevSelect.setVisibility(View.VISIBLE);
            } else {
                mIVDevSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 继承于RecyclerView.ViewHolder：载入设备列表加载中提示布局
     */
    class VelListFootViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLayoutItemFoot;

        public VelListFootViewHolder(View itemView) {
            super(itemView);
            mLLayoutItemFoot = itemView.findViewById(R.id.llayout_item_recycler_foot);
        }
    }

}
