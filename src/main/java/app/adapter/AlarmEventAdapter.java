package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import app.res.Layout2;
import app.util.StringUtils2;

/**
 * 报警事件适配器
 */
public final class AlarmEventAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps this list itself rather than a copy, so positions here index the caller's
     * list directly.
     */
    public final Context context;
    public final GViewerApp viewerApp;
    public final List items;
    /**
     * Read only when the footer row is bound, so a change shows only after that row is bound
     * again.
     */
    public boolean footerHidden = false;
    public ItemClickCallback itemClickListener;

    public AlarmEventAdapter(final Activity context, final List items, final GViewerApp viewerApp) {
        this.context = context;
        this.items = items;
        this.viewerApp = viewerApp;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Otherwise one extra row is added for
        // the footer, e.g. 5 items give 6 rows.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public long getItemId(final int position) {
        return super.getItemId(position);
    }

    /**
     * 最后一项为底部视图
     */
    @Override
    public int getItemViewType(final int position) {
        // Only the last row is the footer (type 1). With 5 items, position 5 is the footer and
        // positions 0 to 4 are items.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        // These view types must match getItemViewType: 0 is an alarm row, 1 is the footer.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(Layout2.alarm_event_item_recycler, parent, false);
            return new AlarmEventViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(Layout2.adapter_item_recycler_foot, parent, false);
            return new AlarmEventFooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Item rows always have position < items.size(), so they can index items directly.
        if (holder instanceof AlarmEventViewHolder) {
            // 报警事件 item
            int specialType = 0;
            if (items.size() > 0) {
                if (items.get(position) != null) {

                    // specialType sets what the three text views show. 0 shows vehicle, driver and
                    // address. 1 shows alarm type and status. 2 shows alarm type, vehicle ID and
                    // status. Any other value keeps the texts from the row this holder showed
                    // before.
                    specialType = ((PushAlarmVehicleInfo) items.get(position)).getSpecialType();
                    String t;

                    if (specialType == 0) {
                        // pushLocation takes getdJingDu first, while lookupAddress below takes
                        // getdWeiDu first.
                        viewerApp.requestAddress(0, 0, true, ((PushAlarmVehicleInfo) items.get(position)).getdJingDu(), ((PushAlarmVehicleInfo) items.get(position)).getdWeiDu());
                        DriverInfo driverInfo = null;
                        // The driver is looked up only when there is an ID. With no driver found,
                        // the driver text is empty.
                        if (((PushAlarmVehicleInfo) items.get(position)).getDirverId() != null) {
                            driverInfo = viewerApp.getDriverInfo(((PushAlarmVehicleInfo) items.get(position)).getDirverId());

                        }
                        if (driverInfo != null) {

                            t = driverInfo.getDn();
                        } else {
                            t = "";
                        }

                        VehicleInfo vehicleInfo = viewerApp.getVehicleByPlate(((PushAlarmVehicleInfo) items.get(position)).getVehiIDNO());

                        ((AlarmEventViewHolder) holder).carNumberView.setText(vehicleInfo.getVehiName(viewerApp.openAbbr));
                        ((AlarmEventViewHolder) holder).driverView.setText(t);
                        String alarmType = ((PushAlarmVehicleInfo) items.get(position)).getAlarmTypeStr();
                        // A null alarm type becomes empty so the line does not start with "null".
                        if (alarmType == null) {
                            alarmType = "";
                        }

                        String address = viewerApp.lookupAddress(((PushAlarmVehicleInfo) items.get(position)).getdWeiDu(), ((PushAlarmVehicleInfo) items.get(position)).getdJingDu(), "");

                        // When the address lookup gives nothing, the position text carried by the
                        // alarm is used instead.
                        if (StringUtils2.isEmpty(address)) {
                            address = ((PushAlarmVehicleInfo) items.get(position)).getArmPostion();
                        }

                        // Alarm type and address share one line, e.g. "Overspeed" and "Main St"
                        // give "Overspeed Main St".
                        address = alarmType + " " + address;

                        ((AlarmEventViewHolder) holder).addressView.setText(address);
                    } else if (specialType == 1) {
                        ((AlarmEventViewHolder) holder).carNumberView.setText(((PushAlarmVehicleInfo) items.get(position)).getAlarmTypeStr());
                        ((AlarmEventViewHolder) holder).driverView.setText("");
                        ((AlarmEventViewHolder) holder).addressView.setText(((PushAlarmVehicleInfo) items.get(position)).getAlarmStatus());
                    } else if (specialType == 2) {
                        ((AlarmEventViewHolder) holder).carNumberView.setText(((PushAlarmVehicleInfo) items.get(position)).getAlarmTypeStr());
                        t = ((PushAlarmVehicleInfo) items.get(position)).getVehiIDNO();

                        ((AlarmEventViewHolder) holder).driverView.setText(t);
                        ((AlarmEventViewHolder) holder).addressView.setText(((PushAlarmVehicleInfo) items.get(position)).getAlarmStatus());
                    }

                    String timeString = String.format(Locale.ENGLISH, ((PushAlarmVehicleInfo) items.get(position)).getTime());

                    ((AlarmEventViewHolder) holder).timeView.setText(timeString);

                    // The badge shows only for unread items with a nonzero count. Counts above 99 are
                    // capped, e.g. 150 shows "99+".
                    if (!((PushAlarmVehicleInfo) items.get(position)).isbIsRead() && ((PushAlarmVehicleInfo) items.get(position)).getReadArmNum() != 0) {
                        ((AlarmEventViewHolder) holder).alarmNumberView.setVisibility(View.VISIBLE);
                        int alarmNum = ((PushAlarmVehicleInfo) items.get(position)).getReadArmNum();
                        String num = String.valueOf(alarmNum);

                        if (alarmNum > 99) {
                            num = "99+";
                        }
                        ((AlarmEventViewHolder) holder).alarmNumberView.setText(num);
                    } else {
                        ((AlarmEventViewHolder) holder).alarmNumberView.setVisibility(View.GONE);
                    }
                }


                ((AlarmEventViewHolder) holder).mainLayout.setOnClickListener(new ServerItemClickListener(this, specialType, position, 0));

                ((AlarmEventViewHolder) holder).markButton.setOnClickListener(new ServerItemClickListener(this, specialType, position, 1));

                ((AlarmEventViewHolder) holder).deleteButton.setOnClickListener(new ServerItemClickListener(this, specialType, position, 2));

            }
        } else {
            if (footerHidden) {
                ((AlarmEventFooterHolder) holder).footerLayout.setVisibility(View.GONE);
            } else {
                ((AlarmEventFooterHolder) holder).footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only one listener is kept, and a new one replaces the old.
     */
    public void setOnItemClickListener(final ItemClickCallback listener) {
        itemClickListener = listener;
    }

}
