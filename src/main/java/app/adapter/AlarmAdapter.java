package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.AppResources;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * 报警列表适配器
 */
public final class AlarmAdapter extends RecyclerView.Adapter {
    /**
     * 用于处理Item点击事件的回调接口
     */
    public ItemViewListener itemClickListener;
    //上下文
    public final Context context;
    //app
    public final GViewerApp app;
    //数据
    public final List alarmList;
    /**
     * 是否隐藏footer
     */
    public boolean footerHidden = false;

    /**
     * 构造
     */
    public AlarmAdapter(Activity context, List alarmList, GViewerApp app) {
        this.context = context;
        this.alarmList = alarmList;
        this.app = app;
        LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ItemViewListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A footer slot is added only when there are alarms. 0 alarms give 0 rows; 20 alarms give
        // 21, and the last row is the footer.
        return this.alarmList.size() == 0 ? 0 : this.alarmList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1). All others are alarm rows (type 0).
        return position + 1 == this.getItemCount() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlarmSafeHolder) {
            if (this.alarmList.size() > 0) {
                int riskState = ((PushAlarmVehicleInfo) this.alarmList.get(position)).getAlarmSafeType();
                String plate = ((PushAlarmVehicleInfo) this.alarmList.get(position)).getVehiIDNO();
                // The plate must resolve to a known vehicle. The result is used without a null
                // check.
                VehicleInfo vehicleInfo = app.getVehicleByPlate(plate);
                AlarmSafeHolder holder1 = (AlarmSafeHolder) holder;
                holder1.plateView.setText(vehicleInfo.getVehiName(app.openAbbr));
                // The driver name stays empty when the alarm has no driver id or the id is not
                // known to the app.
                String name = "";
                Integer driverId = ((PushAlarmVehicleInfo) this.alarmList.get(position)).getDirverId();
                if (driverId != null) {
                    DriverInfo driverInfo = this.app.getDriverInfo(driverId);
                    if (driverInfo != null)
                        name = driverInfo.getDn();
                }
                //司机
                holder1.driverView.setText(name);
                //报警类型
                holder1.contentView.setText(((PushAlarmVehicleInfo) this.alarmList.get(position)).getAlarmTypeStr());
                //时间
                holder1.timeView.setText(((PushAlarmVehicleInfo) this.alarmList.get(position)).getTime());
                // The item backgrounds must be GradientDrawable, or these casts throw. Their fill
                // and stroke are changed in place on every bind.
                GradientDrawable gradientDrawablePlate = (GradientDrawable) holder1.plateView.getBackground().mutate();
                GradientDrawable gradientDrawableDriver = (GradientDrawable) holder1.driverView.getBackground().mutate();
                String riskString = "";
                // Two-level mode treats states 1 and 2 both as high risk. Every other value,
                // including 0 or unknown states, is shown as low.
                if (this.app.twoLevelRisk) {
                    if (riskState == 1 || riskState == 2) {
                        riskString = context.getString(AppResources.StringResourceIds.adapter_high_risk);
                        gradientDrawablePlate.setColor(Color.parseColor("#F2725E"));
                        gradientDrawableDriver.setColor(Color.parseColor("#fffff6f5"));
                        gradientDrawableDriver.setStroke(5, Color.parseColor("#F2725E"));//描边颜色的宽度
                    } else {
                        riskString = context.getString(AppResources.StringResourceIds.adapter_low_risk);
                        gradientDrawablePlate.setColor(Color.parseColor("#ff008cee"));
                        gradientDrawableDriver.setColor(Color.parseColor("#ffd6eeff"));
                        gradientDrawableDriver.setStroke(5, Color.parseColor("#ff008cee"));//描边颜色的宽度
                    }
                } else {
                    // Three-level mode maps 1 to high, 2 to medium and anything else to low. The
                    // high and low colours match the two-level branch.
                    if (riskState == 1) {
                        riskString = context.getString(AppResources.StringResourceIds.adapter_high_risk);
                        gradientDrawablePlate.setColor(Color.parseColor("#F2725E"));
                        gradientDrawableDriver.setColor(Color.parseColor("#fffff6f5"));
                        gradientDrawableDriver.setStroke(5, Color.parseColor("#F2725E"));//描边颜色的宽度
                    } else if (riskState == 2) {
                        riskString = context.getString(AppResources.StringResourceIds.adapter_medium_risk);
                        gradientDrawablePlate.setColor(Color.parseColor("#FD933D"));
                        gradientDrawableDriver.setColor(Color.parseColor("#fffcefe3"));
                        gradientDrawableDriver.setStroke(5, Color.parseColor("#FD933D"));//描边颜色的宽度
                    } else {
                        riskString = context.getString(AppResources.StringResourceIds.adapter_low_risk);
                        gradientDrawablePlate.setColor(Color.parseColor("#ff008cee"));
                        //描边颜色设置
                        gradientDrawableDriver.setColor(Color.parseColor("#ffd6eeff"));
                        gradientDrawableDriver.setStroke(5, Color.parseColor("#ff008cee"));//描边颜色的宽度
                    }
                }
                //风险界定
                holder1.riskView.setText(riskString);
                // Action codes are 0 for the row, 1 for delete and 2 for share. Each listener
                // keeps the position from this bind.
                holder1.layout.setOnClickListener(new PushAlarmClickListener(this, position, 0));
                holder1.deleteButton.setOnClickListener(new PushAlarmClickListener(this, position, 1));
                holder1.shareLayout.setOnClickListener(new PushAlarmClickListener(this, position, 2));
            }
        } else if (this.footerHidden) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.footer.setVisibility(View.GONE);
        } else {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.footer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View view = LayoutInflater.from(context).inflate(
                    AppResources.Layout2.alarm_three_item, parent, false);
            return new AlarmSafeHolder(this, view);
        } else if (type == 1) {
            View view = LayoutInflater.from(context).inflate(
                    AppResources.Layout2.adapter_item_recycler_foot, parent, false);
            return new FooterHolder(view);
        }
        // getItemViewType only returns 0 or 1, so this line is never reached.
        return null;
    }

}
